/*
 * Shows a popup as a modal bottom sheet built from a PopupBottomSheetViewState. PopupBottomSheet
 * hosts the sheet in a ModalBottomSheetLayout with an empty main area. PopupBottomSheetContent
 * layers a full-size background image under a column holding a grab bar, a close icon, the title
 * and subtitle, up to two buttons and the ad marking. Both buttons report through one onClick
 * callback, which receives the popup id, the name, the lowercased size, and the tapped button's
 * text and link. Button colors come from strings in the state, and the theme colors are used when
 * those strings are blank.
 */
package com.torletor.platform.main.android.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.android.viewstate.PopupBottomSheetViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getColor
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.drawings.ButtonDrawing
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun PopupBottomSheet(
    state: PopupBottomSheetViewState,
    sheetState: ModalBottomSheetState,
    onClose: () -> Unit,
    onClick: (popupId: String, popupName: String, size: String, text: String, link: String) -> Unit
) {
    // The trailing content lambda is empty, so the layout contributes only the sheet itself.
    // Elevation is 16dp only while sheetState reports it visible, so a hidden sheet casts no
    // shadow. The transparent sheet background leaves the Surface's shape and image as the visible
    // sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            PopupBottomSheetContent(
                state = state,
                onClose = onClose,
                onClick = onClick
            )
        },
        sheetState = sheetState,
        sheetShape = LocalAppShapes.current.bottomSheetShape,
        sheetElevation = if (sheetState.isVisible) 16.dp else 0.dp,
        sheetBackgroundColor = Color.Transparent
    ) {

    }
}

@Composable
fun PopupBottomSheetContent(
    state: PopupBottomSheetViewState,
    onClose: () -> Unit,
    onClick: (popupId: String, popupName: String, size: String, text: String, link: String) -> Unit
) {
    // An invisible state returns before anything is emitted, so the sheet receives no content.
    if (!state.isVisible) return

    // Share of the available height taken by the sheet
    val height =
        when (state.size) {
            // The when is an expression, so it must cover every Size value. The fraction applies
            // to the incoming maximum height: with 800dp available, HALF gives 400dp.
            PopupBottomSheetViewState.Size.HALF -> 0.5f
            // With the same 800dp available, EXPANDED gives 600dp.
            PopupBottomSheetViewState.Size.EXPANDED -> 0.75f
        }

    // Material Surface places its children in a Box, so the image and the Column overlap. The
    // image is drawn first, so it sits behind the Column.
    Surface(
        modifier = Modifier
            .fillMaxHeight(height)
            .testTag("PopupBottomSheetContent"),
        shape = LocalAppShapes.current.bottomSheetShape
    ) {
        // Crop scales the image to cover the whole sheet and cuts off whatever overflows. The
        // image has no content description, so accessibility services skip it.
        AsyncImage(
            model = state.image,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        // Children appear top to bottom in call order: grab bar, close icon, text, flexible gap,
        // buttons, then the marking.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderBar()

            CloseIcon(
                onClose = onClose
            )

            Text(
                state.title,
                state.text
            )

            // The weighted spacer takes all leftover height, which pins the buttons and marking to
            // the bottom of the sheet. When the other children already fill the height, the spacer
            // gets none.
            Spacer(modifier = Modifier.weight(1f))

            Buttons(
                state = state,
                onClick = onClick
            )

            Advertiser(
                markingAdvertiser = state.markingAdvertiser,
                markingToken = state.markingToken
            )
        }
    }
}

@Composable
fun CloseIcon(
    onClose: () -> Unit
) {
    // The click handler sits on the full-width row, not on the Image. Taps anywhere across that
    // strip call onClose, including the padding to the icon's right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 23.dp)
            .clickableWithoutIndication(onClose),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_popup_overlay_close_24),
            contentDescription = null,
            modifier = Modifier
                .padding(start = LocalAppDimens.current.largeSpacing)
                .testTag("PopupCloseIcon")
        )
    }
}

@Composable
fun HeaderBar() {
    // The Center arrangement puts the bar image in the middle of the row, unlike the close icon,
    // which is aligned to the start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_popup_overlay_bar),
            contentDescription = null,
            modifier = Modifier.testTag("PopupHeaderBar"),
            alignment = Alignment.Center
        )
    }
}

/**
 * This function is named Text, so within this package a call to Text(...) resolves here.
 * Material's composable of the same name is not imported.
 */
@Composable
fun Text(
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 46.dp)
            .padding(top = LocalAppDimens.current.smallSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title emits nothing, so spacedBy adds no gap above the subtitle. If both
        // strings are empty, only the column's padding remains.
        if (title.isNotEmpty()) {
            Texts.H0Bold(
                text = title,
                modifier = Modifier.testTag("PopupTitle"),
                color = LocalAppColors.current.textTertiary
            )
        }

        if (subtitle.isNotEmpty()) {
            Texts.H2Medium(
                text = subtitle,
                modifier = Modifier.testTag("PopupSubTitle"),
                color = LocalAppColors.current.textTertiary
            )
        }
    }
}

@Composable
fun Buttons(
    state: PopupBottomSheetViewState,
    onClick: (popupId: String, popupName: String, size: String, text: String, link: String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 46.dp)
            .padding(bottom = LocalAppDimens.current.largeSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both buttons are optional. size.name.lowercase() sends "half" or "expanded", and each
        // button passes its own text and link with the shared id and name.
        state.button?.let { button ->
            PopupButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("PopupButton"),
                state = button,
                type = PopupButtonType.Primary,
                onClick = {
                    onClick(
                        state.id.toString(),
                        state.name,
                        state.size.name.lowercase(),
                        button.text,
                        button.link,
                    )
                }
            )

            // The gap belongs to the primary button. If only the additional button exists, nothing
            // is drawn above it.
            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        }

        // The additional button differs from the primary one only in its test tag and
        // PopupButtonType, and both report through the same onClick callback.
        state.additionalButton?.let { button ->
            PopupButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("PopupAdditionalButton"),
                state = button,
                type = PopupButtonType.Additional,
                onClick = {
                    onClick(
                        state.id.toString(),
                        state.name,
                        state.size.name.lowercase(),
                        button.text,
                        button.link,
                    )
                }
            )
        }

    }
}

@Composable
fun PopupButton(
    modifier: Modifier,
    state: PopupBottomSheetViewState.PopupButtonViewState,
    type: PopupButtonType,
    onClick: () -> Unit
) {
    // Both types start from the theme's primary background color, and Additional keeps only 25% of
    // its alpha. For example, an opaque color becomes a 0.25-alpha overlay on the image.
    val defaultBackgroundColor =
        when (type) {
            PopupButtonType.Primary -> LocalAppColors.current.backgroundPrimary
            PopupButtonType.Additional -> LocalAppColors.current.backgroundPrimary.copy(alpha = 0.25f)
        }
    val defaultContentColor =
        when (type) {
            PopupButtonType.Primary -> LocalAppColors.current.textPrimary
            PopupButtonType.Additional -> LocalAppColors.current.textTertiary
        }

    // A blank color string skips getColor entirely. A non-blank string is passed to getColor with
    // the type's default as the fallback argument.
    val backgroundColor = if (state.backgroundColor.isNotBlank()) getColor(state.backgroundColor, defaultBackgroundColor) else defaultBackgroundColor
    val contentColor = if (state.textColor.isNotBlank()) getColor(state.textColor, defaultContentColor) else defaultContentColor

    // The same contentColor is also given directly to Texts.Headline below, so the label uses it
    // whatever ButtonDrawing does with buttonColors.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )

    // The modifier passed in already fills the width. This call adds the theme's fixed button
    // height.
    ButtonDrawing(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalAppDimens.current.buttonHeight),
        shape = LocalAppShapes.current.buttonShape,
        contentPadding = ButtonDefaults.ContentPadding,
        colors = buttonColors,
        onClick = onClick,
    ) {
        Texts.Headline(
            text = state.text,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            color = contentColor
        )
    }
}

@Composable
fun Advertiser(
    markingAdvertiser: String,
    markingToken: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 46.dp)
            .padding(bottom = LocalAppDimens.current.largeSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The marking is shown only when both strings are non-empty. If either one is empty,
        // neither line appears.
        if (markingAdvertiser.isNotEmpty() && markingToken.isNotEmpty()) {
            Texts.BodyMedium(
                text = markingAdvertiser,
                modifier = Modifier.testTag("PopupMarkingAdvertiser"),
                color = LocalAppColors.current.textTertiary
            )

            Texts.BodyMedium(
                text = markingToken,
                modifier = Modifier.testTag("PopupMarkingToken"),
                color = LocalAppColors.current.textTertiary
            )
        } else {
            // The 38dp spacer holds space at the bottom in place of the two marking lines.
            Spacer(
                modifier = Modifier.height(38.dp)
            )
        }
    }
}
