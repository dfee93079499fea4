/*
 * Builds the help bottom sheet for the SMS code entry screen and the link that opens it.
 * EnterSmsBottomSheet picks one of two contents: the support methods list, or a numbered list of
 * instructions with a contact-support button. It hands the chosen content and the sheet state to
 * BottomSheetUiKit. EnterSmsPressedToHelp is the clickable text that clears focus, hides the
 * keyboard and then shows a ModalBottomSheetState after a short delay, so the link opens this
 * sheet only when both receive the same state object. SpacerLarge supplies the theme's large
 * vertical gap used between blocks.
 */
package com.torletor.platform.auth.sms.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only the sheet's content and title change with isSupport; the sheet state and the close callback
 * are passed through unchanged, and onClose is suspend because BottomSheetUiKit runs it as a
 * coroutine.
 */
@Composable
internal fun EnterSmsBottomSheet(
    state: ModalBottomSheetState,
    isSupport: Boolean, // управление UI
    supportState: SupportViewState, // управление UI
    instructions: ImmutableList<Pair<Int, Int>>,
    onClose: suspend () -> Unit,
    onSupportCommand: (SupportCommand) -> Unit,
    onSupportClick: () -> Unit,
    onHelpClick: () -> Unit,
) {
    // When isSupport is true, the title comes from the string resource id held in
    // supportState.title, and support commands and clicks are forwarded to the caller.
    val bottomData: BottomSheetData = when {
        isSupport -> BottomSheetData(
            title = stringResource(
                supportState.title,
            ),
            content = {
                SupportMethodsBottomSheetContent(
                    state = supportState,
                    onCommand = { command -> onSupportCommand(command) },
                    onClick = onSupportClick,
                )
            },
        )

        else -> BottomSheetData(
            title = stringResource(id = R.string.lp_auth_help_title),
            content = {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        bottom = 12.dp,
                    ),
                ) {
                    Texts.BodyMedium(
                        text = stringResource(id = R.string.lp_auth_help_subtitle),
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .testTag(tag = "SmsSubTitle"),
                    )
                    LazyColumn(
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, start = 16.dp),
                    ) {
                        // Each pair holds two string resource ids. The list is numbered from one,
                        // so index 0 is shown as "1.".
                        items(instructions.size) { index ->
                            val (header, spaceBetweenItems) = instructions[index]
                            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                                Texts.BodyMedium(text = "${index + 1}.")
                                Spacer(modifier = Modifier.width(4.dp))
                                // Only the second element of the pair is rendered as the
                                // instruction text.
                                Texts.BodyMedium(text = stringResource(id = spaceBetweenItems))
                            }
                            // The gap after an entry depends on its position. With three entries,
                            // indices 0 and 1 get a 24 dp gap, while index 2, the last, gets a 4
                            // dp gap and the footnote. With a single entry the footnote follows
                            // "1." directly, and with an empty list no entry and no footnote
                            // appear.
                            when (index) {
                                instructions.lastIndex -> {
                                    Spacer(modifier = Modifier.height(4.dp))
                                    Texts.Footnote1Medium(
                                        text =
                                        stringResource(
                                            id = R.string.lp_auth_forbidden_receiving_messages_subtitle,
                                        ),
                                        color = LocalAppColors.current.textSecondary,
                                    )
                                }

                                else -> {
                                    Spacer(modifier = Modifier.height(24.dp))
                                }
                            }
                        }
                        item { }
                    }
                    SpacerLarge()

                    // The button is always active and only reports the tap through onHelpClick;
                    // closing or switching the sheet is left to the caller.
                    Buttons.PrimaryButton(
                        text = stringResource(id = R.string.lp_auth_contact_support),
                        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                        onClick = onHelpClick,
                        isActive = true,
                    )
                    SpacerLarge()
                }
            },
        )
    }
    // bottomData is recomputed on every recomposition, so switching isSupport swaps the content
    // inside the same sheet without changing its open or closed state.
    BottomSheetUiKit(
        data = bottomData,
        sheetState = state,
        onCloseClick = onClose,
    ) { }
}

@Composable
fun ColumnScope.EnterSmsPressedToHelp(
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    onClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val currentKeyboard = LocalSoftwareKeyboardController.current
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.lp_auth_help_title),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .testTag("OpenPopUP")
            .clickable {
                // The caller is notified first, then focus is cleared and the keyboard hidden. The
                // sheet is shown only afterwards.
                onClick()
                focusManager.clearFocus()
                // The keyboard controller can be null when no software keyboard is available, and
                // then this step is skipped.
                currentKeyboard?.hide()
                // Give the keyboard time to hide before the sheet opens
                scope.launch {
                    delay(200L)
                    // show suspends until the sheet finishes animating open; if the passed scope
                    // is cancelled during the 200 ms wait, the sheet is not shown.
                    state.show()
                }
            },
        color = LocalAppColors.current.mainPrimary,
    )
}

@Composable
fun SpacerLarge() {
    // The height is read from LocalAppDimens, so it follows the current theme's large spacing
    // rather than a fixed dp value.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}
