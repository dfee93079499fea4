/*
 * For caseIndex 0, returns the ResponseLookup gateway Toggle from the "is_gateway_response_lookup"
 * preference (default false). For any other index, it returns a new ChooseBankViewModelFactory
 * built from a ChooseBankFragment's viewModelFactory.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.choosebank.ChooseBankComponent
import com.torletor.platform.lentapay.choosebank.ChooseBankFragment
import com.torletor.platform.lentapay.choosebank.ChooseBankViewModelFactory
import ru.talrolor.config.model.Toggle

internal class ResponseLookupOrChooseBankViewModelAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any {

    override fun invoke(): Any = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            val toggleValue = it.preferenceToggle.getToggleValue("is_gateway_response_lookup", false)
            Toggle(
                key = "is_gateway_response_lookup",
                value = toggleValue, 
                description = "Переключение на Api Gateway ручка \"ResponseLookup\"",
                availableValues = ExpValues.list(),
                enabled = toggleValue,
            ) 
        }
        else -> ( target as ChooseBankFragment ).let {
            // Each call creates a fresh factory. The fragment's viewModelFactory must be a
            // ChooseBankComponent.Factory, or the cast throws ClassCastException.
            ChooseBankViewModelFactory(it.viewModelFactory as ChooseBankComponent.Factory) 
        }
    }
}
