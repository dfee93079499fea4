/*
 * Shows the bottom sheet where the user types an email address to get electronic receipts for an
 * order, with all of its data held by OrderStatusViewModel. The view model's state flow is mapped
 * to a view state, collected as Compose state, and its addEmailBottomSheet part drives the form.
 * Each keystroke and the save tap go back to the view model as OrderStatusEffect values, so the
 * shown text always comes from state. A launched effect keyed on loading and visibility moves
 * focus and the soft keyboard. Closing hides the keyboard and then calls sheetClosed.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.CloseIconPosition
import com.torletor.uikit.components.TitleRow

@Composable
internal fun AddEmailBottomSheetDialogContent(
    viewModel: OrderStatusViewModel,
    sheetClosed: () -> Unit,
) {
    UIKitTheme {
        val scope = rememberCoroutineScope()
        // remember has no keys, so the mapped flow is built once for this composition and tied to
        // scope, and a recomposition does not restart collection. collectAsState is called without
        // an initial value, which Compose allows only on a StateFlow, so map must return one.
        val state by remember {
            viewModel
                .stateFlow
                .map(scope, viewModel.stateToViewStateMapper)
        }.collectAsState()
        val emailState = state.addEmailBottomSheet
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // The same remembered FocusRequester is handed to the email field and used by the effect
        // below, so requestFocus reaches that field.
        val focusRequester = remember { FocusRequester() }
        val isLoading = emailState.showInProgressPrimaryButton
        val bottomSheetVisibilityState = emailState.visibility

        // Focus the field and show the keyboard while the sheet is open and idle, hide it otherwise
        LaunchedEffect(
            key1 = isLoading,
            key2 = bottomSheetVisibilityState,
        ) {
            // A negative counter counts as hidden. For example, counter -1 or an active save
            // clears focus and hides the keyboard, while counter 0 with no save in progress
            // focuses the field and shows it. Because the effect is keyed on these values, it runs
            // again whenever either one changes.
            if (isLoading || bottomSheetVisibilityState.counter < 0) {
                // Passing false does not force the clear, so a focused node that refuses to give
                // up focus keeps it.
                focusManager.clearFocus(false)
                softwareKeyboardController?.hide()
            } else {
                focusRequester.requestFocus()
                softwareKeyboardController?.show()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = LocalAppShapes.current.bottomSheetShape
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                colorFilter = BlendModeColorFilter(LocalAppColors.current.mainDisable, BlendMode.SrcIn),
                modifier = Modifier
                    .testTag("BottomSheetBar")
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(22.dp))

            // The close handler hides the keyboard before calling sheetClosed, so the keyboard
            // does not stay on screen after the sheet goes away.
            TitleRow(
                title = stringResource(id = R.string.lp_cart_enter_email_to_receive_el_checks),
                verticalAlignment = Alignment.Top,
                closeIconPosition = CloseIconPosition.End,
                onCloseClick = {
                    softwareKeyboardController?.hide()
                    sheetClosed()
                },
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            // The field gets its text, error flag, button enablement and progress state only from
            // emailState. Each edit is sent as EmailChanged, and the new text appears only after
            // the view model updates its state.
            AddEmailBottomSheetContent(
                email = emailState.email,
                isInvalid = emailState.validationError,
                isFormValid = emailState.isEmailCorrectEnabled,
                isLoading = isLoading,
                emailFocusRequester = focusRequester,
                onEmailChange = { email ->
                    viewModel.effect(
                        OrderStatusEffect.AddEmail.EmailChanged(
                            email = email,
                        )
                    )
                },
                onSaveClick = {
                    viewModel.effect(OrderStatusEffect.AddEmail.Save)
                },
            )
        }
    }
}
