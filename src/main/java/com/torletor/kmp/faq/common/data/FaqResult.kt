package com.torletor.kmp.faq.common.data

/**
 * Result envelope: data and error are both optional, traceId sits beside them.
 */
data class FaqResult(
    val data: FaqContent? = null,
    val error: FaqError? = null,
    val traceId: String? = null,
)
