/*
 * Composes the order status screen for one OrderStatusViewState. invoke reads the redesign screen
 * mode and picks one of three layouts: the redesigned content, its skeleton, or the older app bar
 * over the item list. It then stacks an alert, the bottom sheets and the onboarding overlays on
 * top inside one Box. Every user event leaves through onAction, by way of small callback objects
 * that are remembered and keyed on the values they capture. The Rect and size states remembered
 * here are shared between OrderStatusItemContent and the onboarding overlays, and the modal sheet
 * state is shared by the support sheet and the launched effect.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.sqlite.db.framework.`FrameworkSQLiteOpenHelper$$ExternalSyntheticLambda0`

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.editoder.StartOrderEditingAlert
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderstatus.redesign.content.OrderStatusScreenRedesign
import com.torletor.platform.orderstatus.redesign.content.OrderStatusSkeletonRedesign
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusScreenModeRedesign
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

import kotlinx.coroutines.CoroutineScope

/** Order status screen content: the main layout plus its alert, bottom sheets and onboarding overlays. */
class OrderStatusScreenLambda48(
  private val onAction: (OrderStatusScreenAction) -> Unit,
  private val viewState: OrderStatusViewState,
  private val onBackPressed: () -> Unit,
  private val onNavigateUp: () -> Unit,
  private val scope: CoroutineScope,
  private val editOrderCallbacks: EditOrderBottomSheetCallbacks,
) {
  /**
   * Every call reads only the constructor values and composition locals, so a new viewState brings
   * a new instance or a recomposition, and the whole tree is rebuilt from it.
   */
  @Composable
  operator fun invoke() {
    val context = LocalContext.current
    val controller = LocalSoftwareKeyboardController.current
    // Starts Hidden and is handed both to SupportBottomSheet and to the LaunchedEffect below, so
    // both work on one sheet instance. Its confirmValueChange object is rebuilt only when onAction
    // changes.
    val sheetState =
      rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = remember(onAction) { OrderStatusScreenLambda49(onAction, 0) },
      )
    val density = LocalDensity.current
    // Remembered without a key, so it is converted once with the density at first composition and
    // is not recomputed if LocalDensity changes later. For example, 12.dp at density 2.75 gives 33
    // px on each axis.
    val cornerRadius =
      remember {
        with(density) { CornerRadius(12.dp.toPx(), 12.dp.toPx()) }
      }
    // Starts at IntSize.Zero and is handed to the root Box's onSizeChanged callback, to
    // OrderStatusItemContent as lockedIndices and to OnboardingEditingDelegate.
    val builder = remember { mutableStateOf(IntSize.Companion.Zero) }
    val eventFlow = remember { mutableStateOf<Rect?>(null) }
    val snapshotStateList = remember { mutableStateOf<Rect?>(null) }
    val focusRequester = remember { mutableStateOf<Rect?>(null) }
    LifecycleFixedBackHandler(
      onBackPressed =
        remember(viewState, onBackPressed) {
          OrderStatusScreenLambda57(
            viewState = viewState,
            onBackPressed = onBackPressed,
          )
        },
    )
    val mode = viewState.redesignViewState
    val visibilityState = viewState.bottomSheetViewState
    val viewState2 = viewState.supportBottomSheetViewState
    val isVisible = viewState2.show
    val contentMode = mode?.screenMode
    val skeletonMode = OrderStatusScreenModeRedesign.CONTENT
    // This is true only when mode is non-null and its screenMode is CONTENT, because a null mode
    // makes contentMode null.
    val equals =
      if (contentMode == skeletonMode) {
        true
      } else {
        false
      }
    val screenMode = mode?.screenMode
    val contentMode2 = OrderStatusScreenModeRedesign.SKELETON
    // This is true only for a non-null mode in SKELETON. It can never be true together with
    // equals, so at most one redesign branch is taken below.
    val equals2 =
      if (screenMode == contentMode2) {
        true
      } else {
        false
      }
    // Back handling over the redesigned content is only active while one of its bottom sheets is shown.
    val backHandlerEnabled =
      equals && (isVisible || visibilityState.bottomSheetVisibilityState.isVisible())
    // For example, with CONTENT mode, the support sheet hidden and the parent sheet visible, the
    // handler is enabled. In SKELETON mode it stays disabled whatever the sheets show.
    LifecycleFixedBackHandler(
      enabled = backHandlerEnabled,
      onBackPressed =
        remember(viewState, onAction) {
          OrderStatusScreenLambda58(
            viewState = viewState,
            onAction = onAction,
          )
        },
    )
    // The effect restarts only when isVisible flips. A new block built after a viewState or
    // sheetState change does not restart a running effect, because block is not a key.
    LaunchedEffect(
      key1 = isVisible,
      block =
        remember(viewState, sheetState) {
          OrderStatusScreenContentEffect(viewState, sheetState, null)
        },
    )
    // Children are drawn in declaration order, so the alert, the sheets and the onboarding
    // overlays declared after the main layout are drawn above it.
    Box(
      modifier =
        Modifier.Companion.onSizeChanged(
          onSizeChanged = remember { OrderStatusScreenLambda59(snapshotStateList = builder) },
        ),
      contentAlignment = Alignment.Companion.TopStart,
    ) {
      // The mode != null checks repeat what equals and equals2 already imply, and they let mode be
      // used here as non-null.
      if (equals && mode != null) {
        OrderStatusScreenRedesign(null, viewState, mode, onAction, onNavigateUp)
      } else if (equals2 && mode != null) {
        OrderStatusSkeletonRedesign(null, mode.isQrSkeleton)
      } else {
        // This is the fallback when mode is null or its screenMode is neither CONTENT nor
        // SKELETON.
        Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Companion.Start,
        ) {
          AppBar(viewState = viewState, onNavigateUp = onNavigateUp)
          Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.TopStart,
          ) {
            OrderStatusItemContent(
              cornerRadius = cornerRadius,
              context = context,
              eventFlow = eventFlow,
              snapshotList = snapshotStateList,
              lockedIndices = builder,
              viewState = viewState,
              onAction = onAction,
              onBlockerPositionChanged = remember { OrderStatusScreenLambda60(focusRequester = focusRequester) },
            )
          }
        }
      }
      if (viewState.isStartOrderEditingShown) {
        val mainText = stringResource(R.string.lp_cart_start_order_editing_question)
        val promptText = stringResource(R.string.lp_cart_start_order_editing_prompt)
        StartOrderEditingAlert(
          mainText = mainText,
          additionalInfo =
            if (viewState.isStartOrderEditingDescriptionVisible) {
              promptText
            } else {
              null
            },
          positiveButtonText = stringResource(R.string.lp_core_cart_android_yes),
          negativeButtonText = stringResource(R.string.lp_core_cart_android_no),
          onPositiveClick =
            remember(onAction) {
              OrderStatusScreenLambda61(
                onAction = onAction,
              )
            },
          onNegativeClick =
            remember(onAction) {
              OrderStatusScreenLambda62(
                onAction = onAction,
              )
            },
        )
      }
      val allowPushBottomSheetViewState = viewState.allowPushBottomSheetViewState
      val isAllowPushVisible = allowPushBottomSheetViewState.isVisible
      // The four sheets from here to CommentToPickerBottomSheet are composed only while the
      // allow-push sheet is not visible. Once it shows, they leave the composition rather than
      // being hidden.
      if (!isAllowPushVisible) {
        ParentBottomSheet(visibilityState, scope, editOrderCallbacks, context, onAction)
      }
      if (!isAllowPushVisible) {
        SupportBottomSheet(
          supportMethodViewState = viewState2.supportMethodViewState,
          actionListener = onAction,
          sheetState = sheetState,
        )
      }
      if (!isAllowPushVisible) {
        val noProductBottomSheetViewState = viewState.noProductBottomSheetViewState
        NoProductBottomSheet(
          bottomSheetVisibilityState = noProductBottomSheetViewState.bottomSheetVisibilityState,
          noProductActionsViewState = noProductBottomSheetViewState.noProductActionsViewState,
          onSubmitNoProductLeftClick =
            remember(onAction) {
              OrderStatusScreenLambda63(
                onAction = onAction,
              )
            },
          onSubmitNoProductRightClick =
            remember(onAction) {
              OrderStatusScreenLambda64(
                onAction = onAction,
              )
            },
          onDismiss =
            remember(onAction) {
              OrderStatusScreenLambda65(
                onAction = onAction,
              )
            },
        )
      }
      if (!isAllowPushVisible) {
        CommentToPickerBottomSheet(
          viewState = viewState.commentToPicker,
          onDismiss = remember(onAction) { OrderStatusScreenLambda50(onAction, 0) },
          onCommentTextChanged =
            remember(onAction) {
              OrderStatusScreenLambda51(
                onAction = onAction,
              )
            },
          onSubmitButtonClick =
            remember(controller, onAction) {
              // Keyed on controller as well as onAction, because the submit callback captures the
              // software keyboard controller.
              OrderStatusScreenLambda52(
                controller = controller,
                onAction = onAction,
              )
            },
        )
      }
      // Unlike the other sheets, this one is always composed and gets its own view state, so its
      // visibility is decided inside it.
      AllowPushOrderStatusBottomSheet(
        viewState = allowPushBottomSheetViewState,
        onDismiss =
          remember(onAction) {
            OrderStatusScreenLambda53(
              onAction = onAction,
            )
          },
        onAction = remember(onAction) { `FrameworkSQLiteOpenHelper$$ExternalSyntheticLambda0`(onAction, 1) },
        onSkipClick =
          remember(onAction) {
            OrderStatusScreenLambda55(
              onAction = onAction,
            )
          },
        onLaterClick =
          remember(onAction) {
            OrderStatusScreenLambda56(
              onAction = onAction,
            )
          },
        modifier = Modifier.Companion.fillMaxSize(),
      )
      // The onboarding overlays come after every sheet, so they draw on top. Each one also needs
      // the legacy layout, meaning neither CONTENT nor SKELETON mode.
      if (!isAllowPushVisible) {
        if (viewState.onboardingWillBeSoonViewState.isVisible && !equals && !equals2) {
          OnboardingWillBeSoonPickup(listener = onAction)
        }
        if (viewState.onboardingQrCodeViewState.isVisible && !equals && !equals2) {
          // focusRequester.value is read during composition, so any write to that state recomposes
          // this scope and passes the new bounds in.
          OnboardingQrCode(
            listener = onAction,
            state = viewState,
            boundsInRoot = focusRequester.value,
          )
        }
        if (viewState.onBoardingEditingViewState.showOnboarding && !equals && !equals2) {
          // It receives the same three states that OrderStatusItemContent received above, so it
          // works with what that content stored in them.
          OnboardingEditingDelegate(viewState, onAction, eventFlow, snapshotStateList, builder)
        }
      }
    }
  }
}
