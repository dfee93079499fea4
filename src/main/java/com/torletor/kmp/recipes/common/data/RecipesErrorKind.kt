package com.torletor.kmp.recipes.common.data

enum class RecipesErrorKind {
    CONNECTION,
    TIMEOUT,
    HTTP,
    SERIALIZATION,
    EMPTY,
    UNKNOWN,
}
