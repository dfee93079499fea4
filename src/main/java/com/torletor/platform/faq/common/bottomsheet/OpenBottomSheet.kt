/*
 * Shows the support bottom sheet for the FAQ screen in one of two modes chosen by
 * BottomSheetState.askedAuthorization. When the flag is set, the sheet offers the user a choice
 * between logging in and going on to chat. Otherwise it shows the support methods described by
 * supportViewState. The composables hold no state of their own: button taps and support commands
 * go straight to the caller's lambdas, and the caller owns sheetState and decides when the sheet
 * is shown.
 */
package com.torletor.platform.faq.common.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun OpenBottomSheet(
    sheetState: ModalBottomSheetState,
    onCommand: (SupportCommand) -> Unit,
    onLogin: () -> Unit,
    onChat: () -> Unit,
    onClose: () -> Unit,
    bottomSheetState: BottomSheetState
) {

    // Title and content test the same flag, so they always describe the same mode; in the
    // authorization mode supportViewState is not read.
    val bottomSheetData = BottomSheetData(
        title = when {
            bottomSheetState.askedAuthorization -> stringResource(R.string.lp_faq_use_chat_bottom_sheet_title)
            else -> stringResource(id = bottomSheetState.supportViewState.title)
        },
        content = when {
            // Each branch yields a composable lambda, so the extra braces defer the call until
            // BottomSheetUiKit renders the content.
            bottomSheetState.askedAuthorization -> {
                {
                    BottomSheetContent(
                        onLoginClick = onLogin,
                        onChatClick = onChat
                    )
                }
            }

            else -> {
                {
                    // onClick is given a no-op, so only SupportCommand values reach the caller,
                    // forwarded unchanged.
                    SupportMethodsBottomSheetContent(
                        state = bottomSheetState.supportViewState,
                        onCommand = { onCommand(it) },
                        onClick = {},
                    )
                }
            }
        },
        onBottomSheetHide = {}
    )

    // The body comes from bottomSheetData; the trailing lambda adds nothing, and the "Body" tag
    // lets UI tests find the sheet.
    BottomSheetUiKit(
        modifier = Modifier.testTag("Body"),
        data = bottomSheetData,
        sheetState = sheetState,
        onCloseClick = {
            onClose()
        }
    ) {
    }
}

/**
 * Holds no state; each button only invokes its callback, leaving navigation to the caller.
 */
@Composable
fun BottomSheetContent(
    onLoginClick: () -> Unit,
    onChatClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Texts.BodyMedium(
                text = stringResource(R.string.lp_faq_use_chat_bottom_sheet_subtitle),
                textAlign = TextAlign.Left,
                modifier = Modifier.testTag("UnauthorizedDialogDescription")
            )
        }

        Box(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Buttons.PrimaryButton(
                    modifier = Modifier.testTag("UnauthorizedDialogLoginButton"),
                    text = stringResource(R.string.lp_faq_use_chat_bottom_sheet_button_to_log),
                    onClick = { onLoginClick() }
                )

                // Top padding of 10 dp separates this chat button from the login button above it.
                Buttons.SecondaryButton(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .testTag("UnauthorizedDialogContinueWithoutAuthButton"),
                    text = stringResource(R.string.lp_faq_use_chat_bottom_sheet_button_to_chat),
                    onClick = { onChatClick() }
                )
            }
        }
    }
}
