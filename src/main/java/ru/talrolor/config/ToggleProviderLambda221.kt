/*
 * Wraps one of two callbacks behind a no-argument function, chosen by kind: 0 builds the
 * exp_authorization_tg Toggle from the provider's current feature value, and any other kind sends
 * a search navigation effect to the stored callback.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import ru.talrolor.config.model.Toggle

// kind selects which of the bundled callbacks this instance runs
class ToggleProviderLambda221(private val target: Any, private val kind: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val variants = ExpValues.list()
                val enabled = ExpValues.map(provider.getFeatureValue("exp_authorization_tg"))
                Toggle("exp_authorization_tg", enabled, "Авторизация: \"default/control\" - код только в СМС, \"test\" - код в СМС или Телеграм", variants, enabled.isEnabled)
            }
            else -> {
                (target as (GoodsCategoriesEffect) -> Unit).invoke(GoodsCategoriesEffect.Navigation.ToSearch())
                // Returns Unit explicitly so that both branches fit the Any return type of invoke.
                Unit
            }
        }
    }
}
