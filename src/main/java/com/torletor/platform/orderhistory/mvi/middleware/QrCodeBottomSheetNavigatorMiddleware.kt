/*
 * Reacts to options-bottom-sheet effects on the action stream by telling the router to hide or
 * show the tab bar, and adds no actions of its own.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class QrCodeBottomSheetNavigatorMiddleware(
    private val router: Router
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    override fun invoke(
        actions: Flow<Any>,
        state: Flow<Any>
    ): Flow<Any> =
        actions.filterIsInstance<OverlayEffect.OptionsBottomSheet>()
            .flatMapLatest { effect ->
                // Shows or hides the tab bar to match the options bottom sheet; emits nothing.
                when (effect) {
                    is OverlayEffect.OptionsBottomSheet.State -> {
                        // The tab bar is hidden while the sheet is shown and restored otherwise.
                        if (effect.isShow) {
                            router.navigate(CartCommand.HideTabBar)
                        } else {
                            router.navigate(CartCommand.ShowTabBar)
                        }
                    }
                    is OverlayEffect.OptionsBottomSheet.Close -> {
                        // Close restores the tab bar, the same as a State whose isShow is false.
                        router.navigate(CartCommand.ShowTabBar)
                    }
                    is OverlayEffect.OptionsBottomSheet.OrdersOptionsOpening -> Unit
                }
                emptyFlow()
            }
}
