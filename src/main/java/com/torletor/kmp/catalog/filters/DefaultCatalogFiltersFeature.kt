/*
 * Builds the models for the four catalog filter screens: filter list, all values, range and
 * values. Each create call opens a fresh main-thread screen scope under the feature's supervisor
 * scope. It joins the built-in middlewares with the caller's, builds the initial state from the
 * config, and wraps both in StoreData with the matching reducer. The list and all-values stores
 * share one AllValuesExchange. After close cancels the feature scope, every create call fails.
 */
package com.torletor.kmp.catalog.filters

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterValues
import com.torletor.kmp.catalog.filters.allvalues.middleware.allValuesActionsMiddleware
import com.torletor.kmp.catalog.filters.allvalues.middleware.allValuesLoadMiddleware
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesModel
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesState
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesStoreFactory
import com.torletor.kmp.catalog.filters.allvalues.reducer.AllValuesReducer
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesEffect
import com.torletor.kmp.catalog.filters.list.middleware.FilterListActionsMiddlewareLambda0
import com.torletor.kmp.catalog.filters.list.middleware.FilterListAnalyticsMiddlewareLambda0
import com.torletor.kmp.catalog.filters.list.middleware.filterListReturnMiddleware
import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListModel
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.catalog.filters.list.mvi.FilterListStoreFactory
import com.torletor.kmp.catalog.filters.list.reducer.FilterListReducer
import com.torletor.kmp.catalog.filters.range.middleware.rangeFilterAnalyticsMiddleware
import com.torletor.kmp.catalog.filters.range.middleware.rangeFilterApplyMiddleware
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterConfig
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterModel
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterState
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterStoreFactory
import com.torletor.kmp.catalog.filters.range.reducer.RangeFilterReducer
import com.torletor.kmp.catalog.filters.values.middleware.ValuesFilterAnalyticsMiddlewareLambda
import com.torletor.kmp.catalog.filters.values.middleware.valuesFilterApplyMiddleware
import com.torletor.kmp.catalog.filters.values.middleware.valuesFilterLoadMiddleware
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterConfig
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterModel
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterStoreFactory
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterSubject
import com.torletor.kmp.catalog.filters.values.reducer.ValuesFilterReducer
import com.torletor.kmp.catalog.service.FilterValuesHttpClient
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

/**
 * The constructor arguments only feed the four factories and the feature scope. The toggle is
 * captured in a lambda, so it is read on each createList call rather than at construction.
 */
internal class DefaultCatalogFiltersFeature(
    client: FilterValuesHttpClient,
    analytics: Analytics,
    logger: LentaLogger,
    context: CoroutineContext,
    toggle: Toggle,
) : CatalogFiltersFeature {

    /** Фабрики Store — создаются один раз, переиспользуются при каждом вызове createXxx. */
    private val listFactory = FilterListStoreFactory(
        analytics = analytics,
        exchange = AllValuesExchange(),
        isDiscountExperimentOn = { toggle[CatalogFiltersToggles.discountV1] || toggle[CatalogFiltersToggles.discountV2] },
        logger = logger,
        dispatchers = StandardAppDispatchers,
    )

    /**
     * Takes listFactory.exchange instead of a new AllValuesExchange, so list and all-values models
     * share one object. Property initializers run in declaration order, so listFactory must stay
     * above this line or its exchange is not yet set.
     */
    private val allValuesFactory = AllValuesStoreFactory(
        client = client,
        exchange = listFactory.exchange,
        logger = logger,
        dispatchers = StandardAppDispatchers,
    )

    /**
     * Has no HTTP client, because the range store gets no loading middleware.
     */
    private val rangeFactory = RangeFilterStoreFactory(
        analytics = analytics,
        logger = logger,
        dispatchers = StandardAppDispatchers,
    )

    /**
     * Gets the client for valuesFilterLoadMiddleware, just as allValuesFactory does.
     */
    private val valuesFactory = ValuesFilterStoreFactory(
        client = client,
        analytics = analytics,
        logger = logger,
        dispatchers = StandardAppDispatchers,
    )

    /** Корутинный scope фичи. SupervisorJob: краш одного моделя не отменяет остальных. */
    private val scope =
        CoroutineScope(context + SupervisorJob(context[Job]))

    /** Scope экрана: дочерний от scope фичи, работает на главном потоке. */
    fun androidScreenScope(): CoroutineScope {
        // Throws IllegalStateException once close has cancelled the feature scope, so no screen
        // starts under a dead parent.
        check(scope.isActive) { "CatalogFiltersFeature уже закрыт: экран создать нельзя" }
        // The screen inherits every element of the feature context; only the Job and the
        // dispatcher are replaced below.
        val context = scope.coroutineContext
        // The new SupervisorJob is a child of the feature job. Cancelling the feature cancels
        // every screen scope, but a failure in one screen cancels neither the feature nor other
        // screens.
        return CoroutineScope(context + SupervisorJob(context[Job]) + Dispatchers.Main.immediate)
    }

    override fun createList(
        config: FilterListConfig,
        middlewares: Set<Middleware<FilterListEffect, FilterListState>>,
    ): FilterListModel {
        // Each model gets its own scope, so building two lists gives two independent scopes.
        val screenScope = androidScreenScope()
        // setOf and + keep insertion order, built-ins first. A caller middleware equal to a
        // built-in one collapses into it.
        val all = setOf<Middleware<FilterListEffect, FilterListState>>(
            FilterListActionsMiddlewareLambda0(),
            filterListReturnMiddleware(listFactory.exchange),
            FilterListAnalyticsMiddlewareLambda0(listFactory.analytics),
        ) + middlewares
        // The toggle is read once here, so a later toggle change does not affect a model already
        // built.
        val isDiscountExperimentOn = listFactory.isDiscountExperimentOn()
        // Example: checkboxes A with values a (selected) and b, and B with c (selected) and a
        // (selected), give {a, c}. Non-checkbox filters add nothing, and toSet removes ids that
        // repeat across filters.
        val filters = config.filters
        // Идентификаторы значений, уже выбранных во всех фильтрах-чекбоксах
        val selectedIds = filters
            .filterIsInstance<Filter.MultiCheckbox>()
            .flatMap { checkbox -> checkbox.values.filter { it.selected }.map { it.id } }
            .toSet()
        // The config's own filters are the starting list, with selectedIds worked out above.
        val state = FilterListState(config, filters, selectedIds, 0, isDiscountExperimentOn)
        return FilterListModel(
            scope = screenScope,
            data = StoreData(all, state, emptyList(), listFactory.logger, FilterListReducer, listFactory.dispatchers),
        )
    }

    override fun createAllValues(
        config: AllValuesConfig,
        middlewares: Set<Middleware<AllValuesEffect, AllValuesState>>,
    ): AllValuesModel {
        val screenScope = androidScreenScope()
        // The io dispatcher from these dispatchers is handed to the load middleware; the same
        // dispatchers go into StoreData.
        val dispatchers = allValuesFactory.dispatchers
        val all = setOf<Middleware<AllValuesEffect, AllValuesState>>(
            allValuesLoadMiddleware(dispatchers.io, allValuesFactory.client),
            allValuesActionsMiddleware(allValuesFactory.exchange),
        ) + middlewares
        // Starts with empty FilterValues; nothing is fetched while the model is built.
        val state = AllValuesState(config, true, null, FilterValues(emptyList(), emptyList()), "")
        return AllValuesModel(
            scope = screenScope,
            data = StoreData(all, state, emptyList(), allValuesFactory.logger, AllValuesReducer, dispatchers),
        )
    }

    override fun createRange(
        config: RangeFilterConfig,
        middlewares: Set<Middleware<RangeFilterEffect, RangeFilterState>>,
    ): RangeFilterModel {
        val screenScope = androidScreenScope()
        val all = setOf<Middleware<RangeFilterEffect, RangeFilterState>>(
            rangeFilterApplyMiddleware(),
            rangeFilterAnalyticsMiddleware(rangeFactory.analytics),
        ) + middlewares
        // The filter's current selectedMin and selectedMax become the state's starting bounds.
        val filter = config.filter
        val state = RangeFilterState(
            filter,
            config.applied,
            config.analytics,
            filter.selectedMin,
            filter.selectedMax,
            0,
            0,
        )
        return RangeFilterModel(
            scope = screenScope,
            data = StoreData(all, state, emptyList(), rangeFactory.logger, RangeFilterReducer, rangeFactory.dispatchers),
        )
    }

    /**
     * The same flow as createAllValues, with a loading middleware over the shared client, plus
     * apply and analytics middlewares.
     */
    override fun createValues(
        config: ValuesFilterConfig,
        middlewares: Set<Middleware<ValuesFilterEffect, ValuesFilterState>>,
    ): ValuesFilterModel {
        val screenScope = androidScreenScope()
        val dispatchers = valuesFactory.dispatchers
        // valuesFilterApplyMiddleware is passed as a function reference, not called, so its own
        // signature must fit the Middleware type.
        val all = setOf<Middleware<ValuesFilterEffect, ValuesFilterState>>(
            valuesFilterLoadMiddleware(dispatchers.io, valuesFactory.client),
            ::valuesFilterApplyMiddleware,
            ValuesFilterAnalyticsMiddlewareLambda(valuesFactory.analytics),
        ) + middlewares
        val subject = config.subject
        // The boolean is true only for a Values subject. The last field is the selectedId of a
        // Category subject and null for any other subject, so a Values subject yields (true,
        // null).
        val state = ValuesFilterState(
            subject,
            config.applied,
            config.context,
            config.analytics,
            subject is ValuesFilterSubject.Values,
            FilterValues(emptyList(), emptyList()),
            "",
            (subject as? ValuesFilterSubject.Category)?.selectedId,
        )
        return ValuesFilterModel(
            scope = screenScope,
            data = StoreData(all, state, emptyList(), valuesFactory.logger, ValuesFilterReducer, dispatchers),
        )
    }

    /**
     * Cancels only the feature's own SupervisorJob, not the Job passed in with context. Child
     * screen scopes end with it.
     */
    override fun close() = scope.cancel()
}
