package com.torletor.platform.profile.requiredloyaltyregistration.ui

enum class LoyaltyNameFieldError {
    Required,
    LettersOnly,
}
