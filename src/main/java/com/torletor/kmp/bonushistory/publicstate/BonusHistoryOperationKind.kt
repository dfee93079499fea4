package com.torletor.kmp.bonushistory.publicstate

enum class BonusHistoryOperationKind {
    ACCRUAL,
    WRITE_OFF,
}
