package com.dradalix.android.model.list
