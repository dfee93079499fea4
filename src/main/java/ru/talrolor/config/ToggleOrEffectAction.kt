/*
 * Kind 0 builds the exp_search_calories_redesign experiment Toggle from a ToggleProvider target.
 * Kind 1 sends LoadCategories to a GoodsCategoriesEffect consumer. Any other kind sends
 * Navigation.Back to a LentaPayFeedbackEffect consumer. Both effect branches return Unit.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import ru.talrolor.config.model.Toggle

class ToggleOrEffectAction(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val provider = target as ToggleProvider
            val expValue = ExpValues.map(provider.getFeatureValue("exp_search_calories_redesign"))
            Toggle(
                "exp_search_calories_redesign",
                expValue,
                "Редизайн КБЖУ",
                ExpValues.list(),
                expValue.isEnabled
            )
        }
        // The single target field holds a different type for each kind, so the creator must pair
        // kind and target correctly or the cast fails when invoke runs.
        1 -> (target as (GoodsCategoriesEffect) -> Unit)(GoodsCategoriesEffect.LoadCategories).let { }
        else -> (target as (LentaPayFeedbackEffect) -> Unit)(LentaPayFeedbackEffect.Navigation.Back).let { }
    }
}
