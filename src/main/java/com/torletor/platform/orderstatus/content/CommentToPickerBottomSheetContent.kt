/*
 * Renders a scrollable bottom-sheet body with a multiline comment input, capped at
 * MAX_COMMENT_LENGTH characters, and a primary button below it. The input keeps its own
 * TextFieldValue state so the cursor can be placed after the last character, while the caller's
 * comment string only seeds that state. Two effects copy the comment in: one runs once on first
 * composition, the other runs each time isShow turns true while the field is empty. Accepted edits
 * flow back to the caller through onCommentChange.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs

/**
 * A longer input is rejected whole in onValueChange rather than cut down, so pasting 250
 * characters leaves the field as it was.
 */
private const val MAX_COMMENT_LENGTH = 200

@Composable
internal fun CommentToPickerBottomSheetContent(
    label: String,
    comment: String,
    hasError: Boolean,
    isButtonEnabled: Boolean,
    onCommentChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onButtonClick: () -> Unit,
    isShow: Boolean,
    buttonText: String
) {
    val scrollState = rememberScrollState()
    val dimensions = LocalAppDimens.current

    // The remember call has no key, so later changes to comment do not reset this state by
    // themselves. TextRange(n, n) is a collapsed cursor: for "Ring bell" it sits at 9, after the
    // last letter.
    val textFieldValueState = remember {
        val commentLength = comment.length
        mutableStateOf(
            TextFieldValue(
                text = comment,
                selection = TextRange(commentLength, commentLength)
            )
        )
    }

    CommentChangedLaunchedEffect(
        textFieldValueState = textFieldValueState,
        comment = comment
    )

    // The effect restarts whenever isShow changes. It refills only an empty field, so text typed
    // earlier is not overwritten when the sheet is shown again.
    LaunchedEffect(key1 = isShow) {
        if (isShow) {
            if (textFieldValueState.value.annotatedString.text.length == 0) {
                val commentLength = comment.length
                textFieldValueState.value = textFieldValueState.value.copy(
                    text = comment,
                    selection = TextRange(commentLength, commentLength)
                )
            }
        }
    }
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .testTag("CommentBlock")
            .padding(
                horizontal = dimensions.largeSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // The input's enabled flag shares isButtonEnabled with the button, so both are enabled or
        // disabled together.
        TextInputs.MultilineLineTextInput(
            modifier = Modifier
                .testTag("TextInput"),
            value = textFieldValueState.value,
            hint = stringResource(R.string.lp_cart_comment_to_picker_hint),
            title = label,
            highlighted = hasError,
            hintSecondary = true,
            onValueChange = {
                if (it.annotatedString.text.length <= MAX_COMMENT_LENGTH) {
                    // The local state is updated before the caller is told. An overlong value
                    // skips both steps, so the field keeps its previous text and cursor.
                    textFieldValueState.value = it
                    onCommentChange(it.annotatedString.text)
                }
            },
            enabled = isButtonEnabled,
            requester = focusRequester
        )
        Spacer(modifier = Modifier.height(dimensions.largeSpacing))
        Buttons.PrimaryButton(
            modifier = Modifier
                .testTag("CommentPickerButton"),
            text = buttonText,
            isActive = isButtonEnabled,
            onClick = onButtonClick
        )
        Spacer(modifier = Modifier.height(dimensions.largeSpacing))
    }
}

/**
 * Seeds the field with the comment value seen at first composition and puts the cursor at its end.
 */
@Composable
internal fun CommentChangedLaunchedEffect(
    textFieldValueState: MutableState<TextFieldValue>,
    comment: String
) {
    // The fixed key means the effect runs only when first composed
    LaunchedEffect(key1 = 0) {
        // Running copy on the current value keeps its composition and changes only the text and
        // the selection.
        textFieldValueState.value = textFieldValueState.value.run {
            val commentLength = comment.length
            copy(
                text = comment,
                selection = TextRange(commentLength, commentLength)
            )
        }
    }
}
