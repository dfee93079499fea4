/*
 * DisposableEffect body that attaches a pre-draw listener, which writes into state, to the view's
 * ViewTreeObserver. It returns keyboardAsStateOnDispose1 built from the same view and listener,
 * and that result runs when the effect leaves composition.
 */
package com.torletor.platform.catalog.filters.ui

import android.view.View

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class GoodsFiltersScreenContentLambda24(
    private val view: View,
    private val state: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener =
            GoodsFiltersScreenContentLambda32(view, state)
        // A new listener is added each time the effect starts, and that same instance is handed to
        // the dispose result.
        view.viewTreeObserver.addOnPreDrawListener(listener)
        return keyboardAsStateOnDispose1(view, listener)
    }
}
