/*
 * Shows a modal bottom sheet with HTML conditions text and one primary button, kept in step with a
 * show flag supplied by the caller. The entry composable stops when the text is null or empty.
 * Otherwise it wires BottomSheetLaunchedEffects, which opens or hides the sheet to match the flag
 * and reports closing, into BottomSheetUiKit, whose content comes from BottomSheetContent. Link
 * taps in the HTML go to onLinkClick. The button, or the sheet settling into Hidden after it has
 * been open, calls onClose.
 */
package lansatec.subscriptions.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.htmlcontent.HtmlText
import kotlinx.coroutines.launch

@Composable
fun DetailedConditionsDialogBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    bottomSheetIsShow: Boolean,
    detailedMetadata: String?,
    onLinkClick: (String) -> Unit,
    onClose: () -> Unit,
) {
    // Returning early skips the sheet and its effects entirely, so an empty or null text never
    // opens anything; it also smart-casts detailedMetadata to a non-null String for the content
    // below.
    if (detailedMetadata.isNullOrEmpty()) {
        return
    }

    val scope = rememberCoroutineScope()

    // hide() suspends until the sheet finishes animating, so it has to run in a coroutine; onClose
    // is not called here but by the Hidden effect once the sheet settles.
    val hideBottomSheet: () -> Unit = {
        scope.launch {
            bottomSheetState.hide()
        }
    }

    BottomSheetLaunchedEffects(
        bottomSheetState = bottomSheetState,
        bottomSheetIsShow = bottomSheetIsShow,
        close = { onClose() },
    )

    val bottomSheetData = BottomSheetData(
        title = stringResource(id = R.string.without_active_online_subscription_details),
        content = {
            BottomSheetContent(
                conditionsText = detailedMetadata,
                onLinkClick = onLinkClick,
                onButtonClick = { onClose() },
            )
        }
    )

    BottomSheetUiKit(
        sheetState = bottomSheetState,
        data = bottomSheetData,
        onCloseClick = { hideBottomSheet() },
    ) {}
}

@Composable
fun BottomSheetContent(
    conditionsText: String,
    onLinkClick: (String) -> Unit,
    onButtonClick: () -> Unit,
) {
    // A LazyColumn lets long conditions text scroll inside the sheet while the button stays at the
    // end of the list.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        item {
            ConditionsText(
                conditionsText = conditionsText,
                onLinkClick = onLinkClick,
            )
        }
        item {
            Button(
                onClick = onButtonClick
            )
        }
    }
}

@Composable
fun ConditionsText(
    conditionsText: String,
    onLinkClick: (String) -> Unit,
) {
    HtmlText(
        text = conditionsText,
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
        onUrlClick = { onLinkClick(it) },
        style = TextStyle(
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily(),
        )
    )
}

@Composable
fun Button(
    onClick: () -> Unit,
) {
    Buttons.PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.largeSpacing),
        text = stringResource(id = R.string.without_active_online_subscription_details_dialog_button),
        onClick = onClick,
    )
}

@Composable
fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    bottomSheetIsShow: Boolean,
    close: () -> Unit,
) {
    // Keyed on the flag, so the effect restarts only when the flag changes: true animates the
    // sheet open, false animates it shut.
    LaunchedEffect(bottomSheetIsShow) {
        if (bottomSheetIsShow) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }

    // Starts false so the sheet's initial Hidden value does not report a close before the sheet
    // has ever opened, e.g. the first composition sees Hidden with wasShown false and does
    // nothing.
    val wasShown = remember { mutableStateOf(false) }

    // Fires whenever the sheet settles in a new state. Once the sheet has been open, reaching Hidden
    // by any route (swipe, scrim tap or hide()) reports closing through close().
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (wasShown.value) {
                close()
            }
        } else {
            // Any value other than Hidden marks the sheet as opened; wasShown is never reset, so
            // every later arrival at Hidden calls close.
            wasShown.value = true
        }
    }
}
