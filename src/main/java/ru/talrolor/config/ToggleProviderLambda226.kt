/*
 * Chooses by kind: 0 builds the exp_search_purchased_badge Toggle from the provider's feature
 * value, and any other kind calls the stored no-argument function.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

// kind selects which of the bundled callbacks this instance runs
class ToggleProviderLambda226(private val target: Any, private val kind: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val variants = ExpValues.list()
                val enabled = ExpValues.map(provider.getFeatureValue("exp_search_purchased_badge"))
                Toggle("exp_search_purchased_badge", enabled, "Включает баджик \"уже покупали\" на беке. Должен включаться вместе с exp_search_pdp_big_photo", variants, enabled.isEnabled)
            }
            else -> {
                (target as () -> Any?).invoke()
                // The callback's own result is dropped and Unit is returned in its place, so
                // callers never see that result.
                Unit
            }
        }
    }
}
