/*
 * Turns combo-item navigation effects into router calls. Each incoming effect is passed through
 * asSharedEffect and kept only if it yields a ComboItemsEffect.Navigation. It is then handled
 * inside a flow that calls router.navigate and emits nothing. The state flow is never read, and
 * the returned flow never produces effects, so this middleware acts only through the router.
 */
package com.torletor.platform.combo.items.middleware

import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Navigation middleware: consumes [ComboItemsEffect.Navigation] effects
 * and forwards them to [Router].
 */
internal class ComboItemsGateNavigationMiddleware<Effect, State>(
    private val router: Router,
    private val asSharedEffect: (Effect) -> ComboItemsEffect?,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    /**
     * flatMapConcat collects each inner flow to completion before starting the next, so navigate
     * calls happen one at a time in the order the effects arrive. An effect that converts to null
     * or to a non-navigation effect is dropped by mapNotNull, not passed on.
     */
    override fun invoke(actions: Flow<Effect>, state: Flow<State>): Flow<Effect> = actions
        .mapNotNull { asSharedEffect(it) as? ComboItemsEffect.Navigation }
        .flatMapConcat { navigation ->
            flow<Effect> {
                when (navigation) {
                    is ComboItemsEffect.Navigation.PickupOnlyBottomSheetRequested -> {
                        // The store is always passed as null and the source is fixed to the
                        // pickup-only action; only the goods id and stock come from the effect.
                        router.navigate(
                            GoodsNavigationCommand.OpenPickupOnly(
                                goodsId = navigation.goodsId,
                                userStore = null,
                                source = SelectOnMapShownSource.ONLY_PICKUP_ACTION,
                                stock = navigation.stock,
                            )
                        )
                    }
                    is ComboItemsEffect.Navigation.BlockedBottomSheetRequested -> {
                        // similarAvailable is always false here, whatever the effect holds.
                        router.navigate(
                            GoodsNavigationCommand.OpenBlockedForSale(
                                goodsId = navigation.goodsId,
                                similarAvailable = false,
                            )
                        )
                    }
                    is ComboItemsEffect.Navigation.AdultBottomSheetRequested -> {
                        // No data from the effect is passed; the operation is always
                        // OperationBeforeAdultCheck.Nothing.
                        router.navigate(
                            SharedOverlayCommand.OpenAdult(
                                operation = OperationBeforeAdultCheck.Nothing,
                            )
                        )
                    }
                }
            }
        }
}
