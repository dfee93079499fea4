/*
 * Picks the ExpDefaultPaymentTypeValues entry whose value matches the "exp_default_payment_type"
 * feature value, ignoring case, and uses DEFAULT when none matches; the toggle is always marked
 * enabled.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpDefaultPaymentTypeToggle(
    val provider: ToggleProvider,
) : () -> Toggle<ExpDefaultPaymentTypeValues> {
    override fun invoke(): Toggle<ExpDefaultPaymentTypeValues> =
        Toggle(
            key = "exp_default_payment_type",
            value =
                ExpDefaultPaymentTypeValues.values().find {
                    // The provider is queried again for each entry tested, because the lookup sits
                    // inside the find lambda.
                    it.value.equals(provider.getFeatureValue("exp_default_payment_type"), ignoreCase = true)
                } ?: ExpDefaultPaymentTypeValues.DEFAULT,
            description = "Включает дефолтный тип оплаты",
            availableValues = ExpValues.list(),
            enabled = true,
        )
}
