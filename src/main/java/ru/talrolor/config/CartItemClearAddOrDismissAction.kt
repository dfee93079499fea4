/*
 * Dispatches on caseIndex over an untyped target. Index 0 builds the CartItemClearAdd gateway
 * Toggle from a ToggleProvider. Index 1 sends CancelEditOrder through a
 * StartCollectOrderViewModel's interactor. Any other index calls target as a
 * StoreAutodetectionEffect callback with a SWIPE dismissal.
 */
package ru.talrolor.config

import com.torletor.platform.cart.start.collect.order.StartCollectOrderViewModel
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderEffect
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionSheetCloseSelection
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import ru.talrolor.config.model.Toggle

internal class CartItemClearAddOrDismissAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any {

    /**
     * The caller must pair caseIndex with a target of the type its branch casts to, or the cast
     * throws ClassCastException.
     */
    override fun invoke(): Any = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            val toggleValue = it.preferenceToggle.getToggleValue("is_gateway_cart_item_clear_add", false)
            Toggle(
                key = "is_gateway_cart_item_clear_add",
                value = toggleValue, 
                description = "Переключение на Api Gateway ручка \"CartItemClearAdd\"",
                availableValues = ExpValues.list(),
                enabled = toggleValue,
            ) 
        }
        1 -> ( target as StartCollectOrderViewModel ).let {
            // Unit is returned explicitly, so this branch's result does not depend on what effect
            // returns.
            it.interactor.effect(StartCollectOrderEffect.CancelEditOrder) 
            Unit
        }
        else -> ( target as ( StoreAutodetectionEffect ) -> Unit ).let {
            it(StoreAutodetectionEffect.Dismiss(StoreAutodetectionSheetCloseSelection.SWIPE)) 
        }
    }
}
