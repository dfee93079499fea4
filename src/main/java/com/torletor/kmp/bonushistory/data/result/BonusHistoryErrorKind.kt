package com.torletor.kmp.bonushistory.data.result

enum class BonusHistoryErrorKind {
    CONNECTION,
    TIMEOUT,
    HTTP,
    SERIALIZATION,
    UNKNOWN,
}
