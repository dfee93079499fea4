/*
 * Draws a fixed-height search bar row in one of two modes chosen by SearchData: an editable text
 * field or a read-only, optionally tappable bar. Search picks the mode, and Editable and
 * NotEditable are RowScope extensions, so their central box can take the width left over with
 * weight. State lives with the caller: the field value, focus requester, loading flag and
 * callbacks arrive in SearchData, and these composables only report value, focus, done, clear and
 * click events back. Shared pieces such as the back button, search icon, end icon, scan button and
 * microphone button add their own spacing, so callers place them straight into the row.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.styles.inputTextStyle
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
@Suppress("LongMethod")
fun Search(
    data: SearchData,
    modifier: Modifier
) {
    // requiredHeight forces the bar to the theme's search height even if the incoming modifier's
    // constraints differ, so both modes line up with the scan and microphone buttons, which are
    // sized to the same value.
    Row(
        modifier = modifier.requiredHeight(height = LocalAppDimens.current.searchHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Editable and NotEditable extend RowScope, so they can only be called inside this Row;
        // that scope is what lets their boxes use weight(1f) to fill the width left after the back
        // button and trailing buttons.
        when (data) {
            is SearchData.Editable -> Editable(data)
            is SearchData.NotEditable -> NotEditable(data)
        }
    }
}

@Suppress("LongMethod")
@Composable
fun BackButton(
    onClick: () -> Unit
) {
    // The icon is clipped to the icon shape before clickable, so the ripple stays inside that
    // shape; together with the spacer below, this composable emits two children into the caller's
    // row.
    Icon(
        modifier = Modifier.clip(shape = LocalAppShapes.current.iconsShape)
            .clickable(onClick = onClick)
            .testTag(tag = "SearchBackButton"),
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_left_24),
        contentDescription = stringResource(id = R.string.lp_core_uikit_a11y_back_button),
        tint = LocalAppColors.current.mainPrimary
    )

    Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
}

@Suppress("LongMethod")
@Composable
fun RowScope.Editable(
    editable: SearchData.Editable
) {
    // The back button appears only when a back handler is supplied; with a null onBackClick the
    // search box starts at the row's edge.
    editable.onBackClick?.let { BackButton(it) }

    val textFieldValue: TextFieldValue = editable.textFieldValue
    val focusManager: FocusManager = LocalFocusManager.current

    // Loading takes priority over clearing: with isLoading true and the text "abc" the end icon is
    // LOADER, and only after loading ends does non-empty text show CLEAR; empty text with no
    // loading shows nothing.
    val scannerIconType: InputEndIconType = when {
        editable.isLoading -> InputEndIconType.LOADER
        textFieldValue.annotatedString.text.isNotEmpty() -> InputEndIconType.CLEAR
        else -> InputEndIconType.NONE
    }

    // The whole rounded box is tappable without a ripple and moves focus to the text field through
    // the shared focusRequester, so a tap on the icon or the padding still focuses the field.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(LocalAppColors.current.secondaryBlue, LocalAppShapes.current.searchShape)
            .clickableWithoutIndication { editable.focusRequester.requestFocus() },
        contentAlignment = Alignment.CenterStart
    ) {
        //placeholder
        if (textFieldValue.annotatedString.text.isEmpty()) {
            // The placeholder is emitted before the field row, so the row is laid over it, and it
            // is shown only while the text is empty.
            Placeholder(editable.placeholder)
        }

        //default
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SearchIcon()

            Spacer(modifier = Modifier.width(LocalAppDimens.current.smallSpacing))

            // The field is controlled: it shows the value from SearchData and sends each edit to
            // onValueChange, so the text changes only once the caller passes the new value back.
            // Focus changes are reported the same way.
            BasicTextField(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(editable.focusRequester)
                    .onFocusChanged { editable.onFocusChanged(it.isFocused) }
                    .testTag(tag = "1. SearchPlaceholder"),
                value = textFieldValue,
                onValueChange = { editable.onValueChange(it) },

                textStyle = inputTextStyle(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = editable.keyboardType,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        val isInputTextNotBlank = !editable.textFieldValue.annotatedString.text.isBlank()
                        if (isInputTextNotBlank) {
                            // Done acts only on non-blank text: for an empty field or "   " the
                            // focus stays and onDone is skipped; otherwise focus is cleared
                            // without force before onDone runs.
                            focusManager.clearFocus(false)
                            editable.onDone()
                        }
                    }
                ),

                singleLine = true,
                cursorBrush = SolidColor(LocalAppColors.current.mainPrimary)
            )

            // Only the CLEAR case uses the handler; with LOADER or NONE a tap at this position
            // does nothing.
            InputEndIcon(scannerIconType, editable.onClearClick)
        }
    }
}

@Composable
fun InputEndIcon(type: InputEndIconType, onClick: () -> Unit) {
    // NONE emits nothing, so the weighted field takes the freed space; CLEAR is a clickable close
    // icon, and LOADER is an indeterminate spinner sized by the theme with no click handling.
    when (type) {
        InputEndIconType.NONE -> Unit
        InputEndIconType.CLEAR -> {
            Icon(
                modifier = Modifier.clip(shape = LocalAppShapes.current.iconsShape)
                    .clickable(onClick = onClick)
                    .testTag(tag = "SearchCloseButton"),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_mini_24),
                contentDescription = stringResource(R.string.lp_core_uikit_a11y_clear_search_button),
                tint = LocalAppColors.current.mainPrimary
            )
        }
        InputEndIconType.LOADER -> {
            CircularProgressIndicator(
                modifier = Modifier.size(LocalAppDimens.current.searchLoaderSize),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.searchLoaderWidth
            )
        }
    }
}

@Composable
fun Placeholder(
    data: SearchData.Editable.PlaceholderData
) {
    // The placeholder has no click handler of its own, so taps on it reach the enclosing Box,
    // which requests focus for the field.
    Texts.BodyMedium(
        modifier = Modifier
            .padding(start = 46.dp)
            .testTag(tag = "SearchPlaceholder"),
        text = data.placeholderText,
        color = data.placeholderColor(),
    )
}

@Composable
fun RowScope.NotEditable(
    editable: SearchData.NotEditable
) {
    // Only the WithBackButton result variant shows a back button; every other variant starts with
    // the search box.
    if (editable is SearchData.NotEditable.Result.WithBackButton) BackButton(editable.onBackClick)

    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(
                LocalAppColors.current.secondaryBlue,
                LocalAppShapes.current.searchShape
            )
            .clip(shape = LocalAppShapes.current.searchShape)
            .run {
                // With isClickEnabled false the box takes no taps; otherwise it uses a ripple
                // click when isClickIndicationEnabled is set and a click without indication when
                // it is not. The clip above is applied first, so any ripple is bounded by the
                // search shape.
                when {
                    !editable.isClickEnabled -> this
                    editable.isClickIndicationEnabled -> {
                        this.clickable(onClick = editable.onClick)
                    }
                    else -> this.clickableWithoutIndication { editable.onClick() }
                }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SearchIcon()

            Spacer(modifier = Modifier.width(LocalAppDimens.current.smallSpacing))

            // Preview text uses mainPrimary and every other variant uses textPrimary; the single
            // line with ellipsis keeps a long query from outgrowing the fixed-height bar.
            Texts.BodyMedium(
                modifier = Modifier
                    .weight(1f)
                    .testTag(tag = "SearchText"),
                text = editable.text,
                color = if (editable is SearchData.NotEditable.Preview) {
                    LocalAppColors.current.mainPrimary
                } else {
                    LocalAppColors.current.textPrimary
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // The clear icon needs a Result variant, showClearButton set and non-empty text; when
            // onClearClick is null the icon is still drawn but takes no taps.
            if (editable is SearchData.NotEditable.Result
                && editable.showClearButton
                && editable.text.isNotEmpty()
            ) {
                Icon(
                    modifier = Modifier
                        .clip(shape = LocalAppShapes.current.iconsShape)
                        .then(
                            when (val onClick = editable.onClearClick) {
                                null -> Modifier
                                else -> Modifier.clickable(onClick = onClick)
                            }
                        )
                        .testTag(tag = "SearchClearIcon"),
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_mini_24),
                    contentDescription = stringResource(R.string.lp_core_uikit_a11y_clear_search_button),
                    tint = LocalAppColors.current.mainPrimary
                )
            }
        }
    }

    // The trailing buttons sit outside the search box in the outer row; the microphone comes
    // before the scan button, and other variants add nothing.
    when (editable) {
        is SearchData.NotEditable.Preview.WithScanButton -> ScanButton(editable.onScanClick)
        is SearchData.NotEditable.Preview.WithScanAndMicrophoneButtons -> {
            MicrophoneButton(editable.onMicrophoneClick)
            ScanButton(editable.onScanClick)
        }
        else -> Unit
    }
}

@Composable
fun SearchIcon() {
    // With a null contentDescription, screen readers skip this decorative icon.
    Icon(
        modifier = Modifier.testTag(tag = "SearchIcon"),
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_search_24),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}

@Composable
fun ScanButton(onClick: () -> Unit) {
    // The leading spacer separates this button from the search box or from the microphone button
    // before it.
    Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))

    val shape = RoundedCornerShape(12.dp)

    // The modifier order draws a 1dp outline: the mainDisable background fills the square, the
    // padding insets everything after it by 1dp, and the backgroundPrimary background covers that
    // inner area. Clipping before clickable keeps the ripple rounded.
    Box(
        modifier = Modifier
            .size(LocalAppDimens.current.searchHeight)
            .background(LocalAppColors.current.mainDisable, shape)
            .padding(1.dp)
            .background(LocalAppColors.current.backgroundPrimary, shape)
            .clip(shape = shape)
            .clickable(onClick = onClick)
            .testTag(tag = "ScanButton"),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_scan_24),
            contentDescription = stringResource(R.string.lp_core_uikit_a11y_scan_button),
            tint = LocalAppColors.current.mainPrimary
        )
    }
}

@Composable
fun MicrophoneButton(onClick: () -> Unit) {
    Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))

    val shape = RoundedCornerShape(12.dp)

    Box(
        modifier = Modifier
            .size(LocalAppDimens.current.searchHeight)
            .clip(shape = shape)
            .clickable(onClick = onClick)
            .testTag(tag = "MicrophoneButton"),
        contentAlignment = Alignment.Center
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it as the other
        // icons are, and unlike the scan button this one has no outline background.
        Icon(
            modifier = Modifier.size(LocalAppDimens.current.searchHeight),
            painter = painterResource(id = R.drawable.ic_core_ai_microphone),
            contentDescription = stringResource(R.string.lp_core_uikit_a11y_microphone_button),
            tint = Color.Unspecified
        )
    }
}
