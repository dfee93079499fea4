/*
 * Implements GoalsFeature by building one GoalTasksStoreFactory from the injected dependencies and
 * creating a fresh GoalTasksModel for each screen. Every screen gets a fixed set of built-in
 * middlewares plus the caller's own. It also gets reward terms read from toggles and an initial
 * GetGoal.Start effect. Each screen runs in a child of the feature scope on
 * Dispatchers.Main.immediate. Order ratings reach the ratedOrders shared flow from two places:
 * onOrderRated and the store's success-rate repository. After close, the feature scope and every
 * screen scope under it are cancelled, and createTasks returns null.
 */
package com.torletor.kmp.goals

import app.util.reportError
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient
import com.torletor.kmp.goals.data.result.GoalTasksRateResult
import com.torletor.kmp.goals.data.reward.GoalRewardTerms
import com.torletor.kmp.goals.middleware.goalTasksAnalyticsMiddleware
import com.torletor.kmp.goals.middleware.goalTasksCopyPromoMiddleware
import com.torletor.kmp.goals.middleware.goalTasksHandleProgress
import com.torletor.kmp.goals.middleware.goalTasksHandleTaskClickMiddleware
import com.torletor.kmp.goals.middleware.goalTasksLoadMiddleware
import com.torletor.kmp.goals.middleware.profile.goalTasksSetBirthDateMiddleware
import com.torletor.kmp.goals.middleware.profile.GoalTasksSetCarMiddlewareLambda
import com.torletor.kmp.goals.middleware.profile.GoalTasksSetChildrenLambda0
import com.torletor.kmp.goals.middleware.profile.goalTasksSetGenderMiddleware
import com.torletor.kmp.goals.middleware.rate.goalTasksGetOrderForRateMiddleware
import com.torletor.kmp.goals.middleware.rate.GoalTasksSuccessRateMiddlewareLambda0
import com.torletor.kmp.goals.mvi.GoalTasksConfig
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksModel
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.kmp.goals.mvi.GoalTasksStoreFactory
import com.torletor.kmp.goals.mvi.ProcessingLoadingType
import com.torletor.kmp.goals.reducer.GoalTasksReducer
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import com.torletor.platform.goals.di.goaltasks.CachingGoalTasksUserRepository
import com.torletor.platform.goals.di.goaltasks.GoalTasksOrderRepositoryBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

/**
 * Фасад на Goals MVI-store. Держит [GoalTasksStoreFactory] (репозитории, аналитика, тогглы, логгер)
 * и владеет приватным `SupervisorJob`-скоупом, из которого создаются скоупы экранов.
 */
class DefaultGoalsFeature(
    goalsClient: GoalTasksGoalsHttpClient,
    userRepository: CachingGoalTasksUserRepository,
    childrenClient: GoalTasksChildrenHttpClient,
    orderRepository: GoalTasksOrderRepositoryBridge,
    analytics: Analytics,
    toggle: Toggle,
    logger: LentaLogger,
    coroutineContext: CoroutineContext,
) : GoalsFeature {
    /** Результаты рейтинга заказов. */
    internal val ratedOrders = MutableSharedFlow<GoalTasksRateResult>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Middlewares built in createTasks read their repositories, analytics, toggles, logger and
     * dispatchers back from this factory. The success-rate repository is an inline adapter that
     * forwards each result into ratedOrders.
     */
    private val factory = GoalTasksStoreFactory(
        goalsRepository = goalsClient,
        userRepository = userRepository,
        childrenRepository = childrenClient,
        orderRepository = orderRepository,
        successRateRepository = object : GoalTasksSuccessRateRepository {
            override suspend fun submit(result: GoalTasksRateResult) {
                // ratedOrders has no replay, one extra slot and DROP_OLDEST, so this emit never
                // suspends. If nobody is collecting at that moment, the result is lost.
                ratedOrders.emit(result)
            }
        },
        analytics = analytics,
        toggles = toggle,
        logger = logger,
    )

    // Инжектируемый контекст монтируется под обособленный SupervisorJob: падение одной корутины
    // не валит соседей, а жизненный цикл ограничен [close].
    private val scope = CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]))

    override fun createTasks(
        config: GoalTasksConfig,
        middlewares: Set<GoalTasksMiddleware>,
    ): GoalTasksModel? {
        // Once close has cancelled the scope's job, isActive stays false. The error is reported
        // and no model is built on a dead scope.
        if (!scope.isActive) {
            reportError("GoalsFeature уже закрыта: экран создать нельзя")
            return null
        }
        // Скоуп экрана — дочерний к скоупу фичи, со своим SupervisorJob.
        val parentContext = scope.coroutineContext
        // The parent of the new SupervisorJob is the feature's job. Cancelling the feature
        // therefore cancels every screen, while a failure inside one screen does not cancel the
        // feature or other screens.
        val childContext = parentContext + SupervisorJob(parentContext[Job])
        // Dispatchers.Main.immediate replaces any dispatcher from the injected context, but only
        // for the screen scope.
        val childScope = CoroutineScope(childContext + Dispatchers.Main.immediate)
        // setOf keeps insertion order. goalTasksHandleProgress is passed as a function reference
        // rather than built by a factory call. The success-rate middleware receives this feature
        // instance.
        val storeMiddlewares: Set<GoalTasksMiddleware> = setOf(
            goalTasksLoadMiddleware(factory.goalsRepository),
            goalTasksHandleTaskClickMiddleware(),
            ::goalTasksHandleProgress,
            goalTasksSetGenderMiddleware(factory.userRepository),
            goalTasksSetBirthDateMiddleware(factory.userRepository),
            GoalTasksSetCarMiddlewareLambda(factory.userRepository),
            GoalTasksSetChildrenLambda0(factory.childrenRepository),
            goalTasksGetOrderForRateMiddleware(factory.goalsRepository, factory.orderRepository),
            GoalTasksSuccessRateMiddlewareLambda0(this),
            goalTasksCopyPromoMiddleware(),
            goalTasksAnalyticsMiddleware(factory.analytics, config),
        )
        val initialEffects = listOf(GoalTasksEffect.GetGoal.Start)
        // Set union puts the caller's middlewares after the built-in ones. A caller middleware
        // equal to one already present is not added a second time.
        val allMiddlewares = storeMiddlewares + middlewares
        // Тексты условий наград читаются из тогглов при создании экрана; пустой текст -> null.
        val rewardTerms = GoalRewardTerms(
            promocode = factory.toggles
                .get(GoalsToggles.rewardTermsPromocode)
                .takeIf { it.isNotBlank() },
            barcode = factory.toggles
                .get(GoalsToggles.rewardTermsBarcode)
                .takeIf { it.isNotBlank() },
            bonus = factory.toggles
                .get(GoalsToggles.rewardTermsBonus)
                .takeIf { it.isNotBlank() },
        )
        // The state starts with true, no processing loading, four nulls and the reward terms. Any
        // term whose toggle text is blank becomes null, so for example a blank bonus text gives
        // bonus = null.
        val initialState = GoalTasksState(true, ProcessingLoadingType.None, null, null, null, null, rewardTerms)
        // The store gets the combined middlewares, the initial state, an empty list, the factory's
        // logger and dispatchers, and the GoalTasksReducer object.
        val storeData = StoreData(
            allMiddlewares,
            initialState,
            emptyList(),
            factory.logger,
            GoalTasksReducer,
            factory.dispatchers,
        )
        // The model receives the start effect and its own child scope, so cancelling one screen's
        // scope does not affect the feature.
        return GoalTasksModel(storeData, initialEffects, childScope)
    }

    /**
     * This path is not a suspend function, so it uses tryEmit. With DROP_OLDEST that call always
     * succeeds, but the value is dropped when no collector is active.
     */
    override fun onOrderRated(reviewId: String) {
        val result = GoalTasksRateResult(reviewId)
        ratedOrders.tryEmit(result)
    }

    /**
     * Cancelling the feature's own SupervisorJob does not cancel the job from the injected
     * context. It does cancel every screen scope created earlier.
     */
    override fun close() {
        scope.cancel()
    }
}
