/*
 * Reads the "exp_search_voice_search_ai" feature value from the ToggleProvider on every invoke and
 * wraps its ExpValues mapping in a Toggle whose enabled flag comes from that mapping.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Lambda#249 */
class ToggleProviderLambda249(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_search_voice_search_ai"))
        return Toggle(
            "exp_search_voice_search_ai",
            values,
            "Голосовой AI поиск (catalog/ai/search)",
            ExpValues.list(),
            values.isEnabled,
        )
    }
}
