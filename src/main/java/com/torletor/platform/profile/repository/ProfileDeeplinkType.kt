package com.torletor.platform.profile.repository

enum class ProfileDeeplinkType {
    OMNI_REFERRAL,
}
