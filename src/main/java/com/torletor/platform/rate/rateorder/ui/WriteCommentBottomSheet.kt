/*
 * Shows a modal bottom sheet for writing an order-rating comment, opened and closed by a
 * caller-owned visibility flag. WriteCommentBottomSheet animates the sheet, moves focus and the
 * keyboard, and reports the sheet's settled visibility back through onVisibleStateChanged, so the
 * caller can keep its flag in step after a swipe-dismiss. WriteCommentBottomSheetContent keeps the
 * draft text locally, caps it at 400 characters and sends it as intents on apply. Both functions
 * take the same FocusRequester, which lets the focus request made after opening reach the text
 * input.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun WriteCommentBottomSheet(
    isVisible: Boolean,
    content: @Composable () -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onVisibleStateChanged: (Boolean) -> Unit,
    onBottomSheetHide: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Any change to HalfExpanded is refused, so the sheet settles only on Hidden or fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )
    // Keyed on the settled value, so this runs on the first composition (reporting false) and
    // again each time the sheet settles, including dismissals the user makes without the caller
    // changing isVisible.
    LaunchedEffect(sheetState.currentValue) {
        onVisibleStateChanged(sheetState.isVisible)
    }
    LaunchedEffect(isVisible) {
        // Launched in the remembered scope rather than the effect's own, so the job is not
        // cancelled when a new isVisible value restarts this effect.
        scope.launch {
            if (isVisible) {
                sheetState.show()

                // show() suspends until the animation ends, so focus and the keyboard are
                // requested only once the sheet is open.
                focusRequester.requestFocus()
                keyboardController?.show()
            } else {
                sheetState.hide()

                focusManager.clearFocus()
                keyboardController?.hide()
            }
        }
    }
    // The close button and the sheet's own hide callback both go to onBottomSheetHide.
    BottomSheetUiKit(
        data = BottomSheetData(
            title = stringResource(R.string.lp_rate_comment_button_empty_subtitle),
            content = { content() },
            onBottomSheetHide = { onBottomSheetHide() }
        ),
        onCloseClick = { onBottomSheetHide() },
        sheetState = sheetState
    ) {}
}

@Composable
fun WriteCommentBottomSheetContent(
    state: RateOrderViewState.WriteCommentBottomSheetViewState,
    focusRequester: FocusRequester,
    onIntent: (RateOrderIntent) -> Unit,
) {
    // Seeded from state.comment only on the first composition; later changes to state.comment are
    // not picked up while this stays composed.
    val commentState = remember { mutableStateOf(state.comment) }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

        // The hint shows the running count, such as "12/400", and is drawn as non-secondary only
        // at exactly 400.
        TextInputs.MultilineLineTextInput(
            value = commentState.value,
            title = stringResource(R.string.lp_rate_comment_button_title),
            hint = "${commentState.value.length}/400",
            hintSecondary = commentState.value.length != 400,
            requester = focusRequester,
            onValueChange = {
                if (it.length <= 400) {
                    commentState.value = it
                }
            }
        )

        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

        Buttons.PrimaryButton(
            modifier = Modifier.testTag("Button"),
            text = stringResource(R.string.lp_rate_comment_button_apply),
            onClick = {
                onIntent(RateOrderIntent.CommentSave)
                onIntent(RateOrderIntent.SaveComment(commentState.value))
            }
        )

        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}
