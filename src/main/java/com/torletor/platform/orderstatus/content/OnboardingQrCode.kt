/*
 * Shows an onboarding overlay on the order status screen: a dimmed layer over the whole parent
 * with a rounded hole cut into it, plus a block of text and an OK button placed below the hole.
 * OnboardingQrCode is the entry point. It stacks OnboardingQrCodeCutOut under a full-size layout
 * that holds DrawOnBoardingQrCode, which in turn stacks the triangle shape under DrawContent. The
 * flag isSuccessLoadingQrCode decides both where the hole sits and how far down the text block is
 * offset. Tapping the overlay or the OK button sends the same CompleteOnBoarding effect through
 * onEffect.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Shows the title, the subtitle and an OK button pinned to the end edge of its row; tapping the
 * button finishes onboarding.
 */
@Composable
internal fun DrawContent(
    onEffect: (OrderStatusEffect) -> Unit
) {
    val paddingContent = LocalAppDimens.current.largeSpacing
    Column(
        modifier = Modifier
            .padding(paddingContent)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.Headline(
            text = stringResource(id = R.string.lp_cart_status_onboarding_qr_code_title),
            fontSize = 20.4.sp
        )
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_cart_status_onboarding_qr_code_subtitle),
            fontSize = 20.8.sp,
            modifier = Modifier.padding(top = LocalAppDimens.current.mediumSpacing)
        )
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes all the width left in the row, which pushes the OK text to
            // the end edge.
            Spacer(modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f))
            // clickableWithoutIndication comes first in the modifier chain, so the tap area covers
            // the blue background and the 12 by 6 dp padding, not just the text.
            Texts.Footnote1SemiBold(
                text = stringResource(id = R.string.lp_cart_status_button_ok),
                modifier = Modifier
                    .clickableWithoutIndication {
                        onEffect(OrderStatusEffect.OnboardingQrCode.CompleteOnBoarding)
                    }
                    .background(
                        color = LocalAppColors.current.secondaryBlue,
                        shape = LocalAppShapes.current.linkShape
                    )
                    .clip(LocalAppShapes.current.linkShape)
                    .padding(
                        horizontal = 12.dp,
                        vertical = 6.dp
                    ),
                color = LocalAppColors.current.mainPrimary
            )
        }
    }
}

@Composable
internal fun DrawOnBoardingQrCode(
    onEffect: (OrderStatusEffect) -> Unit,
    state: OrderStatusViewState
) {
    val maxWidth = 310.dp
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp)
    ) {
        // IntrinsicSize.Min sizes the box to the smallest intrinsic height of its content. This
        // lets the triangle's fillMaxHeight match the height of DrawContent instead of the whole
        // screen. The y offset is the local 310 dp value when the QR code has loaded and 295 dp
        // otherwise.
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .height(IntrinsicSize.Min)
                .offset(
                    y = if (state.isSuccessLoadingQrCode) {
                        maxWidth
                    } else {
                        295.dp
                    }
                )
        ) {
            // The triangle is drawn first, so DrawContent is painted over it inside the Box.
            DrawTriangleOnBoardingQrCode(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            )
            DrawContent(
                onEffect
            )
        }
    }
}

@Composable
internal fun BoxScope.OnboardingQrCode(
    onEffect: (OrderStatusEffect) -> Unit,
    state: OrderStatusViewState,
    rect: Rect?
) {
    // The cutout is placed before the layout, so the text block is drawn on top of the dimmed
    // overlay.
    OnboardingQrCodeCutOut(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        state = state,
        rect = rect,
        onEffect = onEffect
    )
    // The ConstraintLayout declares no constraints, so it only acts as a full-size container. Its
    // child sits at the top-left and is moved down by its own offset.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .align(Alignment.BottomCenter)
    ) {
        DrawOnBoardingQrCode(
            onEffect = onEffect,
            state = state
        )
    }
}

@Composable
internal fun OnboardingQrCodeCutOut(
    modifier: Modifier,
    state: OrderStatusViewState,
    rect: Rect?,
    onEffect: (OrderStatusEffect) -> Unit
) {
    val colorBackgroundOverlay = LocalAppColors.current.overlayColor
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
    ) {
        val density = LocalDensity.current
        // Each of these sizes adds the raw density factor to a fixed amount, so they shift
        // slightly with screen density. At density 2.0, densityDp is 17 dp (34 px) and densityTop
        // is 193 dp (386 px). endDensity is a plain Float, not dp.
        val densityDp = with(density) { (density.density + 15f).dp }
        val densityTop = with(density) { (density.density + 191f).dp }
        val endDensity = density.density + 990f
        val heightDensityDp = with(density) { (density.density + 85f).dp }
        // Tapping anywhere on the overlay finishes onboarding, with the same effect as the OK
        // button.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableWithoutIndication {
                    onEffect(OrderStatusEffect.OnboardingQrCode.CompleteOnBoarding)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Canvas(modifier = Modifier.matchParentSize()) {
                // saveLayer opens an offscreen layer, so BlendMode.Clear erases only the overlay
                // drawn into this layer and not the content beneath it.
                drawIntoCanvas { canvas ->
                    val checkPoint = canvas.nativeCanvas.saveLayer(null, null)
                    drawRect(colorBackgroundOverlay)
                    // If rect is null, the whole area stays dimmed and no hole is cut.
                    if (rect != null) {
                        val startOffsetY = rect.top
                        val startOffsetX = rect.left

                        // When the QR code has loaded, the hole matches rect exactly. Otherwise
                        // fixed fallback bounds are used, which ignore rect's position, although
                        // rect still has to be non-null for any hole to appear.
                        val startX = when {
                            state.isSuccessLoadingQrCode -> startOffsetX
                            else -> densityDp.toPx()
                        }
                        val startY = when {
                            state.isSuccessLoadingQrCode -> startOffsetY
                            else -> densityTop.toPx()
                        }

                        // endDensity.toDp().toPx() converts pixels to dp and back again, so the
                        // fallback width is endDensity pixels. At density 2.0 that is 992 px wide,
                        // and the height is 87 dp, or 174 px.
                        val width = when (state.isSuccessLoadingQrCode) {
                            true -> rect.right - startOffsetX
                            else -> endDensity.toDp().toPx()
                        }
                        val height = when (state.isSuccessLoadingQrCode) {
                            true -> rect.bottom - startOffsetY
                            else -> heightDensityDp.toPx()
                        }
                        // Clears the overlay inside the layer to cut out the highlighted area
                        drawRoundRect(
                            color = Color.Transparent,
                            topLeft = Offset(startX, startY),
                            size = Size(width = width, height = height),
                            cornerRadius = CornerRadius(
                                x = 12.dp.toPx(),
                                y = 12.dp.toPx()
                            ),
                            blendMode = BlendMode.Clear
                        )
                    }
                    // Restoring to the saved count pops the layer and composites it onto the
                    // canvas. This runs whether or not a hole was cut.
                    canvas.nativeCanvas.restoreToCount(checkPoint)
                }
            }
        }
    }
}
