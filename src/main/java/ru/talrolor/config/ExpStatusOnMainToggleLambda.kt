/*
 * Builds the exp_status_on_main toggle, keeping the provider's raw string as the value rather than
 * mapping it to an enum.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpStatusOnMainValues
import ru.talrolor.config.model.Toggle

class ExpStatusOnMainToggleLambda(
    val provider: ToggleProvider
) : () -> Any {

    override fun invoke(): Any {
        val value = provider.getFeatureValue("exp_status_on_main")
        // The offered choices are the value strings of all ExpStatusOnMainValues entries.
        val possibleValues = ExpStatusOnMainValues.values().map { it.value }
        // Only "test", in any letter case, enables the toggle; "default", "control" or any other
        // string leaves it disabled.
        val isEnabled = value.equals("test", ignoreCase = true)
        return Toggle(
            key = "exp_status_on_main",
            value = value,
            description = "Редизайн виджета статуса заказа на Главной: default/control — старый вариант, test — редизайн",
            availableValues = possibleValues,
            enabled = isEnabled
        )
    }
}
