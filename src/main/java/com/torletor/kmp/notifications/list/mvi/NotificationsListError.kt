package com.torletor.kmp.notifications.list.mvi

/**
 * Экземпляр ошибки списка.
 *
 * @property kind Тип ошибки.
 * @property httpCode HTTP-код ответа.
 * @property code Код ошибки.
 * @property message Технический смысл ошибки.
 * @property description Доменное пояснение из ProblemDetails.
 * @property nextTryAllowedAt Момент, после которого можно повторить запрос.
 * @property errorClass Класс ошибки.
 * @property conditions Условия появления ошибки.
 * @property traceId Идентификатор трейса.
 */
data class NotificationsListError(
    val kind: NotificationsListErrorKind,
    val httpCode: Int? = null,
    val code: String? = null,
    val message: String?,
    val description: String? = null,
    val nextTryAllowedAt: String? = null,
    val errorClass: String? = null,
    val conditions: String? = null,
    val traceId: String? = null,
)
