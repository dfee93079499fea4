package com.torletor.platform.profile.session

enum class ProfileSessionTransitionResult {
    COMPLETED,
    REFUSED,
    NOT_COMPLETED,
}
