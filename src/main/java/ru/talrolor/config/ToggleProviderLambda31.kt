/*
 * Dispatches on classId: 0 builds the exp_aa_toggle_4 Toggle from a ToggleProvider target; any
 * other id treats target as a no-argument callback and runs it.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda31(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> run {
            val value = ExpValues.map((target as ToggleProvider).getFeatureValue("exp_aa_toggle_4"))
            // These positional arguments rely on Toggle's constructor parameter order, so
            // reordering those parameters changes what this call passes.
            Toggle(
                "exp_aa_toggle_4",
                value,
                "Тогл для А/А тестов",
                ExpValues.list(),
                value.isEnabled
            )
        }

        else -> run {
            (target as () -> Unit).invoke()
            Unit
        }
    }
}
