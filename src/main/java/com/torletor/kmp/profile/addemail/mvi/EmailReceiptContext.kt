package com.torletor.kmp.profile.addemail.mvi

/**
 * Данные для отправки чека на email.
 */
data class EmailReceiptContext(
    val buyerId: String,
    val cartId: String,
    val hubName: String,
    val mission: String,
    val receivingMethod: String,
)
