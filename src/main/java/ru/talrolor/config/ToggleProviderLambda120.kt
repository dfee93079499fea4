/*
 * For classId 0, reads is_gateway_order_update_get_limit from the preference toggles with false as
 * the fallback. It returns a Toggle that uses that boolean for both value and enabled flag. For
 * any other classId, target is invoked as a no-argument function, its result is dropped and Unit
 * is returned.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda120(val target: Any, val classId: Int) : Function0<Any> {

    override fun invoke(): Any {
        // classId picks which of the merged lambdas this instance runs
        return when (classId) {
            0 -> {
                val toggleValue = (target as ToggleProvider).preferenceToggle
                    .getToggleValue("is_gateway_order_update_get_limit", false)
                val list = ExpValues.list()
                Toggle(
                    "is_gateway_order_update_get_limit",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"OrderUpdateGetLimit\"",
                    list,
                    toggleValue
                )
            }
            else -> {
                (target as Function0<*>).invoke()
                Unit
            }
        }
    }
}
