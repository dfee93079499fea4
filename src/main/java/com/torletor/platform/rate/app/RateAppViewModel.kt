/*
 * Adapts the shared rate-app screen model to an Android ViewModel. The init block builds the model
 * from a mapped entry source, the show-date repository and a navigation middleware holding the
 * router and logger. It then turns the model's public state into a view-state flow, so model must
 * be assigned before uiState, which reads it. UI inputs go straight to the model through effect,
 * and onCleared stops the model's coroutine job.
 */
package com.torletor.platform.rate.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.rateapp.RateAppScreens
import com.torletor.kmp.rateapp.analytics.RateAppEntrySource
import com.torletor.kmp.rateapp.mvi.RateAppConfig
import com.torletor.kmp.rateapp.mvi.RateAppScreenEffect
import com.torletor.kmp.rateapp.mvi.RateAppState
import com.torletor.kmp.rateapp.publicstate.RateAppScreenPublicState
import com.torletor.kmp.rateapp.repository.RateAppSaveShowDateRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.rate.app.middleware.rateAppNavigationMiddleware
import com.torletor.platform.rate.app.viewstate.RateAppViewState
import com.torletor.platform.rate.app.viewstate.toViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class RateAppViewModel(
    rateAppScreens: RateAppScreens,
    rateAppSaveShowDateRepository: RateAppSaveShowDateRepository,
    source: RateAppSource,
    router: Router,
    logger: LentaLogger,
) : ViewModel() {

    val model: ScreenModel<RateAppState, RateAppScreenEffect.Input, RateAppScreenPublicState>
    val uiState: StateFlow<RateAppViewState>

    init {
        model = rateAppScreens.create(
            rateAppConfig = RateAppConfig(
                source = when (source) {
                    RateAppSource.ABOUT_APP -> RateAppEntrySource.ABOUT_APP
                    RateAppSource.ORDER_STATUS -> RateAppEntrySource.ORDER_STATUS
                    RateAppSource.ORDER_DETAIL -> RateAppEntrySource.ORDER_DETAIL
                    RateAppSource.ORDER_HISTORY -> RateAppEntrySource.ORDER_HISTORY
                    RateAppSource.DEEPLINK -> RateAppEntrySource.DEEPLINK
                    RateAppSource.EVALUATE_ORDER -> RateAppEntrySource.EVALUATE_ORDER
                    RateAppSource.EVALUATE_SERVICE -> RateAppEntrySource.EVALUATE_SERVICE
                    RateAppSource.DEFAULT -> RateAppEntrySource.DEFAULT
                },
            ),
            rateAppRepository = rateAppSaveShowDateRepository,
            middlewares = setOf(
                rateAppNavigationMiddleware(router, logger),
            ),
        )

        // The initial value is converted from the model's current public state, so readers get a
        // real view state before Lazily starts collecting on the first subscriber; collection then
        // runs until viewModelScope ends.
        uiState = model.publicStateFlow.map { it.toViewState() }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = model.publicStateFlow.value.toViewState(),
        )
    }

    fun effect(input: RateAppScreenEffect.Input) = model.effect(input)

    override fun onCleared() {
        // Cancelling the Job found in the model's coroutine context stops work the model launched
        // there; if that context holds no Job, the ?. call skips cancellation.
        model.coroutineContext[Job]?.cancel()
        super.onCleared()
    }
}
