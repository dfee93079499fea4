package com.torletor.kmp.brand.api.kmp

/** Подписка на смену бренда. */
interface BrandSubscription {
    /**
     * Suspending, so only callable from a coroutine, while close is not.
     */
    suspend fun next(): String?

    fun close()
}
