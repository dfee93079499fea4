package com.torletor.kmp.children.data

/** Ребёнок: идентификатор, имя, дата рождения (может отсутствовать) и пол. */
data class Child(
    val id: String,
    val name: String,
    val dateOfBirth: String?,
    val gender: Gender,
)
