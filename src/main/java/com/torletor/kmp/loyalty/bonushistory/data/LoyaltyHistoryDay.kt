package com.torletor.kmp.loyalty.bonushistory.data

import kotlinx.datetime.LocalDate

/**
 * ежедневная история
 * @param date дата для истории
 * @param operations список операций для этой даты
 */
data class LoyaltyHistoryDay(
    val date: LocalDate?,
    val operations: List<LoyaltyOperation>,
)
