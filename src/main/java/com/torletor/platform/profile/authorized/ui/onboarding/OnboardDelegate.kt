/*
 * Draws an onboarding overlay: a dimmed layer with holes cut over highlighted rectangles, an arrow
 * pointing at them, and a message card with an optional step counter and buttons, placed above or
 * below. OnboardDelegate merges the rectangles into one bounding rect, picks the side the card
 * goes on, and passes both to the three drawing functions. The card's measured size lives in a
 * MutableState that DrawOnboardMessage writes through onSizeChanged and OnboardDelegate reads on
 * the next composition. So the first frame uses the requested side, and getVerticalOffset treats
 * the height as zero. Presses outside the rectangles and the skip button send CloseOnboarding, and
 * the right button sends OnboardingNext.
 */
package com.torletor.platform.profile.authorized.ui.onboarding

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.util.forEach
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.ui.OnBoardComposeState
import com.torletor.platform.profile.authorized.viewstate.OnboardViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import kotlin.math.max
import kotlin.math.min

@Composable
fun OnboardDelegate(
    viewState: OnboardViewState?,
    onIntent: (AuthorizedIntent) -> Unit,
    composeState: State<OnBoardComposeState?>,
    screenSize: State<IntSize>,
) {
    // Nothing is drawn until both the compose state and the view state are present.
    val state = composeState.value ?: return
    viewState ?: return
    // Returning on an empty collection is what keeps the requireNotNull calls below from throwing,
    // since left and right are only set inside the loop.
    if (state.rectangles.size() == 0) return

    // Left and right come from the first rectangle, top and bottom span all of them
    val viewRect: Rect = state.rectangles.run {
        // Top starts at the largest float and bottom at its negative, so the first rectangle
        // always replaces both; rectangles spanning 100..150 and 200..260 give top 100 and bottom
        // 260.
        var top = Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE
        var right: Float? = null
        var left: Float? = null
        forEach { _, value ->
            if (right == null) right = value.right
            if (left == null) left = value.left
            top = min(top, value.top)
            bottom = max(bottom, value.bottom)
        }
        // Always non-null here, because the collection was checked to hold at least one entry.
        val rightBound = requireNotNull(right)
        val leftBound = requireNotNull(left)
        Rect(
            left = leftBound,
            top = top,
            right = rightBound,
            bottom = bottom
        )
    }

    // Stays null until the card is first measured; DrawOnboardMessage writes it, and the change
    // recomposes this function so the fit check below runs with a real height.
    val messageSize = remember { mutableStateOf<IntSize?>(null) }
    val density = LocalDensity.current
    val messageHeight = messageSize.value?.height
    val screenHeight = screenSize.value.height
    // Flips the message to the other side when it doesn't fit on the requested one
    val position = if (messageHeight != null) {
        val padding = with(density) { 8.dp.toPx() }
        // With padding at 24 px, a rect top of 300 and a card 250 px high leave 26 px, so it fits
        // on top; a rect top of 200 leaves -74, so it does not.
        val fitsOnTop = viewRect.top - padding - messageHeight >= 0f
        val fitsOnBottom = viewRect.bottom + padding + messageHeight <= screenHeight

        when (viewState.position) {
            OnboardViewState.Position.ON_BOTTOM -> {
                // The requested side is kept when it fits, and also when neither side fits; it
                // switches only when the other side fits and this one does not.
                if (fitsOnBottom || !fitsOnTop) {
                    OnboardViewState.Position.ON_BOTTOM
                } else {
                    OnboardViewState.Position.ON_TOP
                }
            }
            OnboardViewState.Position.ON_TOP -> {
                if (fitsOnTop || !fitsOnBottom) {
                    OnboardViewState.Position.ON_TOP
                } else {
                    OnboardViewState.Position.ON_BOTTOM
                }
            }
        }
    } else {
        // Before the card has been measured, the requested side is used unchanged.
        viewState.position
    }

    // The fade layer gets the separate rectangles rather than the merged viewRect, so each one
    // gets its own hole.
    DrawOnboardFadeLayer(
        onIntent = onIntent,
        color = LocalAppColors.current.textPrimary,
        state = state,
        screenSize = screenSize,
    )
    DrawOnBoardingArrow(
        modifier = Modifier.fillMaxWidth(),
        rect = viewRect,
        position = position
    )
    DrawOnboardMessage(
        rect = viewRect,
        state = viewState,
        position = position,
        onIntent = onIntent,
        screenSize = screenSize.value,
        messageSize = messageSize,
        density = density
    )
}

@Composable
fun DrawOnboardMessage(
    rect: Rect,
    state: OnboardViewState,
    position: OnboardViewState.Position,
    onIntent: (AuthorizedIntent) -> Unit,
    screenSize: IntSize,
    messageSize: MutableState<IntSize?>,
    density: Density,
) {
    // Animating the offset lets the card slide rather than jump when the side flips or the
    // measured height first arrives.
    val offset by animateDpAsState(
        getVerticalOffset(
            position = position,
            rect = rect,
            messageHeight = messageSize.value?.height,
            screenHeight = screenSize.height,
            density = density
        )
    )
    Box(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .offset(y = offset)
            .fillMaxWidth()
            .onSizeChanged {
                messageSize.value = it
            }
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                enabled = true
            ) {
                // Do nothing
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The view state's skip text fills the left button and its next text fills the right one.
        OnboardMessageCard(
            title = state.title,
            text = state.text,
            leftButton = state.skip,
            rightButton = state.next,
            counter = state.steps,
            onIntent = onIntent
        )
    }
}

@Composable
fun OnboardMessageCard(
    title: String,
    text: String,
    leftButton: String?,
    rightButton: String,
    counter: String?,
    onIntent: (AuthorizedIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(12.dp))
            .padding(LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.Headline(
            text = title,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        Texts.BodyMedium(
            text = text,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.size(12.dp))
        OnboardMessageActions(
            counter = counter,
            leftButton = leftButton,
            rightButton = rightButton,
            onIntent = onIntent
        )
    }
}

@Composable
fun OnboardMessageActions(
    counter: String?,
    leftButton: String?,
    rightButton: String,
    onIntent: (AuthorizedIntent) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null counter the caption is left out, and the weighted spacer still pushes the
        // buttons to the end of the row.
        counter?.let {
            Texts.CaptionMedium(
                text = it,
                color = LocalAppColors.current.textSecondary
            )
        }
        Spacer(Modifier.weight(1f))
        // The skip button appears only when its text is non-null, and it ends onboarding just as a
        // press outside the highlighted areas does.
        leftButton?.let {
            Button(
                onClick = {
                    onIntent(AuthorizedIntent.CloseOnboarding)
                },
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalAppColors.current.backgroundPrimary
                )
            ) {
                Texts.Footnote1SemiBold(
                    text = it,
                    color = LocalAppColors.current.mainPrimary
                )
            }
        }
        // The next button is always shown and asks for the following step.
        Button(
            onClick = {
                onIntent(AuthorizedIntent.OnboardingNext)
            },
            elevation = null,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalAppColors.current.secondaryBlue
            )
        ) {
            Texts.Footnote1SemiBold(
                text = rightButton,
                color = LocalAppColors.current.mainPrimary
            )
        }
    }
}

@Composable
fun DrawOnboardFadeLayer(
    onIntent: (AuthorizedIntent) -> Unit,
    color: Color,
    state: OnBoardComposeState,
    screenSize: State<IntSize>,
) {
    Canvas(
        Modifier
            .fillMaxSize()
            .pointerInput(state) {
                detectTapGestures(
                    onPress = { point ->
                        val hasClickedOnForegroundLayer = state.rectangles.run {
                            (0 until size()).any { index ->
                                valueAt(index).contains(point)
                            }
                        }
                        if (!hasClickedOnForegroundLayer) {
                            onIntent(AuthorizedIntent.CloseOnboarding)
                        }
                    },
                    onTap = { }
                )
            }
    ) {
        val canvas = drawContext.canvas.nativeCanvas
        // Drawing into an offscreen layer means the Clear blend below erases only the dim fill
        // drawn into this layer; restoreToCount then composites the result back.
        val checkPoint = canvas.saveLayer(null, null)
        // The text colour at half alpha dims the whole canvas.
        drawRect(color, size = size, alpha = .5f, style = Fill)
        state.rectangles.forEach { _, rect ->
            // Rectangles reaching the right screen edge keep square right corners
            val rightCornerRadius = if (rect.right < screenSize.value.width) state.cornerRadius else CornerRadius.Zero
            val spaceRoundRect = RoundRect(
                rect = rect,
                topLeft = state.cornerRadius,
                topRight = rightCornerRadius,
                bottomRight = rightCornerRadius,
                bottomLeft = state.cornerRadius
            )
            // BlendMode.Clear turns every pixel inside the path transparent, so each highlighted
            // area shows through without dimming.
            drawPath(
                path = Path().apply {
                    addRoundRect(spaceRoundRect)
                },
                color = Color.Transparent,
                blendMode = BlendMode.Clear
            )
        }
        canvas.restoreToCount(checkPoint)
    }
}

@Composable
fun DrawOnBoardingArrow(modifier: Modifier, rect: Rect, position: OnboardViewState.Position) {
    Canvas(modifier) {
        // right is the horizontal centre of the rect, and the path runs from 13 dp left of it to
        // 13 dp right, so the arrow is 26 dp wide and centred on the highlight.
        val leftOffset = 13.dp.toPx()
        val arrowHeight = 9.dp.toPx()
        val right = (rect.right + rect.left) / 2f
        val left = right - leftOffset
        // The base sits one arrow height away from the rect, and the tip reaches back to its edge:
        // with a rect bottom of 400 px and 27 px for 9 dp, the base is at 427 and the tip at 400.
        val top = when (position) {
            OnboardViewState.Position.ON_BOTTOM -> rect.bottom + arrowHeight
            OnboardViewState.Position.ON_TOP -> rect.top - arrowHeight
        }
        val path = Path().apply {
            moveTo(left, top)
            when (position) {
                OnboardViewState.Position.ON_TOP -> {
                    cubicTo(
                        left + 5.dp.toPx(),
                        top,
                        left + 9.dp.toPx(),
                        top + 4.dp.toPx(),
                        left + 11.75.dp.toPx(),
                        top + 9.dp.toPx(),
                    )
                    // The tip is a flat 2.5 dp segment, from 1.25 dp left of the centre to 1.25 dp
                    // right of it.
                    lineTo(right + 1.25.dp.toPx(), top + 9.dp.toPx())
                    cubicTo(
                        right + 2.dp.toPx(),
                        top + 7.dp.toPx(),
                        right + 6.dp.toPx(),
                        top + 2.dp.toPx(),
                        right + 13.dp.toPx(),
                        top,
                    )
                    close()
                }
                // This path mirrors the ON_TOP one with every vertical step negated, so the tip
                // points up toward the rect.
                OnboardViewState.Position.ON_BOTTOM -> {
                    cubicTo(
                        left + 5.dp.toPx(),
                        top,
                        left + 9.dp.toPx(),
                        top - 4.dp.toPx(),
                        left + 11.75.dp.toPx(),
                        top - 9.dp.toPx(),
                    )
                    lineTo(right + 1.25.dp.toPx(), top - 9.dp.toPx())
                    cubicTo(
                        right + 2.dp.toPx(),
                        top - 7.dp.toPx(),
                        right + 6.dp.toPx(),
                        top - 2.dp.toPx(),
                        right + 13.dp.toPx(),
                        top,
                    )
                    close()
                }
            }
        }
        // The arrow is filled with plain white, whatever the theme colours are.
        drawPath(
            path = path,
            color = Color.White
        )
    }
}

/**
 * Returns the card's top as a Dp offset; a null height, as on the first frame, counts as zero.
 */
fun getVerticalOffset(position: OnboardViewState.Position, rect: Rect, messageHeight: Int?, screenHeight: Int, density: Density): Dp {
    val messageSize = messageHeight?.toFloat() ?: 0f
    val padding = with(density) { 8.dp.toPx() }
    return when (position) {
        OnboardViewState.Position.ON_TOP -> with(density) {
            // The card's bottom sits one padding above the rect's top; rect top 600, padding 24
            // and height 250 give 326 px before the conversion to Dp.
            val offset = rect.top -
                padding -
                messageSize
            offset.toDp()
        }
        OnboardViewState.Position.ON_BOTTOM -> {
            val offset = rect.bottom + padding
            // The ON_BOTTOM result is capped so the card's bottom stays one padding above the
            // screen bottom: with screen height 2000, padding 24 and height 300 the cap is 1676,
            // so a rect bottom of 1800 gives 1676 instead of 1824.
            val bottomShift = screenHeight - padding - messageSize
            val resultOffset = if (offset > bottomShift) bottomShift else offset
            with(density) {
                resultOffset.toDp()
            }
        }
    }
}
