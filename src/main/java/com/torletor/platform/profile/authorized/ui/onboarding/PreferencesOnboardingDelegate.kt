/*
 * Shows a one-time onboarding overlay over the whole screen, pointing at the area given by
 * highlightRect. A half-transparent layer dims everything except a rounded cut-out around that
 * area. An arrow and a card with a title, a subtitle and an accept button are placed above it.
 * Both the button and a press anywhere outside the cut-out call onClose. The card's measured
 * height is kept in state and fed back into its own vertical offset, so the card settles one
 * layout pass after it first appears.
 */
package com.torletor.platform.profile.authorized.ui.onboarding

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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.viewstate.OnboardViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun PreferencesOnboardingDelegate(
    highlightRect: Rect?,
    onClose: () -> Unit
) {
    // With no area to highlight, nothing is drawn and no input is captured.
    if (highlightRect == null) return

    val density = LocalDensity.current
    // The 12dp radius matches the card's RoundedCornerShape, so the cut-out and the card have the
    // same corners.
    val cornerRadius = with(density) { CornerRadius(12.dp.toPx(), 12.dp.toPx()) }
    val config = LocalConfiguration.current
    val screenWidth = with(density) { config.screenWidthDp.dp.roundToPx() }
    val screenHeight = with(density) { config.screenHeightDp.dp.roundToPx() }
    // This starts as null, so the first offset is computed without a card height. The assignment
    // in onGloballyPositioned then triggers a recomposition with the real size.
    var cardSize by remember { mutableStateOf<IntSize?>(null) }

    val whiteColor = LocalAppColors.current.textPrimary
    val bgPrimary = LocalAppColors.current.backgroundPrimary
    val dims = LocalAppDimens.current

    // Dims the screen and cuts out the highlighted area; a press outside of it closes the onboarding
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(highlightRect) {
                // pointerInput is keyed on highlightRect, so the detector restarts with the
                // current rect when it changes. onPress fires on touch-down, so the overlay closes
                // before the finger lifts. A press inside the cut-out does nothing.
                detectTapGestures(
                    onPress = { pos ->
                        if (!highlightRect.contains(pos)) onClose()
                    },
                    onTap = { }
                )
            }
    ) {
        val ncanvas = drawContext.canvas.nativeCanvas
        // Drawing into an offscreen layer keeps BlendMode.Clear limited to the scrim's own pixels.
        // Without it, the clear would punch through to whatever the canvas already held.
        val count = ncanvas.saveLayer(null, null)
        drawRect(color = whiteColor, alpha = 0.5f, style = Fill)
        drawPath(
            Path().apply {
                // Each of the four corners gets the same 12dp radius.
                addRoundRect(RoundRect(highlightRect, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
            },
            color = Color.Transparent,
            blendMode = BlendMode.Clear
        )
        // Restoring the layer composites the scrim, with its hole, back onto the screen.
        ncanvas.restoreToCount(count)
    }

    // This gets the same rect and ON_TOP position as the card offset below, so the arrow and the
    // card are placed consistently.
    DrawOnBoardingArrow(
        Modifier.fillMaxWidth(),
        highlightRect,
        OnboardViewState.Position.ON_TOP
    )

    // The empty clickable with no indication makes the card take presses itself. Without it,
    // presses on the card would reach the Canvas detector beneath it and close the overlay.
    Box(
        modifier = Modifier
            .padding(horizontal = dims.largeSpacing)
            .offset(
                y = getVerticalOffset(
                    OnboardViewState.Position.ON_TOP,
                    highlightRect,
                    cardSize?.height,
                    screenHeight,
                    density
                )
            )
            .fillMaxWidth()
            .onGloballyPositioned {
                cardSize = it.size
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true
            ) { }
    ) {
        Column(
            modifier = Modifier
                .background(bgPrimary, RoundedCornerShape(12.dp))
                .padding(dims.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Headline(
                text = stringResource(R.string.lp_profile_preferences_onboarding_title),
            )
            Spacer(modifier = Modifier.height(dims.mediumSpacing))
            Texts.BodyMedium(
                stringResource(R.string.lp_profile_preferences_onboarding_subtitle)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted spacer fills the row, pushing the button to the end edge.
                Spacer(Modifier.weight(1f, true))
                // The button closes the onboarding the same way an outside press does.
                Button(
                    onClick = onClose,
                    elevation = null,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.secondaryBlue),
                    content = PreferencesOnboardingAcceptContent,
                )
            }
        }
    }
}
