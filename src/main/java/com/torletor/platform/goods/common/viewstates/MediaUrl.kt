/*
 * Video or image URLs, each paired with an integer position.
 */
package com.torletor.platform.goods.common.viewstates

sealed class MediaUrl {
    data class VideoUrl(val position: Int, val url: String) : MediaUrl()
    data class ImageUrl(val position: Int, val url: String) : MediaUrl()
}
