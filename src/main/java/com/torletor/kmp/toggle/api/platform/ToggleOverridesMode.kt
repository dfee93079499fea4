package com.torletor.kmp.toggle.api.platform

enum class ToggleOverridesMode {
    NONE,
    DEBUG,
    EXTERNAL,
}
