/*
 * Supplies the period before the rate-app prompt may show again, using the value from the toggles
 * repository.
 */
package ru.talrolor.ui.rateapp.integration

import com.torletor.platform.rateapp.RateAppAgainShowPeriodRepository
import com.torletor.platform.toggle.TogglesRepository

class RateAppAgainShowPeriodRepositoryImpl(
    private val togglesRepository: TogglesRepository
) : RateAppAgainShowPeriodRepository {

    companion object {
        private const val DEFAULT_PERIOD = 60
    }

    /**
     * A toggle value of zero or below falls back to DEFAULT_PERIOD, so 0 or -5 gives 60, while 30
     * gives 30.
     */
    override suspend fun getRateAppShowPeriod(): Int =
        togglesRepository.appRateAgainShown()
            .takeIf { it > 0 }
            ?: DEFAULT_PERIOD
}
