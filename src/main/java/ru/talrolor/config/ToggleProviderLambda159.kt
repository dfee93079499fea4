package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/**
 * Переключение фронтов на v2 для получения данных на листинге и детальке онлайн-заказов
 */
public class ToggleProviderLambda159(private val provider: ToggleProvider) :
    () -> Toggle<Boolean> {
    override fun invoke(): Toggle<Boolean> {
        // Value and enabled are the same Boolean, so switching the flag off also disables the
        // toggle. false is the default argument.
        val featureValue = provider.getFeatureValue("orders_v2_agw", false)
        return Toggle(key = "orders_v2_agw",
            value = featureValue,
            description = "Переключение фронтов на v2 для получения данных на листинге и детальке онлайн-заказов",
            enabled = featureValue
        )
    }
}
