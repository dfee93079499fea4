/*
 * For caseIndex 0, returns a gateway Toggle for the "is_gateway_order_modify" preference, false by
 * default and enabled when true. Every other index calls target as a LentaPayApprovementEffect
 * callback.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementEffect
import ru.talrolor.config.model.Toggle

internal class OrderModifyOrApprovementStartAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any {

    override fun invoke(): Any = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            val toggleValue = it.preferenceToggle.getToggleValue("is_gateway_order_modify", false)
            Toggle(
                key = "is_gateway_order_modify",
                value = toggleValue, 
                description = "Переключение на Api Gateway ручка \"OrderModify\"",
                availableValues = ExpValues.list(),
                enabled = toggleValue,
            ) 
        }
        else -> ( target as ( LentaPayApprovementEffect ) -> Unit ).let {
            // Sends Approvement.Start with true as its argument; the branch yields the callback's
            // Unit.
            it(LentaPayApprovementEffect.Approvement.Start(true)) 
        }
    }
}
