/*
 * Draws a pill-shaped floating badge at the bottom of a Box, picking its background, text colors,
 * leading icon or remote images and counter from the FloatingActionType in the view state.
 * FloatingAction works out whether the badge is extended with isExtended, then animates the
 * badge's horizontal bias, inner padding and alpha to match. HorizontalBiasLaunchedEffect writes
 * the target bias into a saveable float state, and an animation follows that state. Badges draws
 * the leading visual, plus title and subtitle when extended, and ReviewableItemsImageCarousel
 * cycles through several image URLs. Clicks go to delegate.onClick, and delegate.notifyViewShown
 * fires when the badge enters composition.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.torletor.platform.main.android.ui.floatingaction.badge.Discount
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.resources.GRADIENT_GREEN_ONE
import com.torletor.uikit.resources.GRADIENT_GREEN_TWO
import kotlinx.coroutines.delay

/**
 * Lays out the clickable badge row: a 48dp leading visual chosen from imageUrls, followed by the
 * texts only when isExtended(mode, isExpanded) is true.
 */
@Composable
fun Badges(
    subtitleColor: Color,
    titleColor: Color,
    isExpanded: Boolean,
    mode: FloatingMode,
    type: FloatingActionType,
    imageUrls: List<String>?,
    delegate: FloatingActionCallbacksDelegate,
) {
    // The size animation uses the same 600 ms tween and CubicBezierEasing(0.4, 0, 0.2, 1) as the
    // bias animation in FloatingAction, so the change in width and the horizontal slide move
    // together.
    Row(
        modifier = Modifier
            .padding(LocalAppDimens.current.smallSpacing)
            .clickableWithoutIndication(delegate.onClick)
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 600,
                    easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
                )
            )
            .then(
                when (type) {
                    is FloatingActionType.AvailableDiscounts -> {
                        // The when is used as an expression with no else branch, so the compiler
                        // needs it to cover every subtype; a new FloatingActionType subtype fails
                        // to compile until it gets a test tag here.
                        Modifier.testTag("FloatingActionAvailableDiscounts")
                    }
                    is FloatingActionType.Goal -> {
                        Modifier.testTag("FloatingActionGoal")
                    }
                    is FloatingActionType.OrderStatus -> {
                        Modifier.testTag("FloatingActionOrderStatus")
                    }
                    is FloatingActionType.ReviewableItems -> {
                        Modifier.testTag("FloatingActionReviewableItems")
                    }
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Null or empty list gives the plain icon; exactly one URL, such as ["a"], gives a single
        // async image; two or more, such as ["a", "b"], go to the carousel.
        if (!imageUrls.isNullOrEmpty()) {
            if (imageUrls.size == 1) {
                val context = LocalContext.current
                val painterRequest = ImageRequest.Builder(context)
                    .data(imageUrls.first())
                    .crossfade(true)
                    .build()

                // The content lambda draws DrawIcon while the image loads and also when it fails;
                // only a Success state swaps in the image, so the 48dp slot always shows
                // something.
                SubcomposeAsyncImage(
                    model = painterRequest,
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    content = {
                        if (painter.state is AsyncImagePainter.State.Success) {
                            DrawImage(painter)
                        } else {
                            DrawIcon(type)
                        }
                    }
                )
            } else {
                // The carousel shows the icon fallback only while its own copy of the list is
                // still empty.
                ReviewableItemsImageCarousel(imageUrls) { DrawIcon(type) }
            }
        } else {
            DrawIcon(type)
        }

        // With EXTENDED the texts always show; with MANUALLY_CHANGEABLE they show only while
        // isExpanded is true; any other mode shows the icon alone.
        if (isExtended(mode, isExpanded)) {
            Spacer(Modifier.size(LocalAppDimens.current.mediumSpacing))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.padding(end = LocalAppDimens.current.largeSpacing)
            ) {
                Texts.BodySemiBold(
                    text = type.primaryContent.title,
                    color = titleColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTag("FloatingActionTitle")
                )

                // An empty subtitle adds no second line, so the column holds only the title.
                if (type.primaryContent.subTitle.isNotEmpty()) {
                    Texts.Footnote1Medium(
                        text = type.primaryContent.subTitle,
                        color = subtitleColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.testTag("FloatingActionSubtitle")
                    )
                }
            }
        }
    }
}

/**
 * Draws a 48dp tinted circle with a 24dp icon; its size matches DrawImage, so switching between
 * icon and image keeps the row the same size.
 */
@Composable
fun DrawIcon(type: FloatingActionType) {
    val icon = type.floatingActionIcon()
    Box(
        modifier = Modifier
            .size(48.dp)
            .background(
                color = icon.iconBackground(),
                shape = CircleShape
            )
            .testTag("FloatingActionIcon"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = icon.iconTint()
        )
    }
}

@Composable
fun DrawImage(painter: AsyncImagePainter) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Fit
    )
}

/**
 * Truth table: EXTENDED gives true whatever animate is; MANUALLY_CHANGEABLE gives animate; every
 * other mode, NORMAL included, gives false.
 */
fun isExtended(mode: FloatingMode, animate: Boolean): Boolean {
    return if (mode == FloatingMode.EXTENDED) {
        true
    } else mode == FloatingMode.MANUALLY_CHANGEABLE && animate
}

@Composable
fun BoxScope.FloatingAction(
    state: FloatingActionViewState,
    visibility: State<Boolean>,
    visibileBadgeAnalog: State<Boolean>?,
    bottomPadding: Dp,
    delegate: FloatingActionCallbacksDelegate,
    hasShadow: Boolean
) {
    // A null type draws nothing and skips notifyViewShown; because this return comes before every
    // remember call, the saved bias state only exists while a type is present.
    val floatingActionType = state.floatingActionType ?: return

    val mode = floatingActionType.floatingMode

    val visible = visibility.value

    // A null analog state counts as not visible, so the alpha target stays at 1.
    val favoriteRemoveVisible = visibileBadgeAnalog?.value ?: false

    // Inner padding around the badge content: 0dp when extended and 6dp when collapsed, animated
    // between the two.
    val padding: State<Dp> = animateDpAsState(
        targetValue = if (isExtended(mode, visible))
            0.dp
        else
            6.dp,
        label = ""
    )

    // Despite its name, this value is applied as alpha: the badge fades to 0 over 200 ms while the
    // analog badge is visible, and fades back to 1 when it hides.
    val rotation = animateFloatAsState(
        targetValue = if (favoriteRemoveVisible) 0f else 1f,
        animationSpec = tween(
            durationMillis = 200
        ),
        label = ""
    )

    // Bias 1 puts the badge at the end edge and 0.5 centers it; NORMAL starts at the end and every
    // other mode starts centered.
    val horizontalBias = if (mode == FloatingMode.NORMAL) {
        1f
    } else {
        0.5f
    }

    // rememberSaveable keeps the bias across recreation, so horizontalBias is only the first
    // value. Example: MANUALLY_CHANGEABLE with visible false starts at 0.5, then the effect writes
    // 1, and the badge slides from the center to the end.
    val targetBias = rememberSaveable {
        mutableFloatStateOf(horizontalBias)
    }

    // This is the same animateFloatAsState that is imported above, written with its full package
    // name; it eases the bias toward targetBias over 600 ms.
    val animate by androidx.compose.animation.core.animateFloatAsState(
        targetValue = targetBias.floatValue,
        animationSpec = tween(
            durationMillis = 600,
            easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
        ),
        label = ""
    )

    // Re-runs whenever the type or the visibility changes, writing 0.5 when extended and 1
    // otherwise.
    HorizontalBiasLaunchedEffect(floatingActionType, targetBias, visible)

    // Keyed on Unit, so notification happens once for each entry into composition; a later type
    // change does not notify again, but a type that goes null and comes back does.
    LaunchedEffect(Unit) {
        delegate.notifyViewShown()
    }

    // Each subtype applies the shadow before the background so that the shadow sits under a fill
    // of the same shape. A 100dp corner radius is more than half the badge height, which gives
    // fully rounded pill ends.
    val shadow = when (floatingActionType) {
        is FloatingActionType.Goal -> {
            if ((hasShadow)) {
                Modifier
                    .shadow(
                        elevation = LocalAppDimens.current.elevationDefault,
                        shape = RoundedCornerShape(100.dp)
                    )
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                GRADIENT_GREEN_ONE,
                                GRADIENT_GREEN_TWO
                            )
                        ),
                        shape = RoundedCornerShape(100.dp)
                    )
            } else {
                Modifier.background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            GRADIENT_GREEN_ONE,
                            GRADIENT_GREEN_TWO
                        )
                    ),
                    shape = RoundedCornerShape(100.dp)
                )
            }
        }
        is FloatingActionType.AvailableDiscounts -> {
            if ((hasShadow)) {
                // With hasShadow, AvailableDiscounts gets a transparent background because
                // Discount draws this badge instead of Badges.
                Modifier.background(
                    color = Color.Transparent,
                    shape = RoundedCornerShape(100.dp)
                )
            } else {
                Modifier.background(
                    color = if (floatingActionType.isExpStartPage) {
                        LocalAppColors.current.accentOrange
                    } else {
                        LocalAppColors.current.accentGreen
                    },
                    shape = RoundedCornerShape(100.dp)
                )
            }
        }
        is FloatingActionType.OrderStatus -> {
            if ((hasShadow)) {
                Modifier
                    .shadow(
                        elevation = LocalAppDimens.current.elevationDefault,
                        shape = RoundedCornerShape(100.dp)
                    )
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RoundedCornerShape(100.dp)
                    )
            } else {
                Modifier.background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(100.dp)
                )
            }
        }
        is FloatingActionType.ReviewableItems -> {
            if ((hasShadow)) {
                Modifier
                    .shadow(
                        elevation = LocalAppDimens.current.elevationDefault,
                        shape = RoundedCornerShape(100.dp)
                    )
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RoundedCornerShape(100.dp)
                    )
            } else {
                Modifier.background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(100.dp)
                )
            }
        }
    }

    // OrderStatus uses textPrimary for both lines, ReviewableItems uses primary and secondary, and
    // Goal and AvailableDiscounts use textTertiary for both.
    val primaryTextColor = when (floatingActionType) {
        is FloatingActionType.OrderStatus -> LocalAppColors.current.textPrimary
        is FloatingActionType.ReviewableItems -> LocalAppColors.current.textPrimary
        else -> LocalAppColors.current.textTertiary
    }
    val secondaryTextColor = when (floatingActionType) {
        is FloatingActionType.OrderStatus -> LocalAppColors.current.textPrimary
        is FloatingActionType.ReviewableItems -> LocalAppColors.current.textSecondary
        else -> LocalAppColors.current.textTertiary
    }

    // Only ReviewableItems supplies images; every other type passes null, so Badges draws the
    // icon.
    val imageUrls = when (floatingActionType) {
        is FloatingActionType.ReviewableItems -> floatingActionType.imageUrls
        else -> null
    }

    // The layout spans the full width, so the bias moves the badge across the whole screen width
    // rather than within its own size.
    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .testTag("FloatingActionContent")
    ) {
        val badge = createRef()

        // The badge slides horizontally by the animated bias and fades out while the analog badge is shown
        Box(
            modifier = Modifier
                .constrainAs(badge) {
                    linkTo(start = parent.start, end = parent.end, bias = animate)
                    bottom.linkTo(parent.bottom)
                }
                .alpha(rotation.value)
                .then(shadow)
                .padding(padding.value)
        ) {
            // Discount replaces Badges only for AvailableDiscounts with hasShadow;
            // AvailableDiscounts without a shadow still goes through Badges.
            if (floatingActionType is FloatingActionType.AvailableDiscounts && hasShadow) {
                Discount(visible, mode, floatingActionType, delegate)
            } else {
                Badges(
                    subtitleColor = secondaryTextColor,
                    titleColor = primaryTextColor,
                    isExpanded = visible,
                    mode = mode,
                    type = floatingActionType,
                    imageUrls = imageUrls,
                    delegate = delegate
                )
            }
            // Uses the extension mode.isExtended, not the top-level isExtended, to choose the long
            // or short counter text; a null counterContent gives a null counter.
            val counter = if (mode.isExtended(visible)) {
                floatingActionType.counterContent?.extendedCounter
            } else {
                floatingActionType.counterContent?.shortCounter
            }
            // A null or empty counter draws no bubble at all.
            if (!counter.isNullOrEmpty()) {
                // The counter bubble overlaps the badge's top end corner; it uses 1dp elevation
                // when extended and the default elevation when collapsed.
                Surface(
                    modifier = Modifier
                        .testTag("FloatingActionCounter")
                        .align(Alignment.TopEnd),
                    shape = RoundedCornerShape(12.dp),
                    color = LocalAppColors.current.backgroundPrimary,
                    elevation = if (mode.isExtended(visible)) 1.dp else LocalAppDimens.current.elevationDefault
                ) {
                    FloatingActionCounter(floatingActionType, counter)
                }
            }
        }
    }
}

/**
 * Writes 0.5 (centered) when the type's mode is extended for the given flag, and 1 (end edge)
 * otherwise; the caller passes its bias state as alignmentVerticalAffect.
 */
@Composable
fun HorizontalBiasLaunchedEffect(
    key: FloatingActionType,
    alignmentVerticalAffect: MutableFloatState,
    animate: Boolean
) {
    LaunchedEffect(key, animate) {
        alignmentVerticalAffect.floatValue = if (isExtended(key.floatingMode, animate)) 0.5f else 1f
    }
}

@Composable
fun ReviewableItemsImageCarousel(
    urls: List<String>,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val imageLoader = remember { Coil.imageLoader(context) }
    // Both states are re-created when urls changes, so imageUrls starts empty again and the
    // fallback content shows until the effect below copies the new list in.
    var imageUrls by remember(urls) { mutableStateOf<List<String>>(emptyList()) }
    var currentIndex by remember(urls) { mutableIntStateOf(0) }

    LaunchedEffect(urls, imageLoader, context) {
        imageUrls = urls
    }

    // The count is captured once. For three URLs the index goes 0, 1, 2, 0 every 2000 ms; with one
    // URL the loop never runs. A new list cancels the old loop at its delay and starts again from
    // 0.
    LaunchedEffect(imageUrls) {
        currentIndex = 0
        val count = imageUrls.size
        while (count > 1) {
            delay(2000)
            currentIndex = (currentIndex + 1) % count
        }
    }

    if (imageUrls.isEmpty()) {
        content()
        return
    }

    // Keeps the index inside the list when the current index is left over from a longer list;
    // lastIndex is at least 0 here because the empty case has already returned.
    val animatedIndex = currentIndex.coerceIn(0, imageUrls.lastIndex)

    // Cross-fades between images each time the index changes, reusing the 48dp circular DrawImage.
    AnimatedContent(
        targetState = animatedIndex,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "reviewable_items_image_carousel"
    ) { index ->
        DrawImage(rememberAsyncImagePainter(imageUrls[index]))
    }
}
