/*
 * Draws the cart's "enter promo code" bar in one of two looks, or draws nothing, depending on a
 * view-state variant, and calls the given onClick when the bar is tapped. HighlightPromoEntry
 * picks the look and wraps it in a Box that carries the caller's modifier. Variant A shows either
 * a full-width decor image or a gradient bar with a white label row and a percent badge. Variant
 * A's two looks share one clickable, tagged, button-role modifier and a label row. Variant B is a
 * single centred row with an icon, the label and a tinted chevron.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Точка входа в ввод промокода: [variant] выбирает вид плашки, первый вариант ничего не показывает.
 */
@Composable
fun HighlightPromoEntry(
    variant: CartFinishViewState.HighlightPromocodeVariant,
    withDecor: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The choice is made on the enum's ordinal, not its name, so the branches depend on the order
    // in which the variants are declared.
    when (variant.ordinal) {
        // Nothing is emitted here, so the caller's modifier is not applied and the entry takes up
        // no space.
        0 -> Unit
        // The caller's modifier goes on this wrapping Box, while clicks are handled by the inner
        // bar, so for example padding passed in lies outside the tappable area.
        1 -> Box(modifier = modifier) { HighlightPromoTestA(withDecor = withDecor, onClick = onClick) }
        2 -> Box(modifier = modifier) { HighlightPromoTestB(onClick = onClick) }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Works out to 3.17, so the badge is pushed 3.17dp toward the end edge.
 */
const val HIGHLIGHT_PROMO_TEST_A_BADGE_INLINE_OFFSET = 19.17f - 16f

/**
 * The image has no content description, so accessibility services skip it and only the bar's own
 * label is read.
 */
@Composable
fun HighlightPromoPercentBadge(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.lp_cart_highlight_promo_percent),
        contentDescription = null,
        modifier = modifier
            .offset(x = HIGHLIGHT_PROMO_TEST_A_BADGE_INLINE_OFFSET.dp, y = 0.dp)
            .requiredSize(78.33f.dp),
    )
}

/**
 * This is the right-hand colour of variant A's gradient, which starts from the theme's mainPrimary
 * on the left.
 */
val HIGHLIGHT_PROMO_TEST_A_GRADIENT_END = Color(0xFF287EFE)

/**
 * Вариант A: при [withDecor] — декор на всю ширину, иначе градиентная плашка с бейджем `%` поверх.
 */
@Composable
fun HighlightPromoTestA(
    withDecor: Boolean,
    onClick: () -> Unit,
) {
    val promoLabel = stringResource(R.string.lp_cart_enter_promocode)
    // Both looks below reuse this one chain, so tap handling, the test tag and the spoken label
    // stay the same whichever look is shown.
    val openPromoModifier = Modifier
        .clickable(onClick = onClick)
        .testTag("HighlightPromoEntryTestA")
        .semantics(mergeDescendants = false) {
            role = Role.Button
            // The whole bar is announced as one button with the promo label, since every image
            // inside has a null description.
            contentDescription = promoLabel
        }
    if (withDecor) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(5f)
                .clip(RoundedCornerShape(20.dp))
                .then(openPromoModifier),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.lp_cart_highlight_promo_test_a_decor),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The outer 16dp padding and this horizontal 16dp padding add up, so the text
                // starts 32dp in from the bar's left edge.
                HighlightPromoTestALabelRow(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    text = promoLabel,
                )
            }
        }
    } else {
        val shape = RoundedCornerShape(20.dp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .then(openPromoModifier),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only this gradient layer is clipped to the rounded shape, so the badge drawn later
            // in the same Box is not cut off by it.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(shape)
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                LocalAppColors.current.mainPrimary,
                                HIGHLIGHT_PROMO_TEST_A_GRADIENT_END,
                            ),
                        ),
                    ),
            )
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The 16dp inset leaves a 40dp-tall strip inside the 72dp bar, and clipping it to
                // 12dp before drawing the rectangular background makes the white strip's corners
                // round.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                        .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    HighlightPromoTestALabelRow(text = promoLabel)
                }
            }
            // The badge is drawn last and given zIndex 1, so it sits above the white strip at the
            // top-end corner.
            HighlightPromoPercentBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(1f),
            )
        }
    }
}

/**
 * Lays out the label text, an 8dp gap and a 24dp arrow in one vertically centred row, and both
 * variant A looks reuse it.
 */
@Composable
fun HighlightPromoTestALabelRow(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Texts.BodyMedium(
            text = text,
            color = LocalAppColors.current.textPrimary,
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.lp_cart_highlight_promo_arrow_right_24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

/**
 * This plain float is turned into dp where it is used, giving a 72dp bar.
 */
val HIGHLIGHT_PROMO_TEST_B_HEIGHT = 72f

/**
 * Вариант B: фон `backgroundPrimary` на всю ширину, высота 72dp, радиус 20dp.
 * Контент по центру: иконка `PlatformPaletteContainer.drawables.promo`, текст и шеврон.
 */
@Composable
fun HighlightPromoTestB(onClick: () -> Unit) {
    val promoLabel = stringResource(R.string.lp_cart_enter_promocode)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(HIGHLIGHT_PROMO_TEST_B_HEIGHT.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .clickable(onClick = onClick)
            .testTag("HighlightPromoEntryTestB")
            .semantics(mergeDescendants = false) {
                role = Role.Button
                contentDescription = promoLabel
            }
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.promo),
                contentDescription = null,
                modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
            )
            Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
            Texts.BodyMedium(
                text = promoLabel,
                color = LocalAppColors.current.textPrimary,
            )
            Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = null,
                modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
                colorFilter = BlendModeColorFilter(
                    LocalAppColors.current.mainPrimary,
                    BlendMode.SrcIn,
                ),
            )
        }
    }
}
