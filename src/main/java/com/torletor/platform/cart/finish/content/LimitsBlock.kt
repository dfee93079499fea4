/*
 * Draws the delivery limits card in the cart finish screen. LimitsBlock shows nothing for null
 * state, a pulsing placeholder while loading, or the loaded card. The loaded card is a
 * ConstraintLayout holding two parts: a two-page vertical pager of title and subtitle text, and a
 * bottom progress bar whose width comes from an Animatable owned by the caller. When the
 * background color changes, a circle of the new color grows from the card's center over the old
 * color, which is held in the caller's circleColor state and replaced once the circle finishes.
 * Every animation here uses the 1300 ms tween from animateSpecForDelivery.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.DeliveryViewState
import com.torletor.platform.cart.finish.mapper.DeliveryDemand
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import kotlin.math.hypot

@Composable
fun ConstraintLayoutScope.DeliveryBlockProgress(
    content: DeliveryViewState.Content,
    blockRef: ConstrainedLayoutReference,
    progressAnimatable: Animatable<Float, AnimationVector1D>
) {
    // The animated color is copied into a remembered state on each recomposition, and the
    // background below reads it from there.
    val color = remember { mutableStateOf(Color.Unspecified) }
    color.value = animateColorAsState(
        targetValue = content.progressColor,
        animationSpec = animateSpecForDelivery()
    ).value

    // Keyed on the percentage, so the bar only re-animates when that value changes. The animated
    // value goes straight into fillMaxWidth as the fraction of the parent width, with no scaling.
    LaunchedEffect(content.progressPercentage) {
        progressAnimatable.animateTo(
            targetValue = content.progressPercentage.toFloat(),
            animationSpec = animateSpecForDelivery()
        )
    }
    // The bar is linked only to the parent's bottom edge. Its height is the small spacing
    // dimension, and only its bottom corners are rounded.
    Box(
        Modifier
            .height(LocalAppDimens.current.smallSpacing)
            .background(color.value, RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
            .fillMaxWidth(progressAnimatable.value)
            .constrainAs(blockRef) {
                bottom.linkTo(anchor = parent.bottom, margin = 0.dp)
            }
    )
}

@Composable
fun ConstraintLayoutScope.DeliveryPager(
    content: DeliveryViewState.Content,
    pagerRef: ConstrainedLayoutReference
) {
    // The pager keeps two pages, each with its own title, subtitle and vertical offset in dp.
    // pageIndex is the page currently on screen. Page 1 starts 84 dp down, the card's height, so
    // it sits outside the clipped card.
    val compositeTitles: SnapshotStateList<String> = remember { mutableStateListOf() }
    val compositeSubtitles: SnapshotStateList<AnnotatedString> = remember { mutableStateListOf() }
    val pageIndex: MutableState<Int> = remember { mutableStateOf(0) }
    val pageShiftValues: SnapshotStateList<Dp> = remember { mutableStateListOf(0.dp, 84.dp) }
    // Holds the demand whose text was last fully shown. It is compared with incoming content to
    // choose a scroll direction.
    val currentDeliveryDemand = remember { mutableStateOf<DeliveryDemand?>(null) }
    val scrollDirection = remember { mutableStateOf(ScrollDirection.NO_SCROLL) }

    // Runs only on first composition, so both pages start with the same text.
    if (compositeTitles.isEmpty()) {
        compositeTitles.addAll(listOf(content.title, content.title))
        compositeSubtitles.addAll(listOf(content.subtitle, content.subtitle))
    }
    // Seeds the demand on first composition, so the first run of the effect below sees no change
    // and picks NO_SCROLL.
    if (currentDeliveryDemand.value == null) {
        currentDeliveryDemand.value = content.deliveryDemand
    }
    LaunchedEffect(content.deliveryDemand) {
        scrollDirection.value = if (currentDeliveryDemand.value == content.deliveryDemand) {
            ScrollDirection.NO_SCROLL
        } else {
            // The direction comes from the order in DeliveryDemand.entries. For example, moving
            // from index 0 to index 2 gives DOWN, and any move to a lower index gives UP.
            val nextDemandIndex = DeliveryDemand.entries.indexOf(content.deliveryDemand)
            val currentDemandIndex = DeliveryDemand.entries.indexOf(currentDeliveryDemand.value)
            when {
                nextDemandIndex > currentDemandIndex -> ScrollDirection.DOWN
                else -> ScrollDirection.UP
            }
        }
    }
    // When no scroll is running, new text replaces the visible page in place. During a scroll, the
    // effect below writes the text itself.
    LaunchedEffect(content.subtitle) {
        if (scrollDirection.value == ScrollDirection.NO_SCROLL) {
            compositeTitles[pageIndex.value] = content.title
            compositeSubtitles[pageIndex.value] = content.subtitle
        }
    }
    // Keyed on the direction. Resetting it to NO_SCROLL at the end relaunches this effect, which
    // then returns at once.
    LaunchedEffect(scrollDirection.value) {
        if (scrollDirection.value == ScrollDirection.NO_SCROLL) return@LaunchedEffect
        // After the flip, pageIndex names the incoming page. nextPageIndex names the outgoing
        // page, the one that was visible before.
        pageIndex.value = if (pageIndex.value == 1) 0 else 1
        val nextPageIndex = if (pageIndex.value == 1) 0 else 1

        compositeTitles[pageIndex.value] = content.title
        compositeSubtitles[pageIndex.value] = content.subtitle

        // For UP, the outgoing page moves from 0 to +84 dp and the incoming page moves from -84 to
        // 0, so the new page enters from above. For DOWN, the signs flip and the new page rises
        // from below.
        val nextPageShiftFactor = when {
            scrollDirection.value == ScrollDirection.UP -> 1
            else -> -1
        }
        val previousPageShiftFactor = -nextPageShiftFactor
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = animateSpecForDelivery()
        ) { value, _ ->
            pageShiftValues[nextPageIndex] = (nextPageShiftFactor * 84f * value).dp
            pageShiftValues[pageIndex.value] = (84f * previousPageShiftFactor * (1 - value)).dp
        }

        // Once the slide ends, the demand is recorded and the text is copied onto the now hidden
        // page. Both pages then match, ready for the next swap.
        currentDeliveryDemand.value = content.deliveryDemand
        compositeTitles[nextPageIndex] = content.title
        compositeSubtitles[nextPageIndex] = content.subtitle

        scrollDirection.value = ScrollDirection.NO_SCROLL
    }
    Box(Modifier.constrainAs(pagerRef) {
        // The top and bottom margins leave room for the progress bar at the bottom, and
        // fillToConstraints makes the width span the start-to-end margins.
        top.linkTo(parent.top, 10.dp + 1.dp)
        bottom.linkTo(parent.bottom, 14.dp + 1.dp)
        start.linkTo(parent.start, 16.dp)
        end.linkTo(parent.end, 16.dp)
        width = Dimension.fillToConstraints
    }) {
        // Both pages are stacked in the same Box. Only the page with a zero offset lies inside the
        // card's clipped area.
        repeat(2) { pageNumber ->
            Page(compositeTitles[pageNumber],
                compositeSubtitles[pageNumber],
                color = content.progressColor,
                isNeedToShowNavigationButton = content.isNeedToShowNavigationButton,
                verticalShift = pageShiftValues[pageNumber].value)
        }
    }
}

@Composable
fun LimitsBlock(
    state: DeliveryViewState?,
    progressAnimatable: Animatable<Float, AnimationVector1D>,
    circleRadiusAnimatable: Animatable<Float, AnimationVector1D>,
    circleColor: MutableState<Color>,
    onClick: () -> Unit,
    onProgressShown: (DeliveryViewState.Content) -> Unit
) {
    // A null state emits nothing, so the card takes no space.
    when (state) {
        is DeliveryViewState.Content -> LoadedDeliveryBlock(
            state,
            progressAnimatable,
            circleRadiusAnimatable,
            circleColor,
            onClick,
            onProgressShown
        )
        DeliveryViewState.Loading -> LoadingDeliveryBlock()
        null -> Unit
    }
}

@Composable
fun LoadedDeliveryBlock(
    state: DeliveryViewState.Content,
    progressAnimatable: Animatable<Float, AnimationVector1D>,
    circleRadiusAnimatable: Animatable<Float, AnimationVector1D>,
    circleColor: MutableState<Color>,
    onClick: () -> Unit,
    onProgressShown: (DeliveryViewState.Content) -> Unit
) {
    // Circle radius in pixels, drawn behind the content and centered on the layout, since
    // drawCircle defaults to the draw area's center.
    var circleRadius by remember { mutableStateOf(0f) }
    // The modifier order matters. The old color fills the shape, clipping confines the growing
    // circle to the rounded card, and drawBehind paints the new color on top of the old
    // background.
    ConstraintLayout(
        Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            )
            .height(84.dp)
            .fillMaxWidth(1f)
            .background(
                color = circleColor.value,
                shape = LocalAppShapes.current.chipsShape
            )
            .clip(LocalAppShapes.current.chipsShape)
            .clipToBounds()
            .drawBehind {
                drawCircle(
                    color = state.backgroundColor,
                    radius = circleRadius
                )
            }
            .clickable(enabled = state.isNeedToShowNavigationButton) {
                onClick()
            }
    ) {
        val (pagerRef, progressRef) = createRefs()
        DeliveryPager(state, pagerRef)
        DeliveryBlockProgress(state, progressRef, progressAnimatable)
    }
    // hypot of the screen width with itself gives width times √2. For example, 1080 px gives about
    // 1527. The drawn radius is half the animated value, about 764 px, which is enough to cover an
    // 84 dp card no wider than the screen.
    val targetCircleRadius = hypot(
        x = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }.toDouble(),
        y = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }.toDouble()
    )
    LaunchedEffect(state.backgroundColor) {
        // Skips the animation when the shared color already matches, for example when the caller's
        // state starts at the current background.
        if (circleColor.value == state.backgroundColor) return@LaunchedEffect
        circleRadiusAnimatable.animateTo(targetCircleRadius.toFloat(), animateSpecForDelivery()) {
            circleRadius = value / 2
        }
        // The shared radius is reset and the new color becomes the card background, so the next
        // change grows from the color now shown.
        circleRadiusAnimatable.snapTo(0f)
        circleColor.value = state.backgroundColor
    }
    // Called again only when the state is not equal to the previous one. Equal content does not
    // report progress twice.
    LaunchedEffect(state) {
        onProgressShown(state)
    }
}

@Composable
fun LoadingDeliveryBlock() {
    // The placeholder has the same padding, height and shape as the loaded card, so the layout
    // does not jump when content arrives.
    val loadingAnimationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    Box(
        Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            )
            .height(84.dp)
            .fillMaxWidth(1f)
            .background(
                color = loadingAnimationState.value,
                shape = LocalAppShapes.current.chipsShape
            )
    )
}

/**
 * Страница с информацией по доставке для пейджера
 *
 * @param title текст первой строки
 * @param subtitle текст второй строки
 * @param color цвет фона кнопки навигации
 * @param isNeedToShowNavigationButton нужно ли отображать справа кнопку, показывающую что блок кликабельный
 * @param verticalShift вертикальное смещение страницы
 *
 */
@Composable
fun Page(
    title: String,
    subtitle: AnnotatedString,
    color: Color,
    isNeedToShowNavigationButton: Boolean,
    verticalShift: Float
) {
    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the text column all width not used by the chevron. The offset shifts
        // only the text, so the chevron stays fixed while pages slide.
        Column(
            modifier = Modifier
                .fillMaxSize(fraction = 1f)
                .offset(y = verticalShift.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
        ) {
            Texts.FootnoteBold(
                text = title,
                modifier = Modifier.testTag("DeliveryTitle"),
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )
            Texts.FootnoteMedium(
                text = subtitle,
                modifier = Modifier.testTag("DeliverySubtitle"),
                maxLines = 2,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 18.2.sp.nonScaledSp
            )
        }

        // The chevron background uses the same color as the progress bar.
        if (isNeedToShowNavigationButton) {
            Box(
                modifier = Modifier
                    .padding(
                        start = LocalAppDimens.current.mediumSpacing
                    )
                    .background(
                        color = color,
                        shape = LocalAppShapes.current.iconsShape
                    )
                    .clip(shape = LocalAppShapes.current.iconsShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_bg_24),
                    contentDescription = null,
                    tint = LocalAppColors.current.backgroundPrimary
                )
            }
        }
    }
}

/**
 * Generic, so the same timing drives Color and Float animations. The curve (0.4, 0, 0.2, 1)
 * matches Compose's FastOutSlowInEasing, and each call builds a new spec.
 */
fun <T> animateSpecForDelivery(): TweenSpec<T> =
    tween(durationMillis = 1300, easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f))
