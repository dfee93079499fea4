/*
 * Kind 0 builds the exp_lentapay experiment Toggle from a ToggleProvider target. Any other kind
 * calls the target as a no-argument function and returns Unit.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class LentaPayToggleOrInvoke(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val provider = target as ToggleProvider
            // ExpValues.map turns the raw string into an ExpValues. Its isEnabled becomes the last
            // Toggle argument, and ExpValues.list() supplies the options.
            val expValue = ExpValues.map(provider.getFeatureValue("exp_lentapay"))
            Toggle(
                "exp_lentapay",
                expValue,
                "Включение функционала Acme Pay",
                ExpValues.list(),
                expValue.isEnabled
            )
        }
        else -> (target as () -> Unit)().let { }
    }
}
