/*
 * Calls BottomSheetContent again with the captured state, effect handler, scope, focus manager,
 * dismiss callback and sheet state, using the Composer it receives. The composable can therefore
 * run again with the same inputs, while only the Composer and flags change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusManager

import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

import kotlinx.coroutines.CoroutineScope

private class BottomSheetContentLambda3(
    /* 0 */
    private val state: BottomSheetFinishViewState,
    /* 1 */
    private val onEffect: Function1<CartFinishEffect, Unit>,
    /* 2 */
    private val scope: CoroutineScope,
    /* 3 */
    private val focusManager: FocusManager,
    /* 4 */
    private val onDismiss: Function0<Unit>,
    /* 5 */
    private val sheetState: ModalBottomSheetState,
    /* 6 */
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int): Unit {
      // p2 is unused. The flags are the captured changed value with its lowest bit set, so a
      // changed value of 0 becomes 1 and 6 becomes 7.
      BottomSheetContent(state, onEffect, scope, focusManager, onDismiss, sheetState, p1, updateChangedFlags(changed or 1))
    }
}
