package com.torletor.platform.favorites

enum class OperationType {
    ADD,
    DELETE,
}
