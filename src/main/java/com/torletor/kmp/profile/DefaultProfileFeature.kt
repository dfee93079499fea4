/*
 * Builds the profile feature's screen models. Each model is an MVI store made from a middleware
 * set, an initial state, a list of start effects, a reducer and a logger. One class owns a
 * supervisor scope derived from the caller's context, plus one store factory per screen, each
 * built once from the shared client, user cache, analytics, logger and toggles. Every create
 * method first asks androidScreenScope for a child scope, so any call after close throws before
 * anything is built. It then assembles StoreData and wraps it in the screen's model. A private
 * helper, effectsOf, turns flow functions with untyped output into middlewares by keeping only
 * effect-typed values.
 */
package com.torletor.kmp.profile

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.profile.aboutservice.middleware.AboutServiceAnalyticsFlowLambda
import com.torletor.kmp.profile.aboutservice.middleware.aboutServiceDeveloperMiddleware
import com.torletor.kmp.profile.aboutservice.middleware.aboutServiceLegalLinkMiddleware
import com.torletor.kmp.profile.aboutservice.middleware.aboutServiceLegalMiddleware
import com.torletor.kmp.profile.aboutservice.middleware.aboutServiceSurveyMiddleware
import com.torletor.kmp.profile.aboutservice.middleware.aboutServiceSurveySentMiddleware
import com.torletor.kmp.profile.aboutservice.middleware.nowMillis
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceConfig
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceModel
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceStoreFactory
import com.torletor.kmp.profile.aboutservice.reducer.AboutServiceReducer
import com.torletor.kmp.profile.addemail.middleware.AddEmailAnalyticsMiddlewareLambda
import com.torletor.kmp.profile.addemail.middleware.addEmailMiddleware
import com.torletor.kmp.profile.addemail.mvi.AddEmailConfig
import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailModel
import com.torletor.kmp.profile.addemail.mvi.AddEmailState
import com.torletor.kmp.profile.addemail.mvi.AddEmailStoreFactory
import com.torletor.kmp.profile.addemail.reducer.AddEmailReducer
import com.torletor.kmp.profile.authorized.middleware.AuthorizedLoadsLambda0
import com.torletor.kmp.profile.authorized.middleware.AuthorizedLoadsLambda1
import com.torletor.kmp.profile.authorized.middleware.AuthorizedLoadsLambda2
import com.torletor.kmp.profile.authorized.middleware.AuthorizedLoadsLambda3
import com.torletor.kmp.profile.authorized.middleware.AuthorizedLoadsLambda4
import com.torletor.kmp.profile.authorized.middleware.PreferencesFlowCombiner
import com.torletor.kmp.profile.authorized.middleware.authorizedAnalyticsMiddleware
import com.torletor.kmp.profile.authorized.middleware.authorizedLoyaltyMiddleware
import com.torletor.kmp.profile.authorized.middleware.authorizedLoyaltyPropertiesMiddleware
import com.torletor.kmp.profile.authorized.middleware.authorizedOldReferralMiddleware
import com.torletor.kmp.profile.authorized.middleware.authorizedOmniReferralMiddleware
import com.torletor.kmp.profile.authorized.middleware.authorizedOmniReferralShareMiddleware
import com.torletor.kmp.profile.authorized.middleware.authorizedReferralMiddleware
import com.torletor.kmp.profile.authorized.mvi.AuthorizedConfig
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedModel
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.authorized.mvi.AuthorizedStoreFactory
import com.torletor.kmp.profile.authorized.reducer.AuthorizedReducer
import com.torletor.kmp.profile.confirmemail.middleware.confirmEmailAnalyticsMiddleware
import com.torletor.kmp.profile.confirmemail.middleware.confirmEmailMiddleware
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailConfig
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailLoading
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailModel
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailStoreFactory
import com.torletor.kmp.profile.confirmemail.reducer.ConfirmEmailReducer
import com.torletor.kmp.profile.loyaltyregistration.middleware.loyaltyRegistrationAnalyticsMiddleware
import com.torletor.kmp.profile.loyaltyregistration.middleware.loyaltyRegistrationMiddleware
import com.torletor.kmp.profile.loyaltyregistration.middleware.loyaltyRegistrationProfileMiddleware
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationConfig
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationModel
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationStoreFactory
import com.torletor.kmp.profile.loyaltyregistration.reducer.LoyaltyRegistrationReducer
import com.torletor.kmp.profile.mydata.middleware.myDataAccountMiddleware
import com.torletor.kmp.profile.mydata.middleware.myDataAnalyticsMiddleware
import com.torletor.kmp.profile.mydata.middleware.myDataLoyaltyMiddleware
import com.torletor.kmp.profile.mydata.middleware.myDataLoadMiddleware
import com.torletor.kmp.profile.mydata.middleware.MyDataMiddlewareMerge
import com.torletor.kmp.profile.mydata.middleware.myDataUserCacheMiddleware
import com.torletor.kmp.profile.mydata.middleware.myDataUserCacheWriteMiddleware
import com.torletor.kmp.profile.mydata.mvi.MyDataConfig
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataModel
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.kmp.profile.mydata.mvi.MyDataStoreFactory
import com.torletor.kmp.profile.mydata.reducer.MyDataReducer
import com.torletor.kmp.profile.nps.middleware.npsAnalyticsMiddleware
import com.torletor.kmp.profile.nps.middleware.npsMiddleware
import com.torletor.kmp.profile.nps.mvi.NpsConfig
import com.torletor.kmp.profile.nps.mvi.NpsEffect
import com.torletor.kmp.profile.nps.mvi.NpsModel
import com.torletor.kmp.profile.nps.mvi.NpsState
import com.torletor.kmp.profile.nps.mvi.NpsStoreFactory
import com.torletor.kmp.profile.nps.reducer.NpsReducer
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.requiredloyaltyregistration.middleware.RequiredLoyaltyCheckMiddlewareFlowLambda
import com.torletor.kmp.profile.requiredloyaltyregistration.middleware.RequiredLoyaltyRegistrationMiddlewareLambda
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationConfig
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationModel
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationState
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationStoreFactory
import com.torletor.kmp.profile.requiredloyaltyregistration.reducer.RequiredLoyaltyRegistrationReducer
import com.torletor.kmp.profile.sessions.middleware.ActiveSessionsFlowsLambda
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsConfig
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsModel
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsState
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsStoreFactory
import com.torletor.kmp.profile.sessions.reducer.ActiveSessionsReducer
import com.torletor.kmp.profile.settings.middleware.SettingsAnalyticsMergeLambda
import com.torletor.kmp.profile.settings.middleware.settingsConsentMiddleware
import com.torletor.kmp.profile.settings.middleware.settingsEmailCodeMiddleware
import com.torletor.kmp.profile.settings.middleware.SettingsResumeMiddlewareLambda
import com.torletor.kmp.profile.settings.middleware.settingsUserCacheMiddleware
import com.torletor.kmp.profile.settings.middleware.settingsUserCacheWriteMiddleware
import com.torletor.kmp.profile.settings.middleware.settingsUserLoadMiddleware
import com.torletor.kmp.profile.settings.mvi.SettingsConfig
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsModel
import com.torletor.kmp.profile.settings.mvi.SettingsNotifications
import com.torletor.kmp.profile.settings.mvi.SettingsState
import com.torletor.kmp.profile.settings.mvi.SettingsStoreFactory
import com.torletor.kmp.profile.settings.papercoupon.middleware.paperCouponAnalyticsMiddleware
import com.torletor.kmp.profile.settings.papercoupon.middleware.paperCouponChangeMiddleware
import com.torletor.kmp.profile.settings.papercoupon.middleware.paperCouponUserCacheWriteMiddleware
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponEffect
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponModel
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponState
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponStoreFactory
import com.torletor.kmp.profile.settings.papercoupon.reducer.PaperCouponReducer
import com.torletor.kmp.profile.settings.paperreceipt.middleware.PaperReceiptAnalyticsLambda
import com.torletor.kmp.profile.settings.paperreceipt.middleware.PaperReceiptChangeLambda
import com.torletor.kmp.profile.settings.paperreceipt.middleware.PaperReceiptUserCacheWriteLambda
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptModel
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptState
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptStoreFactory
import com.torletor.kmp.profile.settings.paperreceipt.reducer.PaperReceiptReducer
import com.torletor.kmp.profile.settings.reducer.SettingsReducer
import com.torletor.kmp.profile.unauthorized.middleware.unAuthorizedAnalyticsMiddleware
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedModel
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedState
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedStoreFactory
import com.torletor.kmp.profile.unauthorized.reducer.UnAuthorizedReducer
import com.torletor.kmp.profile.userpreferences.middleware.userPreferencesAnalyticsMiddleware
import com.torletor.kmp.profile.userpreferences.middleware.userPreferencesEffectsMiddleware
import com.torletor.kmp.profile.userpreferences.middleware.userPreferencesMiddleware
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesModel
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesStoreFactory
import com.torletor.kmp.profile.userpreferences.reducer.UserPreferencesReducer
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.platform.profile.settings.middleware.SettingsDeviceSource

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Owns the lifetime of every model it creates. Each model runs in a child of one internal scope,
 * so close cancels them all together. The constructor dependencies go into the per-screen
 * factories, and the create methods read them back from those factories rather than from the
 * constructor properties. Toggle values read inside a create method are taken once, at creation,
 * and do not follow later toggle changes for that model.
 */
class DefaultProfileFeature(
    private val client: UserClient,
    private val userCache: UserCache,
    private val analytics: Analytics,
    private val logger: LentaLogger,
    private val toggles: Toggle,
    context: CoroutineContext,
) : ProfileFeature {

    /**
     * Внутренний scope — дочерний от переданного контекста.
     * [close] отменяет только его; экраны создаются от него.
     */
    private val scope: CoroutineScope = CoroutineScope(context + SupervisorJob(context[Job]))

    /**
     * Like every factory field below, it is built once per feature instance and reused by every
     * call of its create method. The arguments each factory receives limit what that screen's
     * middlewares can reach.
     */
    private val unauthorizedScreens =
        UnAuthorizedStoreFactory(analytics = analytics, logger = logger, toggles = toggles)
    private val settingsScreens = SettingsStoreFactory(
        client = client,
        userCache = userCache,
        analytics = analytics,
        logger = logger,
        toggles = toggles,
    )
    private val paperReceiptScreens =
        PaperReceiptStoreFactory(client = client, userCache = userCache, analytics = analytics, logger = logger)
    private val paperCouponScreens =
        PaperCouponStoreFactory(client = client, userCache = userCache, analytics = analytics, logger = logger)
    private val myDataScreens = MyDataStoreFactory(
        client = client,
        userCache = userCache,
        analytics = analytics,
        logger = logger,
        toggles = toggles,
    )
    /**
     * Only the client and logger are given here, so the active sessions screen has no analytics or
     * user cache dependencies of its own.
     */
    private val activeSessionsScreens = ActiveSessionsStoreFactory(client = client, logger = logger)
    private val addEmailScreens =
        AddEmailStoreFactory(client = client, userCache = userCache, analytics = analytics, logger = logger)
    private val confirmEmailScreens =
        ConfirmEmailStoreFactory(client = client, userCache = userCache, analytics = analytics, logger = logger)
    private val loyaltyRegistrationScreens =
        LoyaltyRegistrationStoreFactory(client = client, analytics = analytics, logger = logger)
    /**
     * As with active sessions, this factory gets no analytics, and its create method adds no
     * analytics middleware.
     */
    private val requiredLoyaltyRegistrationScreens =
        RequiredLoyaltyRegistrationStoreFactory(client = client, logger = logger)
    private val aboutServiceScreens = AboutServiceStoreFactory(
        client = client,
        analytics = analytics,
        logger = logger,
        toggles = toggles,
    )
    private val npsScreens =
        NpsStoreFactory(client = client, analytics = analytics, logger = logger)
    private val userPreferencesScreens =
        UserPreferencesStoreFactory(client = client, analytics = analytics, logger = logger)
    /**
     * This is the only factory besides settings and my data that receives all five dependencies,
     * because the authorized screen reads toggles, the cache, the client and analytics.
     */
    private val authorizedScreens = AuthorizedStoreFactory(
        client = client,
        userCache = userCache,
        analytics = analytics,
        logger = logger,
        toggles = toggles,
    )

    /**
     * Scope экрана от внутреннего [scope]: так [close] ([scope].cancel())
     * отменяет жизнь созданных моделей.
     */
    fun androidScreenScope(): CoroutineScope {
        // isActive becomes false after close. It also becomes false when the Job in the
        // constructor context is cancelled, because the internal SupervisorJob is its child. If
        // that context had no Job, only close can make this false.
        if (scope.isActive) {
            // Main.immediate-диспетчер + собственный SupervisorJob, дочерний от [scope].
            val coroutineContext = scope.coroutineContext
            // The new SupervisorJob is a child of the feature's SupervisorJob. Cancelling the
            // feature cancels the screen, but a failing child of one screen does not cancel other
            // screens or the feature scope.
            val screenContext: CoroutineContext = coroutineContext + SupervisorJob(coroutineContext[Job])
            // Adding Dispatchers.Main.immediate last overrides any dispatcher inherited from the
            // constructor context. This requires a main dispatcher to be available on the
            // platform.
            return CoroutineScope(screenContext + Dispatchers.Main.immediate)
        }
        // error throws IllegalStateException, so a create call on a closed feature fails at once
        // instead of returning a model whose scope is already cancelled.
        error("ProfileFeature уже закрыт: экран создать нельзя")
    }

    /**
     * Освобождает [DefaultProfileFeature]: отменяет [scope] и вместе с ним все модели,
     * созданные методами create*. Идемпотентно.
     */
    override fun close() {
        // Only the internal SupervisorJob is cancelled, together with every screen job made from
        // it. The Job in the context passed to the constructor is its parent and is not cancelled
        // by this call.
        scope.cancel()
    }

    /**
     * Builds the about-service model. The config picks the legal page id, the developer tap
     * timeout, whether the password may be skipped, and which load, if any, starts immediately.
     */
    override fun createAboutService(
        config: AboutServiceConfig,
        extraMiddlewares: Set<Middleware<AboutServiceEffect, AboutServiceState>>,
    ): AboutServiceModel {
        val screenScope = androidScreenScope()
        // This local client shadows the constructor property, so the middlewares below get the
        // factory's client.
        val client = aboutServiceScreens.client
        // The developer middleware receives the tap timeout and the nowMillis time source, and the
        // legal link middleware receives the toggles. The extra middlewares are added by set
        // union, so an extra entry equal to a built-in one collapses into a single element, while
        // insertion order is kept.
        val middlewares = setOf<Middleware<AboutServiceEffect, AboutServiceState>>(
            aboutServiceSurveyMiddleware(client),
            aboutServiceLegalMiddleware(client, config.legalInfoPageId),
            aboutServiceDeveloperMiddleware(config.developerTapTimeoutMs, nowMillis),
            aboutServiceSurveySentMiddleware(),
            aboutServiceLegalLinkMiddleware(aboutServiceScreens.toggles),
            AboutServiceAnalyticsFlowLambda(aboutServiceScreens.analytics),
        ) + extraMiddlewares
        // isAuthorized always starts false here, whatever the caller's state. The app version name
        // is a fixed string in this method rather than a value taken from config.
        val initialState = AboutServiceState(
            isAuthorized = false,
            devDialogShow = false,
            passError = false,
            canSkipPassword = config.canSkipPassword,
            articles = emptyList(),
            error = null,
            isLoading = false,
            appVersionName = "6.104.0",
        )
        // when takes the first matching branch. If both isNpsDeeplink and isLegalInfoScreen are
        // true, only Survey.Load is queued. If neither is true, the store starts without effects
        // and waits for input.
        val initialEffects: List<AboutServiceEffect> = when {
            config.isNpsDeeplink -> listOf(AboutServiceEffect.Survey.Load("link"))
            config.isLegalInfoScreen -> listOf(AboutServiceEffect.LegalInfo.Load)
            else -> emptyList()
        }
        // Every create method passes the same six arguments to StoreData in this order:
        // middlewares, initial state, initial effects, logger, reducer, then the factory's
        // dispatchers.
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            aboutServiceScreens.logger,
            AboutServiceReducer,
            aboutServiceScreens.dispatchers,
        )
        // The model runs in the screen scope, so its work stops when close cancels the feature
        // scope.
        return AboutServiceModel(screenScope, data)
    }

    /**
     * Builds the active sessions model, seeded with the sessions carried in the config.
     */
    override fun createActiveSessions(
        config: ActiveSessionsConfig,
        extraMiddlewares: Set<Middleware<ActiveSessionsEffect, ActiveSessionsState>>,
    ): ActiveSessionsModel {
        val screenScope = androidScreenScope()
        // The single built-in middleware is wrapped by effectsOf, so anything its flow emits that
        // is not an ActiveSessionsEffect is dropped before reaching the store.
        val middlewares = setOf<Middleware<ActiveSessionsEffect, ActiveSessionsState>>(effectsOf(ActiveSessionsFlowsLambda(activeSessionsScreens.client, config))) + extraMiddlewares
        // The current and other sessions come straight from config, and the set field starts
        // empty. The first and fifth flags start false, and the last field starts null.
        val initialState = ActiveSessionsState(
            false,
            config.currentSession,
            config.otherSessions,
            emptySet(),
            false,
            null,
        )
        // Init is the only start effect, so any further loading depends on how the middleware
        // handles Init.
        val initialEffects = listOf(ActiveSessionsEffect.Init)
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            activeSessionsScreens.logger,
            ActiveSessionsReducer,
            activeSessionsScreens.dispatchers,
        )
        return ActiveSessionsModel(screenScope, data)
    }

    /**
     * Builds the add-email model. The starting state depends on whether the config already carries
     * an email.
     */
    override fun createAddEmail(
        config: AddEmailConfig,
        extraMiddlewares: Set<Middleware<AddEmailEffect, AddEmailState>>,
    ): AddEmailModel {
        val screenScope = androidScreenScope()
        // Clock.System is passed in, so this middleware reads real wall-clock time.
        val middlewares = setOf<Middleware<AddEmailEffect, AddEmailState>>(
            addEmailMiddleware(addEmailScreens.client, addEmailScreens.userCache, Clock.System),
            AddEmailAnalyticsMiddlewareLambda(addEmailScreens.analytics),
        ) + extraMiddlewares
        val email = config.email
        val initialState = AddEmailState(
            email,
            email.isBlank(),
            config.source,
            config.back,
            config.fromReceiptBanner,
            config.openConfirmAfterSave,
            config.goToConfirmIfEmailPresent,
            null,
        )
        val initialEffects: List<AddEmailEffect> =
            if (email.isEmpty()) listOf(AddEmailEffect.Load) else emptyList()
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            addEmailScreens.logger,
            AddEmailReducer,
            addEmailScreens.dispatchers,
        )
        return AddEmailModel(screenScope, data)
    }

    /**
     * Builds the authorized profile model. The caller-supplied dataMiddleware is not added to the
     * set directly. Instead it is handed to AuthorizedLoadsLambda0, so it takes part only through
     * that loader.
     */
    override fun createAuthorized(
        config: AuthorizedConfig,
        dataMiddleware: Middleware<AuthorizedEffect, AuthorizedState>,
        extraMiddlewares: Set<Middleware<AuthorizedEffect, AuthorizedState>>,
    ): AuthorizedModel {
        val screenScope = androidScreenScope()
        val client = authorizedScreens.client
        val toggles = authorizedScreens.toggles
        val analytics = authorizedScreens.analytics
        val userCache = authorizedScreens.userCache
        // The first five entries are wrapped by effectsOf because their flows are untyped, and the
        // rest are already typed middlewares. Config flags decide whether the preference, loyalty
        // and games loaders actually use the client. The bonus-balance flag is passed alongside
        // the loyalty flag.
        val middlewares = setOf<Middleware<AuthorizedEffect, AuthorizedState>>(
            effectsOf(PreferencesFlowCombiner(toggles, config.supportsPreferences, client)),
            effectsOf(authorizedReferralMiddleware(toggles)),
            effectsOf(authorizedOmniReferralMiddleware(client)),
            effectsOf(authorizedOmniReferralShareMiddleware()),
            effectsOf(authorizedOldReferralMiddleware()),
            authorizedLoyaltyMiddleware(),
            authorizedAnalyticsMiddleware(analytics, config.openSource),
            authorizedLoyaltyPropertiesMiddleware(analytics),
            AuthorizedLoadsLambda0(client, userCache, dataMiddleware),
            AuthorizedLoadsLambda4(userCache),
            AuthorizedLoadsLambda3(config.supportsLoyalty, client, config.usesBonusBalanceEndpoint),
            AuthorizedLoadsLambda2(client, config.supportsLoyalty),
            AuthorizedLoadsLambda1(client, config.supportsGames),
        ) + extraMiddlewares
        // The && short-circuits, so the newbie banner toggle is read only when the config supports
        // the banner. For example, supportsNewbieBanner false gives false without reading the
        // toggle.
        val showNewbieBanner = config.supportsNewbieBanner && toggles.get(ProfileToggles.newbieBanner)
        val showOnboardingPoints = toggles.get(ProfileToggles.showOnboardingPoints)
        val favoriteCategoriesWidget = toggles.get(ProfileToggles.profileFavoriteCategoriesWidget)
        // showNewbieBanner fills two consecutive fields, so both start with the same value. The
        // three toggle-derived values are the only fields not fixed to null, zero, false or an
        // empty list.
        val initialState = AuthorizedState(
            null,
            null,
            0,
            false,
            null,
            null,
            null,
            false,
            false,
            null,
            false,
            false,
            null,
            emptyList(),
            false,
            false,
            false,
            false,
            false,
            showNewbieBanner,
            showNewbieBanner,
            showOnboardingPoints,
            favoriteCategoriesWidget,
        )
        // Four loads are queued at start, so user, preferences, referral and loyalty data are all
        // requested without any UI input. They are listed in that order.
        val initialEffects = listOf(
            AuthorizedEffect.User.Load,
            AuthorizedEffect.Preferences.Load,
            AuthorizedEffect.Referral.Fetch,
            AuthorizedEffect.Loyalty.Load,
        )
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            authorizedScreens.logger,
            AuthorizedReducer,
            authorizedScreens.dispatchers,
        )
        return AuthorizedModel(screenScope, data)
    }

    /**
     * Builds the confirm-email model for a code that has just been sent to config.email.
     */
    override fun createConfirmEmail(
        config: ConfirmEmailConfig,
        extraMiddlewares: Set<Middleware<ConfirmEmailEffect, ConfirmEmailState>>,
    ): ConfirmEmailModel {
        val screenScope = androidScreenScope()
        val middlewares = setOf<Middleware<ConfirmEmailEffect, ConfirmEmailState>>(
            confirmEmailMiddleware(confirmEmailScreens.client, confirmEmailScreens.userCache, Clock.System),
            confirmEmailAnalyticsMiddleware(confirmEmailScreens.analytics),
        ) + extraMiddlewares
        // The entered code starts empty, and the remaining time starts at config.timeoutSeconds.
        // Loading starts as NOT_LOADING, and the last field starts null.
        val initialState = ConfirmEmailState(
            config.email,
            config.source,
            config.back,
            "",
            config.timeoutSeconds,
            ConfirmEmailLoading.NOT_LOADING,
            null,
        )
        // The timer effect uses the same timeoutSeconds as the state. For example, 60 gives a
        // state value of 60 and Timer.Set(60). The code-sent message is queued after the timer.
        val initialEffects = listOf(
            ConfirmEmailEffect.Timer.Set(config.timeoutSeconds),
            ConfirmEmailEffect.CodeSentMessage,
        )
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            confirmEmailScreens.logger,
            ConfirmEmailReducer,
            confirmEmailScreens.dispatchers,
        )
        return ConfirmEmailModel(screenScope, data)
    }

    /**
     * Builds the loyalty registration model. The registration source from config goes to the main
     * middleware.
     */
    override fun createLoyaltyRegistration(
        config: LoyaltyRegistrationConfig,
        extraMiddlewares: Set<Middleware<LoyaltyRegistrationEffect, LoyaltyRegistrationState>>,
    ): LoyaltyRegistrationModel {
        val screenScope = androidScreenScope()
        val client = loyaltyRegistrationScreens.client
        val middlewares = setOf<Middleware<LoyaltyRegistrationEffect, LoyaltyRegistrationState>>(
            loyaltyRegistrationMiddleware(client, config.registrationSource),
            loyaltyRegistrationAnalyticsMiddleware(loyaltyRegistrationScreens.analytics),
            loyaltyRegistrationProfileMiddleware(client),
        ) + extraMiddlewares
        // The name field starts empty with the FIRST_INIT_DUMMY error marker, and the email field
        // starts as "" with true and false flags. config.source is the last field.
        val initialState = LoyaltyRegistrationState(
            LoyaltyRegistrationState.NameTextField(
                "",
                false,
                LoyaltyRegistrationState.NameTextField.FieldError.FIRST_INIT_DUMMY,
            ),
            LoyaltyRegistrationState.EmailTextField("", true, false),
            "",
            null,
            false,
            true,
            null,
            false,
            false,
            config.source,
        )
        // The profile is loaded at start, so the form can be filled from the user's existing data
        // once the middleware answers.
        val initialEffects = listOf(LoyaltyRegistrationEffect.Profile.Load)
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            loyaltyRegistrationScreens.logger,
            LoyaltyRegistrationReducer,
            loyaltyRegistrationScreens.dispatchers,
        )
        return LoyaltyRegistrationModel(screenScope, data)
    }

    /**
     * Builds the my-data model. Its middlewares cover loading, loyalty, cache reads and writes,
     * account actions and analytics.
     */
    override fun createMyData(
        config: MyDataConfig,
        extraMiddlewares: Set<Middleware<MyDataEffect, MyDataState>>,
    ): MyDataModel {
        val screenScope = androidScreenScope()
        val client = myDataScreens.client
        val userCache = myDataScreens.userCache
        // Only the two user cache middlewares are wrapped by effectsOf. The loyalty middleware is
        // given the bonus-balance flag from config, and the account middleware is given the whole
        // config.
        val middlewares = setOf<Middleware<MyDataEffect, MyDataState>>(
            myDataLoadMiddleware(client),
            myDataLoyaltyMiddleware(client, config.usesBonusBalanceEndpoint),
            effectsOf(myDataUserCacheMiddleware(userCache)),
            effectsOf(myDataUserCacheWriteMiddleware(userCache)),
            MyDataMiddlewareMerge(client),
            myDataAccountMiddleware(client, config),
            myDataAnalyticsMiddleware(myDataScreens.analytics),
        ) + extraMiddlewares
        // The maxIdValidation toggle is read once here and stored in the state, so a toggle change
        // after creation does not reach this model.
        val maxIdValidation = myDataScreens.toggles.get(ProfileToggles.maxIdValidation)
        val initialState = MyDataState(
            true,
            false,
            false,
            false,
            null,
            null,
            false,
            maxIdValidation,
            false,
            emptyList(),
            null,
            true,
            false,
        )
        // The first load starts with true as its argument, matching the first state field, which
        // also starts true.
        val initialEffects = listOf(MyDataEffect.Load.Start(true))
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            myDataScreens.logger,
            MyDataReducer,
            myDataScreens.dispatchers,
        )
        return MyDataModel(screenScope, data)
    }

    /**
     * Builds the NPS model. The rating titles and source come from config.
     */
    override fun createNps(
        config: NpsConfig,
        extraMiddlewares: Set<Middleware<NpsEffect, NpsState>>,
    ): NpsModel {
        val screenScope = androidScreenScope()
        val middlewares = setOf<Middleware<NpsEffect, NpsState>>(
            npsMiddleware(npsScreens.client),
            npsAnalyticsMiddleware(npsScreens.analytics),
        ) + extraMiddlewares
        // Named arguments let this state list its fields out of declaration order. Only isLoading
        // is fixed, and it starts false.
        val initialState = NpsState(
            lowRatingTitle = config.lowRatingTitle,
            mediumRatingTitle = config.mediumRatingTitle,
            isLoading = false,
            highRatingTitle = config.highRatingTitle,
            source = config.source,
        )
        // No start effects are queued, so nothing is sent until the screen dispatches its first
        // effect.
        val data = StoreData(
            middlewares,
            initialState,
            emptyList(),
            npsScreens.logger,
            NpsReducer,
            npsScreens.dispatchers,
        )
        return NpsModel(screenScope, data)
    }

    /**
     * Builds the paper coupon model. It takes no config and starts from a single false flag.
     */
    override fun createPaperCoupon(
        extraMiddlewares: Set<Middleware<PaperCouponEffect, PaperCouponState>>,
    ): PaperCouponModel {
        val screenScope = androidScreenScope()
        // The change middleware also gets the logger, and the cache write middleware gets the user
        // cache, so a changed setting can be stored locally as well as sent.
        val middlewares = setOf<Middleware<PaperCouponEffect, PaperCouponState>>(
            paperCouponChangeMiddleware(paperCouponScreens.client, paperCouponScreens.logger),
            paperCouponUserCacheWriteMiddleware(paperCouponScreens.userCache),
            paperCouponAnalyticsMiddleware(paperCouponScreens.analytics),
        ) + extraMiddlewares
        val initialState = PaperCouponState(false)
        val data = StoreData(
            middlewares,
            initialState,
            emptyList(),
            paperCouponScreens.logger,
            PaperCouponReducer,
            paperCouponScreens.dispatchers,
        )
        return PaperCouponModel(screenScope, data)
    }

    /**
     * Builds the paper receipt model. It mirrors paper coupon, except that every middleware comes
     * from a lambda wrapped by effectsOf, so their untyped output is filtered to
     * PaperReceiptEffect.
     */
    override fun createPaperReceipt(
        extraMiddlewares: Set<Middleware<PaperReceiptEffect, PaperReceiptState>>,
    ): PaperReceiptModel {
        val screenScope = androidScreenScope()
        val middlewares = setOf<Middleware<PaperReceiptEffect, PaperReceiptState>>(
            effectsOf(PaperReceiptChangeLambda(paperReceiptScreens.client, paperReceiptScreens.logger)),
            effectsOf(PaperReceiptUserCacheWriteLambda(paperReceiptScreens.userCache)),
            effectsOf(PaperReceiptAnalyticsLambda(paperReceiptScreens.analytics)),
        ) + extraMiddlewares
        val initialState = PaperReceiptState(false)
        val data = StoreData(
            middlewares,
            initialState,
            emptyList(),
            paperReceiptScreens.logger,
            PaperReceiptReducer,
            paperReceiptScreens.dispatchers,
        )
        return PaperReceiptModel(screenScope, data)
    }

    /**
     * Builds the required loyalty registration model, mostly by copying config fields into the
     * state.
     */
    override fun createRequiredLoyaltyRegistration(
        config: RequiredLoyaltyRegistrationConfig,
        extraMiddlewares: Set<Middleware<RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState>>,
    ): RequiredLoyaltyRegistrationModel {
        val screenScope = androidScreenScope()
        val client = requiredLoyaltyRegistrationScreens.client
        val middlewares = setOf<Middleware<RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState>>(
            RequiredLoyaltyRegistrationMiddlewareLambda(client),
            RequiredLoyaltyCheckMiddlewareFlowLambda(client),
        ) + extraMiddlewares
        // The third field starts as an empty string. The continuation, the continuation screen key
        // and both check flags come from config, and the first and last flags start false.
        val initialState = RequiredLoyaltyRegistrationState(
            config.phone,
            config.firstName,
            "",
            config.birthday,
            config.sexId,
            false,
            config.continuation,
            config.continuationScreenKey,
            config.checkFailed,
            config.checkPending,
            false,
        )
        // LoadCheck is queued only while a check is pending. For example, checkPending true gives
        // [LoadCheck], and false gives no start effects.
        val initialEffects: List<RequiredLoyaltyRegistrationEffect> =
            if (config.checkPending) listOf(RequiredLoyaltyRegistrationEffect.LoadCheck) else emptyList()
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            requiredLoyaltyRegistrationScreens.logger,
            RequiredLoyaltyRegistrationReducer,
            requiredLoyaltyRegistrationScreens.dispatchers,
        )
        return RequiredLoyaltyRegistrationModel(screenScope, data)
    }

    /**
     * Builds the settings model. deviceSource is passed only to the user load middleware.
     */
    override fun createSettings(
        config: SettingsConfig,
        deviceSource: SettingsDeviceSource,
        extraMiddlewares: Set<Middleware<SettingsEffect, SettingsState>>,
    ): SettingsModel {
        val screenScope = androidScreenScope()
        val client = settingsScreens.client
        val userCache = settingsScreens.userCache
        // A new Ref.BooleanRef is created on each call, starting false. The resume middleware
        // therefore keeps one mutable flag across effects for this model, and that flag is not
        // shared with other settings models.
        val middlewares = setOf<Middleware<SettingsEffect, SettingsState>>(
            settingsConsentMiddleware(client, settingsScreens.logger),
            settingsEmailCodeMiddleware(client),
            effectsOf(SettingsResumeMiddlewareLambda(Ref.BooleanRef())),
            effectsOf(SettingsAnalyticsMergeLambda(settingsScreens.analytics)),
            settingsUserLoadMiddleware(client, userCache, deviceSource),
            effectsOf(settingsUserCacheWriteMiddleware(userCache)),
            effectsOf(settingsUserCacheMiddleware(userCache)),
        ) + extraMiddlewares
        val showEmail = settingsScreens.toggles.get(ProfileToggles.profileSettingsEmail)
        // Notifications start with the first flag true, every other flag false, two nulls and a
        // default ProfileConsents, which stay until loading replaces them.
        val notifications = SettingsNotifications(
            true,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            ProfileConsents(),
        )
        // Email visibility comes from the profileSettingsEmail toggle at creation. Authorization
        // and the paper receipt offer come from config, and the first three flags start false.
        val initialState = SettingsState(
            false,
            false,
            false,
            null,
            showEmail,
            config.isAuthorized,
            config.shouldOfferPaperReceipt,
            notifications,
        )
        // ReadHaptic is queued before Load.Start(true), so both are requested as soon as the model
        // starts.
        val initialEffects = listOf(SettingsEffect.ReadHaptic, SettingsEffect.Load.Start(true))
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            settingsScreens.logger,
            SettingsReducer,
            settingsScreens.dispatchers,
        )
        return SettingsModel(screenScope, data)
    }

    /**
     * Builds the unauthorized profile model. It has no config and takes the newbie banner flag
     * from the caller.
     */
    override fun createUnauthorized(
        extraMiddlewares: Set<Middleware<UnAuthorizedEffect, UnAuthorizedState>>,
        showNewbieBanner: Boolean,
    ): UnAuthorizedModel {
        val screenScope = androidScreenScope()
        // Analytics is the only built-in middleware, so any other behaviour comes from
        // extraMiddlewares.
        val middlewares = setOf<Middleware<UnAuthorizedEffect, UnAuthorizedState>>(unAuthorizedAnalyticsMiddleware(unauthorizedScreens.analytics)) + extraMiddlewares
        // Both conditions must hold. For example, a caller passing true with the newbieBanner
        // toggle off gives false, and the toggle is not read when the caller passes false.
        val newbieBanner = showNewbieBanner && unauthorizedScreens.toggles.get(ProfileToggles.newbieBanner)
        val initialState = UnAuthorizedState(false, newbieBanner)
        val data = StoreData(
            middlewares,
            initialState,
            emptyList(),
            unauthorizedScreens.logger,
            UnAuthorizedReducer,
            unauthorizedScreens.dispatchers,
        )
        return UnAuthorizedModel(screenScope, data)
    }

    /**
     * Builds the user preferences model with no config.
     */
    override fun createUserPreferences(
        extraMiddlewares: Set<Middleware<UserPreferencesEffect, UserPreferencesState>>,
    ): UserPreferencesModel {
        val screenScope = androidScreenScope()
        val middlewares = setOf<Middleware<UserPreferencesEffect, UserPreferencesState>>(
            userPreferencesMiddleware(userPreferencesScreens.client),
            userPreferencesEffectsMiddleware(),
            userPreferencesAnalyticsMiddleware(userPreferencesScreens.analytics),
        ) + extraMiddlewares
        // The two leading flags and the last flag start false, and both nullable fields start
        // null.
        val initialState = UserPreferencesState(false, false, null, null, false)
        // ScreenData.Loading is queued at start, so loading begins without UI input.
        val initialEffects = listOf(UserPreferencesEffect.ScreenData.Loading)
        val data = StoreData(
            middlewares,
            initialState,
            initialEffects,
            userPreferencesScreens.logger,
            UserPreferencesReducer,
            userPreferencesScreens.dispatchers,
        )
        return UserPreferencesModel(screenScope, data)
    }
}

/**
 * Adapts a function whose flow emits values of any type into Middleware<E, S> by keeping only
 * values of type E. For example, a flow emitting an effect followed by Unit yields only the
 * effect. E must be reified so that filterIsInstance can check it at run time. middleware is
 * crossinline because it is called inside the returned lambda. Each call returns a new lambda, so
 * two effectsOf results never collapse into one in a middleware set.
 */
private inline fun <reified E, S> effectsOf(
    crossinline middleware: (Flow<E>, StateFlow<S>) -> Flow<*>,
): Middleware<E, S> = { effects, states -> middleware(effects, states).filterIsInstance<E>() }
