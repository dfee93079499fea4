/*
 * Builds the goal-tasks screen model from the shared feature with platform middlewares plugged in,
 * and exposes one UI state merged from the model's public state and local platform state. Several
 * middlewares receive the same platformState flow, so their writes reach the UI through the same
 * combine. Property initializers run first, model and then uiState; init then forwards rated
 * orders to the feature and starts the model. On clearing, the model's job is cancelled and the
 * feature closed.
 */
package com.torletor.platform.goals.goaltasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.goals.GoalsFeature
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksConfig
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksModel
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.kmp.goals.publicstate.GoalTasksPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.goals.goaltasks.middleware.ClipboardMiddlewareTransform
import com.torletor.platform.goals.goaltasks.middleware.GoalTasksEmailConfirmLambda
import com.torletor.platform.goals.goaltasks.middleware.GoalTasksMiddlewareSwitchLambda
import com.torletor.platform.goals.goaltasks.middleware.NavigationMiddlewareTransform
import com.torletor.platform.goals.goaltasks.middleware.PendingPushAutoEnableProvider
import com.torletor.platform.goals.goaltasks.middleware.PushConsentFlowsLambda
import com.torletor.platform.goals.goaltasks.viewstate.GoalTasksStateToViewStateMapper
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.ClipboardRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class GoalTasksViewModel(
    mapper: GoalTasksStateToViewStateMapper,
    private val feature: GoalsFeature,
    config: GoalTasksConfig,
    router: Router,
    togglesRepository: TogglesRepository,
    orderProvider: (String) -> Order?,
    clipboardRepository: ClipboardRepository,
    notificator: GlobalSnackbarNotificator,
    goalTasksErrorText: (GoalTasksError) -> String,
    baseErrorText: (BaseError) -> String,
    gateway: UserRepositoryApiGateway,
    cachedUserRepository: CachedUserRepository,
    notificationStatusChecker: NotificationStatusChecker,
    codeSentText: (String) -> String,
    emailConfirmedText: () -> String,
    orderRated: Flow<String>,
) : ViewModel() {

    /**
     * Handed to two middlewares and to the provider given to the push-consent middleware; any
     * update re-emits uiState through combine.
     */
    internal val platformState = MutableStateFlow(GoalTasksPlatformState())

    /**
     * The non-null assertion makes construction throw if createTasks returns null; the middleware
     * set is built once and kept by the model.
     */
    internal val model: ScreenModel<GoalTasksState, GoalTasksEffect, GoalTasksPublicState> =
        feature.createTasks(
            config,
            setOf(
                GoalTasksMiddlewareSwitchLambda(platformState),
                NavigationMiddlewareTransform(router, togglesRepository, orderProvider),
                ClipboardMiddlewareTransform(clipboardRepository, notificator, goalTasksErrorText),
                GoalTasksEmailConfirmLambda(
                    gateway,
                    cachedUserRepository,
                    platformState,
                    baseErrorText,
                    notificator,
                    codeSentText,
                    emailConfirmedText,
                ),
                PushConsentFlowsLambda(
                    gateway,
                    notificationStatusChecker,
                    notificator,
                    baseErrorText,
                    PendingPushAutoEnableProvider(platformState),
                ),
            ),
        )!!

    /**
     * The cast requires the feature to return a GoalTasksModel. mapper is the combine transform,
     * taking public then platform state. The initial value is mapped synchronously from current
     * values, so readers get a mapped state before combine first emits. Lazily starts sharing on
     * the first subscriber and keeps it until viewModelScope ends.
     */
    val uiState = (model as GoalTasksModel).publicStateFlow.let { publicStateFlow ->
        combine(
            publicStateFlow,
            platformState,
            mapper,
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(publicStateFlow.value, platformState.value),
        )
    }

    init {
        // Collection lasts until viewModelScope is cancelled on clearing; each emitted value goes
        // straight to the feature.
        viewModelScope.launch {
            orderRated.collect { rating ->
                feature.onOrderRated(rating)
            }
        }
        // Started last, after uiState exists and the order-rated collector is launched.
        model.start()
    }

    override fun onCleared() {
        // If the model's context carries no Job this does nothing; the model's work is cancelled
        // before the feature is closed.
        model.coroutineContext[Job]?.cancel()
        feature.close()
        super.onCleared()
    }
}
