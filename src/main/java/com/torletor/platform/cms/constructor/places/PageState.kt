package com.torletor.platform.cms.constructor.places

internal enum class PageState {
    IDLE,
    LOADED,
}
