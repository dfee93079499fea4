/*
 * Builds independent bonus-history stores for one brand. The store factory is created lazily from
 * the supplied providers on the first createHistory call and then shared by every later call. Each
 * createHistory call opens its own coroutine scope and reads the brand's loyalty capabilities. It
 * then assembles built-in and caller-supplied middlewares, an initial state and the start effects
 * into a BonusHistoryModel, and returns only its input-accepting view.
 */
package com.torletor.kmp.bonushistory

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.bonushistory.data.TabsState
import com.torletor.kmp.bonushistory.middleware.bonusHistoryAnalyticsMiddleware
import com.torletor.kmp.bonushistory.middleware.bonusHistoryInputMiddleware
import com.torletor.kmp.bonushistory.middleware.bonusHistoryLoadMiddleware
import com.torletor.kmp.bonushistory.middleware.bonusHistoryLoyaltyStatusMiddleware
import com.torletor.kmp.bonushistory.mvi.AcceptingInput
import com.torletor.kmp.bonushistory.mvi.BonusHistoryBrand
import com.torletor.kmp.bonushistory.mvi.BonusHistoryConfig
import com.torletor.kmp.bonushistory.mvi.BonusHistoryExternalMiddleware
import com.torletor.kmp.bonushistory.mvi.BonusHistoryFeature
import com.torletor.kmp.bonushistory.mvi.BonusHistoryModel
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreFactory
import com.torletor.kmp.bonushistory.mvi.acceptingInput
import com.torletor.kmp.bonushistory.mvi.bonusHistoryModelFunction
import com.torletor.kmp.bonushistory.reducer.BonusHistoryReducer
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.kmp.brand.api.kmp.BrandFeature
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The client and status coordinator are taken as providers, so they are not obtained at
 * construction; parentScope is read again on every createHistory call.
 */
class DefaultBonusHistoryFeature(
    val brand: Brand,
    clientProvider: () -> BonusHistoryClient,
    loyaltyProgramStatusProvider: () -> LoyaltyProgramStatusCoordinator,
    analytics: Analytics,
    logger: LentaLogger,
    private val parentScope: () -> CoroutineScope
) : BonusHistoryFeature {

    /**
     * Lazy, so the providers run at most once, when createHistory first needs the factory; later
     * histories reuse the same client, coordinator, analytics and logger.
     */
    private val factory by lazy {
        BonusHistoryStoreFactory(
            client = clientProvider(),
            loyaltyProgramStatus = loyaltyProgramStatusProvider(),
            analytics = analytics,
            logger = logger
        )
    }

    override fun createHistory(initialConfig: BonusHistoryConfig, middlewares: Set<BonusHistoryExternalMiddleware>): AcceptingInput {
        // Child scope of the parent scope, cancelled together with it, running on the main dispatcher
        val parent = parentScope()
        // Passing the parent's Job makes the SupervisorJob its child, so a failing coroutine of
        // this history does not cancel its siblings or the parent. If the parent context has no
        // Job, the supervisor has no parent.
        val context = parent.coroutineContext + SupervisorJob(parent.coroutineContext[Job])
        // Adding the dispatcher last makes it replace any dispatcher inherited from the parent
        // context.
        val scope = CoroutineScope(context + Dispatchers.Main.immediate)
        val brand = BonusHistoryBrand(
            supportsStamps = this.brand.isAvailable(BrandFeature.Loyalty.STAMPS),
            supportsOrderDetails = this.brand.isAvailable(BrandFeature.Loyalty.ORDER_DETAILS)
        )
        // The date is read once here, so a history keeps the same notion of today for its whole
        // life.
        val today = factory.today
        // listOfNotNull drops the stamp entries when stamps are unsupported. That leaves just the
        // bonuses first-page load; with stamps there are three effects in order: balance, bonuses,
        // stamps.
        val startEffect = listOfNotNull(
            if (brand.supportsStamps) BonusHistoryStoreEffect.Tabs.GetPointsBalance else null,
            BonusHistoryStoreEffect.Bonuses.FirstPage.Get(
                isInitial = true,
                isFromNestedFullScreenError = false,
                filter = LoyaltyHistoryFilter.ALL
            ),
            if (brand.supportsStamps) {
                BonusHistoryStoreEffect.Stamps.FirstPage.Get(
                    isInitial = true,
                    isFromNestedFullScreenError = false,
                    filter = LoyaltyHistoryFilter.ALL
                )
            } else {
                null
            }
        )
        // The built-in middlewares form a set, and adding the adapted external ones keeps it a
        // set. Counters start at zero and loading at false until the start effects fill them.
        val mvi = StoreData(
            setOf(
                bonusHistoryInputMiddleware(),
                bonusHistoryLoadMiddleware(
                    client = factory.client,
                    brand = brand
                ),
                bonusHistoryAnalyticsMiddleware(
                    config = initialConfig,
                    analytics = factory.analytics
                ),
                bonusHistoryLoyaltyStatusMiddleware(
                    loyaltyProgramStatus = factory.loyaltyProgramStatus
                )
            ) + middlewares.map { bonusHistoryModelFunction(it) },
            BonusHistoryState(
                supportsStamps = brand.supportsStamps,
                supportsOrderDetails = brand.supportsOrderDetails,
                tabsState = TabsState(
                    isLoading = false,
                    error = null,
                    selectedTab = initialConfig.selectedTab,
                    bonusPoints = 0f,
                    stampsPoints = 0,
                )
            ),
            emptyList(),
            factory.logger,
            BonusHistoryReducer,
            factory.dispatchers
        )
        // startEffects gets a fresh ArrayList copy of the start-effect list.
        val model = BonusHistoryModel(
            scope = scope,
            data = mvi,
            startEffects = ArrayList(startEffect),
            today = today
        )
        // Callers receive only the input-accepting view, not the model itself.
        return model.acceptingInput()
    }
}
