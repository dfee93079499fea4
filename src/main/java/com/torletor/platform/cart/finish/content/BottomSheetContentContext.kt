/*
 * Bundles what bottom sheet content needs: the effect sink, a focus requester, the sheet's view
 * state, scroll and modal sheet states, and a mutable ClosedBy holder that content can overwrite
 * to record how the sheet was closed.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.torletor.platform.cart.entity.analytics.ClosedBy
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

data class BottomSheetContentContext(
    val effect: (CartFinishEffect) -> Unit,
    val focusRequester: FocusRequester,
    val viewState: BottomSheetFinishViewState,
    val listState: ScrollState,
    val sheetState: ModalBottomSheetState,
    val isCloseBy: MutableState<ClosedBy>
)
