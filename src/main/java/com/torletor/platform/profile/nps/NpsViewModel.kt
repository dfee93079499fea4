/*
 * Creates the Nps screen model from an acquired profile session, passing a config built from the
 * arguments and one NpsFlowMerger middleware. NpsFlowMerger receives the router, logger,
 * datasource, notificator and formatter. The model's public state is mapped to NpsViewState for
 * the UI. The model is started during construction. On clearing, its job is cancelled before the
 * session is released.
 */
package com.torletor.platform.profile.nps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.nps.mvi.NpsConfig
import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.kmp.profile.nps.mvi.NpsModel
import com.torletor.kmp.profile.nps.mvi.NpsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.analytics.NpsSource
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource
import com.torletor.platform.profile.nps.middleware.NpsFlowMerger
import com.torletor.platform.profile.nps.viewstate.NpsViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class NpsViewModel(
    val profileSession: ProfileFeatureSession,
    arguments: NpsArguments,
    router: Router,
    logger: LentaLogger,
    datasource: ISurveySentDatasource,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter
) : ViewModel() {

    /**
     * The session acquired here is released in onCleared, so each view model holds it for exactly
     * its own lifetime.
     */
    val model: ScreenModel<NpsState, NpsEffect, NpsState> = profileSession.acquire().createNps(
        config = NpsConfig(
            lowRatingTitle = arguments.lowRatingTitle,
            mediumRatingTitle = arguments.mediumRatingTitle,
            highRatingTitle = arguments.highRatingTitle,
            source = arguments.source.source
        ),
        middlewares = setOf(
            NpsFlowMerger(
                router = router,
                logger = logger,
                datasource = datasource,
                notificator = notificator,
                formatter = formatter
            )
        )
    )

    /**
     * The seed value is mapped from the current state, so the UI has a state before any collector
     * subscribes. Lazily begins mapping at the first subscriber and keeps it running until
     * viewModelScope ends.
     */
    val uiState = (model as NpsModel).publicStateFlow.map { state -> state.asViewState() }
        .stateIn(viewModelScope, SharingStarted.Lazily, (model as NpsModel).publicStateFlow.value.asViewState())

    init {
        (model as NpsModel).start()
    }

    /**
     * The model's coroutines are stopped first, so none are running once the session is released.
     */
    override fun onCleared() {
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}

/**
 * defaultRating is always -1. The string source is mapped back to the enum: "evaluate_app" becomes
 * EVALUATE_SERVICE, "link" becomes LINK, and any other value becomes ABOUT_APP.
 */
private fun NpsState.asViewState() =
    NpsViewState(
        isLoading = isLoading,
        lowRatingTitle = lowRatingTitle,
        mediumRatingTitle = mediumRatingTitle,
        highRatingTitle = highRatingTitle,
        defaultRating = -1,
        source = when (source) {
            "evaluate_app" -> NpsSource.EVALUATE_SERVICE
            "link" -> NpsSource.LINK
            else -> NpsSource.ABOUT_APP
        }
    )
