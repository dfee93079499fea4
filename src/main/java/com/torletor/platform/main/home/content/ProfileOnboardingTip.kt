/*
 * Shows a profile onboarding tip as a layer over the screen: a dimmed, clickable backdrop, a
 * profile icon badge in the top-end corner, a text card with an action button, and a white pointer
 * drawn beside the card. ProfileOnboardingTip stacks these in two z-layers, with the backdrop
 * beneath the icon and card. Both the backdrop and the card's button call the same dismiss
 * callback. The pointer depends on shared state: the card reports its layout coordinates once
 * positioned, that write triggers recomposition, and only then is the pointer drawn from the
 * card's bounds.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Full-size 50% black scrim; because it is clickable, a tap on it calls onClick, which
 * ProfileOnboardingTip wires to dismissal.
 */
@Composable
fun BackgroundOverlay(
    onClick: () -> Unit
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .zIndex(1f)
        .background(Color.Black.copy(alpha = 0.5f))
        .clickable(onClick = onClick)
)

@Composable
fun OnboardingArrowOverlay(
    rect: Rect
) = Canvas(modifier = Modifier.fillMaxSize()) {
    // Curved pointer drawn around the bottom-right corner of the given rect
    val path = Path()
    // The shape spans triangleHeight above and below rect.bottom, 26dp tall in total.
    val triangleHeight = 13.dp.toPx()
    // The pointer spans horizontally from x to x + 9dp, which equals rect.right, so it sits just
    // inside the rect's right edge.
    val x = rect.right - 9.dp.toPx()
    val top = rect.bottom - triangleHeight

    path.moveTo(x, top)
    // The first curve ends at (rect.right, rect.bottom - 1.25dp), since top + 11.75dp equals
    // bottom - 1.25dp.
    path.cubicTo(
        x, top + 5.dp.toPx(),
        x + 4.dp.toPx(), top + 9.dp.toPx(),
        x + 9.dp.toPx(), top + 11.75f.dp.toPx()
    )
    // This is a straight 2.5dp edge on the rect's right side, centred on rect.bottom.
    path.lineTo(x + 9.dp.toPx(), rect.bottom + 1.25f.dp.toPx())
    // This mirrors the first curve back to x at rect.bottom + 13dp; close() then joins that point
    // straight up to the start, giving a vertical left edge.
    path.cubicTo(
        x + 7.dp.toPx(), rect.bottom + 2.dp.toPx(),
        x + 2.dp.toPx(), rect.bottom + 6.dp.toPx(),
        x, rect.bottom + triangleHeight
    )
    path.close()

    drawPath(path, Color.White)
}

@Composable
fun OnboardingContentBox(
    onClick: () -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit
) = with(LocalAppDimens.current) {
    val colors = LocalAppColors.current
    // Padding comes before onGloballyPositioned and background, so the reported coordinates and
    // the rounded card both cover only the area inside the 40dp start, mediumSpacing top and 70dp
    // end insets.
    Column(
        modifier = Modifier
            .padding(40.dp, mediumSpacing, 70.dp)
            .fillMaxWidth()
            .onGloballyPositioned { onPositioned(it) }
            .background(colors.backgroundPrimary, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.Headline(
            text = stringResource(R.string.lp_main_onboarding_profile_header),
            modifier = Modifier
                .padding(horizontal = largeSpacing, vertical = largeSpacing)
                .fillMaxWidth()
        )

        Texts.BodyMedium(
            text = stringResource(R.string.lp_main_onboarding_profile_description),
            modifier = Modifier
                .padding(horizontal = largeSpacing)
                .fillMaxWidth()
        )

        // align(End) from the column scope places the button at the end, overriding the column's
        // Start alignment.
        Button(
            modifier = Modifier
                .padding(end = largeSpacing, bottom = largeSpacing)
                .align(Alignment.End),
            onClick = onClick,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.secondaryBlue,
            ),
            content = { Texts.ButtonMedium(text = stringResource(R.string.lp_main_onboarding_profile_action_text)) }
        )
    }
}

/**
 * The BoxScope receiver is what lets the badge use align(TopEnd) against the enclosing Box, here
 * the zIndex 2 layer.
 */
@Composable
fun BoxScope.ProfileIcon() = with(LocalAppDimens.current) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .padding(top = 14.dp, end = mediumSpacing)
            .align(Alignment.TopEnd)
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(colors.backgroundPrimary, RoundedCornerShape(12.dp))
        ) {
            Icon(
                painter = painterResource(R.drawable.lp_core_palette_lenta_new_profile_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = colors.mainPrimary
            )
        }
    }
}

@Composable
fun ProfileOnboardingTip(
    onboardingShown: () -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on Unit, this runs onboardingShown once when the tip enters composition, not on
    // recomposition, and again only if it leaves and re-enters.
    LaunchedEffect(Unit) { onboardingShown() }

    // This starts as null, so the first frame draws no pointer; remember keeps the value across
    // the recomposition that its own update causes.
    val contentPosition = remember { mutableStateOf<LayoutCoordinates?>(null) }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // matchParentSize makes the scrim as large as the outer Box without taking part in its
        // measurement.
        Box(modifier = Modifier
            .matchParentSize()
            .zIndex(1f)) {
            BackgroundOverlay(onClick = onDismiss)
        }
        // zIndex 2 draws this layer above the scrim layer at zIndex 1.
        Box(modifier = Modifier.zIndex(2f)) {
            ProfileIcon()
            // The card is composed after ProfileIcon in the same Box, so it draws over the badge
            // wherever they overlap.
            OnboardingContentBox(
                onClick = onDismiss,
                onPositioned = { contentPosition.value = it }
            )

            contentPosition.value?.let {
                // Calling localBoundingBoxOf on the root gives the card's bounds as a Rect in root
                // coordinates, in pixels.
                val relativeRect = it.findRootCoordinates().localBoundingBoxOf(it)
                // The Rect is shifted 25px right and 400px up before the pointer is drawn; the
                // Canvas draws in its own local space, which fills this layer.
                OnboardingArrowOverlay(relativeRect.translate(25f, -400f))
            }
        }
    }
}
