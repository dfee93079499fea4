/*
 * Adapts a captured target into a one-argument callback. With classId 0 it stores each incoming
 * Float into a MutableState. Otherwise it wraps the incoming String in a ChangeInterval effect and
 * forwards that effect to a captured function.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

// Shared by two call sites; classId selects which body runs.
class ZooClubScreenContentLambda3(val target: Any?, val classId: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                // A target or argument of the wrong type fails the cast with ClassCastException.
                val state = target as MutableState<Float>
                val value = arg as Float
                state.value = value
                return Unit
            }
            else -> {
                val function = target as (Any?) -> Any?
                function.invoke(CheckoutEffect.Intervals.ChangeInterval(arg as String))
                return Unit
            }
        }
    }
}
