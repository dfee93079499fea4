/*
 * Shows a warning bottom sheet saying the order was already edited, with a button that opens the
 * cart tab. The sheet state is shared by the bottom sheet component and a launched effect. The
 * close button only asks that state to hide, and the effect turns the Hidden value into a back
 * navigation. The view model supplies just the router, and its state flow is not read here.
 */
package com.torletor.platform.cart.can.not.edit.again

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.tab.TabCommand
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun CanNotEditAgainScreenContent(model: CanNotEditAgainViewModel) {
    UIKitTheme(false) {
        // Starting Expanded makes the sheet open on first composition, so the effect below sees
        // Expanded first and does nothing until the value becomes Hidden.
        val state = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)

        // The title is empty, so the heading text inside the content is the only title shown; the
        // content stacks image, heading, prompt and button top to bottom.
        val data = BottomSheetData(
            title = "",
            content = {
                Image(
                    painter = painterResource(id = PlatformPaletteContainer.get().drawables.orderEditWarning),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .align(Alignment.CenterHorizontally)
                )

                Texts.H3Bold(
                    text = stringResource(R.string.lp_cart_you_already_have_edited_order),
                    modifier = Modifier
                        .padding(top = LocalAppDimens.current.mediumSpacing)
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                )

                Texts.BodyMedium(
                    text = stringResource(R.string.lp_cart_you_already_have_edited_order_prompt),
                    modifier = Modifier
                        .padding(top = LocalAppDimens.current.mediumSpacing)
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                )

                Buttons.SecondaryButton(
                    text = stringResource(R.string.lp_cart_navigate_to_editing),
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .padding(
                            top = 26.dp,
                            bottom = LocalAppDimens.current.mediumSpacing
                        ),
                    onClick = {
                        model.router.navigate(TabCommand.SwitchToCartTab(true))
                    }
                )
            }
        )

        // Back navigation is sent only from the effect below, never straight from the close click,
        // so it waits until the sheet has finished hiding.
        val onBottomSheetHide = {
            model.router.navigate(CartCommand.Back)
        }

        // Keyed on currentValue, the effect restarts each time the settled value changes. For
        // example, Expanded to Hidden runs it once with Hidden and sends one Back command.
        LaunchedEffect(state.currentValue) {
            if (state.currentValue == ModalBottomSheetValue.Hidden) {
                onBottomSheetHide()
            }
        }

        // Closing only animates the sheet closed. Navigation waits for the Hidden state above,
        // so the sheet never leaves mid-animation.
        BottomSheetUiKit(
            data = data,
            sheetState = state,
            onCloseClick = { state.hide() },
        )
    }
}
