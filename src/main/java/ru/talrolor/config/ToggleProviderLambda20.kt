/*
 * Builds the Toggle for test_groups_attribute_2 from a boolean read through target, with false as
 * the default passed to getFeatureValue.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda20(private val target: ToggleProvider) : Function0<Any?> {

    override fun invoke(): Any? {
        return with(target) {
            val value = getFeatureValue("test_groups_attribute_2", false)
            Toggle(
                "test_groups_attribute_2",
                value,
                "Тестовый тоггл для тестировщиков",
                enabled = value
            )
        }
    }
}
