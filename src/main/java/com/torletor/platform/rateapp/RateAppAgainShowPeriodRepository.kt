package com.torletor.platform.rateapp

/**
 * Repository providing the period after which the app rating dialog may be shown again
 */
interface RateAppAgainShowPeriodRepository {

    /**
     * @return period in days
     */
    suspend fun getRateAppShowPeriod(): Int
}
