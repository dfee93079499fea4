/*
 * Shows a voice-search onboarding tip once the search widget's voice button has reported nonzero
 * bounds. VoiceSearchOnboardingTip watches those bounds through the CMS bounds registry. When a
 * usable rectangle arrives, it calls onboardingShown and stacks two layers. HighlightOverlay is a
 * dimmed scrim with a rounded hole cut around the button. OnboardingCardBelowAnchor is a card
 * placed just under the button, with an arrow image pointing up at it. Both layers take the same
 * root-space rectangle, so the hole, the card and the arrow line up with each other.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.android.bounds.CmsBoundsSelector
import com.torletor.platform.cms.constructor.core.android.bounds.LocalCmsBoundsRegistry
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import kotlin.math.max

@Composable
@Suppress("LongMethod")
fun VoiceSearchOnboardingTip(
    onboardingShown: () -> Unit,
    onButtonClick: () -> Unit,
    onOverlayClick: () -> Unit
) {
    val registry = LocalCmsBoundsRegistry.current
    // Keyed on the registry, so the subscription is built once per registry instance and rebuilt
    // only if the registry changes.
    val boundsFlow = remember(registry) {
        registry.observeFirst(
            CmsBoundsSelector(
                WidgetType.SEARCH,
                "search.voice_button",
                CmsWidgetRenderMode.Host
            )
        )
    }
    // Starts as null, so nothing is drawn until the registry emits a snapshot.
    val snapshot by boundsFlow.collectAsState(initial = null)
    // Returning here emits no UI and skips the LaunchedEffect below, so onboardingShown is not
    // reported while bounds are missing.
    val rectInRoot = snapshot?.boundsInRoot ?: return
    // A zero or negative size, such as a button that has not been measured yet, also hides the
    // tip.
    if (rectInRoot.width <= 0f || rectInRoot.height <= 0f) return

    // Keyed on Unit, so it runs once each time this point enters composition; if the guards above
    // return early and later pass again, it runs again.
    LaunchedEffect(Unit) { onboardingShown() }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        // The card's width and arrow position are computed in pixels, so the container width is
        // converted once here.
        val maxWidthPx = with(density) { maxWidth.toPx() }

        // The scrim sits at zIndex 1 and the card at 2, so taps on the card reach the card rather
        // than the overlay.
        Box(Modifier.matchParentSize().zIndex(1f)) {
            HighlightOverlay(rect = rectInRoot, onClick = onOverlayClick)
        }

        Box(Modifier.zIndex(2f)) {
            OnboardingCardBelowAnchor(
                maxContainerWidth = maxWidthPx,
                rect = rectInRoot,
                onClick = onButtonClick
            )
        }
    }
}

@Composable
@Suppress("MagicNumber")
fun HighlightOverlay(rect: Rect, onClick: () -> Unit) {
    val scrimColor = LocalAppColors.current.textPrimary
    val density = LocalDensity.current
    val paddingPx = with(density) { 2.dp.toPx() }
    val cornerPx = with(density) { 14.dp.toPx() }

    // The clickable covers the whole overlay, hole included, so a tap on the highlighted button
    // also calls onClick instead of reaching the button.
    Box(
        Modifier
            .fillMaxSize()
            .zIndex(1f)
            .clickable { onClick() }
    ) {
        Canvas(Modifier.fillMaxSize()) {
            // Drawing into an offscreen layer makes BlendMode.Clear erase only scrim pixels;
            // without it the clear would also wipe the content drawn underneath.
            val layerIndex = drawContext.canvas.nativeCanvas.saveLayer(null, null)
            drawRect(scrimColor, alpha = 0.5f, style = Fill)

            // The hole is the anchor grown by paddingPx on every side and clamped to the canvas.
            // For example, at density 2 an anchor with left edge 1 gives l = max(1 - 4, 0) = 0.
            val l = (rect.left - paddingPx).coerceAtLeast(0f)
            val t = (rect.top - paddingPx).coerceAtLeast(0f)
            val r = (rect.right + paddingPx).coerceAtMost(size.width)
            val b = (rect.bottom + paddingPx).coerceAtMost(size.height)

            // Cut a rounded hole around the anchor out of the scrim layer
            val holePath = Path().apply {
                addRoundRect(RoundRect(l, t, r, b, CornerRadius(cornerPx)))
            }
            // Clear makes the pixels inside the path fully transparent whatever color is passed,
            // which opens the hole in the scrim.
            drawPath(holePath, color = Color.Transparent, blendMode = BlendMode.Clear)

            // Composites the layer back onto the canvas, using the index returned by saveLayer.
            drawContext.canvas.nativeCanvas.restoreToCount(layerIndex)
        }
    }
}

@Composable
@Suppress("LongMethod", "MagicNumber", "CyclomaticComplexMethod")
fun OnboardingCardBelowAnchor(
    maxContainerWidth: Float,
    rect: Rect,
    onClick: () -> Unit
) {
    val density = LocalDensity.current
    val appColors = LocalAppColors.current
    val largeSpacingDp = LocalAppDimens.current.largeSpacing
    val largeSpacingPx = with(density) { largeSpacingDp.toPx() }
    // Horizontal center of the anchor in root pixels; the arrow is aimed at this point.
    val midX = (rect.left + rect.right) * 0.5f

    // The card spans the container minus largeSpacing on both sides and is clamped at 0 on very
    // narrow containers.
    var cardWidthPx = maxContainerWidth - 2f * largeSpacingPx
    if (cardWidthPx < 0f) {
        cardWidthPx = 0f
    }

    val anchorGapPx = with(density) { 2.dp.toPx() }
    val arrowStripDp = 11.dp
    // One pixel in dp. The card starts this far above the bottom of the arrow strip, so arrow and
    // card overlap slightly.
    val arrowOverlapDp = with(density) { 1f.toDp() }
    val arrowWidthPx = with(density) { 28.dp.toPx() }
    // Arrow start is measured from the card's left edge and clamped inside the card. With
    // container 1080, spacing 48, arrow 84 and midX 900, the card is 984 wide and the arrow starts
    // at 810. With midX 1060 the raw value is 970, which clamps to 900.
    val arrowLeftPx = (midX - largeSpacingPx - arrowWidthPx * 0.5f)
        .coerceIn(0f, max(0f, cardWidthPx - arrowWidthPx))

    val horizontalPaddingDp = with(density) { largeSpacingPx.toDp() }
    // Top padding puts the card 2dp below the anchor's bottom edge, converting root pixels to dp.
    val topOffsetDp = with(density) { (anchorGapPx + rect.bottom).toDp() }
    val arrowPaddingDp = with(density) { arrowLeftPx.toDp() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPaddingDp)
            .padding(top = topOffsetDp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The top padding leaves room for the arrow strip, because the arrow Image is
                // drawn at TopStart of this same Box.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = (arrowStripDp - arrowOverlapDp).coerceAtLeast(0.dp)),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = appColors.backgroundPrimary),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp, pressedElevation = 6.dp)
                ) {
                    Column(Modifier.fillMaxWidth()) {
                        Texts.Headline(
                            modifier = Modifier
                                .padding(horizontal = largeSpacingDp, vertical = largeSpacingDp)
                                .fillMaxWidth(),
                            text = stringResource(R.string.lp_main_onboarding_voice_search_ai_title)
                        )
                        Texts.BodyMedium(
                            text = stringResource(R.string.lp_main_onboarding_voice_search_ai_body),
                            modifier = Modifier
                                .padding(horizontal = largeSpacingDp)
                                .fillMaxWidth()
                        )
                        Button(
                            onClick = onClick,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = appColors.secondaryBlue),
                            elevation = null,
                            modifier = Modifier
                                .padding(top = largeSpacingDp, end = largeSpacingDp, bottom = largeSpacingDp)
                                .align(Alignment.End)
                        ) {}
                    }
                }

                // Drawn after the Card, so it sits on top. Its 28x11dp size matches arrowWidthPx
                // and arrowStripDp. The SrcIn tint fills the drawable's shape with the card's
                // background color.
                Image(
                    modifier = Modifier
                        .padding(start = arrowPaddingDp)
                        .size(width = 28.dp, height = 11.dp)
                        .align(Alignment.TopStart),
                    painter = painterResource(R.drawable.ic_pipka),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = appColors.backgroundPrimary, blendMode = BlendMode.SrcIn)
                )
            }
        }
    }
}
