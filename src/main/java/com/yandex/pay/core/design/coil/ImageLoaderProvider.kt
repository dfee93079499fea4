/*
 * Holds one shared, nullable Coil ImageLoader in a volatile field.
 */
package com.yandex.pay.core.design.coil

import coil.ImageLoader

internal object ImageLoaderProvider {

    @Volatile
    @JvmField
    internal var _imageLoader: ImageLoader? = null

}
