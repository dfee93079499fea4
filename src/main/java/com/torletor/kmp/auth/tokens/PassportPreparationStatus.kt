package com.torletor.kmp.auth.tokens

enum class PassportPreparationStatus {
    ISSUED,
    SKIPPED,
    FAILED,
    BLOCKED,
}
