/*
 * Routes one incoming value by classId. With 0, the value is wrapped as a payment binding effect
 * and sent to the view model. Any other classId forwards it to a layout-coordinates callback.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect

import androidx.compose.ui.layout.LayoutCoordinates

import com.torletor.platform.cart.android.payment.PaymentEffect

/**
 * classId 0: target — BuySubscriptionViewModel, значение — PaymentEffect;
 * иначе target — обработчик LayoutCoordinates.
 */
class BindingOrCoordinatesAction(
    private val target: Any,
    private val classId: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (classId) {
            0 -> {
                val model = target as BuySubscriptionViewModel
                model.effect(BuySubscriptionEffect.PaymentService.BindingEffect(value as PaymentEffect))
            }

            else -> {
                // This cast checks only that target is a one-argument function, because the
                // parameter type is erased. A wrong value type surfaces at the explicit
                // LayoutCoordinates cast on the next line.
                val onCoordinates = target as (LayoutCoordinates) -> Unit
                onCoordinates.invoke(value as LayoutCoordinates)
            }
        }
    }
}
