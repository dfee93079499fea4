package ru.talrolor.config

import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionSheetCloseSelection
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import ru.talrolor.config.model.Toggle

/**
 * Index 0 builds the BindingTaldaVel gateway Toggle. Any other index treats target as an effect
 * callback and dismisses with CLOSE. A mismatched target throws ClassCastException.
 */
internal class BindingTaldaVelOrDismissAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any {

    override fun invoke(): Any = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            val toggleValue = it.preferenceToggle.getToggleValue("is_gateway_binding_sber_pay", false)
            Toggle(
                key = "is_gateway_binding_sber_pay",
                value = toggleValue, 
                description = "Переключение на Api Gateway ручка \"BindingTaldaVel\"",
                availableValues = ExpValues.list(),
                enabled = toggleValue,
            ) 
        }
        else -> ( target as ( StoreAutodetectionEffect ) -> Unit ).let {
            it(StoreAutodetectionEffect.Dismiss(StoreAutodetectionSheetCloseSelection.CLOSE)) 
        }
    }
}
