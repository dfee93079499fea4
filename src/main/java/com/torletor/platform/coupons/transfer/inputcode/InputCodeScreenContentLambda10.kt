/*
 * Adapts onEffect to a no-argument callback that always sends InputCodeEffect.Navigation.Back.
 */
package com.torletor.platform.coupons.transfer.inputcode

class InputCodeScreenContentLambda10(val  onEffect : (InputCodeEffect) -> Unit ,
                                      ) : () -> Unit {
    override fun invoke(): Unit {
        return onEffect(InputCodeEffect.Navigation.Back)
    }
}
