/*
 * Composable row-scope lambda that draws CartRowBackground from a shared switcher state and gives
 * it a callback that writes any chosen switcher back into that state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.content.swipe.DismissSwitcher
import kotlinx.coroutines.CoroutineScope

internal class CartRowBackgroundContent(private val switcherState: MutableState<DismissSwitcher>,private val dismissState: DismissState,private val scope: CoroutineScope): @Composable (RowScope) -> Unit {
	@Composable
	override fun invoke(p1: RowScope) {
		// Reading switcherState.value here ties this composition to that state, so a write through
		// the callback recomposes the background with the new switcher; remember keeps one
		// callback instance across recompositions.
		CartRowBackground(
			dismissState,
			switcherState.value,
			scope,
			remember { { switcher: DismissSwitcher -> switcherState.value = switcher } }
		)
	}
}
