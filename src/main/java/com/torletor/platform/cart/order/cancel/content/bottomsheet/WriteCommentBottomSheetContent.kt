/*
 * Renders the bottom-sheet body where the user types an order-cancellation comment and presses the
 * cancel button. CommentInput keeps its own TextFieldValue, so cursor and selection survive
 * recomposition, and reports each accepted edit upward as an effect. CommentChangedLaunchedEffect
 * overwrites that local value from the view state whenever the counterChangeAction key changes.
 * WriteCommentBottomSheetContent lays these out and drops focus and the keyboard while the body is
 * disabled.
 */
package com.torletor.platform.cart.order.cancel.content.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs

@Composable
fun CommentChangedLaunchedEffect(
    body: OrderCancelViewState.BottomSheetViewState.Body.WriteComment,
    textFieldValueState: MutableState<TextFieldValue>,
) {
    // Keyed on counterChangeAction rather than on the text, so the field is reset from state only
    // when that value changes. Local typing alone does not re-run it.
    LaunchedEffect(key1 = body.comment.counterChangeAction) {
        val text = body.comment.text
        // Places the cursor after the last character. For example, the text "abc" gets the
        // collapsed selection 3.
        textFieldValueState.value = textFieldValueState.value.copy(text = text, selection = TextRange(text.length))
    }
}

@Composable
fun CommentInput(
    comment: OrderCancelViewState.BottomSheetViewState.Body.WriteComment,
    onEffect: (OrderCancelEffect) -> Unit,
    focusRequester: FocusRequester,
) {
    // Remembered without a key, so the comment text is read only on first composition. Later state
    // changes reach the field only through the effect above.
    val state = remember {
        mutableStateOf(
            TextFieldValue(
                text = comment.comment.text,
                selection = TextRange(comment.comment.text.length)
            )
        )
    }
    CommentChangedLaunchedEffect(comment, state)
    TextInputs.MultilineLineTextInput(
        value = state.value,
        title = stringResource(id = R.string.lp_cart_describe_more),
        hint = comment.comment.counter,
        highlighted = comment.comment.isCounterRed,
        hintSecondary = true,
        onValueChange = { newValue ->
            if (newValue.annotatedString.text.length <= 200) {
                // An edit that would make the text longer than 200 characters is dropped whole,
                // with neither the state nor the effect updated. A paste reaching 201 characters
                // leaves the field unchanged.
                state.value = newValue
                onEffect(
                    OrderCancelEffect.Comment.TextChanged(newValue.annotatedString.text)
                )
            }
        },
        enabled = comment.isEnabled,
        requester = focusRequester
    )
}

@Composable
fun WriteCommentBottomSheetContent(
    body: OrderCancelViewState.BottomSheetViewState.Body.WriteComment,
    hasComment: Boolean,
    onEffect: (OrderCancelEffect) -> Unit,
    focusRequester: FocusRequester,
    softwareKeyboardController: SoftwareKeyboardController?
) {
    // Runs on first composition and whenever isEnabled changes. When disabled, it frees focus and
    // hides the keyboard. If the controller is null, only focus is released.
    LaunchedEffect(body.isEnabled) {
        if (body.isEnabled.not()) {
            focusRequester.freeFocus()
            softwareKeyboardController?.hide()
        }
    }

    Column(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        CommentInput(
            comment = body,
            onEffect = onEffect,
            focusRequester = focusRequester
        )
        Spacer(modifier = Modifier.height(28.dp))
        // A click always emits ButtonClicked first, then exactly one of DoCancel when hasComment
        // is true or CheckIfCanCancel otherwise.
        Buttons.PrimaryButton(
            modifier = Modifier.testTag(tag = "CancelOrderButton"),
            text = stringResource(id = R.string.lp_cart_cancel_order),
            isLoading = body.isOrderCanceling,
            isActive = body.isCancelButtonEnabled,
            onClick = {
                onEffect(
                    OrderCancelEffect.Cancel.ButtonClicked
                )
                if (hasComment) {
                    onEffect(OrderCancelEffect.Cancel.DoCancel)
                } else {
                    onEffect(OrderCancelEffect.Cancel.CheckIfCanCancel)
                }
            }
        )
        Spacer(
            modifier = Modifier
                .height(LocalAppDimens.current.largeSpacing),
        )
    }
}
