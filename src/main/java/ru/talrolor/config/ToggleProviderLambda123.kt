/*
 * For classId 0, returns a Toggle for is_gateway_order_edit, read from the preference toggles with
 * a false fallback, using that boolean as both value and enabled flag. For any other classId,
 * target is a StoreAutodetectionEffect consumer that receives Change, and Unit is returned.
 */
package ru.talrolor.config

import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda123(val target: Any, val classId: Int) : Function0<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // classId picks which of the merged lambdas this instance runs
        return when (classId) {
            0 -> {
                val toggleValue = (target as ToggleProvider).preferenceToggle
                    .getToggleValue("is_gateway_order_edit", false)
                val list = ExpValues.list()
                Toggle(
                    "is_gateway_order_edit",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"OrderEdit\"",
                    list,
                    toggleValue
                )
            }
            else -> {
                (target as (StoreAutodetectionEffect) -> Unit)(StoreAutodetectionEffect.Change)
                Unit
            }
        }
    }
}
