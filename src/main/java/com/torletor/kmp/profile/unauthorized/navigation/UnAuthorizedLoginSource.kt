package com.torletor.kmp.profile.unauthorized.navigation

enum class UnAuthorizedLoginSource {
    PROFILE,
    PROFILE_AUTO,
    CHAT_POPUP,
}
