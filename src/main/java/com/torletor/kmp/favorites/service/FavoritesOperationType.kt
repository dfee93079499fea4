package com.torletor.kmp.favorites.service

enum class FavoritesOperationType {
    ADD,
    DELETE,
}
