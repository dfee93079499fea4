/*
 * Sends CartFinishEffect.Comment.Apply and then starts hiding the sheet.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BottomSheetContentLambda4(
    /* 2 */
    private val sheetState: ModalBottomSheetState,
    /* 0 */
    private val onEffect: Function1<CartFinishEffect, Unit>,
    /* 1 */
    private val scope: CoroutineScope
) : Function0<Unit> {
    override operator fun invoke(): Unit {
      onEffect(CartFinishEffect.Comment.Apply)
      // hide() suspends, so it is launched in scope. Apply has already been sent even if the hide
      // is later cancelled.
      scope.launch {
        sheetState.hide()
      }
    }
}
