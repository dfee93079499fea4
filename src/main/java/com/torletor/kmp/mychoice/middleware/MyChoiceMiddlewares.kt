/*
 * Builds the middlewares for the MyChoice store. Each one is a function that takes the stream of
 * store effects and the stream of states and returns further store effects. Several of them pick
 * out one public input, read a single state snapshot with states.first(), and emit follow-up
 * effects, usually ApplyNewFilters followed by FirstPage.Request. Because flatMapLatest or
 * transformLatest is used, a newer matching input cancels work still in progress for an older one.
 * myChoiceMiddlewares gathers them, hands both sort middlewares the same environment.sortTypes
 * object, and converts each through toStoreMiddleware.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.address.api.kmp.AddressService
import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.service.listing.DefaultListingSortTypes
import com.torletor.kmp.catalog.service.listing.SortListing
import com.torletor.kmp.listing.middleware.delivery.DeliveryChangedAdapter
import com.torletor.kmp.listing.middleware.delivery.onDeliveryChangedWithLifecycleMiddleware
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mychoice.MyChoiceEnvironment
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.toStoreMiddleware
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.torletor.kmp.catalog.domain.filter.Filter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

// Public search inputs are debounced; every query change requests the first page again.
@OptIn(FlowPreview::class)
private fun Flow<MyChoiceStoreEffect>.searchDebounceEffects(
    timeoutMillis: Long,
): Flow<MyChoiceStoreEffect.FirstPage.Request> =
    mapNotNull { (it as? MyChoiceStoreEffect.Public)?.effect as? MyChoiceEffect.Input.Search }
        .debounce(timeoutMillis)
        .filterIsInstance<MyChoiceEffect.Input.Search.QueryChanged>()
        .map { MyChoiceStoreEffect.FirstPage.Request(true) }

/**
 * Handles SelectSort inputs, and a newer pick cancels an unfinished one. For example, if the
 * current sort is X, picking X emits nothing, while picking Y emits ApplySorting(Y).
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun Flow<MyChoiceStoreEffect>.selectSortEffects(
    states: Flow<MyChoiceState>,
    sortTypes: DefaultListingSortTypes,
): Flow<MyChoiceStoreEffect> =
    mapNotNull { (it as? MyChoiceStoreEffect.Public)?.effect as? MyChoiceEffect.Input.Filters.SelectSort }
        .flatMapLatest { input ->
            flow {
                val sortType = input.sortType
                // first() takes one snapshot and suspends until states has emitted at least once.
                val current = states.first().sortingState.sortType
                if (sortType != current) {
                    // ApplySorting is emitted at once when the pick already equals the selected
                    // MY_CHOICE value.
                    if (sortType == sortTypes.selected(SortListing.MY_CHOICE).value) {
                        emit(MyChoiceStoreEffect.ApplySorting(sortType))
                    } else {
                        // Otherwise the choice is first written into the MY_CHOICE holder and
                        // then ApplySorting is emitted; getValue throws if sortTypes.values has no
                        // MY_CHOICE entry.
                        sortTypes.values.getValue(SortListing.MY_CHOICE).value = sortType
                        emit(MyChoiceStoreEffect.ApplySorting(sortType))
                    }
                }
            }
        }

/**
 * Returns the wrapped effect of a Public store effect and null for any other kind, so the
 * mapNotNull callers drop every non-public effect.
 */
fun publicEffect(effect: MyChoiceStoreEffect): MyChoiceEffect? =
    (effect as? MyChoiceStoreEffect.Public)?.effect

/**
 * Sets the selected flag on matching checkbox filters in goodsItemsState.newFilterSettings and
 * leaves all other filters in place.
 */
fun toggleCheckboxMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, states ->
        effects
            .mapNotNull { publicEffect(it) as? MyChoiceEffect.Input.Filters.ToggleCheckbox }
            .flatMapLatest { effect ->
                flow {
                    val state = states.first()
                    // A null settings list is treated as empty, so ApplyNewFilters then carries an
                    // empty list. For example, [Checkbox a off, Range b] with toggle(a, on)
                    // becomes [Checkbox a on, Range b].
                    val nextFilters =
                        state.goodsItemsState.newFilterSettings.orEmpty().map { filter ->
                            if (filter is Filter.Checkbox && filter.key == effect.key) {
                                filter.copy(selected = effect.selected)
                            } else {
                                filter
                            }
                        }
                    emit(MyChoiceStoreEffect.ApplyNewFilters(nextFilters))
                    // A toggle reloads the first page without a visible reload.
                    emit(MyChoiceStoreEffect.FirstPage.Request(isVisibleReload = false))
                }
            }
    }

/**
 * Ignores the state stream and passes the effects straight to NoticeMiddlewareFlow.
 */
fun noticeMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, _ ->
        NoticeMiddlewareFlow(effects)
    }

/**
 * Each emission of DropSortTypeInitFlow starts a new flow builder that runs dropSortType(types),
 * and a later trigger cancels one still running.
 */
fun dropSortTypeMiddleware(
    types: DefaultListingSortTypes
): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, _ ->
        DropSortTypeInitFlow(effects)
            .flatMapLatest { flow<MyChoiceStoreEffect> { dropSortType(types) } }
    }

/**
 * Takes every discount-keyed filter out of the applied settings and, when the input is selected,
 * adds back the discount filter from filtersState.newFilters.
 */
fun applyDiscountFilterMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, states ->
        effects
            .mapNotNull { publicEffect(it) as? MyChoiceEffect.Input.Filters.ApplyDiscount }
            .flatMapLatest { effect ->
                flow {
                    val state = states.first()
                    val nextFilters =
                        state.goodsItemsState.newFilterSettings.orEmpty()
                            .filter { it.key != "discount" }.toMutableList()

                    if (effect.selected) {
                        val discount =
                            state.filtersState.newFilters?.find { filter -> filter.key == "discount" }
                        // If newFilters has no discount entry, a selected input only removes the
                        // filter.
                        if (discount != null) {
                            // A Checkbox is added forced to selected, and any other filter type is
                            // added unchanged. For example, [brand] becomes [brand, discount on].
                            nextFilters += if (discount is Filter.Checkbox) discount.copy(selected = true) else discount
                        }
                    }

                    // ArrayList copies the list, so the analytics effect does not share the
                    // MutableList instance with ApplyNewFilters.
                    emit(MyChoiceStoreEffect.Analytics.DiscountFilterSelected(ArrayList(nextFilters)))
                    emit(MyChoiceStoreEffect.ApplyNewFilters(nextFilters))
                    // The emit order is the analytics effect, then the new filters, then the page
                    // request without a visible reload.
                    emit(MyChoiceStoreEffect.FirstPage.Request(isVisibleReload = false))
                }
            }
    }

/**
 * Removes every applied filter whose key equals the input key.
 */
fun clearFilterOneClickMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, states ->
        effects
            .mapNotNull { publicEffect(it) as? MyChoiceEffect.Input.Filters.ClearFilterOneClick }
            .flatMapLatest { effect ->
                flow {
                    val state = states.first()
                    val nextFilters =
                        state.goodsItemsState.newFilterSettings.orEmpty()
                            .filter { it.key != effect.key }
                    emit(MyChoiceStoreEffect.ApplyNewFilters(nextFilters))
                    // Unlike a toggle or the discount change, this reload is visible.
                    emit(MyChoiceStoreEffect.FirstPage.Request(isVisibleReload = true))
                }
            }
    }

/**
 * Each chip selection emits three effects in order: the mapped selection, an analytics effect
 * built from the chip id and name, and a default FirstPage.Request.
 */
fun chipsSelectMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, _ ->
        chipsSelectEffects(effects).flatMapLatest { effect ->
            flowOf(
                ChipsSelectedMapper()(effect),
                ChipsSelectedAnalyticsMapper()(ChipsIdSelector()(effect), ChipsNameSelector()(effect)),
                MyChoiceStoreEffect.FirstPage.Request(),
            )
        }
    }

/**
 * transformLatest restarts the InitialLoadFlatMapLatest handler for each trigger from
 * InitialLoadFilterFlow, passing it the collector and the trigger and cancelling a handler still
 * in progress.
 */
fun initialLoadMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, states ->
        InitialLoadFilterFlow(effects)
            .transformLatest { InitialLoadFlatMapLatest(states)(this, it) }
    }

/**
 * Passes the shared sort holders to selectSortEffects, which can overwrite the MY_CHOICE value.
 */
fun selectSortMiddleware(
    types: DefaultListingSortTypes
): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, states -> effects.selectSortEffects(states, types) }

fun searchDebounceMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    { effects, _ ->
        effects
            .mapNotNull { publicEffect(it) as? MyChoiceEffect.Input.Search }
            // Query changes wait for typing to settle; other search effects pass at once.
            .debounce { search ->
                if (search is MyChoiceEffect.Input.Search.QueryChanged) 500L else 0L
            }
            .filterIsInstance<MyChoiceEffect.Input.Search.QueryChanged>()
            .mapLatest { MyChoiceStoreEffect.FirstPage.Request(isVisibleReload = true) }
    }

/**
 * Reuses the shared delivery-change middleware. The adapter provides the lifecycle effects, a
 * mapper from a Public effect to its lifecycle, and a handler for a delivery type change that
 * ignores the third argument.
 */
fun onDeliveryChangedMiddleware(
    addresses: AddressService,
): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> =
    onDeliveryChangedWithLifecycleMiddleware(
        addresses,
        DeliveryChangedAdapter(
            lifecycleChangedEffects,
            { publicLifecycle(it as MyChoiceStoreEffect.Public) },
            { type, lifecycleChanged, _ -> onDeliveryTypeChanged(this, type, lifecycleChanged) },
        ),
    )

/**
 * The middlewares are listed in this order. dropSortTypeMiddleware and selectSortMiddleware
 * receive the same environment.sortTypes instance, so a MY_CHOICE value written by the select-sort
 * middleware is held in that same object.
 */
fun myChoiceMiddlewares(
    environment: MyChoiceEnvironment,
    logger: LentaLogger,
    analytics: Analytics,
): List<Middleware<MyChoiceStoreEffect, MyChoiceState>> = listOf(
    initialLoadMiddleware(),
    toggleCheckboxMiddleware(),
    noticeMiddleware(),
    dropSortTypeMiddleware(environment.sortTypes),
    applyDiscountFilterMiddleware(),
    clearFilterOneClickMiddleware(),
    chipsSelectMiddleware(),
    selectSortMiddleware(environment.sortTypes),
    searchDebounceMiddleware(),
    navigationMiddleware(logger),
    onDeliveryChangedMiddleware(environment.addresses),
    sendVisibleItemsTriggerMiddleware(),
    myChoiceAnalyticsMiddleware(analytics),
).map { it.toStoreMiddleware() }
