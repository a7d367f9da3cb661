/*
 * Maps bindable property names to ids: _all is 0, color is 1.
 */
package com.dradalix.android;

public class BR {
      public static final int _all = 0;
        public static final int color = 1;
    }
