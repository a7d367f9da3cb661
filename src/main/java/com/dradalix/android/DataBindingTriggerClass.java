package com.dradalix.android;

/**
 * Empty marker class with no members.
 */
public class DataBindingTriggerClass {
}
