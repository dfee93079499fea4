/*
 * Click handler that sends InputCodeEffect.RequestCode.Send through onEffect only while
 * state.isButtonLoading is false. While loading, a tap does nothing and returns Unit.
 */
package com.torletor.platform.coupons.transfer.inputcode

import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState

class InputCodeScreenContentLambda12(val  state : InputCodeViewState ,
                                      val  onEffect : (InputCodeEffect) -> Unit ,
                                      ) : () -> Unit {
    override fun invoke(): Unit {
        return if(!state.isButtonLoading) onEffect(InputCodeEffect.RequestCode.Send)
    else Unit
    }
}
