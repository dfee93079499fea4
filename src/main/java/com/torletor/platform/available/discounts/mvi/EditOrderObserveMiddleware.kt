/*
 * Turns the cart mode and delivery type streams into cart edit effects and ignores the incoming
 * actions and states.
 */
package com.torletor.platform.available.discounts.mvi

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.deliveryTypeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Has the function type of a middleware, so it is invoked directly. combine waits until both
 * sources have emitted once. After that it re-emits on each change from either source.
 * isShopCondition is true when an order is being edited or when the delivery type is a shop one,
 * so EditOrder with a non-shop type still gives true.
 */
class EditOrderObserveMiddleware(
    private val cartModeRepository: CartModeRepository,
    private val addressesService: AddressesService
) : (
    Flow<AvailableDiscountsInfoEffect>, Flow<AvailableDiscountsInfoState>
) -> Flow<AvailableDiscountsInfoEffect> {

    // Emits the cart edit state whenever the cart mode or the delivery type changes.
    override operator fun invoke(
        actions: Flow<AvailableDiscountsInfoEffect>,
        states: Flow<AvailableDiscountsInfoState>
    ): Flow<AvailableDiscountsInfoEffect> = cartModeRepository.selected
        .combine(addressesService.deliveryTypeFlow()) { cartMode, deliveryType ->
            AvailableDiscountsInfoEffect.CartEditState(
                deliveryType = deliveryType,
                isShopCondition = cartMode is CartMode.EditOrder || deliveryType.isShop
            )
        }
}
