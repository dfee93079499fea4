/*
 * Builds a modal bottom sheet with an optional header (drag bar, title and a close icon) above
 * content supplied by BottomSheetData, and can keep it above the soft keyboard. BottomSheetUiKit
 * picks one of three layouts. If the sheet should dock above the keyboard, it pads the bottom by
 * imeOverlapPadding and may also paint that padded strip. It then hands off to
 * BottomSheetUiKitLayout, which draws the header through TitleRow and TitleRowText. Both the close
 * icon and the back button act through the shared ModalBottomSheetState.
 */
package com.torletor.uikit.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.loading
import kotlinx.coroutines.launch

/**
 * Every branch tags the semantics with testTagsAsResourceId so the testTag strings here can be
 * found as resource ids by UI automation.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetUiKit(
    modifier: Modifier = Modifier,
    data: BottomSheetData,
    isTitleLoading: Boolean = false,
    onCloseClick: (suspend () -> Unit)? = null,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit = {},
) {
    // Shadows the nullable parameter so the layouts get a non-null action; with no callback,
    // closing just hides the sheet through its state.
    val onCloseClick: suspend () -> Unit = onCloseClick ?: { sheetState.hide() }
    if (data.dockAboveIme) {
        val fillGap = data.fillImeGap
        // Read once per composition and used for both the strip height and the bottom padding, so
        // the two stay equal.
        val imePad = imeOverlapPadding(fillImeGap = fillGap)
        val mod = modifier.semantics { testTagsAsResourceId = true }
        if (fillGap) {
            // The full-size Box gives BottomCenter alignment a frame, placing the strip at the
            // bottom of the area this modifier spans.
            Box(modifier = mod.fillMaxSize()) {
                // Paints the padded band behind the sheet with the primary background. Because
                // fillGap measures the keyboard's target inset, this band can be taller than the
                // keyboard while it is still sliding in.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(imePad)
                        .background(LocalAppColors.current.backgroundPrimary),
                )
                BottomSheetUiKitLayout(
                    modifier = Modifier.padding(bottom = imePad),
                    data = data,
                    isTitleLoading = isTitleLoading,
                    onCloseClick = onCloseClick,
                    sheetState = sheetState,
                    content = content,
                )
            }
        } else {
            BottomSheetUiKitLayout(
                modifier = mod.padding(bottom = imePad),
                data = data,
                isTitleLoading = isTitleLoading,
                onCloseClick = onCloseClick,
                sheetState = sheetState,
                content = content,
            )
        }
    } else {
        // Without docking, no keyboard padding is applied and the sheet uses the caller's modifier
        // unchanged.
        BottomSheetUiKitLayout(
            modifier = modifier.semantics { testTagsAsResourceId = true },
            data = data,
            isTitleLoading = isTitleLoading,
            onCloseClick = onCloseClick,
            sheetState = sheetState,
            content = content,
        )
    }
}

/**
 * Wraps ModalBottomSheetLayout. The sheet body is a Column: an optional header, then data.content,
 * then an optional navigation-bar spacer. The caller's content is the screen behind the sheet.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetUiKitLayout(
    modifier: Modifier,
    data: BottomSheetData,
    isTitleLoading: Boolean,
    onCloseClick: suspend () -> Unit,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    // Elevation is 16.dp only while the sheet is visible and drops to 0.dp once it is hidden.
    ModalBottomSheetLayout(
        sheetContent = {
            val scope = rememberCoroutineScope()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (data.addStatusBarsPadding) Modifier.statusBarsPadding() else Modifier),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Enabled only while the sheet is visible, so a back press on a hidden sheet falls
                // through to other handlers.
                BackHandler(sheetState.isVisible) {
                    // Back always calls hide directly; it does not run the caller's onCloseClick.
                    scope.launch { sheetState.hide() }
                }
                // When the header is off, nothing is drawn above data.content, neither spacers nor
                // title nor close icon.
                if (data.isHeaderVisible) {
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                    if (data.isShowBottomSheetBarIcon) {
                        Image(
                            modifier = Modifier
                                .testTag("BottomSheetBar")
                                .align(Alignment.CenterHorizontally),
                            painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(
                                LocalAppColors.current.mainDisable,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(22.dp))
                    TitleRow(
                        title = data.title,
                        isLoading = isTitleLoading,
                        showCloseIcon = data.isShowBottomSheetCloseIcon,
                        verticalAlignment = data.titleVerticalAlignment,
                        maxLines = data.titleMaxLines,
                        closeIconPosition = data.closeIconPosition,
                        onCloseClick = onCloseClick,
                    )

                    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                }

                // Called with the Column's scope as receiver, so the supplied content can use
                // ColumnScope modifiers such as align or weight.
                data.content(this)
                if (data.applyContentNavigationBarPadding) {
                    // An empty Spacer whose height comes only from the navigation bar inset keeps
                    // the last content row clear of the system bar.
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetGesturesEnabled = data.sheetGesturesEnabled,
        sheetShape = LocalAppShapes.current.bottomSheetShape,
        sheetElevation = if (sheetState.isVisible) 16.dp else 0.dp,
        content = content,
    )
}

/**
 * Close icon used when the icon sits after the title; the tap action comes from TitleRow.
 */
@Composable
fun CloseIconEnd(onClick: () -> Unit) {
    CircleIcon(
        R.drawable.lp_core_uikit_ic_close_bg_24,
        Modifier
            .clickable(onClick = onClick)
            .testTag("CloseBottomSheet"),
    )
}

@Composable
fun CloseIconStart(onClick: () -> Unit) {
    // Clipping to a circle before clickable keeps the touch ripple round.
    Icon(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .testTag("CloseBottomSheet"),
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
        tint = LocalAppColors.current.mainPrimary,
        contentDescription = "",
    )
    // Fixed 24.dp gap between this icon and the title that follows it in the Start row.
    Spacer(modifier = Modifier.width(24.dp))
}

/**
 * Full-width row pushing the icon to the right edge, used above the title in the TopEnd layout.
 */
@Composable
fun CloseIconTopEnd(onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        CircleIcon(
            R.drawable.lp_core_uikit_ic_close_bg_24,
            Modifier
                .clickable(onClick = onClick)
                .testTag("CloseBottomSheet"),
        )
    }
}

/**
 * Lays out the title and close icon in one of three arrangements chosen by closeIconPosition. The
 * suspend onCloseClick wins over onClose; onClose only matters when onCloseClick is left at its
 * default.
 */
@Composable
fun TitleRow(
    title: String,
    isLoading: Boolean = false,
    showCloseIcon: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    maxLines: Int = 3,
    closeIconPosition: CloseIconPosition = CloseIconPosition.Start,
    onClose: () -> Unit = {},
    onCloseClick: suspend () -> Unit = { onClose() },
) {
    val scope = rememberCoroutineScope()
    // Kept across recompositions until the scope or callback changes. It turns the suspend
    // callback into a plain click handler that starts a coroutine in this composable's scope.
    val closeScope = remember(scope, onCloseClick) {
        {
            scope.launch { onCloseClick.invoke() }
            // Needed because launch returns a Job; without it the lambda would be typed () -> Job
            // and would not fit the () -> Unit click parameters.
            Unit
        }
    }
    when (closeIconPosition) {
        CloseIconPosition.Start -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = verticalAlignment,
            ) {
                if (showCloseIcon) {
                    CloseIconStart(onClick = closeScope)
                }
                // With the icon first, the title takes the remaining width after the icon and its
                // 24.dp spacer.
                TitleRowText(
                    s = title,
                    isLoading = isLoading,
                    maxLines = maxLines,
                )
            }
        }
        CloseIconPosition.End -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f lets the title take all width left after the icon, so a long title
                // wraps or ellipsizes instead of pushing the icon off the row.
                TitleRowText(
                    s = title,
                    isLoading = isLoading,
                    maxLines = maxLines,
                    modifier = Modifier.weight(1f),
                )
                if (showCloseIcon) {
                    // The spacer is added only with the icon, so a row without an icon has no
                    // trailing gap.
                    Spacer(modifier = Modifier.width(24.dp))
                    CloseIconEnd(onClick = closeScope)
                }
            }
        }
        CloseIconPosition.TopEnd -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (showCloseIcon) {
                    // Here the icon gets its own full-width row above the title, followed by a
                    // largeSpacing gap before the title.
                    CloseIconTopEnd(onClick = closeScope)
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
                }
                TitleRowText(
                    s = title,
                    isLoading = isLoading,
                    maxLines = maxLines,
                )
            }
        }
    }
}

@Composable
fun TitleRowText(
    s: String,
    isLoading: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    // While loading, a fixed 145 by 24 dp box with the loading modifier stands in for the text, so
    // header height stays close to the single-line case.
    if (isLoading) {
        Box(
            modifier = modifier
                .size(145.dp, 24.dp)
                .loading(
                    cornerRadius = 16.dp,
                ),
        )
    } else {
        // Long titles are cut with an ellipsis after maxLines lines (3 by default from TitleRow).
        Texts.H3Bold(
            s,
            modifier.testTag("TitleBottomSheet"),
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// Part of the IME height that overlaps this view, converted to dp.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun imeOverlapPadding(fillImeGap: Boolean = false): Dp {
    // The density turns inset and view sizes between px and dp.
    val density = LocalDensity.current
    val view = LocalView.current
    // imeAnimationTarget is where the keyboard inset will end up, while ime follows the animated
    // value frame by frame. So fillImeGap gives the final height at once.
    val imePx = if (fillImeGap) {
        WindowInsets.imeAnimationTarget.getBottom(density)
    } else {
        WindowInsets.ime.getBottom(density)
    }
    // One array per view, reused across recompositions to receive the window coordinates.
    val location = remember(view) { IntArray(2) }
    // Measured during composition, so the value is only as fresh as the latest recomposition,
    // which the changing inset read above triggers.
    view.getLocationInWindow(location)
    val viewBottomY = location[1] + view.height
    // This is the gap between the view's bottom edge and the root view's bottom, floored at 0.
    // Example: root 2400 px, view top 0 and height 2200 gives 200.
    val keyboardTopInWindow = (view.rootView.height - viewBottomY).coerceAtLeast(0)
    // Only the part of the keyboard taller than that gap overlaps. With an IME inset of 900 px and
    // the 200 px gap, overlap is 700 px, which is about 266.7 dp at density 2.625. A keyboard
    // shorter than the gap gives 0.
    val overlapPx = (imePx - keyboardTopInWindow).coerceAtLeast(0)
    return with(density) { overlapPx.toDp() }
}
