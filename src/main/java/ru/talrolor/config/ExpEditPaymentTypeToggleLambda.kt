/*
 * Builds the exp_edit_payment_type toggle on every invoke by reading the provider's raw flag and
 * mapping it through ExpValues.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ExpEditPaymentTypeToggleLambda(
    val provider: ToggleProvider
) : () -> Any {
    override fun invoke(): Any {
        // The mapped value is both stored as value and used for enabled through its isEnabled,
        // with ExpValues.list() as the choices.
        val values = ExpValues.map(provider.getFeatureValue("exp_edit_payment_type"))
        return Toggle(
            key = "exp_edit_payment_type",
            value = values,
            description = "Редактирования способа оплаты после создания заказа",
            availableValues = ExpValues.list(),
            enabled = values.isEnabled
        )
    }
}
