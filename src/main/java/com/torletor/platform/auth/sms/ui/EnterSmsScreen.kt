/*
 * Renders the sign-in step where the user enters the SMS code, as Compose UI drawn from one
 * immutable view state, and sends user actions back as EnterSmsIntent values through a single
 * accept callback. EnterSmsScreen collects the view model's uiState flow and passes each snapshot
 * to EnterSmsScreenContent. That function lays out the app bar, title, phone cell, code area, help
 * link and resend button, and hosts a modal bottom sheet. The sheet's position is held in Compose
 * state, while whether it shows support content comes from the view state, so closing the sheet
 * must also send CloseSupport to keep the two in step.
 */
package com.torletor.platform.auth.sms.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.auth.sms.intent.EnterSmsIntent
import com.torletor.platform.auth.sms.viewstate.EnterSmsViewState
import com.torletor.platform.auth.sms.viewstate.SmsCodeAreaAppearance
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope

@Composable
fun EnterSmsScreen(
    model: EnterSmsViewModel
) {
    // collectAsState recomposes the screen on every new uiState emission; the screen only reads
    // state, and every change goes through model.accept.
    val state by model.uiState.collectAsState()
    // rememberCoroutineScope keeps one scope across recompositions and cancels it when the screen
    // leaves composition; it is handed down together with the sheet state to
    // EnterSmsPressedToHelp.
    EnterSmsScreenContent(
        state = state,
        accept = { model.accept(it) },
        scope = rememberCoroutineScope()
    )
}

@Composable
fun EnterSmsScreenContent(state: EnterSmsViewState, accept: (EnterSmsIntent) -> Unit, scope: CoroutineScope) {
    // confirmValueChange runs before the sheet changes position. A move to Hidden reports
    // CloseSupport so the view state's support flag is reset. Returning false for HalfExpanded
    // blocks that stop, so the sheet only moves between Hidden and Expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                accept(EnterSmsIntent.CloseSupport)
            }
            it != ModalBottomSheetValue.HalfExpanded
        }
    )
    UIKitTheme {
        DefaultApplicationBackground {

            val dimens = LocalAppDimens.current

            // System back and the app bar arrow both send NavigateBack, so the view model alone
            // decides where back leads.
            LifecycleFixedBackHandler {
                accept(EnterSmsIntent.NavigateBack)
            }

            Box(
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LentaAppBar(
                        title = stringResource(R.string.lp_auth_sign_in),
                        navigationAction = NavigationAction.Back(onBackClick = { accept(EnterSmsIntent.NavigateBack) })
                    )
                    // weight(1f) gives this column all the height below the app bar. imePadding
                    // shrinks it while the keyboard is open, which keeps the resend button above
                    // the keyboard.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .imePadding(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This inner column takes the height left above the button and scrolls.
                        // When the keyboard or a short screen limits space, the content scrolls
                        // and the button stays pinned at the bottom.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            SpacerLarge()
                            // smsCodeTitle is a string resource id, so the view state picks which
                            // title to show without holding any text itself.
                            Texts.H3Bold(
                                modifier = Modifier
                                    .padding(horizontal = dimens.largeSpacing, vertical = 0.dp)
                                    .testTag("SmsTitle"),
                                text = stringResource(state.smsCodeTitle)
                            )
                            SpacerLarge()

                            EnteredPhone(state = state, accept = accept)

                            SpacerLarge()
                            // The enum decides whether the code area shows a spinner or the input
                            // field. The input is enabled or disabled by isCodeInputEnabled, and
                            // every edit is sent as CodeChanged.
                            when (state.smsCodeAreaAppearance) {
                                SmsCodeAreaAppearance.LOADER -> Loader()
                                SmsCodeAreaAppearance.INPUT -> SmsCodeInput(
                                    code = state.codeInput,
                                    onCodeChange = { accept(EnterSmsIntent.CodeChanged(it)) },
                                    isCodeInputEnabled = state.isCodeInputEnabled,
                                    isBottomSheetVisible = bottomSheetState.isVisible
                                )
                            }
                            SpacerLarge()
                            // Tapping the help link sends NotGetCodeFromSms. The link also
                            // receives the sheet state and the remembered scope.
                            EnterSmsPressedToHelp(
                                scope = scope,
                                state = bottomSheetState,
                                onClick = {
                                    accept(EnterSmsIntent.NotGetCodeFromSms)
                                }
                            )
                            SpacerLarge()
                        }
                        // The label, the loading spinner and the active flag all come from the
                        // view state; this screen only forwards the tap as Resend.
                        Buttons.PrimaryButton(
                            modifier = Modifier
                                .padding(horizontal = dimens.largeSpacing, vertical = 0.dp),
                            text = state.buttonText,
                            isLoading = state.isButtonLoading,
                            onClick = {
                                accept(EnterSmsIntent.Resend)
                            },
                            isActive = state.isButtonEnabled
                        )
                        SpacerLarge()
                    }
                }
                // <editor-fold defaultstate="collapsed" desc="Bottom sheet">
                val supportSheet = state.supportBottomSheetState
                // The support flag from the view state chooses the sheet's content. onClose hides
                // the sheet first and then sends CloseSupport, and the help and support callbacks
                // switch that flag through OpenSupport and CloseSupport.
                EnterSmsBottomSheet(
                    state = bottomSheetState,
                    isSupport = supportSheet.open,
                    supportState = supportSheet.supportState,
                    instructions = state.userInstructions,
                    onClose = {
                        bottomSheetState.hide()
                        accept(EnterSmsIntent.CloseSupport)
                    },
                    onSupportCommand = {
                        accept(EnterSmsIntent.SelectSupportMethod(it))
                    },
                    onSupportClick = {
                        accept(EnterSmsIntent.CloseSupport)
                    },
                    onHelpClick = {
                        accept(EnterSmsIntent.OpenSupport)
                    }
                )
                // </editor-fold>
            }
        }
    }
}

@Composable
fun EnteredPhone(
    state: EnterSmsViewState,
    accept: (EnterSmsIntent) -> Unit
) {
    val context: Context = LocalContext.current
    Cells.Cell(
        testTag = "PhoneNumber",
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = state.enteredPhone,
                subtitle = stringResource(R.string.lp_auth_we_sent_sms_to_this_number),
                testTagTitle = "PhoneNumber"
            ),
            bodyEnd = remember(state.isEnteredPhoneEnabled) {
                // bodyEnd is remembered with isEnteredPhoneEnabled as its only key, so the same
                // end slot object is reused across recompositions until that flag flips.
                if (state.isEnteredPhoneEnabled) {
                    // context.getString is used because stringResource is composable and cannot be
                    // called inside remember's calculation block.
                    CellBodyEnd.ActionText(
                        text = context.getString(R.string.lp_auth_change),
                        testTag = "ChangeNumber",
                        onClick = {
                            accept(EnterSmsIntent.ChangePhone)
                        }
                    )
                } else {
                    // When the phone cannot be changed, the Lock end slot is shown and there is no
                    // ChangePhone action.
                    CellBodyEnd.Lock
                }
            },
            enabled = true
        )
    )
}

/**
 * The ColumnScope receiver is needed for align(CenterHorizontally). requiredHeight keeps the box
 * at exactly 56dp whatever constraints the parent column gives.
 */
@Composable
fun ColumnScope.Loader() {
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current

    Box(
        modifier = Modifier
            .requiredHeight(56.dp)
            .align(Alignment.CenterHorizontally),
        contentAlignment = Alignment.Center
    ) {
        // Size, colour and stroke width come from the app theme's composition locals, so the
        // spinner follows the active theme.
        CircularProgressIndicator(
            modifier = Modifier
                .requiredSize(dimens.iconsMediumSize),
            color = colors.mainPrimary,
            strokeWidth = dimens.loaderStrokeWidth
        )
    }
}
