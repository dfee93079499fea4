/*
 * Builds a fresh Toggle for the product-carousel timer config on each call, keeping the provider's
 * raw string as the value.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda252(private val provider: ToggleProvider) : Function0<Toggle<String>> {
    override fun invoke(): Toggle<String> {
        val value = provider.getFeatureValue("is_timer_goods_widget")
        // Enabled is fixed to true whatever string comes back, and the value is not checked
        // against the ExpValues list.
        return Toggle(
            key = "is_timer_goods_widget",
            value = value,
            description = "Конфиг для отображения таймера товарных каруселей",
            availableValues = ExpValues.list(),
            enabled = true,
        )
    }
}
