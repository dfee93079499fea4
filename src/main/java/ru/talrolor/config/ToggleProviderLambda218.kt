/*
 * Puts two unrelated bodies in one Function0 class. With id 0 it builds the
 * exp_new_bs_catalog_startpage_v2 toggle from a ToggleProvider; with any other id it sets a
 * Compose boolean state to false and returns Unit.
 */
package ru.talrolor.config

import androidx.compose.runtime.MutableState

import ru.talrolor.config.model.Toggle

// Holds two lambda bodies; id selects which one runs.
class ToggleProviderLambda218(
    val receiver: Any?,
    val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The same receiver field is cast differently in each branch, so the receiver given at
        // creation must fit the id used.
        when (id) {
            0 -> {
                val provider: ToggleProvider = receiver as ToggleProvider
                val value = ExpValues.map(provider.getFeatureValue("exp_new_bs_catalog_startpage_v2"))
                return Toggle(
                    key = "exp_new_bs_catalog_startpage_v2",
                    value = value,
                    description = "Тоггл для А/B теста нового дизайна bottom sheet \"Выберите режим для просмотра каталога\" с блоком онлайна вверху, а каталогом ТК внизу. \"default\", \"control\" - старый, \"test\" - новый",
                    availableValues = ExpValues.list(),
                    enabled = value.isEnabled
                )
            }
            else -> {
                // Because generics are erased, only the MutableState type is checked here, not its
                // Boolean type argument. Writing false is the entire effect.
                val state: MutableState<Boolean> = receiver as MutableState<Boolean>
                state.value = false
                return Unit
            }
        }
    }
}
