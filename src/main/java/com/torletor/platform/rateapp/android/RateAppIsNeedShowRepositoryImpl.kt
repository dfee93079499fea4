/*
 * Decides whether to show the app-rating prompt by comparing the current time with the last show
 * date plus a period in days. Each call reads both the period and the last show date again.
 */
package com.torletor.platform.rateapp.android

import com.torletor.platform.profile.android.AppRateDateManager
import com.torletor.platform.profile.android.RateAppIsNeedShowRepository
import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository

class RateAppIsNeedShowRepositoryImpl(
    val dateManager: AppRateDateManager,
    val appRateAgainShowPeriod: RateAppAgainShowPeriodRepository,
) : RateAppIsNeedShowRepository {
    override suspend fun toShow(): Boolean {
        val currentTime = System.currentTimeMillis()
        val ratePeriod = appRateAgainShowPeriod.getRateAppShowPeriod()
        val lastShowAppRate = dateManager.getLastShowDate()
        // A last show date of 0 always returns true. Otherwise the prompt stays hidden up to and
        // including the end of the period, e.g. 30 days adds 2,592,000,000 ms.
        return when (lastShowAppRate != 0L && currentTime <= lastShowAppRate + (ratePeriod * SEC_IN_DAY * MILLS)) {
            true -> false
            false -> true
        }
    }

    private companion object {
        const val SEC_IN_DAY = 86_400L
        const val MILLS = 1000L
    }
}
