/*
 * Resets a cart row's swipe background: the switcher goes back to Default at once, then the
 * dismiss state is reset.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.content.swipe.DismissSwitcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CartRowBackgroundReset(private val onSwitch:(DismissSwitcher) -> Unit,private val scope: CoroutineScope,private val dismissState: DismissState): () -> Unit {
	override fun invoke() {
		onSwitch(DismissSwitcher.Default)
		// The reset runs in a coroutine launched on scope, so invoke returns before it completes.
		scope.launch { dismissState.cartRowBackgroundReset() }
	}
}
