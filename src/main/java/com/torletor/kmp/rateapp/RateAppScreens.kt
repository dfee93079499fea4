package com.torletor.kmp.rateapp

import com.torletor.kmp.rateapp.middleware.ReviewHost
import com.torletor.kmp.rateapp.mvi.RateAppConfig
import com.torletor.kmp.rateapp.mvi.RateAppScreenModel
import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository

interface RateAppScreens {
    /**
     * Each call builds a new screen model from the caller's config, show dates and review hosts.
     */
    fun create(
        config: RateAppConfig,
        dates: RateAppSaveShowDateRepository,
        reviewHost: Set<ReviewHost>,
    ): RateAppScreenModel
}
