/*
 * Lays out the phone sign-in screen: an app bar, a scrollable form with the title, phone input and
 * optional consent checkboxes, a submit button below the form, and a modal bottom sheet over
 * everything. Each user action becomes an EnterPhoneIntent passed to intentHandler, and the screen
 * changes no state of its own. The sheet follows the view state: showBottomSheet is derived from
 * the delete-user-info flag and the support state, and an effect shows or hides the sheet whenever
 * that value flips. Callbacks are wrapped in remember keyed on onIntent, so the same instances
 * survive recomposition while the handler stays the same.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.imePadding

import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState
import com.torletor.platform.auth.phone.viewstate.SupportBottomSheetViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun EnterPhoneScreenBody(
    intentHandler: (EnterPhoneIntent) -> Unit,
    state: EnterPhoneViewState
) {
        val onIntent = intentHandler
        val keyboardController = LocalSoftwareKeyboardController.current
        // Remembered per controller and handler, so the back handler keeps one callback instance
        // across recompositions.
        val onBack = remember(keyboardController, onIntent) {
            NavigateBackAction(keyboardController, onIntent)
        }

        // System back and the app bar's back button use the same action, so both hide the keyboard
        // before sending NavigateBack.
        LifecycleFixedBackHandler(onBack = onBack)
        // The sheet starts hidden, and every requested state change is checked by
        // BottomSheetStateChangeLambda, which rejects HalfExpanded and sends both close intents on
        // Hidden.
        val bottomSheetState =
            rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = remember(onIntent) { BottomSheetStateChangeLambda(onIntent) },
            )

        val supportBottomSheetState: SupportBottomSheetViewState =
            state.supportBottomSheetState

        // One sheet serves both reasons: it is shown if either flag is set, and hidden only when
        // the delete-user-info flag is false and support is closed.
        val showBottomSheet =
            state.isShowInfoForDeleteUserBottomSheet || supportBottomSheetState.open

        Box(
            contentAlignment =
                Alignment.TopStart,
        ) {
            // Restarts only when showBottomSheet changes; show and hide are suspend calls that
            // animate the sheet, so they run in the effect's coroutine.
            LaunchedEffect(
                key1 = showBottomSheet,
            ) {
                if (showBottomSheet) {
                    bottomSheetState.show()
                } else {
                    bottomSheetState.hide()
                }
            }

            Column(
                modifier =
                    Modifier
                        .fillMaxSize(),
                verticalArrangement =
                    Arrangement.Top,
                horizontalAlignment =
                    Alignment.Start,
            ) {
                LentaAppBar(
                    title =
                        stringResource(
                            R.string.lp_auth_sign_in,
                        ),
                    navigationAction =
                        NavigationAction.Back(
                            remember(keyboardController, onIntent) {
                                NavigateBackAction(
                                    controller = keyboardController,
                                    onIntent = onIntent,
                                )
                            },
                        ),
                )

                // Takes the height left under the app bar and is padded by the IME insets, so the
                // submit button sits above the soft keyboard.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .imePadding(),
                    verticalArrangement =
                        Arrangement.Top,
                    horizontalAlignment =
                        Alignment.Start,
                ) {
                    // Only this inner column scrolls; weight(1f) gives it the space left above the
                    // button, which stays outside the scroll.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                                .verticalScroll(rememberScrollState()),
                        verticalArrangement =
                            Arrangement.Top,
                        horizontalAlignment =
                            Alignment.Start,
                    ) {
                        SpacerLarge()

                        Texts.H3Bold(
                            text =
                                state.title(),
                            modifier =
                                Modifier.testTag(
                                    "EnterPhoneTitle",
                                ),
                        )

                        SpacerLarge()

                        // The input gets the same derived showBottomSheet flag that drives the
                        // effect, so it knows when the sheet is up.
                        PhoneInput(
                            phone =
                                state.phoneInput,
                            onPhoneChanged =
                                remember(onIntent) { EnterPhonePhoneChanged(onIntent) },
                            isTextInputEnabled =
                                state.isTextInputEnabled,
                            isBottomSheetOpen =
                                showBottomSheet,
                            isPhoneMasked =
                                state.showPrefixNineInPhoneMask,
                            isSubmitEnabled =
                                state.isPhoneInputError,
                            isSubmitError =
                                state.phoneInputErrorText,
                            phoneNumberLength =
                                state.phoneNumberLength,
                            isLastItem =
                                false,
                        )

                        SpacerLarge()

                        // The checkboxes and their trailing spacer appear only while the state
                        // does not hide consent.
                        if (!state.hideConsentCheckboxes) {
                            AdvertisingMailingsPermission(
                                state =
                                    state,
                                intentHandler =
                                    onIntent,
                            )
                            PersonalDataConsent(
                                state =
                                    state,
                                intentHandler =
                                    onIntent,
                            )
                            SpacerLarge()
                        }
                    }

                    // Placed after the scrolling column in the IME-padded column, so it stays
                    // visible while the form scrolls; its enabled and loading looks come straight
                    // from the state.
                    Buttons.PrimaryButton(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                                .testTag(
                                    "SendPhoneButton",
                                ),
                        text =
                            stringResource(
                                state.buttonText,
                            ),
                        onClick =
                            remember(onIntent) {
                                EnterPhoneSubmit(
                                    onIntent,
                                )
                            },
                        isActive =
                            state.isButtonEnabled,
                        isLoading =
                            state.isLoading,
                    )
                    SpacerLarge()
                }
            }

            // Drawn last inside the Box, so it lies above the form; isSupport tells it whether
            // support is the reason the sheet is open.
            EnterPhoneBottomSheet(
                state = bottomSheetState,
                isSupport = supportBottomSheetState.open,
                supportState = supportBottomSheetState.supportState,
                onHide = { bottomSheetState.hide() },
                onCommand = remember(onIntent) { { command -> onIntent(EnterPhoneIntent.SelectSupportMethod(command)) } },
                onOpenChat = remember(onIntent) { { onIntent(EnterPhoneIntent.CloseSupport) } },
                onContactSupport = remember(onIntent) {
                    {
                        // Moves the sheet from the delete-user-info content to support: support is
                        // opened and the info flag cleared, and showBottomSheet stays true through
                        // support.open.
                        onIntent(EnterPhoneIntent.OpenSupport)
                        onIntent(EnterPhoneIntent.CloseDeleteUserInfo)
                    }
                },
            )
        }
}
