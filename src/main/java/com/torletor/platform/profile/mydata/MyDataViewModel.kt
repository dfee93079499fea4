/*
 * Builds the state for the profile "my data" screen on top of a shared profile feature session. On
 * creation it acquires the session's feature and creates the MVI model with a set of platform
 * middlewares. It then merges the model's public state with a screen-local platform state into one
 * view state flow, and starts the model last. Middlewares change the platform state through
 * callbacks and take avatar Uris from a shared flow. onCleared cancels the model's job and then
 * releases the session that init acquired.
 */
package com.torletor.platform.profile.mydata

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.mydata.mvi.MyDataConfig
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataModel
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileFeatureSession
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.mydata.mapper.toUser
import com.torletor.platform.profile.mydata.middleware.availableDiscountsMiddleware
import com.torletor.platform.profile.mydata.middleware.myDataAvatarMiddleware
import com.torletor.platform.profile.mydata.middleware.myDataNavigationMiddleware
import com.torletor.platform.profile.mydata.middleware.myDataPermissionMiddleware
import com.torletor.platform.profile.mydata.middleware.myDataSessionMiddleware
import com.torletor.platform.profile.mydata.middleware.myDataSnackbarMiddleware
import com.torletor.platform.profile.mydata.middleware.myDataUserMiddleware
import com.torletor.platform.profile.mydata.viewstate.MyDataErrorFormatter
import com.torletor.platform.profile.mydata.viewstate.MyDataPlatformState
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.platform.profile.mydata.viewstate.toViewState
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.ClipboardRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

/**
 * Most constructor parameters are used only in init to build the middlewares and the view state
 * mapping, so they are not stored as properties.
 */
class MyDataViewModel(
    private val profileSession: ProfileFeatureSession,
    router: Router,
    coordinator: LoyaltyProgramStatusCoordinator,
    cachedUserRepository: CachedUserRepository,
    developerSettingsDataSource: DeveloperSettingsDataSource,
    facade: ProfileSessionTransitionFacade,
    clipboardRepository: ClipboardRepository,
    screenKey: String,
    notificator: GlobalSnackbarNotificator,
    formatter: ProfileErrorTextFormatter,
    config: NetClientConfig,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    context: Context,
    provider: BrandConfigProvider,
) : ViewModel() {

    /**
     * Holds screen-local flags such as maxSheet and permissionError. Middleware callbacks write
     * them, and because they are combined into uiState, each update emits a new view state without
     * going through the model.
     */
    internal val platformState = MutableStateFlow(MyDataPlatformState())
    /**
     * Shared with the avatar middleware. A buffer of one lets tryEmit hand over a single Uri
     * without suspending while a collector is busy.
     */
    internal val avatarUris = MutableSharedFlow<Uri>(
        extraBufferCapacity = 1,
    )

    /**
     * Created once and reused by both the initial view state and every combined emission.
     */
    private val screenErrorFormatter = MyDataErrorFormatter(context)

    /**
     * Exposed with the generic ScreenModel type; init casts the same object to MyDataModel to
     * reach publicStateFlow and start().
     */
    internal val model: ScreenModel<MyDataState, MyDataEffect, MyDataState>
    val uiState: StateFlow<MyDataViewState>

    init {
        // Every acquire here is matched by the release in onCleared.
        val feature = profileSession.acquire()
        // The bonus-balance flag from provider.cardOne() goes both into the model config and into
        // the user middleware as tracksLinkCompletion. isViewModelAlive reads
        // viewModelScope.isActive each time it is called, so the session middleware sees false
        // once the scope is cancelled.
        val mvi = feature.createMyData(
            config = MyDataConfig(
                deviceId = config.deviceId,
                usesBonusBalanceEndpoint = provider.cardOne().usesBonusBalanceEndpoint,
            ),
            platformMiddlewares = setOf(
                myDataNavigationMiddleware(
                    router = router,
                    loyaltyRulesUrl = screenKey,
                    getString = context::getString,
                    cachedUserRepository = cachedUserRepository,
                    logger = logger,
                ),
                availableDiscountsMiddleware(
                    clipboardRepository = clipboardRepository,
                    notificator = notificator,
                ),
                myDataPermissionMiddleware(context = context),
                myDataSnackbarMiddleware(
                    snackbar = notificator,
                    errorTextFormatter = formatter,
                    onCloseMax = { platformState.update { it.copy(maxSheet = false) } },
                ),
                myDataUserMiddleware(
                    tracksLinkCompletion = provider.cardOne().usesBonusBalanceEndpoint,
                    coordinator = coordinator,
                ),
                myDataAvatarMiddleware(
                    avatarUris = avatarUris,
                    dispatchers = dispatchers,
                    onErrorCleared = { platformState.update { it.copy(permissionError = null) } },
                    context = context,
                    logger = logger,
                ),
                myDataSessionMiddleware(
                    developerSettingsDataSource = developerSettingsDataSource,
                    dispatchers = dispatchers,
                    facade = facade,
                    router = router,
                    notificator = notificator,
                    formatter = formatter,
                    isViewModelAlive = { viewModelScope.isActive },
                ),
            ),
        )
        model = mvi
        // createMyData must return a MyDataModel, or this cast throws during construction.
        val myDataModel = mvi as MyDataModel
        // Maps again whenever either flow emits. The user is rebuilt with
        // cachedUserRepository.user() read at that moment, and is null whenever state.user is
        // null. With Lazily, combine starts at the first subscriber and runs until viewModelScope
        // ends. initialValue is mapped synchronously from the current values of both flows, so a
        // subscriber gets a view state before combine emits.
        uiState = combine(myDataModel.publicStateFlow, platformState) { state, platform ->
            state.toViewState(
                user = state.user?.toUser(cachedUserRepository.user()),
                platformState = platform,
                applicationType = provider.activeApplicationType,
                context = context,
                formatter = screenErrorFormatter,
                stringProvider = context::getString,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue =
                myDataModel.publicStateFlow.value.toViewState(
                    user = myDataModel.publicStateFlow.value.user?.toUser(cachedUserRepository.user()),
                    platformState = platformState.value,
                    applicationType = provider.activeApplicationType,
                    context = context,
                    formatter = screenErrorFormatter,
                    stringProvider = context::getString,
                ),
        )

        // Called only after model and uiState are both assigned.
        myDataModel.start()
    }

    override fun onCleared() {
        // Cancels the Job found in the model's coroutine context; if that context holds no Job,
        // nothing is cancelled. This runs before the session is released.
        model.coroutineContext[Job]?.cancel()
        profileSession.release()
        super.onCleared()
    }
}
