package com.torletor.platform.entity.children

enum class FieldsError {
    NONE,
    TOO_SHORT,
    INVALID_SYMBOL,
}
