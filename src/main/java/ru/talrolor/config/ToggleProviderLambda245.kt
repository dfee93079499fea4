/*
 * Dispatches on classId to one of three bodies: a Toggle for
 * "exp_order_history_favoriteCategoriesWidget" read from a ToggleProvider, a call to a
 * ToggleProviderLambda205 whose result is dropped, or the visible-items list of a LazyListState.
 * Each branch casts target to a different type, so target and classId must be paired at
 * construction.
 */
package ru.talrolor.config

import androidx.compose.foundation.lazy.LazyListState
import ru.talrolor.config.model.Toggle

/** Lambda#245 */
class ToggleProviderLambda245(private val target: Any, private val classId: Int) : Function0<Any?> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_order_history_favoriteCategoriesWidget"))
                Toggle(
                    "exp_order_history_favoriteCategoriesWidget",
                    values,
                    "Плейс CMS в истории покупок (виджет \"Любимые категории\"): default/control — не запрашивается, test — запрашивается и может быть выведен",
                    ExpValues.list(),
                    values.isEnabled,
                )
            }
            1 -> {
                (target as ToggleProviderLambda205).invoke()
                Unit
            }
            else -> (target as LazyListState).layoutInfo.visibleItemsInfo
        }
    }
}
