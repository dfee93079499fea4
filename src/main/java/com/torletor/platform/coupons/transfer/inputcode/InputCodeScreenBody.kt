/*
 * Draws the coupon-transfer code entry screen from one InputCodeViewState and passes user actions
 * back as InputCodeEffect values through onEffect. invoke stacks an app bar, the explanatory
 * texts, either the code input or a loader, and a resend button in a Column. A modal bottom sheet
 * holding the success dialog sits over that Column. BottomSheetLaunchedEffects drives the sheet
 * from the view state, while the sheet's own close actions only hide it locally. System back
 * behaves differently depending on whether the success dialog is showing.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.phone.PhoneNumberVisualTransformation
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.transfer.inputcode.viewstate.CodeAreaAppearance
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.launch

internal class InputCodeScreenBody(
    private val viewState: InputCodeViewState,
    private val onEffect: (InputCodeEffect) -> Unit
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        val coroutineScope = rememberCoroutineScope()
        // Remembered without keys, so one transformation instance lives for as long as this
        // composable stays in the composition.
        val visualTransformation = remember { PhoneNumberVisualTransformation(true) }
        val bottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
        // hide() suspends, so it has to run in a coroutine from the remembered scope. This lambda
        // only hides the sheet and sends no effect. Keying it on the scope and the state keeps the
        // same lambda across recompositions.
        val onBottomSheetCloseClick: () -> Unit = remember(coroutineScope, bottomSheetState) {
            {
                coroutineScope.launch {
                    bottomSheetState.hide()
                }
            }
        }
        // Keyed on viewState so the lambda reads the current isShowSuccessDialog and not a stale
        // copy. For example, while the success dialog is shown, back sends SuccessDialog.Hide and
        // stays on the screen. When the dialog is not shown, back sends Navigation.Back.
        val onBackClick = remember(viewState, onEffect) {
            {
                if (viewState.isShowSuccessDialog) {
                    onEffect(InputCodeEffect.SuccessDialog.Hide)
                } else {
                    onEffect(InputCodeEffect.Navigation.Back)
                }
            }
        }

        // Routes the system back gesture through onBackClick rather than the default back
        // behaviour.
        LifecycleFixedBackHandler(onBack = onBackClick)

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Placed inside the Box so the sheet state is tied to the view state and effect
            // callback for as long as the screen is shown.
            BottomSheetLaunchedEffects(
                bottomSheetState = bottomSheetState,
                viewState = viewState,
                effect = onEffect,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The app bar arrow always sends Navigation.Back, even while the success dialog is
                // showing, unlike system back.
                LentaAppBar(
                    title = stringResource(R.string.lp_coupons_transfer_title),
                    navigationAction = NavigationAction.Back(
                        onBackClick = remember(onEffect) {
                            { onEffect(InputCodeEffect.Navigation.Back) }
                        },
                        iconTint = { LocalAppColors.current.mainPrimary }
                    )
                )
                InputCodeTexts(
                    state = viewState,
                    phoneNumberVisualTransformation = visualTransformation,
                )
                // The when covers both appearances, so the code area shows either the SMS input or
                // a loader, never both.
                when (viewState.codeAreaAppearance) {
                    CodeAreaAppearance.INPUT ->
                        SmsCodeInput(state = viewState, onEvent = onEffect)
                    CodeAreaAppearance.LOADER -> Loader()
                }
                // weight(1f) gives the spacer the Column's leftover height, which places the
                // resend button after it at the end.
                Spacer(modifier = Modifier.weight(1f))
                SendAgainButton(state = viewState, onEvent = onEffect)
            }
            // Declared after the Column in the Box, so the sheet draws on top of the screen
            // content. Its close button and the dialog's own button both run the same hide lambda.
            BottomSheetUiKit(
                data = BottomSheetData(
                    title = "",
                    content = {
                        CouponTransferSuccessDialogContent(
                            phone = viewState.phone,
                            onClick = onBottomSheetCloseClick
                        )
                    }
                ),
                sheetState = bottomSheetState,
                onCloseClick = { onBottomSheetCloseClick() }
            ) {}
        }
    }
}
