/*
 * Each call returns a Toggle for whether the developer-settings button is shown. The value is read
 * from provider.preferenceToggle, not getFeatureValue.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda5(
    val provider: ToggleProvider
) : Function0<Any?> {
    override fun invoke(): Any? {
        val name = "isShowDevButton"
        // true is passed with the name, and the value read back is also the Toggle's enabled flag.
        val toggleValue = provider.preferenceToggle.getToggleValue(name, true)
        return Toggle(name, toggleValue, "Отображение кнопки перехода в настройки разработчика", enabled = toggleValue)
    }
}
