/*
 * Renders a scrollable bottom-sheet body with a multiline comment input and a primary button below
 * it. The caller owns the comment text, while this composable keeps its own TextFieldValue so the
 * cursor can sit at the end. That local value is loaded from comment once when the content first
 * enters composition, and again whenever isShow turns true while the field is empty. Edits reach
 * onCommentChange only if they are at most 200 characters, and isEnabled gates both the input and
 * the button.
 */
package com.torletor.platform.orderhistory.common.content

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

@Composable
fun CommentToPickerBottomSheetContent(
    label: String,
    comment: String,
    isError: Boolean,
    isEnabled: Boolean,
    onCommentChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onButtonClick: () -> Unit,
    isShow: Boolean,
    buttonText: String
) {
    val scrollState = rememberScrollState()
    val appDimens = LocalAppDimens.current

    // remember has no keys, so later changes to comment do not reset the field by themselves; only
    // the two effects below copy comment into it.
    val commentValue: MutableState<TextFieldValue> =
        remember {
            mutableStateOf(
                TextFieldValue(
                    text = comment,
                    selection = TextRange(comment.length)
                )
            )
        }

    // Runs once when this content enters composition and puts the cursor after the text, so a
    // comment "abc" gives selection 3.
    CommentChangedLaunchedEffect(commentValue, comment)
    // Reruns each time isShow changes, but it only refills an empty field, so text the user has
    // already typed survives reopening the sheet.
    LaunchedEffect(key1 = isShow) {
        if (isShow) {
            if (commentValue.value.text.isEmpty()) {
                commentValue.value = commentValue.value.copy(
                    text = comment,
                    selection = TextRange(comment.length)
                )
            }
        }
    }

    Column(
        Modifier
            .verticalScroll(scrollState)
            .testTag("CommentBlock")
            .padding(horizontal = appDimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        TextInputs.MultilineLineTextInput(
            modifier = Modifier.testTag("TextInput"),
            highlighted = isError,
            hint = stringResource(R.string.lp_cart_comment_to_picker_hint),
            title = label,
            hintSecondary = false,
            enabled = isEnabled,
            requester = focusRequester,
            value = commentValue.value,
            onValueChange = {
                if (it.text.length <= 200) {
                    // An edit that would make 201 or more characters is dropped: the field keeps
                    // its previous value and the caller is not notified.
                    commentValue.value = it
                    onCommentChange(it.text)
                }
            }
        )
        Spacer(modifier = Modifier.height(appDimens.largeSpacing))
        Buttons.PrimaryButton(
            text = buttonText,
            modifier = Modifier.testTag("CommentPickerButton"),
            onClick = onButtonClick,
            isActive = isEnabled
        )
        Spacer(modifier = Modifier.height(appDimens.largeSpacing))
    }
}

@Composable
private fun CommentChangedLaunchedEffect(
    commentValue: MutableState<TextFieldValue>,
    comment: String
) {
    // The constant key means the effect never restarts on recomposition, so new comment values
    // passed in later do not overwrite what the user is editing.
    LaunchedEffect(0) {
        // selection correct for init value
        commentValue.value = commentValue.value.copy(
            text = comment,
            selection = TextRange(comment.length)
        )
    }
}
