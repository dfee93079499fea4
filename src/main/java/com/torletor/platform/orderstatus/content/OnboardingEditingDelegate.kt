/*
 * Draws an onboarding overlay for editing on the order status screen. It consists of a
 * half-transparent scrim with rounded holes over the edit and "more" button areas, an arrow, and a
 * message card with navigation buttons. OnboardingEditingDelegate reads the onboarding position
 * from the view state and picks the button state that step points at. It then folds that button's
 * rectangles into one Rect and passes it to OnboardArrow and OnboardMessage. Taps and clicks leave
 * this code only as OnboardEditing Done, Next or Back effects through onEffect. The only state it
 * keeps is the measured size of the message card.
 */
package com.torletor.platform.orderstatus.content

import android.util.SparseArray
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
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.util.forEach
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.OrderStatusViewState.OnBoardingEditingViewState
import com.torletor.platform.orderstatus.OrderStatusViewState.OnBoardingEditingViewState.Position
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.icons.Icons24
import kotlin.math.max
import kotlin.math.min

/**
 * Emits nothing when the view state has no onboarding part, when either button state is null, or
 * when the edit button has no rectangles.
 */
@Composable
fun OnboardingEditingDelegate(
    viewState: OrderStatusViewState?,
    onEffect: (OrderStatusEffect) -> Unit,
    editButtonState: State<OnBoardEditingComposeState?>,
    moreButtonState: State<OnBoardEditingComposeState?>,
    containerSize: State<IntSize>
) {

    val editButtonOnboardEditingComposeState: OnBoardEditingComposeState? = editButtonState.value
    val moreButtonOnboardEditingComposeState: OnBoardEditingComposeState? = moreButtonState.value

    // The view state and the button states are read on every recomposition, so the overlay appears
    // as soon as all of them are available.
    val onBoardingEditingViewState = viewState?.onboardingEditingViewState ?: return
    val position = onBoardingEditingViewState.position

    val editButtonStateLocal = editButtonOnboardEditingComposeState ?: return
    val moreButtonStateLocal = moreButtonOnboardEditingComposeState ?: return
    // Only the edit button's rectangle set is checked here, so an empty edit set skips the whole
    // overlay.
    if (editButtonStateLocal.rectangles.size() == 0) return
    // The exhaustive when ties each onboarding step to the button it highlights: ON_EDIT_BUTTON to
    // the edit button and ON_MORE_BUTTON to the "more" button.
    val buttonVisibleOnBoardEditingComposeState = when (position) {
        Position.ON_EDIT_BUTTON -> editButtonStateLocal
        Position.ON_MORE_BUTTON -> moreButtonStateLocal
    }

    // Left and right come from the first rectangle in SparseArray key order, while top and bottom
    // span all rectangles. For example, rectangles (10,100,50,120) and (12,120,48,140) give
    // Rect(10,100,50,140). checkNotNull throws IllegalStateException if the chosen set is empty.
    val buttonRect = buttonVisibleOnBoardEditingComposeState.run {
        var left: Float? = null
        var right: Float? = null
        // These extreme starting values make the first rectangle's top and bottom always replace
        // them through min and max.
        var top = Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE
        for (index in 0 until rectangles.size()) {
            val rect = rectangles.valueAt(index)
            if (left == null) {
                left = rect.left
            }
            if (right == null) {
                right = rect.right
            }
            top = min(top, rect.top)
            bottom = max(bottom, rect.bottom)
        }
        Rect(left = checkNotNull(left), top, right = checkNotNull(right), bottom)
    }

    OnboardFadeLayer(
        scrimColor = LocalAppColors.current.textPrimary,
        editButtonState = editButtonStateLocal,
        moreState = moreButtonStateLocal,
        containerSize = containerSize,
        onEffect = onEffect
    )

    OnboardArrow(Modifier.fillMaxWidth(), buttonRect, position)
    OnboardMessage(buttonRect, onBoardingEditingViewState, onEffect)
}

@Composable
fun OnboardFadeLayer(
    scrimColor: Color,
    editButtonState: OnBoardEditingComposeState,
    moreState: OnBoardEditingComposeState,
    containerSize: State<IntSize>,
    onEffect: (OrderStatusEffect) -> Unit,
) {
    // The canvas covers the whole available area, so it both dims everything and receives presses
    // anywhere. The pointerInput keys restart the tap detector when either button state or the
    // callback changes.
    Canvas(modifier = Modifier
        .fillMaxSize()
        .pointerInput(editButtonState, moreState, onEffect) {
            // Press offsets are in the canvas's own coordinates, so the rectangles must be given
            // in that same space for the contains checks to match. A press inside any edit
            // rectangle sends Done and stops. A press inside a "more" rectangle returns without
            // any effect. Any other press also sends Done.
            detectTapGestures(
                onPress = { offset ->
                    // A press on the edit button finishes the onboarding, a press on "more" is ignored
                    editButtonState.rectangles.forEach { _, item ->
                        if (item.contains(offset)) {
                            onEffect.invoke(OrderStatusEffect.OnboardEditing.Done)
                            return@detectTapGestures
                        }
                    }
                    moreState.rectangles.forEach { _, item ->
                        if (item.contains(offset)) {
                            return@detectTapGestures
                        }
                    }
                    onEffect.invoke(OrderStatusEffect.OnboardEditing.Done)
                }
            )
        }
    ) {
        val canvas = drawContext.canvas.nativeCanvas
        // An offscreen layer with null bounds is needed so that BlendMode.Clear erases only the
        // scrim drawn into it, not the content beneath. The layer is composited back at
        // restoreToCount.
        val checkpoint = canvas.saveLayer(null, null)
        // The scrim uses the primary text color at half alpha over the full canvas.
        drawRect(
            scrimColor,
            alpha = .5f,
            style = Fill,
        )

        // Cuts each rectangle out of the scrim as a rounded rect. The right corners stay square
        // when a rectangle reaches or passes the container width. For example, with width 1080 a
        // rect whose right edge is 1080 gets zero radius on its right corners and keeps the
        // rounded left ones.
        fun SparseArray<Rect>.drawCutRect(rounded: CornerRadius) {
            forEach { _, item ->
                drawPath(
                    Path().apply {
                        addRoundRect(
                            RoundRect(
                                rect = item,
                                topLeft = rounded,
                                topRight = if (item.right < containerSize.value.width) rounded else CornerRadius.Zero,
                                bottomRight = if (item.right < containerSize.value.width) rounded else CornerRadius.Zero,
                                bottomLeft = rounded
                            )
                        )
                    },
                    Color.Transparent,
                    blendMode = BlendMode.Clear,
                )
            }
        }
        // Each button state brings its own cornerRadius, so the two cut-outs can round
        // differently. Both sets are cleared whatever the current step is.
        with(editButtonState) {
            rectangles.drawCutRect(cornerRadius)
        }
        with(moreState) {
            rectangles.drawCutRect(cornerRadius)
        }
        // Restoring after all the cuts composites the holed scrim in one pass; restoring earlier
        // would leave the later cuts drawing straight onto the underlying canvas.
        canvas.restoreToCount(checkpoint)
    }
}

/**
 * Places a message card above buttonRect, with a title, a subtitle and step buttons aligned to the
 * end.
 */
@Composable
fun OnboardMessage(
    buttonRect: Rect,
    state: OnBoardingEditingViewState,
    onEffect: (OrderStatusEffect) -> Unit
) {
    // Stays null until the card is first measured; until then a height of 0 dp is used.
    val messageSize: MutableState<IntSize?> = remember { mutableStateOf(null) }
    val density = LocalDensity.current
    // The card top is the button top in dp, minus an 8 dp gap, minus the card height. For example,
    // at density 2 a top of 600 px and a card height of 200 px give 300 − 8 − 100 = 192 dp.
    val messageTopY: () -> Dp = {
        with(density) {
            buttonRect.top.toDp()
        } - 8.dp - messageSize.value.run {
            val messageSizeLocal = this
            with(density) {
                messageSizeLocal?.height?.toDp() ?: 0.dp
            }
        }
    }

    val buttonColor = LocalAppColors.current.secondaryBlue
    // The offset animates rather than jumps when the target changes, such as when the first
    // measurement arrives or the step moves to the other button.
    val animateMessagePosition by animateDpAsState(messageTopY())
    Box(modifier = Modifier
        .padding(horizontal = LocalAppDimens.current.largeSpacing)
        .offset(y = animateMessagePosition)
        .fillMaxWidth()
        .onSizeChanged {
            // Storing the measured size changes messageTopY on the next recomposition, which is
            // what lifts the card fully above the button.
            messageSize.value = it
        }
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {}
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(12.dp))
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Headline(
                modifier = Modifier.fillMaxWidth(),
                text = state.titleText,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Texts.BodyMedium(
                modifier = Modifier.fillMaxWidth(),
                text = state.subtitleText,
            )
            Spacer(modifier = Modifier.size(12.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.align(Alignment.End)
            ) {
                // Only the "more" step shows a leading Back arrow button, which sends
                // OnboardEditing.Back.
                when (state.position) {
                    Position.ON_MORE_BUTTON -> {
                        Spacer(modifier = Modifier.size(8.dp))
                        Button(
                            modifier = Modifier.padding(horizontal = 9.dp, vertical = 7.dp),
                            shape = RoundedCornerShape(8.dp),
                            onClick = {
                                onEffect.invoke(OrderStatusEffect.OnboardEditing.Back)
                            },
                            content = {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Icon(
                                        modifier = Modifier.size(size = 20.dp),
                                        imageVector = Icons24.Action.ArrowUpward,
                                        contentDescription = "",
                                        tint = LocalAppColors.current.mainPrimary
                                    )
                                }
                            },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = LocalAppColors.current.transparent
                            )
                        )
                    }
                    Position.ON_EDIT_BUTTON -> { /* no-op */
                    }
                }
                // The primary button advances the flow: Next on the edit step and Done on the
                // "more" step. The card's buttons therefore walk edit → more → done, with Back
                // from "more".
                Button(
                    modifier = Modifier.padding(horizontal = 9.dp, vertical = 7.dp),
                    shape = RoundedCornerShape(8.dp),
                    onClick = {
                        when (state.position) {
                            Position.ON_EDIT_BUTTON -> onEffect.invoke(OrderStatusEffect.OnboardEditing.Next)
                            Position.ON_MORE_BUTTON -> onEffect.invoke(OrderStatusEffect.OnboardEditing.Done)
                        }
                    },
                    content = {
                        Texts.Footnote1SemiBold(
                            color = LocalAppColors.current.mainPrimary,
                            text = state.onNextButtonText,
                        )
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor)
                )
            }
        }
    }
}
