package com.torletor.kmp.profile.aboutservice.mvi

enum class AboutServiceRateAppSource {
    ABOUT_APP,
    EVALUATE_SERVICE,
}
