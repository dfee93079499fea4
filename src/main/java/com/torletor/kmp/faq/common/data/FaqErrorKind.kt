package com.torletor.kmp.faq.common.data

enum class FaqErrorKind {
    CONNECTION,
    TIMEOUT,
    HTTP,
    SERIALIZATION,
    INVALID_REQUEST,
    UNKNOWN,
}
