/*
 * Connects the shared user preferences model to Android by acquiring a profile session, building
 * the screen model with a platform middleware for routing and logging, mapping the model's public
 * state to a view state held in a StateFlow, and turning UI intents into model effects. The model
 * is started only after uiState is set up, and onCleared cancels the model's job before releasing
 * the session.
 */
package com.torletor.platform.profile.userpreferences

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesModel
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.userpreferences.intent.UserPreferencesIntent
import com.torletor.platform.profile.userpreferences.middleware.userPreferencesPlatformMiddleware
import com.torletor.platform.profile.userpreferences.viewstate.UserPreferencesViewState
import com.torletor.platform.profile.userpreferences.viewstate.toViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserPreferencesViewModel(
    val profileSession: ProfileFeatureSession,
    context: Context,
    router: Router,
    logger: LentaLogger,
    formatter: ProfileErrorTextFormatter
) : ViewModel() {

    /**
     * This placeholder is passed to every view-state mapping for answers that have nothing
     * selected.
     */
    val emptyAnswerText = context.getString(R.string.lp_profile_user_preferences_not_selected)

    val model: ScreenModel<UserPreferencesState, UserPreferencesEffect, UserPreferencesState> = profileSession.acquire()
        .createUserPreferences(
            setOf(
                userPreferencesPlatformMiddleware(
                    router = router,
                    logger = logger
                )
            )
        )

    val uiState: StateFlow<UserPreferencesViewState>

    init {
        // The cast needs createUserPreferences to return a UserPreferencesModel, and any other
        // ScreenModel would throw a ClassCastException here.
        val publicStateFlow = (model as UserPreferencesModel).publicStateFlow
        // The seed value is the current state already mapped, so collectors get a view state at
        // once, while Lazily starts the mapping at the first subscriber and keeps it until
        // viewModelScope ends.
        uiState = publicStateFlow
            .map { state ->
                state.toViewState(emptyAnswerText, formatter)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                publicStateFlow.value.toViewState(emptyAnswerText, formatter)
            )
        (model as UserPreferencesModel).start()
    }

    /**
     * Each intent becomes one or more effects sent to the model in list order, so Change records
     * analytics before it opens the survey at the intent's url.
     */
    fun accept(intent: UserPreferencesIntent) {
        when (intent) {
            is UserPreferencesIntent.Back -> listOf(UserPreferencesEffect.Navigation.Back)
            is UserPreferencesIntent.Resumed -> listOf(UserPreferencesEffect.Resumed)
            is UserPreferencesIntent.ViewPreferences -> listOf(UserPreferencesEffect.Analytics.ViewPreferences)
            is UserPreferencesIntent.Retry -> listOf(UserPreferencesEffect.ScreenData.Loading)
            is UserPreferencesIntent.Change -> listOf(
                UserPreferencesEffect.Analytics.PreferencesChange,
                UserPreferencesEffect.Navigation.OpenSurvey(intent.url)
            )
        }.forEach(model::effect)
    }

    override fun onCleared() {
        // Cancelling the model's Job stops its coroutines before the session is released.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }

}
