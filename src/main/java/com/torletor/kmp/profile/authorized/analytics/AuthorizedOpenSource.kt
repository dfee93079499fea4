package com.torletor.kmp.profile.authorized.analytics

enum class AuthorizedOpenSource {
    DIRECT,
    DEEP_LINK,
    MAIN_PAGE,
    START_PAGE,
}
