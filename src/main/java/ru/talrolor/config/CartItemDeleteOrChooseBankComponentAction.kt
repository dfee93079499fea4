/*
 * For caseIndex 0, reads the "is_gateway_cart_item_delete" preference (default false) into a
 * gateway Toggle. For any other index, it returns chooseBankComponentFactory from the
 * application's LentaPayApi component.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.choosebank.ChooseBankFragment
import ru.talrolor.config.model.Toggle

internal class CartItemDeleteOrChooseBankComponentAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any {

    /**
     * The fragment branch needs the ChooseBankFragment to be attached, because requireContext
     * throws otherwise.
     */
    override fun invoke(): Any = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            val toggleValue = it.preferenceToggle.getToggleValue("is_gateway_cart_item_delete", false)
            Toggle(
                key = "is_gateway_cart_item_delete",
                value = toggleValue, 
                description = "Переключение на Api Gateway ручка \"CartItemDelete\"",
                availableValues = ExpValues.list(),
                enabled = toggleValue,
            ) 
        }
        else -> ( target as ChooseBankFragment ).let {
            (it.requireContext().applicationContext as Application).getComponent(LentaPayApi::class.java).chooseBankComponentFactory 
        }
    }
}
