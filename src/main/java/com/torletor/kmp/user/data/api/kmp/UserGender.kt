package com.torletor.kmp.user.data.api.kmp

enum class UserGender {
    MALE,
    FEMALE,
    UNKNOWN,
}
