package com.torletor.kmp.faq.common.data

enum class FaqErrorKind {
    CONNECTION,
    HTTP,
    INVALID_REQUEST,
    TIMEOUT,
    SERIALIZATION,
    UNKNOWN,
}
