/*
 * Wraps the raw feature value of is_recom_plp in a Toggle with its description, the ExpValues
 * option list and true. Unlike the other ExpValues toggles here, the value is not mapped through
 * ExpValues.map first.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

public class ToggleProviderExternalSyntheticLambda18 public constructor(
    public val provider: ToggleProvider
) : Function0<Any> {
    public override fun invoke(): Any {
        val featureValue = this.provider.getFeatureValue("is_recom_plp")
        val list = ExpValues.list()
        val toggle = Toggle(
            "is_recom_plp",
            featureValue,
            "Конфиг для получения настроек рекомендаций листинга",
            list,
            true
        )
        return toggle
    }
}
