/*
 * Holds three callbacks behind one no-argument function, picked by kind: 0 builds the
 * exp_main_page_combo Toggle, 1 sends a search navigation effect, and any other value creates a
 * feedback view-model factory from the fragment's own factory and arguments.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackFragment
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewModelFactory
import ru.talrolor.config.model.Toggle

// kind selects which of the bundled callbacks this instance runs
class ToggleProviderLambda223(private val target: Any, private val kind: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val variants = ExpValues.list()
                val enabled = ExpValues.map(provider.getFeatureValue("exp_main_page_combo"))
                Toggle("exp_main_page_combo", enabled, "Виджет \"Карусель комбо\" на Главном экране. \"default\"/\"control\" - игнорируется даже если пришёл в структуре, \"test\" - выводится.", variants, enabled.isEnabled)
            }
            1 -> {
                (target as (GoodsCategoriesEffect) -> Unit).invoke(GoodsCategoriesEffect.Navigation.ToSearch())
                Unit
            }
            else -> {
                // Only this branch casts to a fragment, so a fragment target is needed only when
                // kind is neither 0 nor 1.
                val fragment = target as LentaPayFeedbackFragment
                LentaPayFeedbackViewModelFactory(fragment.viewModelFactory, fragment.fragmentArguments)
            }
        }
    }
}
