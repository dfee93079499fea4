/*
 * Wraps one CartRowBackground call with fixed arguments as a composable lambda.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.content.swipe.DismissSwitcher
import kotlinx.coroutines.CoroutineScope

// Re-runs CartRowBackground with the captured arguments on recomposition.
internal class CartRowBackgroundRestart(private val dismissState: DismissState,private val switcher: DismissSwitcher,private val scope: CoroutineScope, private val onSwitch:(DismissSwitcher) -> Unit): @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// All four arguments are fixed at construction, so every re-run draws the same dismiss
		// state and switcher; a different switcher needs a new instance.
		CartRowBackground(dismissState, switcher, scope, onSwitch)
	}
}
