/*
 * For classId 0, builds a Toggle for exp_status_on_landing whose options are all
 * ExpStatusOnLandingValues strings. For any other classId, target is treated as a
 * StoreAutodetectionEffect consumer: it receives Confirm and Unit is returned.
 */
package ru.talrolor.config

import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import com.torletor.platform.toggle.values.ExpStatusOnLandingValues
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda122(val target: Any, val classId: Int) : Function0<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // classId picks which of the merged lambdas this instance runs
        return when (classId) {
            0 -> {
                val featureValue = (target as ToggleProvider).getFeatureValue("exp_status_on_landing")
                val list = ExpStatusOnLandingValues.entries.map { it.value }
                // Unlike the ExpValues toggles, the raw feature string is kept as the Toggle
                // value. Only the parsed entry's isRedesignOrderStatusWidget flag decides whether
                // the toggle is enabled.
                val redesignOrderStatusWidget = ExpStatusOnLandingValues.fromRaw(featureValue)
                    .isRedesignOrderStatusWidget
                Toggle(
                    "exp_status_on_landing",
                    featureValue,
                    "Редизайн виджета статуса заказа на Разводящей: default/control — старый вариант, test_a/test_b — редизайн",
                    list,
                    redesignOrderStatusWidget
                )
            }
            else -> {
                (target as (StoreAutodetectionEffect) -> Unit)(StoreAutodetectionEffect.Confirm)
                Unit
            }
        }
    }
}
