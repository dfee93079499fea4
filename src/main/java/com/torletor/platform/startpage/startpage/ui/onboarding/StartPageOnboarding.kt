/*
 * Draws the start page onboarding overlay: a dimmed layer with holes over the highlighted items, a
 * white arrow, a message card placed above or below them, and an optional picture.
 * StartPageOnboarding reads the current step and picks a layout: FIRST gets a full-screen bubble,
 * ANTARES gets a closable card, and every other step gets the fade layer, arrow and card. The
 * message composables report their root bounds into one shared Rect state, which the tap handlers
 * read. getVerticalOffset turns the highlighted area and the measured card height into an animated
 * card offset. User actions leave the overlay only as StartPageEffect values passed to sendEffect.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.core.util.forEach
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.util.forEach
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.OnboardingViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import kotlin.math.max
import kotlin.math.min

/**
 * Entry point for the overlay. For any step other than FIRST, it builds one capture area from the
 * step's rectangles in onboard and hands it to the fade layer, the arrow and the message card. It
 * draws nothing if the step has no entry or the entry has no rectangles.
 */
@Composable
internal fun StartPageOnboarding(
    sendEffect: (StartPageEffect) -> Unit,
    onboard: Map<OnboardingSteps, OnboardingComposeState>,
    insets: State<IntSize>,
    viewState: StartPageViewState,
    shouldScrollViewState: State<Boolean>
) {
    val onboardingViewState = viewState.onboardingViewState
    val step = onboardingViewState.step
    // Back is always intercepted while the overlay is composed, so a system back closes onboarding
    // at the current step instead of leaving the screen.
    BackHandler(enabled = true) { sendEffect(StartPageEffect.Onboarding.CloseOnboarding(step)) }
    val backgroundColor = LocalAppColors.current.textPrimary
    // Holds the root bounds of the message card or first-step bubble. The message composables
    // write it, and the tap handlers read it, so they can tell taps on the card from taps outside
    // it. It stays null until the first layout pass.
    val bounds = remember { mutableStateOf<Rect?>(null) }
    if (step != OnboardingSteps.FIRST) {
        // These early returns happen before DrawOnboardImage, so a step with no rectangles shows
        // neither the overlay nor its image.
        val counters = onboard[step] ?: return
        if (counters.rectangles.size() == 0) return
        var finalRight: Float? = null
        var myRect: Float? = null
        var top = Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE
        // The horizontal edges come only from the first entry visited, while top and bottom span
        // every entry. For example, entries (10,100,200,150) and (10,160,300,220) give the area
        // (10,100,200,220).
        counters.rectangles.forEach { _, rect ->
            if (finalRight == null) {
                finalRight = rect.right
            }
            if (myRect == null) {
                myRect = rect.left
            }
            top = min(top, rect.top)
            bottom = max(bottom, rect.bottom)
        }
        // Cannot fail here, because the size check above guarantees at least one entry sets both
        // values.
        val right = requireNotNull(finalRight)
        val myCaptureArea = Rect(
            requireNotNull(myRect),
            top,
            right,
            bottom
        )
        // FIFTH shows nothing until shouldScrollViewState is true, and returning here also skips
        // the image below.
        if (step == OnboardingSteps.FIFTH && !shouldScrollViewState.value) return
        // Later calls draw on top, so the order is dim layer, then arrow, then card. The fade
        // layer gets the card bounds from the previous layout pass.
        DrawOnboardFadeLayer(
            bgColor = backgroundColor,
            state = counters,
            sendEffect = sendEffect,
            viewState = onboardingViewState,
            rect = bounds.value
        )
        DrawOnBoardingArrow(
            Modifier.fillMaxWidth(),
            myCaptureArea,
            onboardingViewState.position
        )
        DrawOnboardMessage(
            rect = myCaptureArea,
            state = onboardingViewState,
            sendEffect = sendEffect,
            insets = insets,
            counters = counters,
            bounds = { bounds.value = it }
        )
    } else {
        // The first step has no highlighted rectangles, so it uses its own full-screen layout.
        // That layout writes the same bounds state.
        DrawFirstOnboardingStep(sendEffect, onboardingViewState, { bounds.value = it }, bounds.value)
    }
    // FIFTH draws its picture inside the card instead, anchored above it.
    if (step != OnboardingSteps.FIFTH) {
        DrawOnboardImage(onboardingViewState.image, step)
    }
}

/**
 * Draws the step picture at the bottom of the screen, or nothing when image is null. Its size
 * comes from the painter's intrinsic width and height, used as dp values.
 */
@Composable
internal fun DrawOnboardImage(image: Int?, step: OnboardingSteps) {
    if (image == null) return
    val painter = painterResource(image)
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val horizontalAlignment = when (step) {
            // Only the first step pins the picture to the bottom-left corner; every other step
            // centres it.
            OnboardingSteps.FIRST -> Alignment.BottomStart
            else -> Alignment.BottomCenter
        }
        Image(modifier = Modifier.align(horizontalAlignment).size(painter.intrinsicSize.width.dp, painter.intrinsicSize.height.dp), painter = painter, contentDescription = null)
    }
}

/**
 * Card for the ordinary highlight steps, placed above or below rect according to state.position.
 * It reports its root bounds through bounds on each layout.
 */
@Composable
internal fun DrawOnboardMessage(
    rect: Rect,
    state: OnboardingViewState,
    sendEffect: (StartPageEffect) -> Unit,
    insets: State<IntSize>,
    counters: OnboardingComposeState,
    bounds: (Rect) -> Unit
) {
    val image = state.image
    val stepTitle = state.stepTitle
    // ANTARES has its own layout with a close icon and a single button.
    if (state.step == OnboardingSteps.ANTARES) {
        DrawAntaresOnboardMessage(rect, state, sendEffect, insets, bounds)
        return
    }
    // Measured card size. It is null on the first frame, so the offset then ignores the card
    // height and is corrected once onSizeChanged fires.
    val height = remember { mutableStateOf<IntSize?>(null) }
    // Animates to each new target, so the card slides rather than jumps when the measured height
    // or the highlighted area changes.
    val verticalOffset by animateDpAsState(getVerticalOffset(state.position, rect, height, insets).dp)
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .offset(y = verticalOffset)
            .fillMaxWidth()
            .onGloballyPositioned { bounds(it.boundsInRoot()) }
            .onSizeChanged { height.value = it },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Texts.Headline(state.title, Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            Texts.BodyMedium(text = state.description, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(12.dp))
            // Without a step counter, the buttons are pushed to the end of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (stepTitle != null) Arrangement.SpaceBetween else Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (stepTitle != null) {
                    Texts.BodyMedium(stepTitle)
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The secondary button appears only when the state provides a label. Its click
                    // handler is built by OnboardingNextAction from the same state and counters.
                    state.leftButton?.let { leftButton ->
                        Button(
                            onClick = OnboardingNextAction(state, sendEffect, counters),
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp),
                            elevation = null,
                            colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.backgroundPrimary)
                        ) {
                            Texts.Button(leftButton)
                        }
                    }

                    // The primary button is always shown, with its handler built by
                    // OnboardingPrimaryAction.
                    Button(
                        onClick = OnboardingPrimaryAction(state, sendEffect, counters),
                        modifier = Modifier.padding(vertical = 7.dp),
                        elevation = null,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.secondaryBlue),
                        content = { Texts.Button(state.rightButton) }
                    )
                }
            }
        }

        // The FIFTH step picture is aligned to the card's top centre and shifted 150dp up, so it
        // sits above the card.
        if (state.step == OnboardingSteps.FIFTH && image != null) {
            val painter = painterResource(image)
            Image(
                modifier = Modifier.align(Alignment.TopCenter)
                    .size(painter.intrinsicSize.width.dp, painter.intrinsicSize.height.dp)
                    .offset(y = -150.dp),
                painter = painter,
                contentDescription = null
            )
        }
    }
}

/**
 * Full-screen dim layer. Every press is passed to OnboardingFadeTapHandler together with the card
 * bounds, so the handler can react differently inside and outside the card.
 */
@Composable
internal fun DrawOnboardFadeLayer(
    bgColor: Color,
    state: OnboardingComposeState,
    sendEffect: (StartPageEffect) -> Unit,
    viewState: OnboardingViewState,
    rect: Rect?,
) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(rect) {
                detectTapGestures(
                    onPress = { with(OnboardingFadeTapHandler(state, rect, sendEffect, viewState)) { onPress(it) } },
                    onTap = {}
                )
            },
        onDraw = { drawFadeLayer(bgColor, state) }
    )
}

/**
 * Draws the pointer between the card and the highlighted area; drawOnboardingArrow does nothing
 * when rect is null.
 */
@Composable
internal fun DrawOnBoardingArrow(
    modifier: Modifier,
    rect: Rect?,
    position: OnboardingViewState.Position
) {
    Canvas(
        modifier = modifier,
        onDraw = {
            drawOnboardingArrow(rect, position)
        }
    )
}

/**
 * Layout for the first step: a dimmed full-screen box holding a speech bubble at the centre-end.
 * Skip moves to SKIP and the primary button moves to SECOND.
 */
@Composable
internal fun DrawFirstOnboardingStep(
    sendEffect: (StartPageEffect) -> Unit,
    viewState: OnboardingViewState,
    bounds: (Rect) -> Unit,
    rect: Rect?,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(rect) {
                // Each tap position goes to FirstStepOutsideClick with the bubble bounds. The
                // pointerInput key on rect rebuilds the detector when those bounds change.
                detectTapGestures {
                    FirstStepOutsideClick(rect, sendEffect, viewState)(it)
                }
            }
            .background(colorResource(R.color.lp_start_page_onboarding_background))
            .padding(Theme.dimens.largeSpacing)
    ) {
        // The 96dp start padding keeps the bubble clear of the left side, where DrawOnboardImage
        // places the first-step picture.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(start = 96.dp)
                .onGloballyPositioned { bounds(it.boundsInRoot()) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bottom-start corner is left square, so the tail image drawn below the bubble
            // joins it there.
            Column(
                modifier = Modifier
                    .background(
                        color = Theme.colors.backgroundPrimary,
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomEnd = 12.dp
                        )
                    )
                    .fillMaxWidth()
                    .padding(Theme.dimens.largeSpacing)
            ) {
                Texts.Headline(text = viewState.title, modifier = Modifier)
                Spacer(Modifier.size(Theme.dimens.mediumSpacing))
                Texts.BodyMedium(text = viewState.description, modifier = Modifier)
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted spacer takes the free width and pushes the skip text and button
                    // to the end.
                    Spacer(modifier = Modifier.weight(1f))
                    Texts.Footnote1SemiBold(
                        text = viewState.leftButton.orEmpty(),
                        color = Theme.colors.mainPrimary,
                        modifier = Modifier.clickable { sendEffect(StartPageEffect.Onboarding.NextStep(OnboardingSteps.SKIP)) },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Button(
                        onClick = { sendEffect(StartPageEffect.Onboarding.NextStep(OnboardingSteps.SECOND)) },
                        elevation = null,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Theme.colors.secondaryBlue),
                        content = { Texts.Button(viewState.rightButton) }
                    )
                }
            }
            Image(
                painter = painterResource(R.drawable.start_page_ic_subtract),
                contentDescription = null,
                modifier = Modifier.size(31.dp, 27.dp)
            )
        }
    }
}

/**
 * ANTARES card: the same positioning as DrawOnboardMessage, with a close icon and one OK button
 * that both close onboarding at the current step.
 */
@Composable
internal fun DrawAntaresOnboardMessage(
    rect: Rect,
    state: OnboardingViewState,
    sendEffect: (StartPageEffect) -> Unit,
    insets: State<IntSize>,
    bounds: (Rect) -> Unit
) {
    val height = remember { mutableStateOf<IntSize?>(null) }
    val verticalOffset by animateDpAsState(getVerticalOffset(state.position, rect, height, insets).dp)
    Box(
        modifier = Modifier
            .padding(
                start = Theme.dimens.largeSpacing,
                end = Theme.dimens.largeSpacing,
                bottom = 12.dp
            )
            .offset(y = verticalOffset)
            .fillMaxWidth()
            .onGloballyPositioned { bounds(it.boundsInRoot()) }
            .onSizeChanged { height.value = it },
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Theme.colors.backgroundPrimary, RoundedCornerShape(12.dp))
                .testTag("AntaresOnboarding")
                .padding(Theme.dimens.largeSpacing)
        ) {
            // The clip to CircleShape makes the 24dp touch target round, and the ripple is bounded
            // to it.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            radius = 50.dp
                        ),
                        onClick = { sendEffect(StartPageEffect.Onboarding.CloseOnboarding(state.step)) }
                    )
                    .testTag("AntaresOnboardingClose"),
                contentAlignment = Alignment.Center
            ) {
                Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_close_12), contentDescription = null, tint = Theme.colors.mainPrimary)
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The end padding keeps the title from running under the close icon in the top-end
                // corner.
                Texts.Headline(
                    state.title,
                    Modifier
                        .fillMaxWidth()
                        .padding(end = Theme.dimens.largeSpacing)
                )
                Spacer(Modifier.height(Theme.dimens.mediumSpacing))
                Texts.BodyMedium(
                    text = state.description,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(Theme.dimens.mediumSpacing))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top

                ) {
                    // The test tags on this button and the close icon let UI tests target them.
                    Button(
                        onClick = { sendEffect(StartPageEffect.Onboarding.CloseOnboarding(state.step)) },
                        modifier = Modifier.testTag("AntaresOnboardingOk"),
                        elevation = null,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Theme.colors.secondaryBlue),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                        content = { Texts.Button(state.rightButton) }
                    )
                }
            }
        }
    }

}

/**
 * Returns the card's vertical offset as a plain dp number. It is composable only so it can read
 * LocalDensity. The measured card height counts as 0dp until it is known.
 */
@Composable
internal fun getVerticalOffset(
    position: OnboardingViewState.Position,
    rect: Rect,
    height: MutableState<IntSize?>,
    insets: State<IntSize>
): Float {
    val density = LocalDensity.current
    return when (position) {
        // Puts the card's bottom edge 8dp above the area. At density 2, with rect.top 400px
        // (200dp) and card height 120px (60dp), the result is 200 - 8 - 60 = 132dp. Only the
        // ON_BOTTOM branch is clamped.
        OnboardingViewState.Position.ON_TOP -> with(density) { rect.top.toDp() }.minus(8.dp)
            .minus(height.value?.let { with(density) { it.height.toDp() } } ?: 0.dp)
        // Starts 8dp below the area, but never lets the card's bottom come within 8dp of the
        // insets height.
        OnboardingViewState.Position.ON_BOTTOM -> {
            var offset = with(density) { rect.bottom.toDp() }.plus(8.dp)
            val maxBottom = with(density) { insets.value.height.toDp() }.minus(8.dp)
                .minus(height.value?.let { with(density) { it.height.toDp() } } ?: 0.dp)
            // At density 2, with insets height 1800px (900dp) and card height 60dp, maxBottom is
            // 832dp. A rect.bottom of 1600px gives 808dp and is kept, while 1700px gives 858dp and
            // is clamped to 832dp.
            if (offset > maxBottom) offset = maxBottom
            offset
        }
    }.value
}

/**
 * Dims the whole canvas at half alpha except inside each highlight rectangle, which is cut out
 * with state.cornerRadius rounding.
 */
private fun DrawScope.drawFadeLayer(color: Color, state: OnboardingComposeState) {
    // The even-odd rule fills only points inside an odd number of contours. Each rounded rect
    // inside the full-canvas rect therefore becomes a hole, while a spot where two highlights
    // overlap lies in three contours and is dimmed again.
    val path = Path().apply { fillType = PathFillType.EvenOdd }
    path.addRect(Rect(0F, 0F, size.width, size.height))
    state.rectangles?.forEach { _, itemRectangle ->
        path.addRoundRect(RoundRect(itemRectangle, state.cornerRadius))
    }
    drawPath(path = path, color = color, alpha = 0.5F, style = Fill)
}

/**
 * Draws a 26dp-wide white wedge centred on the area. Its wide base lies 9dp away from the area
 * edge and its narrow 2.5dp tip touches the edge, which is 1dp more than the 8dp gap
 * getVerticalOffset leaves for the card.
 */
private fun DrawScope.drawOnboardingArrow(rect: Rect?, position: OnboardingViewState.Position) {
    rect ?: return
    val centerX = (rect.right + rect.left) / 2F
    val startX = centerX - 13.dp.toPx()
    // sign flips every vertical step, so one path serves both sides. For ON_TOP the base is above
    // rect.top and the tip points down; for ON_BOTTOM the base is below rect.bottom and the tip
    // points up.
    val (startY, sign) = when (position) {
        OnboardingViewState.Position.ON_TOP -> rect.top - 9.dp.toPx() to 1F
        OnboardingViewState.Position.ON_BOTTOM -> rect.bottom + 9.dp.toPx() to -1F
    }
    // The path goes from the base's left end (centerX-13dp), curves to the tip at centerX-1.25dp
    // on the area edge, then runs straight to centerX+1.25dp. It curves back to the base's right
    // end at centerX+13dp, and close() joins the base.
    val path = Path().apply {
        moveTo(startX, startY)
        cubicTo(
            startX + 5.dp.toPx(),
            startY,
            startX + 9.dp.toPx(),
            startY + sign * 4.dp.toPx(),
            startX + 11.75.dp.toPx(),
            startY + sign * 9.dp.toPx()
        )
        lineTo(centerX + 1.25.dp.toPx(), startY + sign * 9.dp.toPx())
        cubicTo(
            centerX + 2.dp.toPx(),
            startY + sign * 7.dp.toPx(),
            centerX + 6.dp.toPx(),
            startY + sign * 2.dp.toPx(),
            centerX + 13.dp.toPx(),
            startY
        )
        close()
    }
    drawPath(color = Color.White, path = path)
}
