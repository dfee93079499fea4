/*
 * Shows a purchase prompt inside a modal bottom sheet. The outer composable wraps the shared sheet
 * component and renders the body only when a view state is present. Content lays out an icon, a
 * title, an optional message and one action button. The sheet's close action and the body's
 * go-back action both call one remembered lambda, which hides the sheet in a coroutine. The
 * state's navigateToPurchase flag decides whether the button runs the purchase callback or that
 * hide lambda.
 */
package lansatec.subscriptions.dialogs

import lansatec.subscriptions.subscriptions.viewstate.substates.PurchaseDialogViewState

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

import kotlinx.coroutines.launch

@Composable
fun PurchaseDialogBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    purchaseDialogViewState: PurchaseDialogViewState?,
    onPurchaseClick: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // hide() is a suspend function, so it is launched in the composition-bound scope. Remembering
    // the lambda keyed on scope and sheet state keeps the same instance across recompositions,
    // which gives child composables a stable callback.
    val hideBottomSheet: () -> Unit = remember(coroutineScope, bottomSheetState) {
        {
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        }
    }
    // The title is an empty string. With a null view state the sheet still exists, but its content
    // is empty.
    BottomSheetUiKit(
        data = BottomSheetData(title = "", content = {
            purchaseDialogViewState?.let {
                Content(
                    state = purchaseDialogViewState,
                    onGoBackClick = remember(hideBottomSheet) { { hideBottomSheet() } },
                    onPurchaseClick = onPurchaseClick
                )
            }
        }),
        onCloseClick = remember(hideBottomSheet) { { hideBottomSheet() } },
        sheetState = bottomSheetState
    )
}

/**
 * Declared on ColumnScope so each child can call align, which means the sheet's content lambda
 * must provide that scope.
 */
@Composable
fun ColumnScope.Content(
    state: PurchaseDialogViewState,
    onGoBackClick: () -> Unit,
    onPurchaseClick: () -> Unit
) {
    val iconRes = state.iconRes
    val message = state.message
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally)
    )
    Texts.H3Bold(
        text = state.title,
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally),
        textAlign = TextAlign.Center
    )
    // The divider and message text appear only for a non-empty message. An empty one goes straight
    // from the title to the spacer and button.
    if (message.isNotEmpty()) {
        // A full-width box 1dp high acts as a divider, padded by largeSpacing on every side.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing)
                .height(1.dp)
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RectangleShape
                )
        )
        // The message is capped at two lines.
        Texts.BodyMedium(
            text = message,
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            maxLines = 2,
            color = LocalAppColors.current.textPrimary
        )
    }
    Spacer(modifier = Modifier.height(26.dp))
    // When navigateToPurchase is true the button fires onPurchaseClick. When it is false the
    // button only hides the sheet and acts as a dismiss button.
    Buttons.PrimaryButton(
        text = state.buttonText,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally),
        onClick = if (state.navigateToPurchase) onPurchaseClick else onGoBackClick
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}
