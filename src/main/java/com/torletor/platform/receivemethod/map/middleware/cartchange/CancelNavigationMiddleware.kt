/*
 * Turns each bottom-sheet cancel-navigation effect into a home navigation or a store re-selection,
 * depending on where the map was opened. Other effects are dropped. For each cancel, the current
 * state is read once and at most one new effect is emitted.
 */
package com.torletor.platform.receivemethod.map.middleware.cartchange

import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CancelNavigationMiddleware(
    private val router: Router,
    private val source: SelectOnMapShownSource
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * With transformLatest, a newer cancel cancels any unfinished handling of an earlier one.
     */
    override operator fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> =
        effects
            .filterIsInstance<SelectOnMapEffect.BottomSheet.CancelNavigation>()
            .transformLatest {
                // Reads one state snapshot per cancel, so the store id is the one selected at
                // cancel time.
                states.first().let {
                    emitAll(
                        flow {
                            // Opened from the start page shop: go home instead of re-selecting the store
                            if (source == SelectOnMapShownSource.START_PAGE_SHOP)
                                // This branch navigates directly and emits no effect.
                                router.navigate(
                                    command = ReceiveMethodCommand.OpenHomeFromStartPageShop
                                )
                            else {
                                // If no store is selected, orEmpty sends an empty id.
                                emit(
                                    SelectOnMapEffect.Map.SelectStore(
                                        it.storesState.selectedStore?.id.orEmpty()
                                    )
                                )
                            }
                        }
                    )
                }
            }
}
