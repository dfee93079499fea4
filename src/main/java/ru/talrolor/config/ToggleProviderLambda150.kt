/*
 * Puts two unrelated no-argument callbacks behind one class, chosen by classId. Id 0 builds the
 * promo-code redesign Toggle from a ToggleProvider. Any other id sends TryToOpenChooseBank to an
 * effect consumer.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect
import ru.talrolor.config.model.Toggle

/**
 * classId 0 — тоггл «Редизайн промокода на корзине», иначе — эффект TryToOpenChooseBank.
 */
public class ToggleProviderLambda150(private val target: Any, private val classId: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        // Any classId other than 0, negatives included, takes the effect branch, so the caller
        // must pair each id with the right target type.
        return when (classId) {
            0 -> {
                // If classId is 0 but target is not a ToggleProvider, this cast throws
                // ClassCastException.
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_cart_redesign_promocode"))
                Toggle(key = "exp_cart_redesign_promocode",
                    value = values,
                    description = "Редизайн промокода на корзине",
                    availableValues = ExpValues.list(),
                    enabled = values.isEnabled)
            }
            else -> {
                (target as (ChooseBankDialogEffect) -> Unit).invoke(ChooseBankDialogEffect.TryToOpenChooseBank)
                Unit
            }
        }
    }
}
