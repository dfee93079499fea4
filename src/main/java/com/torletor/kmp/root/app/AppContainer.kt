/*
 * Assembles the application's dependency graph from a core assembly, core modules and a network
 * module, then drives its lifecycle through ContainerState values. Service modules and feature
 * factories are built eagerly in declaration order, but they reach the network, the user cache,
 * the checkout owner and their coroutine scope through lambdas or function references, so those
 * values are read only when called. start() runs under a mutex: it checks the bindings, claims the
 * LentaPay slot, starts logger, toggle, analytics, payment and LentaPay, and only then marks the
 * container STARTED. Any failure after STARTING runs release(), which tears the resources down in
 * a fixed order and collects the failures instead of stopping at the first one.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.addpet.createAddPetFeature
import com.torletor.kmp.auth.createAuthFactory
import com.torletor.kmp.availablediscounts.createAvailableDiscountsFactory
import com.torletor.kmp.bonusgame.bonusGameFactory
import com.torletor.kmp.bonushistory.DefaultBonusHistoryFeature
import com.torletor.kmp.bonushistory.data.BonusHistoryHttpClient
import com.torletor.kmp.auth.mvi.AuthFeature
import com.torletor.kmp.cart.createCartFactory
import com.torletor.kmp.cart.createPaymentMethodsLogicFactory
import com.torletor.kmp.cart.createPaymentMethodsSelectorFactory
import com.torletor.kmp.cart.createSbpReturnAnalytics
import com.torletor.kmp.cart.domain.checkout.CheckoutAttemptOwner
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.kmp.children.createChildrenFactory
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.coupon.createCouponFactory
import com.torletor.kmp.faq.createFaqFactory
import com.torletor.kmp.faq.data.FaqClient
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.ReviewsApi
import com.torletor.kmp.gateway.v1.UsersLoyaltyApi
import com.torletor.kmp.goals.createGoalsFactory
import com.torletor.kmp.goods.createGoodsFactory
import com.torletor.kmp.goods.reviews.service.DefaultGoodsReviews
import com.torletor.kmp.goods.reviews.service.REVIEWS_GATEWAY_JSON
import com.torletor.kmp.inappupdate.createInAppUpdateControllers
import com.torletor.kmp.inappupdate.inAppUpdateScreenFactory
import com.torletor.kmp.loyalty.programstatus.GATEWAY_JSON
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinatorImpl
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusServiceImpl
import com.torletor.kmp.loyalty.programstatus.data.LoyaltyProgramStatusHttpClient
import com.torletor.kmp.loyalty.programstatus.repository.LoyaltyProgramStatusCache
import com.torletor.kmp.mychoice.MyChoiceGraph
import com.torletor.kmp.mychoice.myChoiceFactory
import com.torletor.kmp.mychoice.myChoicePromotionsFactory
import com.torletor.kmp.notifications.createNotificationsFactory
import com.torletor.kmp.rate.rateFactory
import com.torletor.kmp.rateapp.createRateAppFactory
import com.torletor.kmp.rateapp.createRateAppScreens
import com.torletor.kmp.receipt.createReceiptFactory
import com.torletor.kmp.recipes.createRecipesFactory
import com.torletor.kmp.root.core.ContainerState
import com.torletor.kmp.root.core.CoreApi
import com.torletor.kmp.root.core.CoreAssembly
import com.torletor.kmp.root.core.CoreModules
import com.torletor.kmp.root.network.AppNetworkModule
import com.torletor.kmp.root.services.AppAddressModule
import com.torletor.kmp.root.services.AppCartV1Module
import com.torletor.kmp.root.services.AppCouponModule
import com.torletor.kmp.root.services.AppLentaPayModule
import com.torletor.kmp.root.services.AppListingModule
import com.torletor.kmp.root.services.AppPaymentModule
import com.torletor.kmp.root.services.createCheckoutV1Factory
import com.torletor.kmp.root.services.selectorDependencies
import com.torletor.kmp.sbpbankselector.createSbpBankSelectorFactory
import com.torletor.kmp.toggle.api.platform.ToggleOverridesMode
import com.torletor.kmp.user.cache.DefaultUserCache
import com.torletor.kmp.webpayment.DefaultWebPaymentBindingFactory
import com.torletor.kmp.webpayment.DefaultWebPaymentFactory
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds every long-lived dependency of the app; featureParentScope() only hands out a scope while
 * state is STARTED, so features can be created only between a successful start() and release().
 */
class AppContainer(
    val resources: CoreAssembly,
    val modules: CoreModules,
    val networkModule: AppNetworkModule,
) {

    /**
     * The same module object is passed as both the implementation and its port view, for example
     * modules.logger as logger and loggerPort, and modules.toggle three times, so all views share
     * one state.
     */
    val core = CoreApi(
        logger = modules.logger,
        loggerPort = modules.logger,
        toggle = modules.toggle,
        togglePort = modules.toggle,
        toggleOverride = modules.toggle,
        analytics = modules.analytics,
        analyticsPort = modules.analytics,
        brand = modules.brand,
        brandPort = modules.brand,
    )

    private val sbpAnalytics = createSbpReturnAnalytics(modules.analytics)
    /**
     * The transport is a lambda, so the network module is resolved on each call rather than
     * captured at construction.
     */
    val addressModule = AppAddressModule(
        transport = { requireNetwork().v1 },
        toggles = modules.toggle,
        logger = modules.logger,
        brand = modules.brand,
    )
    /**
     * userCache is declared two lines below, and property initializers run in declaration order,
     * so reading it directly here would see an uninitialized field; the lambda defers the read
     * until the module calls it.
     */
    val couponModule = AppCouponModule({ requireNetwork().v1 }, modules.toggle, { userCache })
    val listingModule = AppListingModule({ requireNetwork().v1 }, { resources.scope })
    val userCache = DefaultUserCache()
    /**
     * The reviews client is built on first access; by lazy is synchronized by default, so
     * concurrent first readers share one DefaultGoodsReviews.
     */
    val goodsReviewsService by lazy {
        DefaultGoodsReviews(ReviewsApi(GatewayClient(requireNetwork().v1, REVIEWS_GATEWAY_JSON)))
    }
    /**
     * One LoyaltyProgramStatusCache instance is handed to both the coordinator and the service, so
     * whatever the coordinator writes is what the service reads.
     */
    internal val loyaltyProgramStatusService by lazy {
        val cache = LoyaltyProgramStatusCache()
        val client = LoyaltyProgramStatusHttpClient(UsersLoyaltyApi(GatewayClient(requireNetwork().v1, GATEWAY_JSON)))
        LoyaltyProgramStatusServiceImpl(LoyaltyProgramStatusCoordinatorImpl(resources.scope, client, cache), cache)
    }
    /**
     * The current address is read through a lambda on each call, so the payment module never keeps
     * a stale address snapshot.
     */
    val paymentModule = AppPaymentModule(
        { requireNetwork() },
        modules.toggle,
        resources.scope,
        { addressModule.current() },
        AppContainerExternalSyntheticLambda39(this),
    )

    /**
     * parentScope is a function reference, so the STARTED check in featureParentScope runs when a
     * selector is created, not now; this same instance is also passed into AppFeatures below.
     */
    internal val paymentSelectorFactory =
        createPaymentMethodsSelectorFactory(
            selectorByCart = selectorDependencies(paymentModule),
            methodsLogicFactory = createPaymentMethodsLogicFactory(
                dispatchers = StandardAppDispatchers,
                analytics = modules.analytics,
                logger = modules.logger,
            ),
            parentScope = ::featureParentScope,
            logger = modules.logger,
        )

    /**
     * checkoutAttempts is declared after this module, so the checkout factory gets a lambda rather
     * than the flow itself, which would still be uninitialized at this point.
     */
    private val cartV1Module = AppCartV1Module(
        ::requireNetwork,
        resources.scope,
        createCheckoutV1Factory(
            { userCache },
            { checkoutAttempts },
            addressModule,
            modules.logger,
            ::featureParentScope,
            modules.analytics,
        ),
        addressModule,
        modules.toggle,
    )

    private val checkoutV1WebPaymentFactory = DefaultWebPaymentFactory(
        modules.analytics,
        modules.logger,
        { paymentModule },
        { paymentModule.current().repositories.checkout },
        { checkoutAttempts.value ?: error("Checkout owner не подключён") },
        ::featureParentScope,
    )

    /**
     * Stays null until a checkout owner is assigned; the web-payment lambdas that read it fail
     * with an error while it is null.
     */
    internal val checkoutAttempts = MutableStateFlow<CheckoutAttemptOwner?>(null)

    /**
     * The mapping-options lambda throws via checkNotNull if no listing platform is bound when it
     * runs, while sortTypes, appliedFilters and filtersOneClickErrors are passed as values read
     * now from the already initialized listingModule.
     */
    private val myChoiceGraph = MyChoiceGraph(
        goodsMappingOptions = { checkNotNull(listingModule.platform.value) { "Не подключена платформа листингов" }.mappingOptions() },
        favorites = { listingModule.favorites },
        listing = { listingModule.goodsListing },
        addresses = { addressModule.component.service },
        sortTypes = listingModule.sortTypes,
        appliedFilters = listingModule.appliedFilters,
        filtersOneClickErrors = listingModule.filtersOneClickErrors,
    )

    /**
     * The last lambda reports whether the container is STARTED; it reads the volatile state at
     * call time, so it turns false as soon as release() sets CLOSING.
     */
    val lentaPayModule = AppLentaPayModule(
        paymentModule,
        modules.analytics,
        modules.logger,
        resources.scope,
        ::featureParentScope,
        addressModule,
        { userCache },
        { state == ContainerState.STARTED },
    )

    /**
     * FaqClient and BonusHistoryHttpClient are created inside their provider lambdas, so each
     * provider call builds a new client over networkModule.v1.
     */
    val features = AppFeatures(
        { requireNetwork() },
        { addressModule },
        { userCache },
        createFaqFactory(
            ::featureParentScope,
            { FaqClient(networkModule.v1) },
            { core.brand.currentProfile.faqPageId },
            modules.analytics,
            modules.logger,
        ),
        createGoalsFactory(modules.analytics, modules.toggle, modules.logger, ::featureParentScope),
        createAuthFactory(modules.analytics, modules.toggle, modules.logger, ::featureParentScope),
        createAddPetFeature(
            { requireNetwork().v1 },
            modules.analytics,
            modules.logger,
            ::featureParentScope,
            modules.toggle,
        ),
        DefaultBonusHistoryFeature(
            brand = modules.brand,
            clientProvider = { BonusHistoryHttpClient(networkModule.v1) },
            loyaltyProgramStatusProvider = { loyaltyProgramStatusService.coordinator },
            analytics = modules.analytics,
            logger = modules.logger,
            parentScope = ::featureParentScope,
        ),
        createCouponFactory(
            { couponModule },
            { userCache },
            { requireNetwork() },
            modules.analytics,
            modules.logger,
            ::featureParentScope,
        ),
        createCartFactory(
            analytics = modules.analytics,
            toggles = modules.toggle,
            brandState = modules.brand,
            logger = modules.logger,
            parentScope = ::featureParentScope,
        ),
        paymentSelectorFactory,
        createNotificationsFactory(
            parentScope = ::featureParentScope,
            analytics = modules.analytics,
            logger = modules.logger,
        ),
        inAppUpdateScreenFactory(
            parentScope = ::featureParentScope,
            events = modules.analytics,
            diagnostics = modules.logger,
        ),
        createInAppUpdateControllers(::featureParentScope),
        createRateAppScreens(
            parentScope = ::featureParentScope,
            events = modules.analytics,
            diagnostics = modules.logger,
        ),
        createRateAppFactory(modules.analytics, modules.logger, ::featureParentScope),
        DefaultWebPaymentFactory(
            modules.analytics,
            modules.logger,
            { paymentModule },
            { paymentModule.current().repositories.checkout },
            { checkoutAttempts.value ?: error("Checkout owner не подключён") },
            ::featureParentScope,
        ),
        DefaultWebPaymentBindingFactory(modules.analytics, modules.logger, ::featureParentScope),
        createSbpBankSelectorFactory(
            { paymentModule },
            modules.analytics,
            modules.logger,
            modules.toggle,
            ::featureParentScope,
        ),
        createReceiptFactory(modules.logger, ::featureParentScope),
        createAvailableDiscountsFactory(modules.toggle, modules.analytics, modules.logger, ::featureParentScope),
        createChildrenFactory(modules.analytics, modules.logger, ::featureParentScope),
        createRecipesFactory(modules.analytics, modules.logger, ::featureParentScope),
        bonusGameFactory(
            analytics = modules.analytics,
            toggles = modules.toggle,
            logger = modules.logger,
            parentScope = ::featureParentScope,
        ),
        rateFactory(
            analytics = modules.analytics,
            logger = modules.logger,
            parentScope = ::featureParentScope,
            toggles = modules.toggle,
        ),
        { loyaltyProgramStatusService },
        createGoodsFactory(
            ::featureParentScope,
            { goodsReviewsService },
            modules.analytics,
            modules.logger,
            modules.toggle,
        ),
        myChoiceFactory(
            graph = myChoiceGraph,
            analytics = modules.analytics,
            toggles = modules.toggle,
            promotionListingFactory = AppContainerLambda23(this),
            logger = modules.logger,
            parentScope = ::featureParentScope,
        ),
        myChoicePromotionsFactory(
            parentScope = ::featureParentScope,
            analytics = modules.analytics,
            toggles = modules.toggle,
            cardFactoryProvider = { goodsReviewsService },
            logger = modules.logger,
        ),
        { listingModule },
        { AppContainerExternalSyntheticLambda32(this, 0)() as AuthFeature },
        { AppContainerExternalSyntheticLambda33(this, 0)() as CatalogFiltersFeature },
    )

    /**
     * Serializes start(); release() does not take this lock.
     */
    private val mutex = Mutex()

    /**
     * Volatile, because lambdas handed to modules read it from whatever thread they run on and
     * must see the latest transition.
     */
    @Volatile
    var state: ContainerState = ContainerState.CREATED
        private set

    /**
     * Returns the module without checking it; start() is where a missing binding is rejected.
     */
    private fun requireNetwork(): AppNetworkModule = networkModule

    /**
     * Throws IllegalStateException in CREATED, STARTING, CLOSING and CLOSED, so no feature can get
     * resources.features before a start completes or after teardown begins.
     */
    internal fun featureParentScope(): CoroutineScope {
        check(state == ContainerState.STARTED) { "Контейнер не запущен" }
        return resources.features
    }

    /**
     * Never throws for a failed step: each step runs even if earlier ones failed, and the first
     * failure is returned with the others suppressed onto it, or null if every step succeeded.
     */
    internal suspend fun release(): Throwable? {
        // Setting CLOSING first makes featureParentScope refuse new scopes and the LentaPay
        // running check return false while teardown is in progress.
        state = ContainerState.CLOSING
        var failure: Throwable? = null
        // Keeps the first failure and attaches later ones to it as suppressed.
        suspend fun releaseResource(block: suspend () -> Unit) {
            try {
                block()
            } catch (error: Throwable) {
                val current = failure
                // The identity check skips the case where the same Throwable is caught twice,
                // because addSuppressed rejects suppressing an exception onto itself; for example,
                // if step A throws e1 and step C throws e2, the result is e1 with e2 suppressed.
                if (current == null) failure = error else if (current !== error) current.addSuppressed(error)
            }
        }
        // Features are cancelled first, then LentaPay and payment, then listing, coupon and
        // address, then network; logger is released last, after every step that might log.
        releaseResource(AppContainerCancelFeaturesJob(this))
        releaseResource(AppContainerCloseLentaPaySlot(this))
        releaseResource(AppContainerClosePaymentModule(this))
        releaseResource { listingModule.close() }
        releaseResource { couponModule.close() }
        releaseResource { addressModule.close() }
        releaseResource { ReleaseNetworkStep(this).run() }
        releaseResource(AppContainerCancelJob(this))
        releaseResource { ReleaseToggleStep(this).run() }
        releaseResource { ReleaseAnalyticsStep(this).run() }
        releaseResource(AppContainerCloseBrandModule(this))
        releaseResource { ReleaseLoggerStep(this).run() }
        // Set even when steps failed; since start() accepts only CREATED, a released container can
        // never be started again.
        state = ContainerState.CLOSED
        return failure
    }

    /**
     * Calling it again after success returns at once; calling it in any state other than CREATED
     * or STARTED throws.
     */
    suspend fun start() {
        mutex.withLock {
            // Rejects a caller that was cancelled while waiting for the lock, before any state is
            // touched.
            coroutineContext.ensureActive()
            // This return exits start() from inside withLock, which still releases the mutex.
            if (state == ContainerState.STARTED) return
            if (state != ContainerState.CREATED) error("Завершённый контейнер нельзя запустить повторно")
            val logger = modules.logger
            // These pre-checks run before the state changes, so a failure here leaves the
            // container in CREATED and triggers no rollback.
            if (logger.configuration.enabled && logger.receiver.get() == null) {
                error("Не подключён получатель Logger")
            }
            if (networkModule.binding.value == null) error("Не подключена сеть")
            val toggle = modules.toggle
            toggle.host()
            if (toggle.configuration.overrides != ToggleOverridesMode.NONE) {
                error("Не подключено хранилище overrides")
            }
            modules.analytics.host()
            // update applies the lambda atomically and may rerun it under contention; an unbound
            // or bound slot becomes Starting, and any other slot means LentaPay was already
            // started or closed, so the call throws while the state is still CREATED.
            lentaPayModule.slot.update { slot ->
                when (slot) {
                    AppLentaPayModule.Slot.Unbound, is AppLentaPayModule.Slot.Bound -> AppLentaPayModule.Slot.Starting()
                    else -> error("LentaPay root уже запускался или закрыт")
                }
            }
            // From here on every failure, cancellation included, reaches the catch below and rolls
            // back through release().
            state = ContainerState.STARTING
            try {
                // The logger, toggle and analytics checks are repeated inside the try, together
                // with closed flags, so a problem that appears after the slot claim now triggers
                // rollback.
                val startingLogger = modules.logger
                check(!startingLogger.closed)
                if (startingLogger.configuration.enabled && startingLogger.receiver.get() == null) {
                    error("Не подключён получатель Logger")
                }
                startingLogger.started = true
                val startingToggle = modules.toggle
                check(!startingToggle.closed)
                startingToggle.host()
                if (startingToggle.configuration.overrides != ToggleOverridesMode.NONE) {
                    error("Не подключено хранилище overrides")
                }
                // Cancellation points between start steps; the CancellationException they throw is
                // handled like any other failure.
                coroutineContext.ensureActive()
                val analytics = modules.analytics
                check(!analytics.closed)
                analytics.host()
                coroutineContext.ensureActive()
                // Payment starts before LentaPay, which was constructed with paymentModule.
                paymentModule.start()
                lentaPayModule.start()
                coroutineContext.ensureActive()
                // Only now does featureParentScope start handing out resources.features.
                state = ContainerState.STARTED
            } catch (error: Throwable) {
                // Roll back a partial start even when the caller is cancelled.
                withContext(NonCancellable) {
                    // The release failure is attached to the original error unless it is that same
                    // instance; for example, a start failure e1 plus a release failure e2 rethrows
                    // e1 with e2 suppressed.
                    release()?.let { if (it !== error) error.addSuppressed(it) }
                }
                // The original error is rethrown, and the container is left CLOSED by release(),
                // so it cannot be restarted.
                throw error
            }
        }
    }
}
