package com.torletor.platform.profile.requiredloyaltyregistration.ui

enum class LoyaltyBirthdayFieldError {
    Required,
    Underage,
}
