/*
 * Depending on classId, this builds the cashback-categories subscription entry toggle from an
 * experiment string, or creates the approvement view-model factory from the fragment's
 * viewModelFactory.
 */
package ru.talrolor.config

import com.lansatec.subscriptions.entry.SubscriptionEntryToggles
import com.torletor.platform.lentapay.approvement.LentaPayApprovementFragment
import com.torletor.platform.lentapay.approvement.LentaPayApprovementViewModelFactory
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda11(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            // Any classId other than 0 expects the approvement fragment as target.
            0 -> return (target as ToggleProvider).run {
                val exp = getFeatureValue("exp_subscription_entry_cashback_categories")
                // The enabled flag comes from SubscriptionEntryToggles.isEntryPathEnabled, while
                // the raw string stays the toggle's value.
                val isEnabled = SubscriptionEntryToggles.isEntryPathEnabled(exp)
                Toggle(
                    "exp_subscription_entry_cashback_categories",
                    exp,
                    "MI-3707 native-кнопка на Кешбэк за категории: default/control — выкл, test/HTTPS — вкл",
                    ExpValues.list(),
                    isEnabled
                )
            }

            else -> return (target as LentaPayApprovementFragment).run { LentaPayApprovementViewModelFactory(viewModelFactory) }
        }
    }
}
