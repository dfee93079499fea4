/*
 * Renders a scrollable bottom-sheet body with a multiline comment input and a primary button below
 * it. The input keeps its own TextFieldValue state, seeded from comment with the caret at the end.
 * That state is reloaded from comment when commentKey changes, and when isShow turns true while
 * the field is empty. Accepted edits update the local state first and are then reported through
 * onCommentChange.
 */
package com.torletor.platform.cart.android.common.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
 * The field is read-only in the sense that the parent cannot push new text by changing comment
 * alone: it must also change commentKey, or reopen the sheet while the field is empty.
 */
@Composable
internal fun CommentToPickerBottomSheetContent(
    errorText: String?,
    comment: String,
    isEnabled: Boolean,
    commentKey: Int = 0,
    isLoading: Boolean,
    onCommentChange: (String) -> Unit,
    requester: FocusRequester,
    onPickerClick: () -> Unit,
    isShow: Boolean,
    buttonText: String,
    skipImePadding: Boolean
) {

    val scroll = rememberScrollState(0)
    val appDimens = LocalAppDimens.current
    Column(
        modifier = Modifier
            .verticalScroll(scroll)
            .testTag("CommentBlock")
            .padding(horizontal = appDimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // remember has no key, so comment is read here only on first composition; later values of
        // comment do not reach the field by this path.
        val textFieldValue = remember {
            mutableStateOf(
                TextFieldValue(
                    comment,
                    selection = TextRange(comment.length, comment.length)
                )
            )
        }
        // Runs on entry and again whenever commentKey changes, overwriting any typed text with the
        // current comment.
        CommentChangedLaunchedEffect(comment, commentKey, textFieldValue)

        // Refills only an empty field, so text already typed survives hiding and showing the
        // sheet.
        LaunchedEffect(isShow) {
            if (isShow && textFieldValue.value.annotatedString.isEmpty()) {
                textFieldValue.value = textFieldValue.value.copy(
                    comment, selection = TextRange(comment.length, comment.length)
                )
            }
        }

        // Adds keyboard-height padding above the input unless skipImePadding is true.
        Spacer(
            modifier = Modifier.height(32.dp).then(
                if (skipImePadding) Modifier else Modifier.imePadding(),
            ),
        )

        // A non-null errorText is both shown as the hint and highlights the field; null gives an
        // empty, unhighlighted hint.
        TextInputs.MultilineLineTextInput(
            modifier = Modifier.testTag("TextInput"),
            value = textFieldValue.value,
            title = "",
            placeholder = stringResource(R.string.lp_cart_comment_to_picker_hint),
            hint = errorText.orEmpty(),
            highlighted = errorText != null,
            hintSecondary = false,
            enabled = isEnabled,
            onValueChange = {
                if (it.annotatedString.text.length <= 200) {
                    // An edit over 200 characters is dropped whole: pasting 250 characters leaves
                    // the previous value and sends no callback.
                    textFieldValue.value = it
                    onCommentChange(it.annotatedString.text)
                }
            },
            requester = requester
        )

        Spacer(modifier = Modifier.height(appDimens.largeSpacing))
        Buttons.PrimaryButton(
            modifier = Modifier
                .testTag("CommentPickerButton"),
            text = buttonText,
            onClick = onPickerClick,
            isLoading = isLoading,
        )
        Spacer(modifier = Modifier.height(appDimens.largeSpacing))
    }
}

/**
 * The lambda uses the comment passed in the composition where key changed, and always puts the
 * caret at the end of the text.
 */
@Composable
fun CommentChangedLaunchedEffect(
    comment: String,
    key: Int,
    textFieldValue: MutableState<TextFieldValue>
) {
    LaunchedEffect(key) {
        textFieldValue.value = textFieldValue.value.copy(
            comment, selection = TextRange(comment.length, comment.length)
        )
    }
}
