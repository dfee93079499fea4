/*
 * Draws the body of a bottom sheet for entering an email: a single-line email input and a confirm
 * button, with large spacing between them and below the button. The caller owns the email text,
 * the error flag and the enabled and loading states. This composable only reports edits and
 * confirm clicks back through callbacks, and it drops any edit longer than the maximum length
 * before it reaches the caller.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs

@Composable
internal fun AddEmailBottomSheetContent(
    email: String,
    isError: Boolean,
    isEnabled: Boolean,
    isLoading: Boolean,
    focusRequester: FocusRequester,
    onEmailChange: (String) -> Unit,
    onConfirmClick: () -> Unit
) {
    // Focus state is kept across recompositions and handed to the input. It lives only inside this
    // composable and is not hoisted to the caller.
    val focused = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When isError is true, the hint shows the invalid-format message and the field is both
        // marked as an error and highlighted. Otherwise the helper text is shown.
        TextInputs.SingleLineTextInput(
            value = email,
            title = stringResource(R.string.lp_cart_email),
            hint = if (isError) stringResource(R.string.lp_cart_email_receipt_invalid_format)
            else stringResource(R.string.lp_cart_email_receipt_helper),
            options = KeyboardOptions(keyboardType = KeyboardType.Email),
            error = isError,
            highlighted = isError,
            requester = focusRequester,
            state = focused,
            onValueChange = remember(onEmailChange) {
                { value: String ->
                    if (value.length <= EMAIL_MAX_LENGTH) {
                        // The wrapper is remembered per onEmailChange, so the input gets a stable
                        // callback. A 320-character value passes, but a 321-character value is
                        // ignored and the field keeps showing the previous email.
                        onEmailChange(value)
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        // The button stays inactive unless isEnabled is true, and its loading indicator follows
        // isLoading from the caller.
        Buttons.PrimaryButton(
            text = stringResource(R.string.lp_cart_email_receipt_confirm),
            isActive = isEnabled,
            isLoading = isLoading,
            onClick = onConfirmClick
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

/**
 * This is an inclusive upper bound on the length of the input passed to onEmailChange.
 */
private const val EMAIL_MAX_LENGTH = 320
