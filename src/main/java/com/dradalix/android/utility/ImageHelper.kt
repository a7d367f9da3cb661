package com.dradalix.android.utility

object ImageHelper {
    /** True for null or a URL whose file name, ignoring the query, is default.<image extension>. */
    fun isDefaultImageUrl(url: String?): Boolean {
            // Example: ".../Default.JPG?v=2" gives true and ".../default.png.bak" gives false.
            return url?.substringBefore('?')
                ?.substringAfterLast('/')
                ?.matches(Regex("(?i)default\\.(png|jpe?g|webp|gif)"))
                ?: true
        }

}
