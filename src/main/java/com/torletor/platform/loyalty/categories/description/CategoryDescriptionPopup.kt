/*
 * Shows a full-screen overlay with a description card above an icon, whose root-space rectangle
 * comes from state.iconRect, and a small arrow drawn from the card's bottom edge down to the icon.
 * The overlay records its own root bounds and the card's root bounds, then converts both the icon
 * rectangle and the card rectangle into the overlay's local space. The card is placed 11dp above
 * the icon's top, but never less than largeSpacing from the overlay's top. The card stays
 * invisible until it has been measured and placed at that offset. Only then does onShown run, the
 * arrow get drawn, and taps outside the card call onDismiss.
 */
package com.torletor.platform.loyalty.categories.description

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import kotlin.math.abs
import kotlin.ranges.coerceIn

@Composable
fun CategoryDescriptionPopup(
    state: CategoryDescriptionPopupState,
    onShown: () -> Unit,
    onDismiss: () -> Unit
) {
    // These are keyed on state, so a new state clears the old measurements. This one holds the
    // overlay's bounds in root coordinates and stays null until the first layout pass.
    val boundsState = remember(state) { mutableStateOf<Rect?>(null) }
    val cardState = remember(state) { mutableStateOf<Rect?>(null) }
    val cardSizeState = remember(state) { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    val localBounds = boundsState.value
    // This moves the icon into overlay-local space. For example, an icon top of 500px in the root
    // with the overlay top at 24px gives a local top of 476px.
    val localIconRect = localBounds?.let {
        Rect(
            left = state.iconRect.left - it.left,
            top = state.iconRect.top - it.top,
            right = state.iconRect.right - it.left,
            bottom = state.iconRect.bottom - it.top
        )
    }
    val localCardRect = boundsState.value?.let { bounds ->
        cardState.value?.let { card ->
            Rect(
                left = card.left - bounds.left,
                top = card.top - bounds.top,
                right = card.right - bounds.left,
                bottom = card.bottom - bounds.top
            )
        }
    }
    // The card's bottom lands 11dp above the icon's top: y = iconTop − 11dp − cardHeight. Before
    // measurement, the height is 0 and a missing icon rectangle counts as 0, so y is negative.
    val cardYDp = with(density) {
        ((localIconRect?.top ?: 0f) - 11.dp.toPx() - cardSizeState.value.height).toDp()
    }
    // Worked example at density 2: icon top 200px and card height 300px give 200 − 22 − 300 =
    // −122px, which is −61dp. That value is raised to largeSpacing.
    val maxCardYDp = cardYDp.coerceAtLeast(LocalAppDimens.current.largeSpacing)
    // This is the pixel form of the offset the card is actually placed at. It is compared with the
    // measured card top, and the under-1px tolerance absorbs dp/px rounding.
    val maxCardYPx = with(density) { maxCardYDp.toPx() }
    // The popup counts as shown only once the card has been measured and placed at its target offset
    val isPopupReady = localIconRect != null &&
        cardSizeState.value != IntSize.Zero &&
        localCardRect != null &&
        abs(localCardRect.top - maxCardYPx) < 1f

    // Keyed on readiness, this runs onShown each time readiness becomes true for the current
    // state.
    LaunchedEffect(state, isPopupReady) {
        if (isPopupReady) {
            onShown()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                boundsState.value = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates)
            }
            .pointerInput(state, localCardRect, isPopupReady) {
                detectTapGestures(onTap = { offset ->
                    if (isPopupReady && (localCardRect == null || !localCardRect.contains(offset))) {
                        onDismiss()
                    }
                })
            }
    ) {
        // Alpha 0 keeps the card laid out, so its size and position feed the offset calculation
        // while it is hidden. The no-op clickable without indication takes taps on the card
        // itself.
        Box(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .offset(y = maxCardYDp)
                .alpha(if (isPopupReady) 1f else 0f)
                .fillMaxWidth()
                .onSizeChanged { cardSizeState.value = it }
                .onGloballyPositioned { coordinates ->
                    cardState.value = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates)
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(12.dp),
                        clip = false
                    )
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Three lines with an ellipsis cap the card's height.
                Texts.BodyMedium(
                    text = state.description,
                    color = LocalAppColors.current.textPrimary,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The arrow needs both local rectangles, so it is drawn only after the card is ready.
        if (isPopupReady && localCardRect != null && localIconRect != null) {
            PopupArrow(
                modifier = Modifier.fillMaxSize(),
                cardRect = localCardRect,
                iconRect = localIconRect,
                color = LocalAppColors.current.backgroundPrimary
            )
        }
    }
}

/**
 * Fills a tapered shape whose 26dp-wide base sits on the card's bottom edge at cardX. It narrows
 * through two mirrored cubic curves to a 2.5dp-wide tip on the icon's top edge.
 */
@Composable
fun PopupArrow(
    modifier: Modifier,
    cardRect: Rect,
    iconRect: Rect,
    color: Color
) {
    Canvas(modifier = modifier) {
        val arrowCenterXPx = 13.dp.toPx()
        val arcXPx = 8.dp.toPx()
        val leftCtrlX = 4.dp.toPx()
        val arrowTopYPx = 3.dp.toPx()
        val rectX = 1.25.dp.toPx()
        // This clamps the icon's centre so the base stays inside the card. At density 2, with the
        // card spanning 32–688px and a 26px half-width, an icon centre of 20px becomes 58px.
        val cardX = iconRect.center.x.coerceIn(
            minimumValue = cardRect.left + arrowCenterXPx,
            maximumValue = cardRect.right - arrowCenterXPx
        )
        val arrowMinYPx = cardRect.bottom
        val arrowMaxYPx = iconRect.top

        // Nothing is drawn when the icon's top is not below the card's bottom, such as when the
        // card was pushed down to largeSpacing and overlaps the icon.
        if (arrowMaxYPx <= arrowMinYPx) return@Canvas

        val arrowPath = Path().apply {
            moveTo(cardX - arrowCenterXPx, arrowMinYPx)
            // The left side bulges 3dp below the card edge before reaching the tip. The right
            // curve mirrors its control points in reverse order.
            cubicTo(
                cardX - arcXPx,
                arrowMinYPx,
                cardX - leftCtrlX,
                arrowMinYPx + arrowTopYPx,
                cardX - rectX,
                arrowMaxYPx
            )
            lineTo(cardX + rectX, arrowMaxYPx)
            cubicTo(
                cardX + leftCtrlX,
                arrowMinYPx + arrowTopYPx,
                cardX + arcXPx,
                arrowMinYPx,
                cardX + arrowCenterXPx,
                arrowMinYPx
            )
            // Closing the path runs along the card's bottom edge back to the base start.
            close()
        }

        drawPath(
            path = arrowPath,
            color = color
        )
    }
}
