/*
 * Contract for creating a rate-app screen model. Each middleware takes the effect flow and the
 * state flow and returns a flow of its own.
 */
package com.torletor.kmp.rateapp

import com.torletor.kmp.rateapp.mvi.RateAppConfig
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.kmp.rateapp.mvi.RateAppScreenModel
import com.torletor.kmp.rateapp.mvi.RateAppState
import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository
import kotlinx.coroutines.flow.Flow

interface RateAppScreens {
    fun create(
        rateAppConfig: RateAppConfig,
        rateAppRepository: RateAppSaveShowDateRepository,
        middlewares: Set<(Flow<RateAppScreenEffect>, Flow<RateAppState>) -> Flow<*>>,
    ): RateAppScreenModel
}
