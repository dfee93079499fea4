/*
 * Dispatches on classId: 0 builds the plp_bigsku_list config Toggle with the raw provider value,
 * ExpValues as choices and enabled forced true; any other id passes SuccessSubscriptionDialog.Hide
 * to a one-argument effect consumer target.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda36(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = (target as ToggleProvider).getFeatureValue("plp_bigsku_list")
            Toggle("plp_bigsku_list", value, "Конфиг для получения списка товаров для применения больших карточек товаров", availableValues = ExpValues.list(), enabled = true)
        }

        else -> run {
            (target as (Any?) -> Unit).invoke(LentaPayPaymentTypesEffect.SuccessSubscriptionDialog.Hide)
            Unit
        }
    }
}
