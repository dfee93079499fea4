package com.torletor.kmp.loyalty.bonushistory.data

import kotlinx.datetime.LocalDate

/**
 * данные для каждой операции
 * @param type тип операции
 * @param comment комментарий к операции
 * @param date дата операции
 * @param amount сумма операции
 * @param receipt номер чека
 * @param isOnline онлайн-операция
 */
data class LoyaltyOperation(
    val type: LoyaltyOperationType,
    val comment: String,
    val amount: Double,
    val date: LocalDate?,
    val receipt: String?,
    val isOnline: Boolean,
)
