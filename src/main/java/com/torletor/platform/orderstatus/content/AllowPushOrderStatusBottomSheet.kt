/*
 * Shows a modal bottom sheet asking the user to allow order-status push notifications, driven by
 * an AllowPushBottomSheetViewState. The outer composable owns the sheet state, opens or closes it
 * from a LaunchedEffect keyed on state.visibility, calls onShown once the sheet is open, and
 * reports dismissals through onDismiss as "tap_outside" or "close_button". The content composable
 * lays out a close button, an image, a title and two buttons, which forward taps to onPrimary and
 * onSecondary. While showInProgressPrimaryButton is true, both buttons ignore taps, and
 * pendingButtonType decides which one shows a loading indicator.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun AllowPushOrderStatusBottomSheet(
    state: OrderStatusViewState.AllowPushBottomSheetViewState,
    onDismiss: (String) -> Unit,
    onShown: () -> Unit,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier,
) {
    // Accepting every value change lets a swipe or a scrim tap hide the sheet; the collector below
    // then reports that hide.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true }
    )

    // Seeded from isVisible so a sheet that starts visible has its real content on the first
    // frame; after that, only the effect below changes it.
    val isSheetContentAttached = remember { mutableStateOf(state.isVisible) }
    // Shows or hides the sheet whenever the requested visibility changes;
    // once shown, reports a dismissal when the sheet gets hidden.
    LaunchedEffect(state.visibility) {
        // hide() suspends until the sheet is hidden, so the content is detached only after the
        // closing animation and does not vanish mid-slide.
        if (!state.isVisible) {
            bottomSheetState.hide()
            isSheetContentAttached.value = false
            return@LaunchedEffect
        }

        // Content is attached before show() so the sheet opens with its real height rather than
        // the 1 dp placeholder.
        isSheetContentAttached.value = true
        bottomSheetState.show()
        // show() suspends until the sheet is open, so onShown runs only after a completed show; if
        // visibility changes first, this coroutine is cancelled and onShown is skipped.
        onShown()

        // snapshotFlow emits the current value first, which is already non-Hidden after show(), so
        // no dismissal fires at once. The collect never ends; when visibility changes, the effect
        // is cancelled and the new run calls hide(), so a hide requested through state is not
        // reported here.
        snapshotFlow { bottomSheetState.currentValue }.collect { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                // Any user-driven hide reaches this branch, including a swipe down, and each one
                // is reported with the same reason.
                onDismiss("tap_outside")
            }
        }
    }

    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetShape = LocalAppShapes.current.bottomSheetShape,
        sheetContent = {
            if (isSheetContentAttached.value) {
                AllowPushOrderStatusBottomSheetContent(
                    state = state,
                    onClose = { onDismiss("close_button") },
                    onPrimary = onPrimary,
                    onSecondary = onSecondary
                )
            } else {
                // The sheet needs non-empty content even while hidden.
                Spacer(modifier = Modifier.height(1.dp))
            }
        },
        sheetElevation = if (bottomSheetState.isVisible) {
            // The shadow is only drawn while the sheet is visible, so the hidden placeholder casts
            // none.
            ModalBottomSheetDefaults.Elevation
        } else {
            0.dp
        },
    ) {
    }
}

@Composable
internal fun AllowPushOrderStatusBottomSheetContent(
    state: OrderStatusViewState.AllowPushBottomSheetViewState,
    onClose: () -> Unit,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
) {
    // pendingButtonType picks the button that shows a spinner, while showInProgressPrimaryButton
    // blocks taps on both.
    val selectedButton = state.pendingButtonType
    val isProcessing = state.showInProgressPrimaryButton
    val areButtonsEnabled = !isProcessing

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .navigationBarsPadding()
            .testTag("AllowPushOrderStatusBottomSheet"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.Start)
                .size(48.dp)
                .clip(CircleShape)
                .testTag("AllowPushClose"),
            content = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        )

        // With FillWidth, the image spans the column and its height follows the drawable's aspect
        // ratio.
        Image(
            painter = painterResource(PlatformPaletteContainer.get().drawables.orderStatusAllowPush),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("AllowPushImage"),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

        Texts.H1Bold(
            text = stringResource(R.string.lp_cart_allow_push_order_status_title),
            modifier = Modifier.testTag("AllowPushTitle"),
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

        // Example: processing with ALL_NOTICES pending gives isLoading true and isActive true, so
        // the primary button shows its spinner instead of the inactive look, yet its onClick still
        // ignores taps. With STATUS_ONLY pending, the primary button is inactive and the secondary
        // one loads.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("AllowPushPrimaryButton"),
            text = stringResource(R.string.lp_cart_allow_push_order_status_primary_cta),
            isLoading = selectedButton == OrderStatusViewState.AllowPushBottomSheetViewState.AllowPushButtonType.ALL_NOTICES,
            isActive = areButtonsEnabled || selectedButton == OrderStatusViewState.AllowPushBottomSheetViewState.AllowPushButtonType.ALL_NOTICES,
            onClick = {
                if (!isProcessing) {
                    onPrimary()
                }
            },
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        // SecondaryButton gets no isActive flag here; while processing, it is marked disabled only
        // in semantics for accessibility, and taps are filtered in onClick.
        Buttons.SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("AllowPushSecondaryButton")
                .semantics {
                    if (!areButtonsEnabled) {
                        disabled()
                    }
                },
            text = stringResource(R.string.lp_cart_allow_push_order_status_secondary_cta),
            isLoading = selectedButton == OrderStatusViewState.AllowPushBottomSheetViewState.AllowPushButtonType.STATUS_ONLY,
            onClick = {
                if (areButtonsEnabled) {
                    onSecondary()
                }
            }
        )
    }
}
