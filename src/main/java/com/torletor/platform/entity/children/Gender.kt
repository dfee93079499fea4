package com.torletor.platform.entity.children

enum class Gender {
    MALE,
    FEMALE,
    NOT_SPECIFIED;

    override fun toString(): String = name.lowercase()
}
