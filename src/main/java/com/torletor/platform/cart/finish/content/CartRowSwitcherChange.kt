/*
 * Stores a newly chosen dismiss switcher in shared state and, only when it is Default, starts the
 * row's swipe animation in a coroutine.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.content.swipe.DismissSwitcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CartRowSwitcherChange(private val switcherState: MutableState<DismissSwitcher>,private val dismissState: DismissState,private val scope: CoroutineScope): (DismissSwitcher) -> Unit {
	override fun invoke(switcher: DismissSwitcher) {
		// The state write happens first and for every switcher; any value other than Default
		// changes the state without animating.
		switcherState.value = switcher
		if (switcher == DismissSwitcher.Default) {
			scope.launch { dismissState.cartRowSwipeAnimation() }
		}
	}
}
