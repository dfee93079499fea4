package com.torletor.platform.application.type.runtime

enum class RuntimeBrandStartupDestination {
    MAIN,
    MAP,
}
