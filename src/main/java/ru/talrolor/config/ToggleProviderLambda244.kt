/*
 * Builds a Toggle for "exp_banner_unauthorized_user" by mapping the ToggleProvider's feature value
 * through ExpValues.map. The enabled flag comes from the mapped result, which is fetched again on
 * each invoke.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

/** Lambda#244 */
class ToggleProviderLambda244(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val values = ExpValues.map(provider.getFeatureValue("exp_banner_unauthorized_user"))
        return Toggle(
            "exp_banner_unauthorized_user",
            values,
            "Новый баннер лояльности: default/control — старый баннер, test — новый баннер",
            ExpValues.list(),
            values.isEnabled,
        )
    }
}
