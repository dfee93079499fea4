/*
 * Builds screen models for the my-choice listing. Each create call assembles a store from the
 * built-in and platform middlewares, an initial state seeded from the config, toggles and cached
 * delivery mode, and the shared reducer. A feature-wide coroutine scope is the parent of every
 * model scope, so close cancels every model made so far and makes later create calls fail. The
 * store factory is built once and hands the same dependencies, logger, analytics, toggles and
 * dispatchers to each model.
 */
package com.torletor.kmp.mychoice

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.cart.domain.analytics.ListingName
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.listing.data.ListingLifecycle
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mychoice.middleware.myChoiceListingMiddlewares
import com.torletor.kmp.mychoice.middleware.myChoiceMiddlewares
import com.torletor.kmp.mychoice.mvi.MyChoiceConfig
import com.torletor.kmp.mychoice.mvi.MyChoiceModel
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreFactory
import com.torletor.kmp.mychoice.mvi.PlatformMiddleware
import com.torletor.kmp.mychoice.mvi.toStoreMiddleware
import com.torletor.kmp.mychoice.reducer.MyChoiceReducer
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlin.coroutines.CoroutineContext
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class DefaultMyChoiceFeature(
    dependencies: MyChoiceDependencies,
    graph: MyChoiceGraph,
    analytics: Analytics,
    toggle: Toggle,
    isDiscountFilterEnabled: () -> Boolean,
    logger: LentaLogger,
    context: CoroutineContext,
) : MyChoiceFeature {

    /**
     * The SupervisorJob is a child of the caller's Job when the context has one, so cancelling
     * that Job cancels this scope, while a failing child coroutine does not cancel its siblings.
     */
    private val scope = CoroutineScope(context + SupervisorJob(context[Job]))

    private val factory = MyChoiceStoreFactory(
        dependencies,
        graph,
        analytics,
        toggle,
        isDiscountFilterEnabled,
        logger,
        StandardAppDispatchers,
    )

    @OptIn(ExperimentalUuidApi::class)
    override fun create(
        config: MyChoiceConfig,
        middlewares: Set<*>,
    ): MyChoiceModel {
        // Once close has run, the scope is inactive and error throws IllegalStateException, so no
        // model is built on a dead scope.
        if (!scope.isActive) {
            error("MyChoiceFeature уже закрыт: экран создать нельзя")
        }

        // Each model runs in a child of the feature scope, so closing the feature cancels it.
        val parentContext = scope.coroutineContext
        val childContext = parentContext + SupervisorJob(parentContext[Job])
        // Dispatchers.Main.immediate replaces any dispatcher from the feature context for this
        // model's own coroutines.
        val modelScope = CoroutineScope(childContext + Dispatchers.Main.immediate)

        val toggles = factory.toggles
        val logger = factory.logger
        val environment = MyChoiceEnvironment(factory.dependencies, factory.graph)
        val analytics = factory.analytics

        // The built-in middlewares come first, then the listing ones, then the platform ones. An
        // element of middlewares that is not a PlatformMiddleware makes the cast throw
        // ClassCastException.
        val storeMiddlewares = myChoiceMiddlewares(environment, logger, analytics) +
            myChoiceListingMiddlewares(environment, logger, analytics) +
            middlewares.map { (it as PlatformMiddleware).toStoreMiddleware() }

        // The flag is read once here, so a later change only reaches models created afterwards.
        val isDiscountFilterEnabled = factory.isDiscountFilterEnabled()
        // With no cached delivery mode, the state falls back to DeliveryType.delivery.
        val deliveryType = environment.addresses.cachedDeliveryModeData.value?.type ?: DeliveryType.delivery
        val isNewPriceUi = toggles.get(MyChoiceToggles.newPriceUi)
        val isQuantityDiscount = toggles.get(MyChoiceToggles.quantityDiscount)
        // Each model gets a fresh random id, so two screens from the same config still have
        // distinct state ids.
        val id = Uuid.random().toString()

        val goodsItemsState = MyChoiceState.GoodsItemsState(false, true, null, null, false, 0, 0, false, null)
        val chipsState = MyChoiceState.ChipsState(true, true, false, emptyList(), "", null, true)
        val filtersState = MyChoiceState.FiltersState(null)
        val sortingState = MyChoiceState.SortingState(SortType.INITIAL)
        val searchState = MyChoiceState.SearchState(null, 0, false)

        // Mapped by the declaration order of MyChoiceSource.
        val listingName = when (config.source.ordinal) {
            // Ordinals 0 and 2 share MAIN_PAGE, and ordinal 4 gives TAPBAR. Reordering the enum
            // entries silently changes this mapping, and an ordinal above 6 throws.
            0, 2 -> ListingName.MAIN_PAGE
            1 -> ListingName.PROFILE
            3 -> ListingName.DEEPLINK
            4 -> ListingName.TAPBAR
            5 -> ListingName.CATALOG
            6 -> ListingName.SEARCH
            else -> throw NoWhenBranchMatchedException()
        }

        // The arguments are positional and must follow the constructor's parameter order. The
        // listing starts in NOT_CREATED.
        val initialState = MyChoiceState(
            id,
            config.source,
            chipsState,
            goodsItemsState,
            null,
            filtersState,
            sortingState,
            null,
            null,
            ListingLifecycle.NOT_CREATED,
            false,
            false,
            config.preselectedTab,
            emptyMap(),
            null,
            isDiscountFilterEnabled,
            false,
            false,
            deliveryType,
            null,
            searchState,
            listingName,
            isNewPriceUi,
            isQuantityDiscount,
        )

        val storeData = StoreData(
            storeMiddlewares,
            initialState,
            emptyList(),
            logger,
            MyChoiceReducer,
            factory.dispatchers,
            { _, _ -> },
        )
        // The model receives modelScope, so its work stops when close cancels the parent scope.
        return MyChoiceModel(modelScope, storeData)
    }

    override fun close() {
        // Cancelling the scope cancels every child model scope, and any later create fails at the
        // isActive check.
        scope.cancel()
    }
}
