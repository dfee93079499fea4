/*
 * Drives the unauthorized profile screen by joining a shared screen model with a small local
 * bottom-sheet state. The constructor builds the model with a set of middlewares that handle
 * navigation, session checks, notifications and support methods, plus CMS places reloading when a
 * factory is given. UI intents enter through accept, which turns them into model effects or edits
 * the bottom-sheet state. uiState merges the model's public state with the sheet state into one
 * view state. onCleared cancels the model's job and closes the feature.
 */
package com.torletor.platform.profile.unauthorized

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.ProfileFeature
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedState
import com.torletor.kmp.profile.unauthorized.navigation.UnAuthorizedLoginSource
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.api.UnAuthorizedCache
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.unauthorized.intent.UnAuthorizedBottomSheetIntent
import com.torletor.platform.profile.unauthorized.intent.UnAuthorizedIntent
import com.torletor.platform.profile.unauthorized.mapper.toUnAuthorizedSupportDestination
import com.torletor.platform.profile.unauthorized.middleware.unAuthorizedCmsPlacesMiddleware
import com.torletor.platform.profile.unauthorized.middleware.unAuthorizedCmsPlacesMiddlewareFirst
import com.torletor.platform.profile.unauthorized.middleware.unAuthorizedCmsPlacesMiddlewareSecond
import com.torletor.platform.profile.unauthorized.middleware.unAuthorizedNavigationMiddleware
import com.torletor.platform.profile.unauthorized.middleware.unAuthorizedNotificationsMiddleware
import com.torletor.platform.profile.unauthorized.middleware.unAuthorizedSessionMiddleware
import com.torletor.platform.profile.unauthorized.middleware.unAuthorizedSupportMethodsMiddleware
import com.torletor.platform.profile.unauthorized.viewstate.UnAuthorizedViewState
import com.torletor.platform.profile.unauthorized.viewstate.toViewState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job

class UnAuthorizedViewModel(
    private val feature: ProfileFeature,
    router: Router,
    supportDataSource: SupportMethodsDataSource,
    analytics: SupportMethodsAnalytics,
    authStatusDataSource: AuthStatusDataSource,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
    notificationManager: NotificationManagerCompat,
    cache: UnAuthorizedCache,
    profileDeeplinkRepository: ProfileDeeplinkRepository,
    logger: LentaLogger,
    middlewareFactory: CmsPlacesReloadMiddlewareFactory?,
) : ViewModel() {

    /**
     * Local sheet state that accept edits directly. The support-methods middleware also receives
     * it, and uiState combines it with the model state. Both boolean arguments start false.
     */
    private val platformState = MutableStateFlow(
        UnAuthorizedViewState.BottomSheetState(false, supportDataSource.profileSupportMethodsState(), false),
    )
    /**
     * The model is created once per view model. Its middlewares receive the effects that accept
     * emits.
     */
    private val model: ScreenModel<UnAuthorizedState, UnAuthorizedEffect, UnAuthorizedState> = feature.createUnauthorized(
        newbieBannerCarousel = brandConfigProvider.profile().supportsNewbieBanner,
        middlewares =
        buildSet {
            add(
                unAuthorizedNavigationMiddleware(
                    router,
                    logger,
                    analytics,
                ),
            )
            add(
                unAuthorizedSessionMiddleware(
                    router,
                    authStatusDataSource,
                    cache,
                    profileDeeplinkRepository,
                ),
            )
            add(unAuthorizedNotificationsMiddleware(notificationManager))
            add(
                unAuthorizedSupportMethodsMiddleware(
                    analytics,
                    supportDataSource,
                    platformState,
                ),
            )

            // The CMS places middleware is built only when a factory is injected. It is added only
            // if both the factory and the value create returns are non-null, so without a factory
            // the set has four entries.
            middlewareFactory?.let { factory ->
                val apiMiddleware = unAuthorizedCmsPlacesMiddleware()
                val middleware = unAuthorizedCmsPlacesMiddlewareFirst<UnAuthorizedState>()
                val placesMiddleware = unAuthorizedCmsPlacesMiddlewareSecond(
                    brandConfigProvider = brandConfigProvider,
                )
                factory.create(
                    internalEffectToCmsReloadAction = apiMiddleware,
                    stateToParams = middleware,
                    isEnabled = placesMiddleware,
                )
            }?.let { add(it) }
        },
    )

    /**
     * Recomputes the view state whenever the model state or the sheet state changes. Lazily starts
     * sharing on the first collector and never stops it. The initial value is built right away
     * from the current values, so value is usable before any collection.
     */
    val uiState: StateFlow<UnAuthorizedViewState> = model.publicStateFlow
        .combine(platformState) { uiState, state ->
            uiState.toViewState(state, togglesRepository, brandConfigProvider)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = model.publicStateFlow.value
                .toViewState(platformState.value, togglesRepository, brandConfigProvider),
        )

    /**
     * Runs after model and uiState are initialized, because Kotlin runs initializers and init
     * blocks in declaration order.
     */
    init {
        model.start()
    }

    /**
     * Turns each UI intent into zero, one or two model effects, plus sheet-state edits where the
     * sheet is involved.
     */
    internal fun accept(intent: UnAuthorizedIntent) {
        when (intent) {
            UnAuthorizedIntent.Settings -> model.effect(UnAuthorizedEffect.Navigation.Settings)
            UnAuthorizedIntent.Back -> model.effect(UnAuthorizedEffect.Navigation.Back)
            // Sends the analytics effect before the navigation effect.
            UnAuthorizedIntent.BellPressed -> {
                model.effect(UnAuthorizedEffect.Analytics.ProfileBellPressed)
                model.effect(UnAuthorizedEffect.Navigation.ToNotifications)
            }
            // Login from the profile is tagged PROFILE, while login confirmed from the chat sheet
            // is tagged CHAT_POPUP.
            UnAuthorizedIntent.LogIn -> model.effect(UnAuthorizedEffect.Navigation.LogIn(UnAuthorizedLoginSource.PROFILE))
            UnAuthorizedIntent.OpenFaq -> model.effect(UnAuthorizedEffect.Navigation.Help)
            UnAuthorizedIntent.AboutService -> model.effect(UnAuthorizedEffect.Navigation.AboutService)
            UnAuthorizedIntent.BannerShown -> model.effect(UnAuthorizedEffect.Analytics.BannerShown)
            UnAuthorizedIntent.BannerPressed -> model.effect(UnAuthorizedEffect.Analytics.BannerPressed)
            // Sent on every resume, so authorization and notification state are re-checked after
            // returning from login or system settings.
            UnAuthorizedIntent.ScreenResumed -> {
                model.effect(UnAuthorizedEffect.CheckAuthorized)
                model.effect(UnAuthorizedEffect.Notifications.CheckEnabled)
            }
            // Closes the sheet before navigating, so it is not still open when the user comes
            // back.
            UnAuthorizedIntent.SupportChat -> {
                platformState.update { it.copy(open = false) }
                model.effect(UnAuthorizedEffect.Navigation.SupportChat)
            }
            is UnAuthorizedIntent.BottomSheet -> when (val sheetIntent = intent.intent) {
                UnAuthorizedBottomSheetIntent.OpenSupport -> {
                    // Opens the sheet in its support-methods mode with the authorization prompt
                    // off, and reports that it was shown.
                    platformState.update { it.copy(open = true, askedAuthorization = false) }
                    model.effect(UnAuthorizedEffect.SupportSheetShown)
                }
                UnAuthorizedBottomSheetIntent.OpenChat -> {
                    // Opens the sheet with the authorization prompt on and sends no effect.
                    // Navigation waits for ConfirmLogin or Close.
                    platformState.update { it.copy(open = true, askedAuthorization = true) }
                }
                UnAuthorizedBottomSheetIntent.ConfirmLogin -> {
                    platformState.update { it.copy(open = false) }
                    model.effect(UnAuthorizedEffect.Navigation.LogIn(UnAuthorizedLoginSource.CHAT_POPUP))
                }
                UnAuthorizedBottomSheetIntent.Close -> {
                    platformState.update { it.copy(open = false) }
                }
                is UnAuthorizedBottomSheetIntent.Support -> {
                    platformState.update { it.copy(open = false) }
                    // Maps the chosen support command to a destination and navigates after closing
                    // the sheet.
                    model.effect(UnAuthorizedEffect.Navigation.Support(sheetIntent.command.toUnAuthorizedSupportDestination()))
                }
            }
        }
    }

    override fun onCleared() {
        // Cancels the model's coroutines if its context holds a Job, then closes the feature
        // before the base cleanup.
        model.coroutineContext[Job]?.cancel()
        feature.close()
        super.onCleared()
    }
}
