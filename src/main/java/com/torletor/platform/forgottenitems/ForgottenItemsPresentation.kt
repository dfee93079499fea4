package com.torletor.platform.forgottenitems

enum class ForgottenItemsPresentation {
    Fullscreen,
    BottomSheet,
}
