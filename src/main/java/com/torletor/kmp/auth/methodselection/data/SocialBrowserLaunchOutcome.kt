package com.torletor.kmp.auth.methodselection.data

enum class SocialBrowserLaunchOutcome {
    LAUNCHED,
    FAILED,
}
