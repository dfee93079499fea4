/*
 * Returns one of three values chosen by classId: a feature toggle from a ToggleProvider, the
 * bank-selector component factory from CartApi, or the result of sending the achievement-levels
 * navigation effect to a handler.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorFragment
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda0(private val target: Any, private val classId: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (classId) {
            0 -> return (target as ToggleProvider).run {
                // With a false default, the feature value is both the toggle's value and its
                // enabled flag.
                val exp = getFeatureValue("switch_to_ulybka_enabled", false)
                Toggle(
                    "switch_to_ulybka_enabled",
                    exp,
                    "Включает runtime-переход на Бренд Б с разводящей Бренда А",
                    enabled = exp
                )
            }

            1 -> return (target as SbpBankSelectorFragment).run {
                // requireContext throws if the fragment is detached.
                val app = requireContext().applicationContext as Application
                app.getComponent(CartApi::class.java).sbpBankSelectorComponentFactory
            }

            else -> return (target as Function1<StartPageEffect, Unit>).invoke(StartPageEffect.Navigation.ToAchievementLevels)
        }
    }
}
