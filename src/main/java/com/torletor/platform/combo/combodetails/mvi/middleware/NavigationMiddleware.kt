/*
 * Turns navigation effects into router commands and emits no effects of its own. Only Navigation
 * effects pass the filter, and each one maps to a single navigate call. Each inner flow completes
 * without emitting, so the returned flow stays empty.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware

import com.torletor.platform.combo.ComboCommand
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Uses the same two-flow function type as LoadCartLookupMiddleware, so the two can be combined;
 * the states flow is unused.
 */
class NavigationMiddleware(private val router: Router) : (Flow<ComboDetailsEffect>, Flow<*>) -> Flow<ComboDetailsEffect> {

    override fun invoke(
        effects: Flow<ComboDetailsEffect>,
        states: Flow<*>
    ): Flow<ComboDetailsEffect> {
        // flatMapLatest cancels a navigate call that is still suspended when a newer navigation
        // effect arrives.
        return effects.filterIsInstance<ComboDetailsEffect.Navigation>().flatMapLatest {
            // The type argument is written out because the block never emits, so the element type
            // cannot be inferred.
            flow<ComboDetailsEffect> {
                // Only the blocked-for-sale and pickup-only commands take data from the effect;
                // the other commands use fixed arguments.
                when (it) {
                    is ComboDetailsEffect.Navigation.Back -> router.navigate(ComboCommand.Back)
                    is ComboDetailsEffect.Navigation.AdultConfirmRequested -> router.navigate(
                        SharedOverlayCommand.OpenAdult(
                            OperationBeforeAdultCheck.Nothing
                        )
                    )
                    is ComboDetailsEffect.Navigation.BlockedForSaleInfoClicked -> router.navigate(
                        GoodsNavigationCommand.OpenBlockedForSale(
                            categoryId = null,
                            similarAvailable = false,
                            goodsIds = null,
                            goodsId = it.goodsId
                        )
                    )
                    is ComboDetailsEffect.Navigation.PickupOnlyWarningRequested -> router.navigate(
                        GoodsNavigationCommand.OpenPickupOnly(
                            it.goodsId,
                            it.userStore,
                            SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                            it.stock
                        )
                    )
                }
            }
        }
    }
}
