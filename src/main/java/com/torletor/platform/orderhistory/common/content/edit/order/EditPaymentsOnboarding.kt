/*
 * Draws an onboarding overlay for editing payments: a dimmed full-screen layer with rounded holes
 * over the rectangles held in the compose state, an arrow, and a message card placed above them.
 * OnboardingPaymentsDelegate reads the state, merges its rectangles into one bounding Rect, fires
 * the analytics callback once, and emits the cut-out, the arrow and the message in that order. The
 * same onClick is reached by a press inside the first rectangle, a tap anywhere on the message
 * card, or its OK label. Nothing is drawn while the state holds null.
 */
package com.torletor.platform.orderhistory.common.content.edit.order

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun OnboardMessage(
    rect: Rect,
    onClick: () -> Unit,
) {
    // Holds the card's measured size from onSizeChanged. It is null until the first layout pass,
    // so the first target treats the card height as 0.dp. For example, with rect.top at 400px,
    // density 2 and a measured height of 240px, the target is 200dp - (120dp + 13dp) = 67dp.
    // Before measuring, the target is 187dp, and animateDpAsState slides from there once the size
    // arrives.
    val height = remember { mutableStateOf<IntSize?>(null) }
    val density = LocalDensity.current
    // Places the message above the highlighted area, 13.dp over its top edge.
    val top by animateDpAsState(
        targetValue = with(density) { rect.top.toDp() - ((height.value?.height?.toDp() ?: 0.dp) + 13.dp) },
    )
    // The whole card takes taps without a ripple, so a tap anywhere on it also calls onClick.
    // onSizeChanged comes after offset but still reports the unshifted size, because offset moves
    // the layout without resizing it.
    Box(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .offset(y = top)
                .fillMaxWidth()
                .onSizeChanged { height.value = it }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        LocalAppColors.current.backgroundPrimary,
                        RoundedCornerShape(12.dp),
                    ).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Texts.Headline(
                text = stringResource(id = R.string.lp_cart_edit_payment_onboarding_title),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Texts.BodyMedium(
                text = stringResource(id = R.string.lp_cart_edit_payment_onboarding_subtitle),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted spacer takes all free width, which pushes the OK label to the end
                // of the row regardless of the Start arrangement.
                Spacer(modifier = Modifier.weight(1f))
                // The shaped background comes before the inner padding, so it fills the whole
                // padded label area. The label calls the same onClick as the card.
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_cart_status_button_ok),
                    modifier =
                        Modifier
                            .clickableWithoutIndication(onClick)
                            .background(
                                LocalAppColors.current.secondaryBlue,
                                LocalAppShapes.current.linkShape,
                            ).clip(LocalAppShapes.current.linkShape)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = LocalAppColors.current.mainPrimary,
                )
            }
        }
    }
}

@Composable
fun OnboardingEditPaymentCutOut(
    color: Color,
    state: OnboardEditingPaymentsComposeState,
    onClick: () -> Unit,
) {
    Canvas(
        modifier =
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onPress = {
                            state.rectangles.run {
                                // Only the first rectangle reacts, and onPress fires on pointer
                                // down, before release. The size check guards an empty collection.
                                // Presses in other holes or on the dimmed area do nothing.
                                if (size() > 0 && valueAt(0).contains(it)) {
                                    onClick()
                                }
                            }
                        },
                    )
                },
    ) {
        // Dims the whole screen in a separate layer and clears the highlighted rectangles out of it.
        drawIntoCanvas { canvas ->
            val checkPoint =
                canvas.nativeCanvas.saveLayer(
                    null,
                    null,
                )
            // Dims at half alpha inside the layer. The later Clear paths erase these pixels only
            // within the layer, so whatever lies beneath the Canvas shows through the holes once
            // the layer is composited.
            drawRect(color = color, alpha = 0.5f, style = Fill)
            state.rectangles.apply {
                repeat(this.size()) {
                    val rect =
                        Path().apply {
                            // Each rectangle becomes a rounded path using the state's corner
                            // radius and is drawn at once with BlendMode.Clear, which makes that
                            // area fully transparent.
                            addRoundRect(RoundRect(rect = valueAt(it), cornerRadius = state.cornerRadius))
                            drawPath(path = this, color = Color.Transparent, blendMode = BlendMode.Clear)
                        }
                }
            }
            // Restoring to the saved count composites the layer back onto the canvas. Drawing
            // after this point would fall outside the layer.
            canvas.nativeCanvas.restoreToCount(checkPoint)
        }
    }
}

@Composable
fun OnboardingPaymentsDelegate(
    onClick: () -> Unit,
    state: MutableState<OnboardEditingPaymentsComposeState?>,
    analyticsCallback: () -> Unit,
) {
    // While the state holds null nothing is composed, and the LaunchedEffect below leaves
    // composition along with this branch.
    state.value?.let { composeState ->
        val rect: Rect
        val rects = composeState.rectangles
        // The vertical bounds span every rectangle. They start from extreme values, so the first
        // rectangle always replaces them.
        var top = Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE
        var end: Number? = null
        var start: Number? = null
        repeat(rects.size()) {
            val value = rects.valueAt(it)
            // The horizontal bounds come only from the first rectangle: start and end are set once
            // and never updated. With (10,100,300,150) and (20,160,310,200) as left, top, right,
            // bottom, the result is Rect(10,100,300,200).
            if (end == null) end = value.right
            if (start == null) start = value.left
            top = minOf(top, value.top)
            bottom = maxOf(bottom, value.bottom)
        }
        // With no rectangles, start and end stay null and requireNotNull throws
        // IllegalArgumentException.
        val right = requireNotNull(end).toFloat()
        val left = requireNotNull(start).toFloat()
        rect =
            Rect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
            )
        // The primary text color serves as the dim color, and the cut-out applies half alpha to
        // it.
        val overlayColor = LocalAppColors.current.textPrimary

        // Keyed on Unit, so analytics fires once each time this non-null branch enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            analyticsCallback()
        }

        // Emitted in this order, so where they overlap in the caller's layout the cut-out draws
        // first and the message draws last.
        OnboardingEditPaymentCutOut(
            color = overlayColor,
            state = composeState,
            onClick = onClick,
        )
        OnboardEditingArrow(modifier = Modifier, rect = rect)
        OnboardMessage(
            rect = rect,
            onClick = onClick,
        )
    }
}
