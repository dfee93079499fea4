/*
 * Dispatches on classId: 0 builds the exp_badges_override experiment Toggle from a ToggleProvider
 * target; any other id treats target as a one-argument effect consumer and passes it
 * LentaPayPaymentTypesEffect.Navigation.Back.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda32(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = ExpValues.map((target as ToggleProvider).getFeatureValue("exp_badges_override"))
            Toggle(
                "exp_badges_override",
                value,
                "Включение кастомных бейджей товаров через GrowthBook",
                ExpValues.list(),
                value.isEnabled
            )
        }

        else -> run {
            (target as (Any?) -> Unit).invoke(LentaPayPaymentTypesEffect.Navigation.Back)
            // The consumer returns nothing useful, so the branch yields Unit to give invoke a
            // value to return.
            Unit
        }
    }
}
