/*
 * Turns a bound function reference into an effect callback that forwards each GoodsDetailsEffect
 * to the interactor of its receiver GoodsDetailsViewModel.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EffectToInteractor(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<GoodsDetailsEffect, Unit> {
    override fun invoke(effect: GoodsDetailsEffect) {
        (receiver as GoodsDetailsViewModel).dependencies.interactor.effect(
            effect
        )
    }
}
