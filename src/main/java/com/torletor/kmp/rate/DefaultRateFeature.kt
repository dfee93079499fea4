/*
 * Builds the MVI models for the three rating screens (start sheet, order rating and success) from
 * their configs. One feature-level coroutine scope is created from the caller's context. Each
 * create call checks that this scope is still active, derives a per-screen scope from it, reads
 * the relevant toggles at that moment, and packs initial state, reducer, dispatchers, logger and a
 * middleware set into StoreData. The three store factories only supply shared dependencies to
 * those calls. close cancels the feature scope, and every create call after that throws.
 */
package com.torletor.kmp.rate

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.rate.rateorder.middleware.RateOrderDraftFlowLambda
import com.torletor.kmp.rate.rateorder.middleware.RateOrderSendMiddlewareLambda0
import com.torletor.kmp.rate.rateorder.middleware.rateOrderAnalyticsMiddleware
import com.torletor.kmp.rate.rateorder.middleware.rateOrderOptionsMiddleware
import com.torletor.kmp.rate.rateorder.mvi.RateOrderConfig
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderModel
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.kmp.rate.rateorder.mvi.RateOrderStoreFactory
import com.torletor.kmp.rate.rateorder.reducer.RateOrderReducer
import com.torletor.kmp.rate.startrate.middleware.StartRateLookupTransform
import com.torletor.kmp.rate.startrate.middleware.startRateAnalyticsMiddleware
import com.torletor.kmp.rate.startrate.middleware.startRateDraftMiddleware
import com.torletor.kmp.rate.startrate.middleware.startRateNextMiddleware
import com.torletor.kmp.rate.startrate.mvi.StartRateConfig
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateModel
import com.torletor.kmp.rate.startrate.mvi.StartRateState
import com.torletor.kmp.rate.startrate.mvi.StartRateStoreFactory
import com.torletor.kmp.rate.startrate.reducer.StartRateReducer
import com.torletor.kmp.rate.startrate.reducer.initialStars
import com.torletor.kmp.rate.success.mvi.RateSuccessConfig
import com.torletor.kmp.rate.success.mvi.RateSuccessEffect
import com.torletor.kmp.rate.success.mvi.RateSuccessModel
import com.torletor.kmp.rate.success.mvi.RateSuccessState
import com.torletor.kmp.rate.success.mvi.RateSuccessStoreFactory
import com.torletor.kmp.rate.success.reducer.RateSuccessReducer
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import com.torletor.platform.rate.rateorder.data.AndroidRateOrderGateway
import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

/**
 * Дефолтная реализация [RateFeature].
 *
 * Владеет scope фичи и фабриками сторов. Каждый экран получает свой scope
 * на главном диспетчере с дочерним SupervisorJob и StoreData с middlewares
 * фичи, middlewares экрана, начальным состоянием и reducer'ом.
 */
class DefaultRateFeature(
    lookup: AndroidStartRateLookup,
    analytics: Analytics,
    logger: LentaLogger,
    parentContext: CoroutineContext,
    private val toggles: Toggle,
) : RateFeature {
    /**
     * Holds the lookup, analytics, logger and dispatchers that createStart reads; the lookup
     * transform and the draft and analytics middlewares get their dependencies from here.
     */
    private val startFactory = StartRateStoreFactory(
        lookup = lookup,
        analytics = analytics,
        logger = logger,
    )

    /**
     * Supplies dispatchers, logger and analytics to createOrder; the order gateway is passed in on
     * each call rather than stored here.
     */
    private val orderFactory = RateOrderStoreFactory(
        analytics = analytics,
        logger = logger,
    )

    /**
     * Gives createSuccess only its logger and dispatchers; the success screen gets no analytics or
     * gateway from the feature.
     */
    private val successFactory = RateSuccessStoreFactory(
        logger = logger,
    )

    /**
     * The SupervisorJob is a child of parentContext's Job, so cancelling the parent cancels this
     * scope, while a failing child coroutine does not cancel its siblings. If parentContext has no
     * Job, the lookup yields null and the scope has no parent. The dispatcher inherited from
     * parentContext stays here, but screen scopes replace it.
     */
    private val scope = CoroutineScope(
        parentContext + SupervisorJob(parentContext[Job])
    )

    /**
     * Cancels the feature scope and, through the Job hierarchy, every screen scope built from it,
     * so later create calls fail the isActive check. Calling it a second time has no further
     * effect.
     */
    override fun close() {
        scope.cancel()
    }

    /**
     * Screen middlewares from the caller are added after the four feature middlewares. The lookup
     * on start is allowed only when the new-rate toggle is on or the config has no stateCode.
     */
    override fun createStart(
        config: StartRateConfig,
        draftGateway: AndroidRateDraftGateway,
        middlewares: Set<Middleware<StartRateEffect, StartRateState>>,
    ): StartRateModel {
        // isActive becomes false after close or after the parent Job is cancelled, and error()
        // then throws IllegalStateException.
        val isScopeActive = scope.isActive
        if (!isScopeActive) {
            error("RateFeature уже закрыт: экран создать нельзя")
        }

        // Scope экрана: дочерний SupervisorJob от scope фичи и главный диспетчер.
        val screenContext = scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])
        // Main.immediate overrides any dispatcher inherited from parentContext, so store work runs
        // on the main thread without re-dispatch when it is already there.
        val immediateScope = CoroutineScope(screenContext + Dispatchers.Main.immediate)
        // Read on every call, so a toggle change affects only screens created afterwards; the same
        // value goes into the state as isNewRate.
        val newRate = toggles.isNewRate()
        // Example: newRate=false with stateCode=null gives true; newRate=false with any non-null
        // stateCode gives false; newRate=true gives true whatever stateCode is.
        val isCanRate = newRate || config.stateCode == null

        // setOf keeps insertion order and + appends, so feature middlewares come before screen
        // ones, and an instance already in the set is not added twice. Most state fields are
        // copied from config one to one, while ratingStarsState starts from initialStars().
        return StartRateModel(
            scope = immediateScope,
            data = StoreData(
                middlewares = setOf<Middleware<StartRateEffect, StartRateState>>(
                    StartRateLookupTransform(startFactory.dispatchers.io, startFactory.logger, startFactory.lookup),
                    startRateNextMiddleware(),
                    startRateDraftMiddleware(startFactory.dispatchers.io, startFactory.logger, draftGateway),
                    startRateAnalyticsMiddleware(startFactory.analytics),
                ) + middlewares,
                initialState = StartRateState(
                    orderId = config.orderId,
                    source = config.source,
                    autoShow = config.autoShow,
                    fullScreen = config.fullScreen,
                    goalsId = config.goalsId,
                    isNewRate = newRate,
                    goodsPictures = config.goodsPictures,
                    goodsCount = config.goodsCount,
                    paySum = config.paySum,
                    deliveryDateMillis = config.deliveryDateMillis,
                    deliveryType = config.deliveryType,
                    isOfflinePurchase = config.isOfflinePurchase,
                    locationFormat = config.locationFormat,
                    stateCode = config.stateCode,
                    tipsSentToPicker = config.tipsSentToPicker,
                    tipsSentToCourier = config.tipsSentToCourier,
                    pickerPhone = config.pickerPhone,
                    pickerName = config.pickerName,
                    courierPhone = config.courierPhone,
                    courierName = config.courierName,
                    feedbackOptions = config.feedbackOptions,
                    ratingStarsState = initialStars(),
                ),
                initialEffects = emptyList(),
                logger = startFactory.logger,
                reducer = StartRateReducer,
                dispatchers = startFactory.dispatchers
            ),
            lookupOnStart = isCanRate
        )
    }

    /**
     * Uses the same scope and toggle handling as createStart but takes two gateways: gateway feeds
     * the options and send middlewares, and draftGateway feeds the draft middleware.
     */
    override fun createOrder(
        config: RateOrderConfig,
        gateway: AndroidRateOrderGateway,
        draftGateway: AndroidRateDraftGateway,
        middlewares: Set<Middleware<RateOrderEffect, RateOrderState>>,
    ): RateOrderModel {
        val isScopeActive = scope.isActive
        if (!isScopeActive) {
            error("RateFeature уже закрыт: экран создать нельзя")
        }

        // Scope экрана: дочерний SupervisorJob от scope фичи и главный диспетчер.
        val screenContext = scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])
        // Each call builds a new screen Job, so cancelling one screen's Job does not affect other
        // screens or the feature scope.
        val immediateScope = CoroutineScope(screenContext + Dispatchers.Main.immediate)
        // Read once at creation and stored as isNewRate; later toggle changes do not alter an
        // existing screen's state.
        val newRate = toggles.isNewRate()
        // velroVio is read per screen, like newRate.
        val velroVioEnabled = toggles.get(RateToggles.velroVio)

        // State starts with empty feedbackOptions and isFeedbackLoading=false, while
        // config.feedbackOptions go to rateOrderOptionsMiddleware together with Random and the io
        // dispatcher. Both comments start as empty strings, no improvement options are selected,
        // and isRateSending is false. The star state uses two five-element lists, of 0L and of
        // false, matching the count of 5.
        return RateOrderModel(
            scope = immediateScope,
            data = StoreData(
                middlewares =
                    setOf<Middleware<RateOrderEffect, RateOrderState>>(
                        rateOrderOptionsMiddleware(
                            config.feedbackOptions,
                            Random,
                            orderFactory.dispatchers.io,
                            orderFactory.logger,
                            gateway,
                        ),
                        RateOrderSendMiddlewareLambda0(orderFactory.dispatchers.io, orderFactory.logger, gateway),
                        RateOrderDraftFlowLambda(orderFactory.dispatchers.io, orderFactory.logger, draftGateway),
                        rateOrderAnalyticsMiddleware(orderFactory.analytics),
                    ) + middlewares,
                initialState = RateOrderState(
                    orderId = config.orderId,
                    source = config.source,
                    goalsId = config.goalsId,
                    isNewRate = newRate,
                    goodsCount = config.goodsCount,
                    paySum = config.paySum,
                    deliveryDateMillis = config.deliveryDateMillis,
                    deliveryType = config.deliveryType,
                    stateCode = config.stateCode,
                    tipsSentToPicker = config.tipsSentToPicker,
                    tipsSentToCourier = config.tipsSentToCourier,
                    pickerPhone = config.pickerPhone,
                    pickerName = config.pickerName,
                    courierPhone = config.courierPhone,
                    courierName = config.courierName,
                    screenMode = config.screenMode,
                    isOfflinePurchase = config.isOfflinePurchase,
                    locationFormat = config.locationFormat,
                    // Пять звёзд с начальной оценкой из конфига.
                    ratingStarsState = RateOrderState.RatingStarsState(
                        5,
                        config.ratingIndex,
                        false,
                        List(5) { 0L },
                        List(5) { false },
                    ),
                    savedComment = "",
                    unsavedComment = "",
                    selectedImprovementOptions = emptySet(),
                    isRateSending = false,
                    feedbackOptions = emptyList(),
                    isFeedbackLoading = false,
                    velroVioEnabled = velroVioEnabled,
                ),
                initialEffects = emptyList(),
                logger = orderFactory.logger,
                reducer = RateOrderReducer,
                dispatchers = orderFactory.dispatchers
            )
        )
    }

    /**
     * Unlike the other two builders, this one adds no feature middlewares, so the store gets
     * exactly the caller's set. openRateAppAfterDestroy starts false.
     */
    override fun createSuccess(
        config: RateSuccessConfig,
        middlewares: Set<Middleware<RateSuccessEffect, RateSuccessState>>,
    ): RateSuccessModel {
        // Throws IllegalStateException once the feature is closed or its parent is cancelled.
        val isScopeActive = scope.isActive
        if (!isScopeActive) {
            error("RateFeature уже закрыт: экран создать нельзя")
        }

        // Scope экрана: дочерний SupervisorJob от scope фичи и главный диспетчер.
        val screenContext = scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])
        // A fresh main-thread screen scope that is a child of the feature scope, as in the other
        // builders.
        val immediateScope = CoroutineScope(screenContext + Dispatchers.Main.immediate)
        // Read at creation, as in createOrder, so success and order screens created at different
        // times can hold different values.
        val velroVioEnabled = toggles.get(RateToggles.velroVio)

        return RateSuccessModel(
            scope = immediateScope,
            data = StoreData(
                middlewares = middlewares,
                initialState = RateSuccessState(
                    messageType = config.messageType,
                    openRateAppAfterDestroy = false,
                    source = config.source,
                    velroVioEnabled = velroVioEnabled,
                ),
                initialEffects = emptyList(),
                logger = successFactory.logger,
                reducer = RateSuccessReducer,
                dispatchers = successFactory.dispatchers
            )
        )
    }
}
