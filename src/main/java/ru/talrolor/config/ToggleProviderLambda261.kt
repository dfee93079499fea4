/*
 * Builds a fresh Toggle on each call for the experiment that shows the certificates block on the
 * product detail screen.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda261(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_search_certificates"))
        // The raw string is mapped with ExpValues.map, and enabled copies that mapped value's
        // isEnabled flag.
        return Toggle(
            key = "exp_search_certificates",
            value = value,
            description = "Включает отображение блока сертификатов в деталке товара",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
