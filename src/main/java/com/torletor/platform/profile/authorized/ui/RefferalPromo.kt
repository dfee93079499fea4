/*
 * Draws the referral promo block of the authorized profile screen: a rounded orange box with a
 * title, a discount line and a promo code chip, plus an image pinned to its bottom-right corner.
 * RefferalPromo reads the referral part of AuthorizedViewState, draws nothing when it is null, and
 * passes it to PromocodeCard for the chip. The box measures its own height after layout and feeds
 * that value back as the image height, so the image gets its size on the recomposition after the
 * first layout. Taps send one intent upward through onIntent.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState
import com.torletor.platform.profile.authorized.viewstate.RefferalPromocodeViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.rememberDoubleClickChecker

/**
 * Lays out the discount label, a dashed vertical divider, the promo code and an arrow icon in one
 * row on an accent-orange rounded background; state.discount is formatted into a string resource.
 */
@Composable
fun PromocodeCard(state: RefferalPromocodeViewState) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(12.dp)
    Row(
        Modifier
            .background(colors.accentOrange, shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Texts.BodyBold(
            text = stringResource(R.string.lp_profile_refferal_discount_percent, state.discount),
            modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
            color = Color.White,
        )
        // The divider height is one 20sp text line converted to dp plus the 12dp of vertical text
        // padding (6 top, 6 bottom), so at font scale 1.0 it is 20 + 12 = 32dp.
        Canvas(
            Modifier
                .height(LocalDensity.current.run { 20.sp.toDp() } + 12.dp)
        ) {
            // Dashes are 6dp drawn and 3dp blank, running down x = 0 from the top of the canvas to
            // its bottom.
            drawLine(
                color = Color.White,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = 2.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(6.dp.toPx(), 3.dp.toPx())
                )
            )
        }
        Texts.BodyBold(
            text = state.promocode,
            modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
            color = Color.White,
        )
        // A null description marks the arrow as decorative for accessibility; it is centered
        // vertically while the labels stay top-aligned.
        Icon(
            painter = painterResource(R.drawable.lp_profile_refferal_to_screen_button),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .padding(end = 12.dp)
                .align(Alignment.CenterVertically)
        )
    }

}

@Composable
fun RefferalPromo(
    state: AuthorizedViewState,
    onIntent: (AuthorizedIntent) -> Unit,
) {
    val promoState = state.refferalPromo
    // Without referral data the whole block is left out and nothing below runs.
    promoState ?: return
    // Starts at 0.dp, so the image has zero height until the first layout pass stores the measured
    // value.
    val height = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val clickChecker = rememberDoubleClickChecker()
    UIKitTheme(false) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(LocalAppColors.current.secondaryOrange, RectangleShape)
                .fillMaxWidth(1f)
                .onGloballyPositioned() {
                    // Pixel height is converted with the current density, e.g. 300px at density
                    // 2.0 becomes 150dp; writing this state triggers a recomposition that resizes
                    // the image.
                    height.value = with(density) { it.size.height.toDp() }
                }
                .clickable {
                    // Ignore clicks that come within the checker's delay of the previous one
                    val currentTimeMillis = System.currentTimeMillis()
                    // The timestamp moves only when a tap is accepted, so with a 500ms delay a tap
                    // 300ms after the last accepted one is dropped, and one 600ms after it goes
                    // through.
                    if (currentTimeMillis - clickChecker.lastClickTimestamp > clickChecker.delay) {
                        clickChecker.lastClickTimestamp = currentTimeMillis
                        onIntent(AuthorizedIntent.OldReferralOpen)
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Texts.Headline(
                    text = stringResource(R.string.lp_profile_share_refferal),
                    modifier = Modifier.testTag("RefPromoTitleText"),
                )
                // bonusDiscount is formatted into the description string resource.
                Texts.Footnote1SemiBold(
                    text = stringResource(
                        R.string.lp_profile_refferal_discount,
                        promoState.bonusDiscount
                    ),
                    modifier = Modifier.testTag("RefPromoDescriptionText"),
                )
                Spacer(Modifier.size(8.dp))
                PromocodeCard(promoState)
            }

            // Declared after the Column, so it is drawn over the text; its drawable comes from the
            // active palette, and its height follows the measured box height.
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.refferalNoBgPlaceholder),
                contentDescription = null,
                modifier = Modifier
                    .height(height.value)
                    .align(Alignment.BottomEnd),
            )
        }
    }
}
