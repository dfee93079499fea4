package com.torletor.platform.orderstatus.content

enum class DesignConfig {
    DEFAULT,
    NEW_DESIGN,
    NEW_DESIGN_COMPACT,
}
