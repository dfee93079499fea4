package com.torletor.platform.cms.constructor.host

enum class CmsConstructorHostLoadState {
    Idle,
    Loading,
    Refreshing,
    Ready,
    Error
}
