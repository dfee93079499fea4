/*
 * Disposal result that removes a pre-draw listener from the view's tree observer when the effect
 * leaves composition.
 */
package com.torletor.platform.catalog.filters.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class KeyboardAsStateOnDispose(
	val view:View,
	val listener:ViewTreeObserver.OnPreDrawListener,
):DisposableEffectResult
{
	override fun dispose() = view.viewTreeObserver.removeOnPreDrawListener(
		listener,
	)
}
