/*
 * Draws an onboarding overlay for editing payments: a half-transparent dimming layer with rounded
 * holes cut over the highlighted rectangles, an arrow and a message card placed above them.
 * OnboardingPaymentsDelegate reads the nullable state, works out one bounding Rect from the
 * rectangles, and passes it to the arrow and the message. The state's rectangles drive the cut-out
 * and its tap area. The same onClick is reached from a press in the first hole, from a tap on the
 * card and from its OK button.
 */
package com.torletor.platform.orderstatus.content.editorder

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
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlin.math.max
import kotlin.math.min

@Composable
fun OnboardingPaymentsDelegate(
    onClick: () -> Unit,
    state: State<OnboardEditingPaymentsComposeState?>,
    analyticsCallback: () -> Unit,
) {
    // A null state renders nothing and also skips the analytics effect below.
    val value = state.value ?: return

    // left and right come from the first rectangle only, while top and bottom cover all
    // rectangles; the sentinels make the first min/max comparison always take the rectangle's
    // value.
    var left: Float? = null
    var right: Float? = null
    var bottom = -Float.MAX_VALUE
    var top = Float.MAX_VALUE

    for (i in 0 until value.rectangles.size()) {
        val rect = value.rectangles.valueAt(i)
        // Because these are only set while still null, later rectangles never widen the box
        // horizontally. For example, (10,100,300,150) and (20,160,310,200) give left 10, right
        // 300, top 100, bottom 200.
        if (right == null) right = rect.right
        if (left == null) left = rect.left
        top = min(top, rect.top)
        bottom = max(bottom, rect.bottom)
    }

    // With an empty rectangles collection, left and right stay null and requireNotNull throws
    // IllegalArgumentException here.
    val rect = Rect(
        right = requireNotNull(right),
        left = requireNotNull(left),
        bottom = bottom,
        top = top
    )
    val onOverlay = LocalAppColors.current.textPrimary

    // Keyed on Unit, so the callback runs once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { analyticsCallback.invoke() }
    // The call order sets the stacking: the dim layer is drawn first, so the arrow and the message
    // appear on top of it.
    OnboardingEditPaymentCutOut(onOverlay, value, onClick)
    OnboardEditingArrow(rect = rect)
    OnboardMessage(rect, onClick)
}

@Composable
fun OnboardingEditPaymentCutOut(
    color: Color,
    state: OnboardEditingPaymentsComposeState,
    onClick: () -> Unit,
) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(state, onClick) {
                // The pointerInput is keyed on state and onClick, so this handler restarts when
                // either changes. Only a press inside the first rectangle
                // calls onClick, and it fires on press, not on release.
                detectTapGestures(
                    onPress = { offset ->
                        var foundRect = false
                        if (state.rectangles.size() > 0) {
                            val rect = state.rectangles.valueAt(0)
                            foundRect = rect.contains(offset)
                        }
                        if (foundRect) {
                            onClick()
                        }
                    }
                )
            }
    ) {
        // The offscreen layer is needed so that BlendMode.Clear below erases only the dimming, not
        // the content drawn beneath the Canvas.
        val saveCount = drawContext.canvas.nativeCanvas.saveLayer(null, null)
        // The overlay colour is drawn at 50% alpha over the whole canvas.
        drawRect(color = color, alpha = 0.5f, style = Fill)
        // Cut transparent holes over the highlighted areas
        repeat(state.rectangles.size()) { i ->
            val rect = state.rectangles.valueAt(i)
            // Each rectangle is cleared with the same corner radius on all four corners, so the
            // highlighted content shows through.
            drawPath(
                path = Path().apply {
                    addRoundRect(
                        RoundRect(
                            rect = rect,
                            topLeft = state.cornerRadius,
                            topRight = state.cornerRadius,
                            bottomRight = state.cornerRadius,
                            bottomLeft = state.cornerRadius
                        )
                    )
                },
                color = Color.Transparent,
                blendMode = BlendMode.Clear
            )
        }
        // Restoring to the saved count merges the layer, holes included, back onto the screen.
        drawContext.canvas.nativeCanvas.restoreToCount(saveCount)
    }
}

@Composable
fun OnboardMessage(
    rect: Rect,
    onClick: () -> Unit,
) {
    // Holds the measured size of the card; it is null until the first onSizeChanged.
    var height: IntSize? by remember {
        mutableStateOf(null)
    }
    val density = LocalDensity.current
    // The card's bottom is placed 13dp above the top of the highlighted box. At density 2 with
    // rect.top 600px and a 200px-high card, the target is 300dp − (100dp + 13dp) = 187dp. On the
    // first frame the height is 0, so the card starts at rect.top − 13dp and then animates up once
    // it is measured.
    val offsetY = animateDpAsState(
        targetValue = with(density) { rect.top.toDp() - ((height?.height?.toDp() ?: 0.dp) + 13.dp) },
    ).value
    var modifier = Modifier
        .padding(horizontal = 16.dp)
        .offset(y = offsetY)
        .fillMaxWidth()
        .onSizeChanged {
            // Storing the size triggers recomposition, which recomputes the offset target.
            height = it
        }
    // Tapping anywhere on the card calls onClick with no ripple; the OK text below also calls
    // onClick.
    modifier = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Texts.Headline(
                text = stringResource(id = R.string.lp_cart_edit_payment_onboarding_title),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Texts.BodyMedium(
                text = stringResource(id = R.string.lp_cart_edit_payment_onboarding_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weighted spacer takes the free width and pushes the OK button to the end of
                // the row.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                Texts.Footnote1SemiBold(
                    text = stringResource(id = R.string.lp_cart_status_button_ok),
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    modifier = Modifier
                        .clickableWithoutIndication { onClick() }
                        .background(
                            color = LocalAppColors.current.secondaryBlue,
                            shape = LocalAppShapes.current.linkShape
                        )
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                )
            }
        }
    }
}
