package com.torletor.platform.analytics.image

enum class ImageLoadStatus {
    SUCCESS,
    ERROR,
}
