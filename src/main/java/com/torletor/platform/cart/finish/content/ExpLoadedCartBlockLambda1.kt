/*
 * Builds the scrolling list of the loaded cart-finish screen as a composable function object. It
 * is a full-width LazyColumn driven by data.listState, and its items come from an
 * ExpLoadedCartBlockLambda4 built here. The shared mutable holders (positionState, offsetState,
 * heightMap, offsetMap, pendingFocusState, contentState) and focusRequester are handed to the
 * helpers created here, so they all read and write the same values across recompositions. Each
 * helper is wrapped in remember, so the same instance is reused until its keys change.
 */
package com.torletor.platform.cart.finish.content

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * Holds everything the list and its item builder need. The MutableState holders and
 * SnapshotStateMaps are passed by reference, so writes made by one helper are seen by the others.
 */
class ExpLoadedCartBlockLambda1(
    private val data: CartFinishLoadedData,
    private val isBottomBarHidden: Boolean,
    private val focusManager: FocusManager,
    private val state: CartFinishViewState,
    private val context: Context,
    private val onAction: (CartFinishBottomSheetAction) -> Unit,
    private val cartViewState: CartViewState,
    private val fadeAnimatable: Animatable<Float, AnimationVector1D>,
    private val slideAnimatable: Animatable<Float, AnimationVector1D>,
    private val onClose: () -> Unit,
    private val contentState: MutableState<LazyListContentState>,
    private val onPromoAction: (CartFinishPromoAction) -> Unit,
    private val positionState: MutableState<LazyListItemPosition?>,
    private val offsetState: MutableState<Dp>,
    private val heightMap: SnapshotStateMap<Int, Dp?>,
    private val offsetMap: SnapshotStateMap<Int, Dp?>,
    private val pendingFocusState: MutableState<Boolean>,
    private val focusRequester: FocusRequester
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The bottom content padding is zero when the bottom bar is hidden. Otherwise it equals
        // stickyBottomBarHeight, which leaves that much extra scrollable space after the last
        // item.
        LazyColumn(
              modifier = Modifier
                    .fillMaxWidth()
                    .testTag("ScrollableBlock")
                    .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
                    .onGloballyPositioned(kotlin.run {
                       // remember has no keys here, so the positionState captured on first
                       // composition stays in this callback for as long as the call site stays in
                       // composition.
                       remember {
                          // Used as the onGloballyPositioned callback, so it receives this list's
                          // layout coordinates and holds positionState.
                          ExpLoadedCartBlockLambda3(positionState)
                       }
                    })
                    .pointerInput(Unit, kotlin.run {
                       // Keyed on focusManager, so a different FocusManager instance yields a new
                       // pointer handler that holds it.
                       remember(focusManager) {
                          ExpLoadedCartBlockFocusClear(focusManager)
                       }
                    }),
              state = data.listState,
              contentPadding = PaddingValues(
                    bottom = if (isBottomBarHidden) 0.dp else LocalAppDimens.current.stickyBottomBarHeight
              ),
              verticalArrangement = Arrangement.Top,
              content = kotlin.run {
                 // offsetState, heightMap, offsetMap, pendingFocusState and focusRequester are
                 // passed to Lambda4 but are not keys. The instances captured first are kept until
                 // one of the listed keys changes. For example, a new data object rebuilds the
                 // item builder, but a new heightMap alone does not.
                 remember(state, cartViewState, onPromoAction, context, data, onAction, fadeAnimatable, slideAnimatable, onClose, contentState, isBottomBarHidden) {
                    ExpLoadedCartBlockLambda4(state, cartViewState, onPromoAction, context, data, onAction, fadeAnimatable, slideAnimatable, offsetState, onClose, heightMap, offsetMap, contentState, pendingFocusState, focusRequester, isBottomBarHidden)
                 }
              }
        )
    }
}
