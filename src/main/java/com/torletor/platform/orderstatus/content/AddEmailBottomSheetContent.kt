/*
 * Renders a stateless email-entry form for a bottom sheet: an email field, a helper note and a
 * save button. The caller owns the email text, the validation flags and the loading state. It
 * receives edits through onEmailChange and taps through onSaveClick, so the field shows a new
 * value only when the caller passes one back.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

@Composable
internal fun AddEmailBottomSheetContent(
    modifier: Modifier = Modifier,
    email: String,
    isInvalid: Boolean,
    isFormValid: Boolean,
    isLoading: Boolean,
    emailFocusRequester: FocusRequester,
    onEmailChange: (String) -> Unit,
    onSaveClick: () -> Unit,
) {
    // Only the field's focused flag is kept locally; it survives recomposition but resets when the
    // composable leaves composition.
    val isFocused = remember { mutableStateOf(false) }
    val uiDimens = LocalAppDimens.current
    val label = stringResource(R.string.lp_cart_email)
    // When the email is valid the hint is empty, so the field shows no error text and the helper
    // footnote below takes its place.
    val errorMessage = if (isInvalid) stringResource(R.string.lp_cart_email_receipt_invalid_format) else ""
    // The title turns red while the email is invalid and is blue otherwise.
    val labelColor = if (isInvalid) LocalAppColors.current.secondaryRed else LocalAppColors.current.secondaryBlue
    Column(
        modifier = modifier
            .padding(horizontal = uiDimens.largeSpacing)
            .navigationBarsPadding()
            .testTag("AddEmailBottomSheetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextInputs.SingleLineTextInput(
            modifier = Modifier.fillMaxWidth(),
            value = email,
            // input longer than 320 characters is ignored
            onValueChange = { if (it.length <= 320) onEmailChange(it) },
            title = label,
            hint = errorMessage,
            titleColor = labelColor,
            options = KeyboardOptions(keyboardType = KeyboardType.Email),
            requester = emailFocusRequester,
            state = isFocused,
            error = isInvalid,
        )
        // The helper footnote and the error hint are never shown together, so at most one
        // explanatory line appears under the field.
        if (!isInvalid) {
            Texts.Footnote1Medium(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = uiDimens.smallSpacing),
                text = stringResource(R.string.lp_order_status_email_receipt_helper),
                color = LocalAppColors.current.textSecondary,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The button stays inactive while a save is loading, even for a valid form:
        // isFormValid=true with isLoading=true gives isActive=false, so a repeated tap cannot
        // trigger another save.
        Buttons.PrimaryButton(
            modifier = Modifier.fillMaxWidth().testTag("AddEmailConfirmButton"),
            text = stringResource(R.string.lp_cart_save),
            isLoading = isLoading,
            isActive = isFormValid && !isLoading,
            onClick = onSaveClick,
        )
        // Trailing space keeps the button off the sheet's bottom edge and sits inside the
        // navigation-bar inset applied to the column.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}
