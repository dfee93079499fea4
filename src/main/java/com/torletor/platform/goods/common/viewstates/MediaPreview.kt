/*
 * A preview is either a data-less video marker or an image URL.
 */
package com.torletor.platform.goods.common.viewstates

sealed class MediaPreview {
    data object VideoPreview : MediaPreview()
    data class ImagePreview(val url: String) : MediaPreview()
}
