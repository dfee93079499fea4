/*
 * Defines the app's snackbar look and its swipe-to-dismiss host on top of the Material
 * SnackbarHost. A SnackbarAppearance picks a leading slot, the text and a trailing slot.
 * CardSnackbar stacks these three slots in one Box inside a Card, and paddings keep them from
 * overlapping. SwipeableSnackbarHost wraps the host in a horizontal swipeable with two anchors and
 * shares one swipe state across every snackbar it shows. It dismisses the current SnackbarData
 * when a swipe ends at the far anchor, and SnackbarClosedLaunchEffect reports each later
 * transition to having no snackbar.
 */
package com.torletor.uikit.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Holds the slot models and the composables that draw them, so callers reach every piece through
 * the Snackbars prefix.
 */
object Snackbars {

    /**
     * Leading slot of the card. Its subtype chooses both the drawing in SnackbarBodyStart and the
     * text start padding in SnackbarBodyCenter.
     */
    sealed class BodyStart {
        object Empty : BodyStart()

        /**
         * Each icon variant carries its drawable id, and SnackbarBodyStart reads it through
         * start.iconResourceId once the variant has been matched.
         */
        sealed class Icon(@DrawableRes val iconResourceId: Int) : BodyStart() {

            data object Error : Icon(R.drawable.lp_core_uikit_ic_close_24)

            data object Success : Icon(R.drawable.lp_core_uikit_ic_check_24)

            data object Info : Icon(R.drawable.lp_core_uikit_ic_info_24)

            data object InfoIcon : Icon(R.drawable.lp_core_uikit_info_32)

        }

        /**
         * This is a plain class rather than an object, so each instance is distinct and the when
         * branches match it only with an is check.
         */
        class Timer : BodyStart()
    }

    sealed class BodyEnd {
        data object Empty : BodyEnd()

        data class ActionText(val text: String) : BodyEnd()
    }

    /**
     * The text shown comes from this model and not from SnackbarData.message, so the caller must
     * keep it in step with the snackbar it shows.
     */
    data class SnackbarAppearance(
        val bodyStart: BodyStart,
        val text: String,
        val bodyEnd: BodyEnd
    )

    /**
     * The caller's scope is used to snap the card back after a swipe-out. The given modifier comes
     * before the host's own padding, width and swipe modifiers.
     */
    @ExperimentalMaterialApi
    @Composable
    fun SwipeableSnackbarHost(
        hostState: SnackbarHostState,
        appearance: SnackbarAppearance,
        modifier: Modifier,
        scope: CoroutineScope,
        onSnackbarClosed: () -> Unit,
        onClick: () -> Unit,
        onAction: () -> Unit,
    ) {
        val snackbarSwipeWidth = LocalAppDimens.current.snackbarSwipeWidth
        /**
         * Swipe anchors are in pixels, so the dimen is converted with the current density.
         */
        val width = with(LocalDensity.current) { snackbarSwipeWidth.toPx() }
        /**
         * confirmStateChange always returns true, so every settle the swipe proposes is accepted.
         */
        val swipeState = rememberSwipeableState(
            initialValue = 0,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true }
        )
        val anchorPosition = width
        /**
         * State 0 rests at offset 0 and state 1 rests one snackbarSwipeWidth to the right, so only
         * a rightward swipe can dismiss.
         */
        val anchors = mapOf(0f to 0, anchorPosition to 1)

        /**
         * Started before the swipe logic so the close callback fires for every kind of dismissal,
         * including timeouts, swipes and actions.
         */
        SnackbarClosedLaunchEffect(
            hostState,
            onSnackbarClosed
        )

        /**
         * The effect enters composition when an animation starts and is disposed when it stops.
         * The settled value is checked at that point, after the fling or settle has finished.
         */
        if (swipeState.isAnimationRunning) {
            DisposableEffect(Unit) {
                onDispose {
                    // Swiped out: dismiss the snackbar and move the card back to the start anchor
                    if (swipeState.currentValue == 1) {
                        // A swipe that settled on anchor 1 counts as a user dismissal of the
                        // snackbar shown at that moment.
                        hostState.currentSnackbarData?.dismiss()
                        scope.launch {
                            // The snap back to 0 runs 150 ms after the dismissal. Because the same
                            // swipe state offsets every card, skipping the snap would make the
                            // next snackbar appear already pushed off to the right.
                            delay(150)
                            swipeState.snapTo(0)
                        }
                    }
                }
            }
        }

        val dimensions = LocalAppDimens.current
        /**
         * The swipe gesture covers the whole padded host area, while the visual offset is applied
         * only to the card inside it.
         */
        val snackbarHostModifier = modifier
            .padding(horizontal = dimensions.largeSpacing)
            .fillMaxWidth(1f)
            .swipeable(
                state = swipeState,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
                orientation = Orientation.Horizontal
            )

        SnackbarHost(
            hostState = hostState,
            modifier = snackbarHostModifier,
            snackbar = { data ->
                CardSnackbar(
                    appearance = appearance,
                    modifier = Modifier
                        .testTag("SnackBar")
                        .offset {
                            // The lambda form of offset reads the swipe offset during placement,
                            // so dragging moves the card without recomposing it. The value is
                            // rounded to whole pixels.
                            IntOffset(
                                swipeState.offset.value.roundToInt(),
                                0
                            )
                        },
                    data = data,
                    onClick = onClick,
                    onAction = {
                        hostState.currentSnackbarData?.dismiss()
                        onAction()
                    },
                )
            }
        )
    }

    @Composable
    fun SnackbarClosedLaunchEffect(
        hostState: SnackbarHostState,
        onSnackbarClosed: () -> Unit,
    ) {
        // This flag is remembered across recompositions. It lets the first time no snackbar is
        // present count only as the starting state.
        val isInitialized = remember { mutableStateOf(false) }

        // The key is the boolean, so the effect restarts only when a snackbar appears or
        // disappears, and not when one snackbar replaces another.
        LaunchedEffect(hostState.currentSnackbarData == null) {
            if (hostState.currentSnackbarData == null) {
                // The first null seen only sets the flag, and each later null calls
                // onSnackbarClosed. If a snackbar is already showing at first composition, its
                // closing is the first null, so no callback fires for it.
                if (isInitialized.value)
                    onSnackbarClosed()
                else
                    isInitialized.value = true
            }
        }
    }

    @Composable
    fun CardSnackbar(
        appearance: SnackbarAppearance,
        modifier: Modifier,
        data: SnackbarData,
        onClick: () -> Unit,
        onAction: () -> Unit
    ) {
        // When the leading slot is Empty, nothing is drawn at all, neither the card nor its text.
        if (appearance.bodyStart !is BodyStart.Empty)
            // The whole card is clickable with no indication, so a tap calls onClick without a
            // ripple.
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    ),
                shape = LocalAppShapes.current.buttonShape,
                elevation = LocalAppDimens.current.smallSpacing,
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // The three slots overlap in one Box and are drawn in this order. The
                        // text's start and end paddings reserve room for the leading and trailing
                        // slots.
                        SnackbarBodyStart(appearance.bodyStart, data)
                        SnackbarBodyCenter(appearance)
                        SnackbarBodyEnd(appearance.bodyEnd, onAction = onAction)
                    }
                }
            )
    }

    @Composable
    fun BoxScope.SnackbarBodyStart(
        start: BodyStart,
        data: SnackbarData
    ) {
        // Each Icon variant draws a 40 dp rounded badge at the start, with large spacing on all
        // sides but the end. The variants differ in badge color and in how the drawable is drawn.
        when (start) {
            BodyStart.Empty -> {
            }
            is BodyStart.Icon.Error -> {
                Box(
                    modifier = Modifier
                        .testTag("Icon")
                        .padding(
                            start = LocalAppDimens.current.largeSpacing,
                            top = LocalAppDimens.current.largeSpacing,
                            end = 0.dp,
                            bottom = LocalAppDimens.current.largeSpacing
                        )
                        .align(Alignment.CenterStart)
                        .requiredSize(40.dp)
                        .background(
                            color = LocalAppColors.current.secondaryRed,
                            shape = LocalAppShapes.current.iconsShape
                        )
                ) {
                    // The drawable is tinted accentRed over the secondaryRed badge.
                    Icon(
                        modifier = Modifier
                            .testTag("Icon")
                            .align(Alignment.Center),
                        painter = painterResource(id = start.iconResourceId),
                        contentDescription = "",
                        tint = LocalAppColors.current.accentRed
                    )
                }
            }
            is BodyStart.Icon.Info -> {
                Box(
                    modifier = Modifier
                        .testTag("Icon")
                        .padding(
                            start = LocalAppDimens.current.largeSpacing,
                            top = LocalAppDimens.current.largeSpacing,
                            end = 0.dp,
                            bottom = LocalAppDimens.current.largeSpacing
                        )
                        .align(Alignment.CenterStart)
                        .requiredSize(40.dp)
                        .background(
                            color = LocalAppColors.current.secondaryBlue,
                            shape = LocalAppShapes.current.iconsShape
                        )
                ) {
                    // Info nests a 20 dp mainPrimary disc inside the blue badge and draws the
                    // drawable untinted at 15 dp, filling the width.
                    Box(
                        modifier = Modifier
                            .requiredSize(20.dp)
                            .background(
                                color = LocalAppColors.current.mainPrimary,
                                shape = LocalAppShapes.current.iconsShape
                            )
                            .align(Alignment.Center)
                    ) {
                        Image(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(15.dp),
                            painter = painterResource(id = start.iconResourceId),
                            contentDescription = "",
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
            is BodyStart.Icon.InfoIcon -> {
                Box(
                    modifier = Modifier
                        .testTag("Icon")
                        .padding(
                            start = LocalAppDimens.current.largeSpacing,
                            top = LocalAppDimens.current.largeSpacing,
                            end = 0.dp,
                            bottom = LocalAppDimens.current.largeSpacing
                        )
                        .align(Alignment.CenterStart)
                        .requiredSize(40.dp)
                        .background(
                            color = LocalAppColors.current.secondaryBlue,
                            shape = LocalAppShapes.current.iconsShape
                        )
                ) {
                    // The drawable is tinted mainPrimary on the secondaryBlue badge, and this
                    // inner icon has no test tag.
                    Icon(
                        modifier = Modifier
                            .align(Alignment.Center),
                        painter = painterResource(id = start.iconResourceId),
                        contentDescription = "",
                        tint = LocalAppColors.current.mainPrimary
                    )
                }
            }
            is BodyStart.Icon.Success -> {
                Box(
                    modifier = Modifier
                        .testTag("Icon")
                        .padding(
                            start = LocalAppDimens.current.largeSpacing,
                            top = LocalAppDimens.current.largeSpacing,
                            end = 0.dp,
                            bottom = LocalAppDimens.current.largeSpacing
                        )
                        .align(Alignment.CenterStart)
                        .requiredSize(40.dp)
                        .background(
                            color = LocalAppColors.current.secondaryGreen,
                            shape = LocalAppShapes.current.iconsShape
                        )
                ) {
                    // The drawable is tinted accentGreen over the secondaryGreen badge.
                    Icon(
                        modifier = Modifier
                            .align(Alignment.Center),
                        painter = painterResource(id = start.iconResourceId),
                        contentDescription = "",
                        tint = LocalAppColors.current.accentGreen
                    )
                }
            }
            is BodyStart.Timer -> {
                // The timer sits 12 dp from the start, closer than the 40 dp icon badges, which
                // matches its 64 dp text offset.
                Box(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = LocalAppDimens.current.largeSpacing,
                            end = 0.dp,
                            bottom = LocalAppDimens.current.largeSpacing
                        )
                        .align(Alignment.CenterStart)
                ) {
                    val totalMilliseconds: Long = TimeUnit.SECONDS.toMillis(0L)
                    val progressStartColor: Color = LocalAppColors.current.secondaryBlue
                    val progressEndColor: Color = LocalAppColors.current.mainPrimary
                    // The dismiss of this snackbar's own data is passed as onTimerEnd, which ties
                    // the timer to the SnackbarData it was composed with.
                    Timer(
                        timeMs = totalMilliseconds,
                        trackColor = progressStartColor,
                        progressColor = progressEndColor,
                        onTimerEnd = data::dismiss
                    )
                }
            }
        }
    }

    @Composable
    fun BoxScope.SnackbarBodyCenter(appearance: SnackbarAppearance) {
        // The start padding clears the leading slot. For example, 72 dp leaves room for the 40 dp
        // badge plus its start padding and a gap.
        val paddingStart = when (appearance.bodyStart) {
            is BodyStart.Empty -> {
                0.dp
            }
            is BodyStart.Timer -> {
                64.dp
            }
            is BodyStart.Icon -> {
                72.dp
            }
        }
        // With an action, 90 dp clears the 59 dp action text and its 16 dp end padding (75 dp),
        // which leaves a 15 dp gap. Without an action, the text keeps a 16 dp margin.
        val paddingEnd = when (appearance.bodyEnd) {
            BodyEnd.Empty -> {
                16.dp
            }
            is BodyEnd.ActionText -> {
                90.dp
            }
        }

        // The text fills the width left between the paddings and is centered vertically in the
        // Box, so the card's height follows the text when it is taller than the badge. Overflow is
        // ellipsized.
        Texts.BodyMedium(
            modifier = Modifier
                .testTag("SnackBarText")
                .padding(
                    start = paddingStart,
                    end = paddingEnd,
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.largeSpacing
                )
                .fillMaxWidth(1f)
                .align(Alignment.Center),
            text = appearance.text,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    }

    @Composable
    fun BoxScope.SnackbarBodyEnd(
        end: BodyEnd,
        onAction: () -> Unit
    ) {
        when (end) {
            BodyEnd.Empty -> {
            }
            is BodyEnd.ActionText -> {
                // The padding comes before the clickable and the width, so only the fixed 59 dp
                // text area responds to taps. The label is cut to one ellipsized line.
                Texts.Footnote1SemiBold(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        )
                        .clickableWithoutIndication(onAction)
                        .width(59.dp),
                    text = end.text,
                    textAlign = TextAlign.End,
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

}
