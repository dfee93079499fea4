/*
 * Shows a modal bottom sheet that asks whether to continue editing the order. The sheet lists
 * product images, a line with the goods count and cost, and a button that opens order editing. The
 * view state comes from the view model's state flow, passed through its mapper in a scope tied to
 * the composition. The sheet starts expanded. Closing it, by the close button or by a dismiss,
 * calls model.onClose once its value becomes Hidden.
 */
package com.torletor.platform.cart.want.to.edit.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.ProductIconRow
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.Texts

/**
 * Renders the whole screen from one view state, read on each recomposition, so images and text
 * follow every state emission without further wiring.
 */
@Composable
internal fun WantToEditOrderScreenContent(model: WantToEditOrderViewModel) {
    UIKitTheme(false) {
        // This scope belongs to the composition, so the mapping coroutine started below is
        // cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()
        // remember runs the mapping once per composition instead of on every recomposition.
        // collectAsState is called with no initial value, so the mapped flow is a StateFlow and
        // its current value is available at first composition.
        val viewState = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }.collectAsState().value
        // Starting Expanded shows the sheet as soon as the screen opens, with no explicit show
        // call.
        val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded)
        // Exposes the test tags Icon, GoodsInfoText and Button as resource ids. The modifier is
        // reused on the sheet and chained on by each child, so every child keeps this flag.
        val modifier = Modifier.semantics { testTagsAsResourceId = true }

        // onCloseClick only hides the sheet. Navigation happens in the effect below, so the close
        // button and a dismiss end the screen the same way.
        BottomSheetUiKit(
            modifier = modifier,
            data = BottomSheetData(
                title = stringResource(id = R.string.lp_cart_do_you_want_to_continue_to_edit_text),
                content = {
                    ProductIconRow(
                        modifier = modifier
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally)
                            .testTag("Icon"),
                        state = ProductIconState(
                            size = ProductIconState.Size.Dp52,
                            items = viewState.imageUrls
                        )
                    )
                    Texts.FootnoteMedium(
                        text = viewState.goodsInfoText,
                        color = LocalAppColors.current.textSecondary,
                        textAlign = TextAlign.Center,
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
                            .padding(top = 8.dp)
                            .testTag("GoodsInfoText")
                    )
                    Buttons.SecondaryButton(
                        text = stringResource(R.string.lp_cart_navigate_to_editing),
                        modifier = modifier
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
                            .testTag("Button")
                            .padding(top = 16.dp, bottom = 8.dp),
                        onClick = remember(model) { { model.onEditClick() } },
                    )
                }
            ),
            onCloseClick = { bottomSheetState.hide() },
            sheetState = bottomSheetState
        ) {}
        // Leave the screen once the sheet has been hidden
        LaunchedEffect(bottomSheetState.currentValue) {
            // The effect restarts on every change of the sheet value. Only Hidden closes, whether
            // reached by onCloseClick or by the user dismissing the sheet, so passing through other
            // values never triggers navigation.
            if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
                model.onClose()
            }
        }
    }
}
