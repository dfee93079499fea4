package com.torletor.kmp.auth.entersms.mvi

enum class EnterSmsOperation {
    Idle,
    Verifying,
    Resending,
}
