/*
 * For kind 0 builds the exp_search_new_pdp_qty_discount Toggle; any other kind runs the stored
 * no-argument function and discards its result.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

// kind selects which of the bundled callbacks this instance runs
class ToggleProviderLambda228(private val target: Any, private val kind: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val variants = ExpABValues.list()
                // Compares each entry's value with the feature string, ignoring case, and uses
                // DEFAULT when nothing matches. getFeatureValue runs again for every entry tried.
                val enabled = ExpABValues.entries.find {
                    it.value.equals(provider.getFeatureValue("exp_search_new_pdp_qty_discount"), ignoreCase = true)
                } ?: ExpABValues.DEFAULT
                Toggle("exp_search_new_pdp_qty_discount", enabled, "Редизайн гипервыгоды в деталке", variants, enabled.isEnabled)
            }
            else -> {
                (target as () -> Any?).invoke()
                Unit
            }
        }
    }
}
