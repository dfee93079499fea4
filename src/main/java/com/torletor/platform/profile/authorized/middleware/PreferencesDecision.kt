package com.torletor.platform.profile.authorized.middleware

enum class PreferencesDecision {
    Show,
    Defer,
    Skip,
}
