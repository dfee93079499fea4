package com.torletor.kmp.bonushistory.data.result

enum class BonusHistoryErrorKind {
    CONNECTION,
    HTTP,
    UNKNOWN,
    TIMEOUT,
    SERIALIZATION,
}
