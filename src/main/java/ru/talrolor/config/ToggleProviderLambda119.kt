/*
 * For classId 0, returns a Toggle for is_gateway_repeat_order, built from the preference toggles
 * with a false fallback. For any other classId, target must be a LentaPayApprovementFragment, and
 * the branch returns the approvement component factory taken from the application's LentaPayApi
 * component.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.approvement.LentaPayApprovementFragment
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda119(val target: Any, val classId: Int) : Function0<Any> {

    override fun invoke(): Any {
        // classId picks which of the merged lambdas this instance runs
        return when (classId) {
            0 -> {
                val toggleValue = (target as ToggleProvider).preferenceToggle
                    .getToggleValue("is_gateway_repeat_order", false)
                val list = ExpValues.list()
                Toggle(
                    "is_gateway_repeat_order",
                    toggleValue,
                    "Переключение на Api Gateway ручка \"RepeatOrder\"",
                    list,
                    toggleValue
                )
            }
            else -> {
                // requireContext throws when the fragment has no context, so this path needs an
                // attached fragment. The application context is cast to Application, because that
                // type exposes getComponent.
                val applicationContext = (target as LentaPayApprovementFragment).requireContext()
                    .applicationContext
                (applicationContext as Application).getComponent(LentaPayApi::class.java)
                    .lentaPayApprovementComponentFactory
            }
        }
    }
}
