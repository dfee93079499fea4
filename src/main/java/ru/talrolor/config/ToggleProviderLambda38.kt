/*
 * Dispatches on classId: 0 builds the exp_sorting_catalog experiment Toggle from a ToggleProvider
 * target; any other id sends a consumer target a DeliveryTabEffect wrapping
 * PaymentEffect.EditState(false).
 */
package ru.talrolor.config

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda38(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = ExpValues.map((target as ToggleProvider).getFeatureValue("exp_sorting_catalog"))
            // Choices come from each ExpValues entry's value in declaration order, read through
            // entries instead of ExpValues.list().
            Toggle("exp_sorting_catalog", value, "Ранжирование и модификация категорий через GrowthBook", ExpValues.entries.map { it.value }.toList(), value.isEnabled)
        }

        else -> run {
            (target as (Any?) -> Unit).invoke(DeliveryTabEffect.DeliveryEffect(PaymentEffect.EditState(false)))
            Unit
        }
    }
}
