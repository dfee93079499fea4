package com.torletor.kmp.profile.repository

enum class ProfileRegistrationSource {
    LENTA_ONLINE_APP,
    OMNI_APP,
    UTKONOS_APP,
}
