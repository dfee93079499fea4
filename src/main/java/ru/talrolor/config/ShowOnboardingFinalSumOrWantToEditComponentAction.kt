/*
 * Index 0 yields the show_onboarding_final_sum Toggle with no availableValues. Any other index
 * treats target as a WantToEditOrderFragment and returns wantToEditOrderComponentFactory from the
 * application's CartApi component.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi
import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderFragment
import ru.talrolor.config.model.Toggle

internal class ShowOnboardingFinalSumOrWantToEditComponentAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any {

    override fun invoke(): Any = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            // Unlike the gateway flags, this preference defaults to true, so when the default
            // applies the toggle comes out enabled.
            val toggleValue = it.preferenceToggle.getToggleValue("show_onboarding_final_sum", true)
            Toggle(
                key = "show_onboarding_final_sum",
                value = toggleValue, 
                description = "Отображение онбординга итоговой стоимости корзины",
                enabled = toggleValue,
            ) 
        }
        else -> ( target as WantToEditOrderFragment ).let {
            (it.requireContext().applicationContext as Application).getComponent(CartApi::class.java).wantToEditOrderComponentFactory 
        }
    }
}
