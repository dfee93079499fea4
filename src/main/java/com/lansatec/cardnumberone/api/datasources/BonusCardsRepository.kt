package com.lansatec.cardnumberone.api.datasources

/**
 * Suspends, so call it from a coroutine; the outcome comes wrapped in BonusCardsRepositoryResult.
 */
interface BonusCardsRepository {
    suspend fun getBonusCards(): BonusCardsRepositoryResult
}
