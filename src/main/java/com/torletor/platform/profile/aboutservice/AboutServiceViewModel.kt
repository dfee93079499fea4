/*
 * Builds an about-service screen model from the profile session, feeds it effects derived from UI
 * intents, and exposes a view state combining the model's public state with a local platform
 * state. The platform state holds only what the user types as a developer password. Each intent
 * may first update that password locally, then is mapped to effects sent to the model. The model
 * is started in init; its job is cancelled and the session released in onCleared.
 */
package com.torletor.platform.profile.aboutservice

import android.view.ViewConfiguration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceConfig
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceRateAppSource
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.kmp.profile.aboutservice.publicstate.AboutServicePublicState
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.profile.aboutservice.intent.AboutServiceIntent
import com.torletor.platform.profile.aboutservice.middleware.AboutServicePlatformMiddlewareLambda
import com.torletor.platform.profile.aboutservice.viewstate.AboutServicePlatformState
import com.torletor.platform.profile.aboutservice.viewstate.AboutServiceViewState
import com.torletor.platform.profile.aboutservice.viewstate.toViewState
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.nps.datasource.ISurveySentDatasource

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update

/**
 * developerTapCount and isDeveloperEnabled go only into the model config; the remaining
 * collaborators go into the platform middleware.
 */
class AboutServiceViewModel(
    private val profileSession: ProfileFeatureSession,
    arguments: AboutServiceArguments,
    developerTapCount: Int,
    isDeveloperEnabled: Boolean,
    version: AppVersion,
    router: Router,
    logger: LentaLogger,
    source: AuthStatusDataSource,
    datasource: ISurveySentDatasource,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter
) : ViewModel() {

    /**
     * Kept outside the model; its devPassword is set by typing and emptied on dismiss or when the
     * model stops showing the developer dialog.
     */
    private val platformState = MutableStateFlow(AboutServicePlatformState())

    /**
     * Acquiring the session here pairs with release in onCleared. The config also carries the
     * system tap timeout. The middleware set has a single entry.
     */
    private val model: ScreenModel<AboutServiceState, AboutServiceEffect, AboutServicePublicState> =
        profileSession.acquire().createAboutService(
            AboutServiceConfig(
                arguments.isNpsDeeplink,
                arguments.isLegalInfoScreen,
                isDeveloperEnabled,
                developerTapCount,
                ViewConfiguration.getTapTimeout()
            ),
            setOf(
                AboutServicePlatformMiddlewareLambda(
                    source,
                    datasource,
                    notificator,
                    router,
                    logger,
                    formatter
                )
            )
        )

    /**
     * Re-emits whenever either flow changes. Lazily starts collecting on the first subscriber and
     * then stays active in viewModelScope. The initial value is computed synchronously so readers
     * get a state before collection starts.
     */
    val uiState: StateFlow<AboutServiceViewState> = model.publicStateFlow
        .combine(platformState) { model, platform -> model to platform }
        .transform { (model, pp) ->
            // Drop the typed developer password once the developer dialog is no longer shown
            if (!model.devDialogShow && pp.devPassword.isNotEmpty()) {
                // The inner check skips the copy if the password was already emptied meanwhile.
                // Example: dialog hidden with "abc" typed → set to "" → combine fires again → the
                // condition is false and nothing more is updated.
                platformState.update { if (it.devPassword.isNotEmpty()) it.copy(devPassword = "") else it }
            }
            // This emission still uses pp as received; the emptied password reaches the view in
            // the next combine emission.
            emit(toViewState(model, pp, formatter))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = toViewState(model.publicStateFlow.value, platformState.value, formatter)
        )

    init {
        // Field initializers have run by now, so model exists here.
        model.start()
    }

    /**
     * DeveloperPassword and DismissDeveloperDialog change the local password and are still
     * forwarded to the model through effectsFor.
     */
    fun accept(intent: AboutServiceIntent) {
        if (intent is AboutServiceIntent.DeveloperPassword) {
            platformState.update { it.copy(devPassword = intent.password) }
        } else if (intent == AboutServiceIntent.DismissDeveloperDialog) {
            platformState.update { it.copy(devPassword = "") }
        }
        effectsFor(intent).forEach { model.effect(it) }
    }

    override fun onCleared() {
        // Cancels the model's Job only if its context has one.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }

    /**
     * A when expression without else, so every intent type must be handled; each current branch
     * yields exactly one effect.
     */
    private fun effectsFor(
        intent: AboutServiceIntent
    ): List<AboutServiceEffect> = when (intent) {
        AboutServiceIntent.Back ->
            listOf(AboutServiceEffect.Navigation.Back)

        AboutServiceIntent.ViewAboutApp ->
            listOf(AboutServiceEffect.Analytics.ViewAboutApp)

        AboutServiceIntent.RateApp ->
            listOf(AboutServiceEffect.Navigation.RateApp(AboutServiceRateAppSource.ABOUT_APP))

        // Loads a survey tagged with a fixed source string instead of navigating.
        AboutServiceIntent.RateService ->
            listOf(AboutServiceEffect.Survey.Load("about_app"))

        AboutServiceIntent.LegalInfo ->
            listOf(AboutServiceEffect.Navigation.LegalInfo)

        AboutServiceIntent.RetryLegalInfo ->
            listOf(AboutServiceEffect.LegalInfo.Load)

        is AboutServiceIntent.OpenArticle ->
            listOf(AboutServiceEffect.Navigation.OpenWebWithTabBar(intent.title, intent.body))

        // Press and release are separate effects; the model, which received the tap timeout in its
        // config, interprets them.
        AboutServiceIntent.VersionTapDown ->
            listOf(AboutServiceEffect.Developer.TapDown)

        AboutServiceIntent.VersionTapUp ->
            listOf(AboutServiceEffect.Developer.TapUp)

        AboutServiceIntent.DismissDeveloperDialog ->
            listOf(AboutServiceEffect.Developer.DismissDialog)

        is AboutServiceIntent.DeveloperPassword ->
            listOf(AboutServiceEffect.Developer.Password(intent.password))

        is AboutServiceIntent.CheckDeveloperPassword ->
            listOf(AboutServiceEffect.Developer.CheckPassword(intent.password))
    }
}
