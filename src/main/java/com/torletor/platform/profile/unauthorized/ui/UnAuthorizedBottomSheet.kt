/*
 * Renders the bottom sheet on the unauthorized profile screen, showing either a login prompt or a
 * list of support methods depending on the view state. Every user action becomes an
 * UnAuthorizedIntent passed up through onIntent, so the sheet keeps no state of its own. Callbacks
 * are remembered with onIntent as the key, so recomposition reuses them until the caller passes a
 * different callback.
 */
package com.torletor.platform.profile.unauthorized.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.unauthorized.intent.UnAuthorizedBottomSheetIntent
import com.torletor.platform.profile.unauthorized.intent.UnAuthorizedIntent
import com.torletor.platform.profile.unauthorized.viewstate.UnAuthorizedViewState
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * Chooses the sheet body from state and routes support commands and the close action into intents.
 */
@Composable
internal fun SupportBottomSheet(
    state: UnAuthorizedViewState.BottomSheetState,
    sheetState: ModalBottomSheetState,
    onIntent: (UnAuthorizedIntent) -> Unit
) = BottomSheetUiKit(
    sheetState = sheetState,
    data = when {
        // When askedAuthorization is true, the login prompt wins over the support list; otherwise
        // the title comes from supportViewState.title, a string resource id.
        state.askedAuthorization -> BottomSheetData(
            title = stringResource(R.string.lp_profile_use_chat_bottom_sheet_title),
            content = { BottomSheetContent(onIntent = onIntent) },
            onBottomSheetHide = remember { {} }
        )
        else -> BottomSheetData(
            title = stringResource(state.supportViewState.title),
            content = {
                SupportMethodsBottomSheetContent(
                    state = state.supportViewState,
                    onCommand = remember(onIntent) {
                        { command ->
                            onIntent(
                                UnAuthorizedIntent.BottomSheet(
                                    UnAuthorizedBottomSheetIntent.Support(command)
                                )
                            )
                        }
                    },
                    onClick = remember { {} }
                )
            },
            onBottomSheetHide = remember { {} }
        )
    },
    onCloseClick = remember(onIntent) {
        // onCloseClick takes a suspend lambda, so closing is reported as a Close intent from
        // inside a coroutine context.
        suspend {
            onIntent(UnAuthorizedIntent.BottomSheet(UnAuthorizedBottomSheetIntent.Close))
        }
    }
) {}

/**
 * The login prompt body: a description followed by two stacked buttons for logging in or
 * continuing to chat.
 */
@Composable
private fun BottomSheetContent(onIntent: (UnAuthorizedIntent) -> Unit) = Column(
    modifier = Modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
) {
    // The test tags on this box and on the buttons let UI tests find these elements.
    Box(
        modifier = Modifier
            .testTag("Description")
            .padding(top = 4.dp, bottom = 12.dp)
    ) {
        Texts.BodyMedium(
            text = stringResource(R.string.lp_profile_use_chat_bottom_sheet_subtitle),
            textAlign = TextAlign.Left
        )
    }

    Box(modifier = Modifier.padding(top = 16.dp)) {
        Column {
            val onClick = remember(onIntent) {
                {
                    // Confirming login is wrapped in a BottomSheet intent, the same way as support
                    // commands and closing.
                    onIntent(UnAuthorizedIntent.BottomSheet(UnAuthorizedBottomSheetIntent.ConfirmLogin))
                }
            }

            Buttons.PrimaryButton(
                modifier = Modifier.testTag("ConfirmButton"),
                text = stringResource(id = R.string.lp_profile_use_chat_bottom_sheet_button_to_log),
                onClick = onClick
            )

            Buttons.SecondaryButton(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .testTag("DismissButton"),
                text = stringResource(id = R.string.lp_profile_use_chat_bottom_sheet_button_to_chat),
                onClick = remember(onIntent) {
                    {
                        // Unlike the other actions, choosing chat sends the top-level SupportChat
                        // intent rather than one wrapped in BottomSheet.
                        onIntent(UnAuthorizedIntent.SupportChat)
                    }
                }
            )
        }
    }
}
