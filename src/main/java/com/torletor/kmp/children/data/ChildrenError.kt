package com.torletor.kmp.children.data

/**
 * Сбой запросов по детям: сообщение и строковый код
 * (код сервера либо HTTP-статус).
 */
data class ChildrenError(
    val message: String? = null,
    /** Строковый код сервера или HTTP-статус строкой. */
    val statusCode: String? = null,
)
