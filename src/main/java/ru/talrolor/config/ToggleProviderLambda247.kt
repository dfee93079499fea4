/*
 * For classId 0 it maps the "exp_antares_gr_startpage" feature value from a ToggleProvider into a
 * Toggle. For any other classId it returns the visible-items list from a LazyGridState's current
 * layout info. Target must be of the type the chosen branch casts to, or ClassCastException is
 * thrown.
 */
package ru.talrolor.config

import androidx.compose.foundation.lazy.grid.LazyGridState
import ru.talrolor.config.model.Toggle

/** Lambda#247 */
class ToggleProviderLambda247(private val target: Any, private val classId: Int) : Function0<Any?> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_antares_gr_startpage"))
                Toggle(
                    "exp_antares_gr_startpage",
                    values,
                    "Плашка миссии \"Гипер\" и онбординг на разводящей. \"default/control\" - обычная плашка и без онбординга, \"test\" - новый вариант.",
                    ExpValues.list(),
                    values.isEnabled,
                )
            }
            else -> (target as LazyGridState).layoutInfo.visibleItemsInfo
        }
    }
}
