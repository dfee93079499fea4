/*
 * Builds a fresh Toggle on each call for the experiment that decides whether the pickup discount
 * shows on the two named screens.
 */
package ru.talrolor.config

import kotlin.jvm.functions.Function0
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda255(private val provider: ToggleProvider) : Function0<Toggle<ExpValues>> {
    override fun invoke(): Toggle<ExpValues> {
        val value = ExpValues.map(provider.getFeatureValue("exp_bubble_discount_startpage_mainpage"))
        // Enabled copies the mapped value's isEnabled. So whether "test" counts as on and
        // "default" or "control" as off depends on how ExpValues defines each variant.
        return Toggle(
            key = "exp_bubble_discount_startpage_mainpage",
            value = value,
            description = "Отвечает за то будет ли показываться скидка у самовывоза на экранах \"Разводящая\" и \"Главная\". \"default\", \"control\" - не отображается, \"test\" - отображается",
            availableValues = ExpValues.list(),
            enabled = value.isEnabled,
        )
    }
}
