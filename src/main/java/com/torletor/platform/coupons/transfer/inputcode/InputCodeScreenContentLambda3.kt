/*
 * Forwards each effect to model.interactor.effect, looking up the interactor on the model at call
 * time.
 */
package com.torletor.platform.coupons.transfer.inputcode

class InputCodeScreenContentLambda3(val  model : InputCodeViewModel ,
                                     ) : (InputCodeEffect) -> Unit {
    override fun invoke(effect: InputCodeEffect): Unit {
        return model.interactor.effect(effect)
    }
}
