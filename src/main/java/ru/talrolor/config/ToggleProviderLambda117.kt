/*
 * Builds a Toggle for exp_reason_for_cancellation by mapping the provider's raw feature value
 * through ExpValues. The mapped value's isEnabled is used as the enabled flag, and
 * ExpValues.list() supplies the options.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda117(val provider: ToggleProvider) : Function0<Any> {

    override fun invoke(): Any {
        val values = ExpValues.map(provider.getFeatureValue("exp_reason_for_cancellation"))
        val list = ExpValues.list()
        val enabled = values.isEnabled
        return Toggle(
            "exp_reason_for_cancellation",
            values,
            "Редактирование заказа через причины отмены: default/control — legacy флоу отмены, test — новый флоу",
            list,
            enabled
        )
    }
}
