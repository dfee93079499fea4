/*
 * Lowers the cart quantity of every product in a loaded combo by one each time a decrease click
 * arrives, as a side effect only. Clicks are handled one after another through flatMapConcat, so
 * one click's cart calls finish before the next click is read. Each click reads one state snapshot
 * for both the combo and the cart counts. The returned flow never emits an effect.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import com.torletor.platform.combo.combodetails.mvi.ComboLoadState
import com.torletor.platform.combo.items.middleware.toCartRemoveAnalyticsData
import com.torletor.platform.health.generateHealthInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class DecreaseComboInCartMiddleware(
    private val cartRepository: CartRepository
) : Function2<Flow<ComboDetailsEffect>, Flow<ComboDetailsState>, Flow<ComboDetailsEffect>> {

    override fun invoke(
        actions: Flow<ComboDetailsEffect>,
        states: Flow<ComboDetailsState>
    ): Flow<ComboDetailsEffect> = actions
        .filterIsInstance<ComboDetailsEffect.Cart.DecreaseClicked>()
        .flatMapConcat {

            // Only the first state value is taken, so every count in this pass comes from this one
            // snapshot and is not re-read after each repository call.
            val currentState = states.first()

            val comboLoaded = currentState.comboLoadState as? ComboLoadState.Loaded
            // While the combo is Idle, Loading, Empty or Error, the click is ignored.
            if (comboLoaded != null) {

                val combo = comboLoaded.combo

                // This flow emits nothing; its cart calls run only while flatMapConcat collects
                // it.
                flow {

                    combo.goods.forEach { goods ->

                        val productCountAtCart = currentState.cartGoods[goods.id] ?: 0

                        // Products not in the cart count as zero and are skipped, so a partly
                        // added combo is still decreased where possible.
                        if (productCountAtCart > 0) {

                            val newProductCountAtCart = productCountAtCart - 1
                            // Analytics receives the count from before the decrease.
                            val analyticsData = goods.toCartRemoveAnalyticsData(
                                source = AddRemoveSource.COMBO_DETAIL,
                                cartCount = productCountAtCart
                            )

                            // A count of 1 drops to 0, so the product is removed. A count of 3
                            // becomes 2 through modify instead.
                            if (newProductCountAtCart == 0) {
                                cartRepository.remove(
                                    goodsId = goods.id,
                                    initialStampsPerItem = 0,
                                    initialQuantity = productCountAtCart,
                                    cartItemAnalyticsData = analyticsData,
                                    healthInfo = generateHealthInfo()
                                )
                            } else {
                                cartRepository.modify(
                                    goodsId = goods.id,
                                    initialStampsPerItem = 0,
                                    initialQuantity = productCountAtCart,
                                    newQuantity = newProductCountAtCart,
                                    cartItemAnalyticsData = analyticsData,
                                    healthInfo = generateHealthInfo()
                                )
                            }
                        }
                    }
                }
            } else {
                emptyFlow()
            }
        }
}
