/*
 * Describes a media preview: either an image at a URL or a video.
 */
package com.torletor.uikit.components.pagerindicator

sealed class MediaPreview {
    data class Image(val url: String) : MediaPreview()

    data object Video : MediaPreview()
}
