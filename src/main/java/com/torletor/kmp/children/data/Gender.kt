package com.torletor.kmp.children.data

enum class Gender {
    MALE,
    FEMALE,
    NOT_SPECIFIED,
}
