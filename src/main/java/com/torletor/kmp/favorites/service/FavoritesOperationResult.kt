/*
 * Models the outcome of one favorites mutation for a goods id: accepted, succeeded, or failed with
 * a FavoritesError. Every variant carries its operation type.
 */
package com.torletor.kmp.favorites.service

/**
 * Один результат мутации избранного.
 */
sealed interface FavoritesOperationResult {

    val type: FavoritesOperationType

    data class Accepted(val goodsId: String, override val type: FavoritesOperationType) : FavoritesOperationResult

    data class Success(val goodsId: String, override val type: FavoritesOperationType) : FavoritesOperationResult

    data class Fail(
        val goodsId: String,
        override val type: FavoritesOperationType,
        val error: FavoritesError,
    ) : FavoritesOperationResult
}
