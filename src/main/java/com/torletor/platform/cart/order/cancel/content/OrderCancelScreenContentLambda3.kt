/*
 * A single Function0 that runs one of two bodies chosen by classId, each casting target to the
 * type that body needs. With 0 it sends Cancel.DoCancel through an OrderCancelViewModel. With any
 * other value it passes StartPageEffect.Navigation.ToAvailableDiscounts to a function.
 */
package com.torletor.platform.cart.order.cancel.content

import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

internal class OrderCancelScreenContentLambda3(
    private val target : Any,
    private val classId : Int
) : Function0<Unit> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Unit = when (classId){
        // A target of the wrong type throws ClassCastException. The function cast is unchecked for
        // its parameter type, so that kind of mismatch shows up only when the function is invoked.
        0 -> {
            (target as OrderCancelViewModel).effect(OrderCancelEffect.Cancel.DoCancel)
        }
        else -> {
            (target as Function1<StartPageEffect, Unit>).invoke(
                StartPageEffect.Navigation.ToAvailableDiscounts
            )
        }
    }
}
