/*
 * Describes a FAQ failure by a required kind; the HTTP code and every text field are optional and
 * default to null.
 */
package com.torletor.kmp.faq.common.data

public data class FaqError(
    val kind: FaqErrorKind,
    val httpCode: Int? = null,
    val code: String? = null,
    val message: String? = null,
    val description: String? = null,
    val nextTryAllowedAt: String? = null,
    val errorClass: String? = null,
    val conditions: String? = null,
    val traceId: String? = null,
)
