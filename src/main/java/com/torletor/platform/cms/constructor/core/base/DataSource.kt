package com.torletor.platform.cms.constructor.core.base

enum class DataSource {
    UNKNOWN,
    REMOTE,
    PRELOAD
}
