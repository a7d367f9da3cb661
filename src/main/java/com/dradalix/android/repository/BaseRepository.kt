/*
 * Declares an empty interface that each repository class below implements.
 */
package com.dradalix.android.repository

interface BaseRepository
