package com.torletor.platform.forgottenitems

interface ForgottenItemsRepository {
    /**
     * Suspending, so callers need a coroutine; results come back as items plus a separate total.
     */
    suspend fun loadRecommendations(
        products: List<ForgottenItemsProduct>,
        maxCount: Int,
    ): ForgottenItemsRecommendations
}
