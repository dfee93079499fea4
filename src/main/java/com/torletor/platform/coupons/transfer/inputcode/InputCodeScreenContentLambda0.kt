/*
 * Supplies the setup step of a Compose disposable effect, choosing one of two behaviours from
 * classId. With classId 0 it reads a FocusManager and a SoftwareKeyboardController from first and
 * second and returns InputCodeEffectsOnDispose built from them. Any other classId reads a View and
 * a MutableState, attaches a pre-draw listener to the view's tree observer, and returns a dispose
 * result that holds the view and that listener.
 */
package com.torletor.platform.coupons.transfer.inputcode

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.profile.loyaltyregistration.ui.LoyaltyRegistrationScreenKeyboardAsStateOnDispose
import com.torletor.platform.profile.loyaltyregistration.ui.LoyaltyRegistrationScreenLambda16

/**
 * The types expected for first and second depend on classId, and invoke casts them without
 * checking, so a mismatched pair fails with ClassCastException.
 */
class InputCodeScreenContentLambda0(val  classId : Int ,
                                     val  first : Any? ,
                                     val  second : Any? ,
                                     ) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (classId) {
            0 -> {
                val focusManager = first as FocusManager
                val keyboardController = second as SoftwareKeyboardController
                // Nothing is registered in this branch; the returned object only carries the two
                // controllers.
                return InputCodeEffectsOnDispose(focusManager, keyboardController)
            }
            else -> {
                val view = first as View
                val state = second as MutableState<*>
                // Tracks the keyboard on every pre-draw pass until disposed
                val preDrawListener = LoyaltyRegistrationScreenLambda16(view, state)
                // The listener is attached before the result is built, and the same instance is
                // handed to the dispose result together with the view.
                view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
                return LoyaltyRegistrationScreenKeyboardAsStateOnDispose(view, preDrawListener)
            }
        }
    }
}
