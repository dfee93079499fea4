/*
 * Backs two callbacks chosen by the constructor tag. One keeps keyboard state current through the
 * view tree for as long as a Compose disposable effect lives. The other merges fixed promo fields
 * into a parameter map that the caller owns. The meaning of first, second and the argument depends
 * on the tag, so each cast below assumes the caller paired them to match it.
 */
package com.torletor.platform.mychoice.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * Shared body of two lambdas: for [classId] 0 it registers a keyboard visibility listener
 * inside a disposable effect, for any other value it fills scratch card analytics parameters.
 */
class MyChoiceScreenContentLambda0(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val view = first as View
                val isKeyboardOpen = second as MutableState<Boolean>
                val scope = arg as DisposableEffectScope
                val listener = MyChoiceScreenContentLambda12(view, isKeyboardOpen)
                // The listener is added when the effect starts, and onDispose removes this same
                // instance, so it stops writing to the state once the effect leaves composition.
                view.viewTreeObserver.addOnPreDrawListener(listener)
                return scope.onDispose {
                    view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            else -> {
                val promoId = first as String
                val promoTitle = second as String
                val params = arg as HashMap<String, Any?>
                // putAll overwrites any promo_id, promo_title or promo_type entries already in the
                // caller's map.
                params.putAll(
                    mapOf(
                        "promo_id" to promoId,
                        "promo_title" to promoTitle,
                        "promo_type" to "scratch_card",
                    )
                )
                return Unit
            }
        }
    }
}
