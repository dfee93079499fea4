/*
 * Exposes the exp_new_order_status_fullscreen experiment as a Toggle. Its value is the raw feature
 * string, and its choices are the value of every ExpNewOrderStatusFullscreenValues entry.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.values.ExpNewOrderStatusFullscreenValues
import ru.talrolor.config.model.Toggle

internal class ExpNewOrderStatusFullscreenToggle(
    private val provider: ToggleProvider,
) : () -> Any {

    override fun invoke(): Any = provider.getFeatureValue("exp_new_order_status_fullscreen").let { featureValue ->
        Toggle(
        key = "exp_new_order_status_fullscreen",
        value = featureValue, 
        description = "Новый полноэкранный статус заказа: default/control — старый экран, test_a/test_b — новый экран",
        availableValues = ExpNewOrderStatusFullscreenValues.entries.map { run { it.value } }, 
        enabled = ExpNewOrderStatusFullscreenValues.fromRaw(featureValue).let {
            // The toggle is enabled only when fromRaw parses the value to TEST_A or TEST_B; any
            // other result leaves it disabled.
            it == ExpNewOrderStatusFullscreenValues.TEST_A || it == ExpNewOrderStatusFullscreenValues.TEST_B
        },
    ) 
    }
}
