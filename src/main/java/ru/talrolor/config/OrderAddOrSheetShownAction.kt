/*
 * Index 0 builds the OrderAdd gateway Toggle from the "is_gateway_order_add" preference (default
 * false). Any other index passes StoreAutodetectionEffect.Analytic.SheetShown to target, used as
 * an effect callback.
 */
package ru.talrolor.config

import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import ru.talrolor.config.model.Toggle

internal class OrderAddOrSheetShownAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any {

    override fun invoke(): Any = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            val toggleValue = it.preferenceToggle.getToggleValue("is_gateway_order_add", false)
            Toggle(
                key = "is_gateway_order_add",
                value = toggleValue, 
                description = "Переключение на Api Gateway ручка \"OrderAdd\"",
                availableValues = ExpValues.list(),
                enabled = toggleValue,
            ) 
        }
        else -> ( target as ( StoreAutodetectionEffect ) -> Unit ).let {
            // The callback's Unit becomes this branch's result, so callers get Unit here rather
            // than a Toggle.
            it(StoreAutodetectionEffect.Analytic.SheetShown) 
        }
    }
}
