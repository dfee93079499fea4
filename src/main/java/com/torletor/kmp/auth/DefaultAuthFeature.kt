/*
 * Builds the auth screens' models from shared dependencies. The constructor pairs each gateway
 * client with the shared analytics, toggles and logger in a per-screen store factory. Each create
 * method reads toggles, builds a middleware set from built-in and caller-supplied middlewares,
 * adds an initial state and a reducer into StoreData, and passes it with a start effect to the
 * screen model. Every create call first goes through openingScope, and each model runs in its own
 * child scope on the main dispatcher. Method selection has no factory and gets the stored
 * dependencies directly.
 */
package com.torletor.kmp.auth

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.auth.confirmphonecall.data.CallAuthCompleteParser
import com.torletor.kmp.auth.confirmphonecall.data.GatewayConfirmPhoneCallApiClient
import com.torletor.kmp.auth.confirmphonecall.middleware.ConfirmPhoneCallAnalyticsMiddlewareLambda
import com.torletor.kmp.auth.confirmphonecall.middleware.confirmPhoneCallMiddleware
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallModel
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallStoreFactory
import com.torletor.kmp.auth.confirmphonecall.reducer.ConfirmPhoneCallReducer
import com.torletor.kmp.auth.enterphone.middleware.enterPhoneAnalyticsMiddleware
import com.torletor.kmp.auth.enterphone.middleware.enterPhoneSubmissionMiddleware
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneConfig
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneModel
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneStoreFactory
import com.torletor.kmp.auth.enterphone.reducer.EnterPhoneReducer
import com.torletor.kmp.auth.entersms.data.GatewayEnterSmsApiClient
import com.torletor.kmp.auth.entersms.middleware.EnterSmsAnalyticsMiddlewareLambda
import com.torletor.kmp.auth.entersms.middleware.enterSmsMiddleware
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsModel
import com.torletor.kmp.auth.entersms.mvi.EnterSmsOperation
import com.torletor.kmp.auth.entersms.mvi.EnterSmsState
import com.torletor.kmp.auth.entersms.mvi.EnterSmsStoreFactory
import com.torletor.kmp.auth.entersms.reducer.EnterSmsReducer
import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.auth.methodselection.data.SocialSessionFinalizer
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionConfig
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionModel
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSessionInvalidatorImpl
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialBrowserHandoff
import com.torletor.platform.auth.methodselection.mapper.AndroidSocialCallbacks
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Composition Root модуля auth — место, где собирается граф зависимостей фичи:
 * [GatewayEnterPhoneApiClient], [GatewayEnterSmsApiClient], [GatewayConfirmPhoneCallApiClient],
 * [GatewaySocialAuthClient], [Toggle], [Analytics], [LentaLogger], корутиновый scope.
 * Пробрасывает их в три фабрики Store.
 *
 * - каждый созданный экран получает дочерний scope фичи;
 * - [close] отменяет scope фичи, отменяя scope каждой созданной модели;
 * - после [close] создание экрана бросает [IllegalStateException].
 */
class DefaultAuthFeature internal constructor(
    enterPhoneClient: GatewayEnterPhoneApiClient,
    enterSmsClient: GatewayEnterSmsApiClient,
    confirmPhoneCallClient: GatewayConfirmPhoneCallApiClient,
    analytics: Analytics,
    toggles: Toggle,
    logger: LentaLogger,
    context: CoroutineContext,
    socialClient: GatewaySocialAuthClient,
) : AuthFeature {
    /**
     * The SupervisorJob takes the Job of the given context as its parent, so cancelling that outer
     * Job also deactivates this feature. Because it is a supervisor, a failing screen's child job
     * does not cancel the feature or the other screens.
     */
    private val scope: CoroutineScope =
        CoroutineScope(context + SupervisorJob(context[Job]))
    /**
     * Constructor parameters are copied into properties because createMethodSelection builds its
     * model directly rather than through a store factory.
     */
    private val analytics = analytics
    private val toggles = toggles
    private val socialClient = socialClient
    /**
     * Each factory only bundles a client with the shared analytics, toggles and logger. The create
     * methods read these back through the factory's properties.
     */
    private val enterPhoneFactory: EnterPhoneStoreFactory = EnterPhoneStoreFactory(
        authClient = enterPhoneClient,
        analytics = analytics,
        toggles = toggles,
        logger = logger,
    )

    private val enterSmsFactory: EnterSmsStoreFactory = EnterSmsStoreFactory(
        authClient = enterSmsClient,
        analytics = analytics,
        toggles = toggles,
        logger = logger,
    )

    override fun createEnterSms(
        config: EnterSmsConfig,
        sessionFinalizer: EnterSmsSessionFinalizerImpl,
        extraMiddlewares: Set<Middleware<EnterSmsEffect, EnterSmsState>>,
    ): EnterSmsModel {
        // Дочерний scope экрана на главном потоке: отменяется вместе со scope фичи
        val parentContext = openingScope().coroutineContext
        // parentContext[Job] is the feature's SupervisorJob, so the screen's own SupervisorJob
        // becomes its child. Dispatchers.Main.immediate replaces whatever dispatcher came with the
        // feature context.
        val childScope = CoroutineScope(parentContext + SupervisorJob(parentContext[Job]) + Dispatchers.Main.immediate)
        // Toggles are read on every call, so a changed toggle affects only screens created
        // afterwards.
        val non9: Boolean = enterSmsFactory.toggles.get(AuthToggles.non9)
        // The set union keeps the two built-in middlewares first in iteration order and appends
        // the caller's. An extra middleware equal to one already present is dropped.
        val middlewares = setOf<Middleware<EnterSmsEffect, EnterSmsState>>(
            enterSmsMiddleware(config, enterSmsFactory.authClient, non9, sessionFinalizer),
            EnterSmsAnalyticsMiddlewareLambda(enterSmsFactory.analytics, config),
        ) + extraMiddlewares
        // Отрицательный таймаут считается нулевым
        val state = EnterSmsState("", config.initialTimeoutSeconds.coerceAtLeast(0L), EnterSmsOperation.Idle)
        // With config.initialTimeoutSeconds of -5 the state above starts at 0 seconds, and with 30
        // it keeps 30. The reducer is a shared object, while state and middlewares are fresh for
        // each call.
        val storeData = StoreData(
            middlewares,
            state,
            emptyList(),
            enterSmsFactory.logger,
            EnterSmsReducer,
            enterSmsFactory.dispatchers,
        )
        // ScreenShown is handed to the model as its start effect. When it is dispatched is decided
        // by EnterSmsModel.
        return EnterSmsModel(
            data = storeData,
            startEffects = listOf(EnterSmsEffect.ScreenShown),
            scope = childScope,
        )
    }

    /**
     * Same assembly as createEnterSms, except that the core middleware also receives
     * CallAuthCompleteParser and both the session invalidator and the session finalizer.
     */
    override fun createConfirmPhoneCall(
        config: ConfirmPhoneCallConfig,
        sessionFinalizer: EnterSmsSessionFinalizerImpl,
        sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
        middlewares: Set<Middleware<ConfirmPhoneCallEffect, ConfirmPhoneCallState>>,
    ): ConfirmPhoneCallModel {
        // Screen scope is built the same way as in createEnterSms, so it is cancelled together
        // with the feature.
        val parentContext = openingScope().coroutineContext
        val childScope = CoroutineScope(parentContext + SupervisorJob(parentContext[Job]) + Dispatchers.Main.immediate)
        // confirmPhoneCallFactory is declared below these methods, but property initializers run
        // during construction, so it is set before any create call can happen.
        val non9: Boolean = confirmPhoneCallFactory.toggles.get(AuthToggles.non9)
        val allMiddlewares = setOf<Middleware<ConfirmPhoneCallEffect, ConfirmPhoneCallState>>(
            confirmPhoneCallMiddleware(
                confirmPhoneCallFactory.authClient,
                config,
                non9,
                CallAuthCompleteParser,
                sessionInvalidator,
                sessionFinalizer,
            ),
            ConfirmPhoneCallAnalyticsMiddlewareLambda(confirmPhoneCallFactory.analytics, config),
        ) + middlewares
        // Unlike enter SMS, the state starts from ConfirmPhoneCallState defaults, with no value
        // taken from the config.
        val storeData = StoreData(
            allMiddlewares,
            ConfirmPhoneCallState(),
            emptyList(),
            confirmPhoneCallFactory.logger,
            ConfirmPhoneCallReducer,
            confirmPhoneCallFactory.dispatchers,
        )
        return ConfirmPhoneCallModel(
            data = storeData,
            startEffects = listOf(ConfirmPhoneCallEffect.ScreenShown),
            scope = childScope,
        )
    }

    /**
     * No store factory exists for this screen. The model gets the social client, analytics and
     * toggles stored on this class, plus the platform browser handoff, callbacks, finalizer and
     * extra middlewares.
     */
    override fun createMethodSelection(
        config: MethodSelectionConfig,
        browserHandoff: AndroidSocialBrowserHandoff,
        callbacks: AndroidSocialCallbacks,
        finalizer: SocialSessionFinalizer,
        platformMiddleware: Set<Middleware<MethodSelectionEffect, MethodSelectionState>>,
    ): ScreenModel<MethodSelectionState, MethodSelectionEffect, MethodSelectionState> {
        val parentContext = openingScope().coroutineContext
        val childScope = CoroutineScope(parentContext + SupervisorJob(parentContext[Job]) + Dispatchers.Main.immediate)
        // Returned as the generic ScreenModel type, so callers see only that interface and not
        // MethodSelectionModel itself.
        return MethodSelectionModel(
            scope = childScope,
            gateway = socialClient,
            analytics = analytics,
            toggles = toggles,
            config = config,
            callbacks = callbacks,
            finalizer = finalizer,
            extraMiddlewares = platformMiddleware,
            handoff = browserHandoff,
        )
    }

    private val confirmPhoneCallFactory: ConfirmPhoneCallStoreFactory = ConfirmPhoneCallStoreFactory(
        authClient = confirmPhoneCallClient,
        analytics = analytics,
        toggles = toggles,
        logger = logger,
    )

    override fun createEnterPhone(
        config: EnterPhoneConfig,
        middlewares: Set<Middleware<EnterPhoneEffect, EnterPhoneState>>,
    ): EnterPhoneModel {
        val parentContext = openingScope().coroutineContext
        val childScope = CoroutineScope(parentContext + SupervisorJob(parentContext[Job]) + Dispatchers.Main.immediate)
        // Both toggles below come from the same Toggle instance and are read once, at creation.
        val phoneToggles = enterPhoneFactory.toggles
        val non9: Boolean = phoneToggles.get(AuthToggles.non9)
        val callVariant: AuthCallVariant = phoneToggles.get(AuthToggles.authCall)
        // Any authCall variant other than DEFAULT counts as enabled. DEFAULT gives false, and
        // every other variant gives true.
        val isCallAuthEnabled = callVariant != AuthCallVariant.DEFAULT
        // The submission middleware receives both toggle results and the config. Caller
        // middlewares follow the two built-in ones, as in the other screens.
        val allMiddlewares = setOf<Middleware<EnterPhoneEffect, EnterPhoneState>>(
            enterPhoneSubmissionMiddleware(non9, isCallAuthEnabled, enterPhoneFactory.authClient, config),
            enterPhoneAnalyticsMiddleware(enterPhoneFactory.analytics, config),
        ) + middlewares
        val storeData = StoreData(
            allMiddlewares,
            EnterPhoneState(),
            emptyList(),
            enterPhoneFactory.logger,
            EnterPhoneReducer,
            enterPhoneFactory.dispatchers,
        )
        // This screen starts with Started rather than ScreenShown, which the other two store-based
        // screens use.
        return EnterPhoneModel(
            data = storeData,
            startEffects = listOf(EnterPhoneEffect.Started),
            scope = childScope,
        )
    }

    override fun close() {
        // Cancelling an already cancelled scope has no further effect, so calling close twice is
        // harmless.
        scope.cancel()
    }

    /**
     * Reports inactive both after close and after the Job of the constructor context is cancelled,
     * because the feature's SupervisorJob is a child of that Job.
     */
    fun openingScope(): CoroutineScope {
        return if (scope.isActive) {
            scope
        } else {
            error("AuthFeature уже закрыт: экран создать нельзя")
        }
    }
}
