/*
 * Customizes the image loader's builder with a disk cache capped at 150 MB and a fixed log level.
 */
package com.dorsaza.tanuki.core.utils

import android.content.Context
import unnamed.AppGlideModule
import unnamed.CacheDirectoryProvider
import unnamed.DiskCacheFactory
import unnamed.GlideBuilder

class AppGlide : AppGlideModule() {
    /**
     * 150L * 1024 * 1024 is 157,286,400 bytes.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 150 MB disk cache
        builder.diskCacheFactory =
            DiskCacheFactory(CacheDirectoryProvider(context, 4, false), 150L * 1024 * 1024)
        builder.logLevel = 5
    }
}
