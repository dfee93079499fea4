/*
 * Shows a modal bottom sheet that opens expanded, with a prompt, a row of product images and a
 * goods text taken from the view model's state. State goes from model.stateFlow through the
 * model's stateToViewStateMapper into a view state that Compose collects and redraws from. The
 * button and the sheet's close action only hide the sheet. An effect that watches the sheet's
 * value then sends the Back command through the model's router, so leaving the screen always
 * follows the sheet reaching Hidden.
 */
package com.torletor.platform.cart.goods.to.order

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
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.ProductIconRow
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch

/**
 * The opt-in is needed for testTagsAsResourceId, which is experimental in Compose UI.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun GoodsToOrderScreenContent(
    model: GoodsToOrderViewModel
) {
    UIKitTheme(false) {
        val scope = rememberCoroutineScope()
        // remember keeps the mapped flow from being built again on each recomposition;
        // collectAsState then turns each new view state into a recomposition.
        val state = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
            .collectAsState()
        // Starting Expanded means the sheet is open as soon as the screen appears, with no opening
        // call needed.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
        )
        // Exposes each testTag below as a resource id, so UI automation tools can find these
        // nodes; every tagged child builds on this same modifier.
        val semanticsModifier = Modifier.semantics {
            testTagsAsResourceId = true
        }
        val viewState = state.value
        // The content reads viewState.imageUrls and viewState.goodsInfoText, so this data is
        // rebuilt whenever the collected state changes.
        val bottomSheetData = BottomSheetData(
            title = stringResource(R.string.lp_cart_goods_to_order_title),
            content = {
                Texts.BodyMedium(
                    modifier = semanticsModifier
                        .testTag("Description")
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                    text = stringResource(R.string.lp_cart_goods_to_order_prompt),
                )
                ProductIconRow(
                    modifier = semanticsModifier
                        .testTag("Icon")
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .padding(top = 26.dp)
                        .align(Alignment.CenterHorizontally),
                    state = ProductIconState(
                        size = ProductIconState.Size.Dp52,
                        items = viewState.imageUrls,
                    ),
                )
                Texts.FootnoteMedium(
                    modifier = semanticsModifier
                        .fillMaxWidth()
                        .testTag("GoodsDescription")
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .padding(top = 8.dp),
                    text = viewState.goodsInfoText,
                    textAlign = TextAlign.Center,
                    color = LocalAppColors.current.textSecondary,
                )
                Buttons.PrimaryButton(
                    modifier = semanticsModifier
                        .testTag("Button")
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .padding(top = 24.dp, bottom = 8.dp),
                    text = stringResource(R.string.lp_cart_it_is_clear),
                    onClick = remember(scope, sheetState) {
                        {
                            // hide() is a suspend call that runs the animation, so it needs the
                            // remembered scope rather than running inside the click handler
                            // itself.
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                    }
                )
            },
            modifier = semanticsModifier.testTag("BottomSheet"),
        )
        // Keyed on model, so the same lambda is kept across recompositions until the view model
        // changes.
        val onBottomSheetHide = remember(model) {
            {
                model.router.navigate(
                    command = CatalogNavigationCommand.Back,
                )
            }
        }
        // Leave the screen once the sheet has been hidden.
        LaunchedEffect(sheetState.currentValue) {
            // The effect also runs on first composition, while the value is Expanded; this check
            // stops navigation then and lets only a change to Hidden trigger it.
            if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                onBottomSheetHide()
            }
        }
        BottomSheetUiKit(
            modifier = semanticsModifier,
            data = bottomSheetData,
            onCloseClick = {
                scope.launch {
                    // Closing takes the same path as the button: hiding the sheet is what leads to
                    // navigation, through the effect above.
                    sheetState.hide()
                }
            },
            sheetState = sheetState,
        ) {}
    }
}
