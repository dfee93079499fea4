/*
 * Builds the sort screen's radio-button list from its arguments and gives it, with the given
 * middlewares and GoodsSortReducer, to a Store running in this model's own main coroutine scope.
 * Callers read stateFlow and send effects through effect(), which forwards each one to the store.
 * The initial state must be built before the Store is created, because stateFlow is taken from
 * that store at the end of init.
 */
package com.torletor.platform.catalog.sort.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class GoodsSortModel(
    middlewares: Set<(Flow<GoodsSortEffect>, Flow<GoodsSortState>) -> Flow<GoodsSortEffect>>,
    appDispatchers: AppDispatchers,
    lentaLogger: LentaLogger,
    arguments: GoodsSortArguments,
) : GoodsSortInteractor, CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {
    private val store: Store<GoodsSortEffect, GoodsSortState>

    override val stateFlow: StateFlow<GoodsSortState>

    init {
        val initialState = with(arguments) {
            GoodsSortState(
                buttonsState = arrayListOf<GoodsSortState.RadioButtonState>().apply {
                    with(currentSelectedSortType) {
                        // ORIGINAL is offered only when the sort source is SEEN_BEFORE, and then
                        // it is listed first.
                        if (sortSource == GoodsSortArguments.SortSource.SEEN_BEFORE) {
                            this@apply.add(
                                GoodsSortState.RadioButtonState(
                                    sortType = SortType.ORIGINAL,
                                    isSelected = this == SortType.ORIGINAL,
                                )
                            )
                        }
                        // The popular button is always present and is checked for either
                        // CATEGORY_POPULAR or SEARCH_POPULAR, so a search-popular selection still
                        // shows as this one button, whose sortType is CATEGORY_POPULAR.
                        this@apply.add(
                            GoodsSortState.RadioButtonState(
                                sortType = SortType.CATEGORY_POPULAR,
                                isSelected = this == SortType.CATEGORY_POPULAR || this == SortType.SEARCH_POPULAR,
                            )
                        )
                        // PURCHASE is added only when isFromPurchases is true; with both
                        // SEEN_BEFORE and purchases the list has seven buttons, and with neither
                        // it has five.
                        if (isFromPurchases) {
                            this@apply.add(
                                GoodsSortState.RadioButtonState(
                                    sortType = SortType.PURCHASE,
                                    isSelected = this == SortType.PURCHASE
                                )
                            )
                        }
                        // These four always come last in this fixed order; if the current type
                        // matches none of the buttons, none is selected.
                        this@apply.addAll(
                            listOf(
                                GoodsSortState.RadioButtonState(
                                    sortType = SortType.LOWEST_FIRST,
                                    isSelected = this == SortType.LOWEST_FIRST
                                ),
                                GoodsSortState.RadioButtonState(
                                    sortType = SortType.HIGHEST_FIRST,
                                    isSelected = this == SortType.HIGHEST_FIRST
                                ),
                                GoodsSortState.RadioButtonState(
                                    sortType = SortType.DISCOUNT_FIRST,
                                    isSelected = this == SortType.DISCOUNT_FIRST
                                ),
                                GoodsSortState.RadioButtonState(
                                    sortType = SortType.RATING,
                                    isSelected = this == SortType.RATING
                                ),
                            )
                        )
                    }
                }
            )
        }
        // No initial effects are passed, so the store starts from initialState alone until
        // effect() is called.
        store = Store(
            this,
            StoreData(
                middlewares = middlewares,
                initialState = initialState,
                initialEffects = emptyList(),
                logger = lentaLogger,
                reducer = GoodsSortReducer(),
                dispatchers = appDispatchers
            )
        )
        stateFlow = store.stateFlow
    }

    override fun effect(effect: GoodsSortEffect) {
        store.effect(effect)
    }
}
