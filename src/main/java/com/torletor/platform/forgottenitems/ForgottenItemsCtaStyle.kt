package com.torletor.platform.forgottenitems

enum class ForgottenItemsCtaStyle {
    Small,
    Big,
}
