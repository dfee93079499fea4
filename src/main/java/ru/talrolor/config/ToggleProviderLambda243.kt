/*
 * Wraps the current "exp_loy_redesign_startpage" feature value from the given ToggleProvider in a
 * Toggle, and queries the provider again on every invoke call.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Lambda#243 */
class ToggleProviderLambda243(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        // The key read here and the Toggle's first argument must match, so that the Toggle names
        // the value that was actually read.
        val values = ExpValues.map(provider.getFeatureValue("exp_loy_redesign_startpage"))
        return Toggle(
            "exp_loy_redesign_startpage",
            values,
            "Блок лояльности на разводящей (MI-5599): \"default/control\" — текущий блок, \"test\" — карусель с UI любимых категорий как на Карте №1",
            ExpValues.list(),
            values.isEnabled,
        )
    }
}
