/*
 * Puts three unrelated bodies in one Function0 class, chosen by id. Id 0 builds the
 * exp_delivery_after_promocode toggle from a ToggleProvider. Id 1 clears a Compose boolean state.
 * Any other id returns the new-card string from the LentaPayDependencies context.
 */
package ru.talrolor.config

import androidx.compose.runtime.MutableState

import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.di.LentaPayDependencies

import ru.talrolor.config.model.Toggle

// Holds three lambda bodies; id selects which one runs.
class ToggleProviderLambda213(
    val receiver: Any?,
    val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Each branch casts the same receiver to a different type, so a caller must pair each id
        // with a matching receiver, or the cast throws.
        when (id) {
            0 -> {
                val provider: ToggleProvider = receiver as ToggleProvider
                val value = ExpValues.map(provider.getFeatureValue("exp_delivery_after_promocode"))
                return Toggle(
                    key = "exp_delivery_after_promocode",
                    value = value,
                    description = "Учитывать ли скидку по промокоду в лесенке цены доставки.: default/control — скидка промо не учитывается в сумме до следующей ступени, test — учитывает",
                    availableValues = ExpValues.list(),
                    enabled = value.isEnabled
                )
            }
            1 -> {
                // Only MutableState is checked at run time, because the Boolean type argument is
                // erased. A state of another value type passes this cast and would then be handed
                // a Boolean.
                val state: MutableState<Boolean> = receiver as MutableState<Boolean>
                // Writing to the state's value is the whole effect: it lets Compose readers of the
                // state recompose. The body then returns Unit.
                state.value = false
                return Unit
            }
            else -> {
                // Every id other than 0 and 1 lands here, including negative ids.
                return (receiver as LentaPayDependencies).context.getString(R.string.lp_cart_new_card)
            }
        }
    }
}
