/*
 * Middleware that holds an optional bonus source together with a component scope.
 */
package spay.payment

class PaymentParams(
    val config: BonusSource?,
    val repository: ComponentScope
) : BaseMiddleware()
