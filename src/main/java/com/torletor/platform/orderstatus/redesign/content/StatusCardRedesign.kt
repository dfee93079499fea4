/*
 * Renders the redesigned order status card in Jetpack Compose. It shows a title and optional
 * description, then a row of step icons joined by connectors, then a lower block. That block
 * stacks an ETA banner, a waiting area, assembled-order text, a QR code, a five-star rating and
 * hint notices, each shown according to flags in StatusCardViewState. User actions leave the card
 * only through the onEffect callback: star taps become RateStars.Selected, and QR taps pass the
 * code data onward. The QR code is normally loaded and SVG-decoded by Coil. In previews, or when
 * the data holds the marker substring, a locally encoded matrix is drawn instead as a grid of
 * boxes. Step icons and connectors pick colors from the ordinal of StatusStepColor, so both depend
 * on the enum's declaration order.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.StatusCardViewState
import com.torletor.platform.orderstatus.redesign.viewstate.StatusStepColor
import com.torletor.platform.orderstatus.redesign.viewstate.StatusStepViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import java.util.Collections
import kotlin.math.abs
import kotlinx.collections.immutable.ImmutableList

/**
 * Line height for the title of the verification notice.
 */
private val VERIFICATION_TITLE_LINE_HEIGHT = 20.8.sp

/**
 * Line height shared by the verification description, the waiting-area text and the will-be-soon
 * hint.
 */
private val VERIFICATION_SUBTITLE_LINE_HEIGHT = 18.2.sp

/**
 * One (x, y) pair per format bit, indexed by bit number 0..14. Bits 0..7 go down column 8 over
 * rows 0..8, skipping row 6. Bits 8..14 run along row 8 from column 7 to column 0, skipping column
 * 6. The second, mirrored copy is computed in the placeholder loop.
 */
private val QR_FORMAT_COORDINATES = listOf(
    8 to 0, 8 to 1, 8 to 2, 8 to 3, 8 to 4, 8 to 5, 8 to 7, 8 to 8,
    7 to 8, 5 to 8, 4 to 8, 3 to 8, 2 to 8, 1 to 8, 0 to 8
)

/**
 * True inside the Compose inspection/preview mode, or when the data contains the marker substring
 * in any letter case. Callers then draw the fixed local matrix instead of loading the data as an
 * image.
 */
@Composable
internal fun shouldUseQrPreviewPlaceholder(data: String): Boolean =
    LocalInspectionMode.current || data.contains("example.com", ignoreCase = true)

/**
 * Draws a QR code encoded on the device from a fixed string, not from any caller data. The matrix
 * is built once per composition by a keyless remember and then laid out as equal-weight cells.
 * quietZonePadding pads left and right, innerPadding pads top and bottom.
 */
@Composable
internal fun QrCodePlaceholderRedesign(
    modifier: Modifier,
    quietZonePadding: Dp = 13.8.dp,
    innerPadding: Dp = 9.3.dp
) {
    // Dark modules use the text color; light modules stay transparent, so the background color
    // below shows through.
    val contentColor = LocalAppColors.current.textPrimary
    val backgroundColor = LocalAppColors.current.backgroundPrimary
    val moduleMatrix = remember {
        // Level Q is fixed because the format bits written further down are computed for level Q
        // only.
        val hints = Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8")
        val qrCode = Encoder.encode("https://app.example/qr?adj_t=TRACKER_TOKEN&adj_campaign=qr_code_lo", ErrorCorrectionLevel.Q, hints)
        val source = qrCode.matrix
        val width = source.width
        // Row-major copy, indexed finalMatrix[y][x], while the ByteMatrix is read as get(x, y); a
        // stored value of 1 means a dark module.
        val finalMatrix = Array(width) { BooleanArray(width) }

        for (y in 0 until width) {
            for (x in 0 until width) {
                finalMatrix[y][x] = source.get(x, y).toInt() == 1
            }
        }

        // Re-mask the data modules: remove the encoder's mask and apply mask pattern 4 instead.
        for (y in 0 until width) {
            for (x in 0 until width) {
                // Each 8x8 corner block covers a finder pattern plus its separator; the right and
                // bottom blocks start at width - 8.
                val isFinderPattern = (x <= 7 && y <= 7) || (x >= width - 8 && y <= 7) || (x <= 7 && y >= width - 8)
                // Row 8 and column 8 beside the finders hold format bits, which are overwritten
                // below, so they are left out of the remasking.
                val isFormatArea = (y == 8 && (x <= 8 || x >= width - 8)) || (x == 8 && (y <= 8 || y >= width - 8))
                // The whole of row 6 and column 6 is excluded, not only the timing stretch between
                // the finders.
                val isTimingPattern = x == 6 || y == 6
                // Treats a single 5x5 block centred at (width - 7, width - 7) as the alignment
                // pattern.
                val isAlignmentPattern = abs(x - (width - 7)) <= 2 && abs(y - (width - 7)) <= 2

                if (!isFinderPattern && !isFormatArea && !isTimingPattern && !isAlignmentPattern) {
                    // XOR is its own inverse: XOR with the encoder's mask bit undoes that mask,
                    // and XOR with mask 4 applies the new one. If the encoder already chose mask
                    // 4, the two flips cancel and every data module keeps its value.
                    finalMatrix[y][x] =
                        finalMatrix[y][x] xor isQrMaskBit(4, x, y) xor isQrMaskBit(qrCode.maskPattern, x, y)
                }
            }
        }

        // BCH-encoded format information for error correction level Q with mask pattern 4.
        var bchData = 0x7000
        // Polynomial division over bits: for each of bits 14..10 that is set, 0x537 is XORed in,
        // shifted under that bit, leaving a 10-bit remainder. Starting from 0x7000, bits 14, 13
        // and 11 trigger a step (0x2370, 0x0AC8, 0x00A6), so the remainder is 0xA6.
        for (bit in 14 downTo 10) {
            if ((bchData and (1 shl bit)) != 0) bchData = bchData xor (0x537 shl (bit - 10))
        }
        // Puts the five data bits back above the remainder: 0x70A6.
        bchData = bchData or 0x7000
        // XOR with the fixed 0x5412 gives 0x24B4, the 15-bit word written below from its least
        // significant bit upward.
        bchData = bchData xor 0x5412

        var bitIndex = 0
        QR_FORMAT_COORDINATES.forEach { (x, y) ->
            val bit = (bchData shr bitIndex) and 1 == 1
            finalMatrix[y][x] = bit
            // Second copy. Bits 0..7 go along row 8 leftward from the right edge, over columns
            // width-1 to width-8. Bits 8..14 go down column 8 over rows width-7 to width-1,
            // leaving (8, width-8) as encoded. With width 25, bit 8 lands in row 18 and bit 14 in
            // row 24.
            if (bitIndex < 8) finalMatrix[8][width - bitIndex - 1] = bit
            else finalMatrix[width - 7 + bitIndex - 8][8] = bit
            bitIndex++
        }

        finalMatrix
    }

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The square's side is the smaller constraint, scaled by 0.82. The 200.dp box from
        // QrCodeRedesign therefore yields 164.dp before the paddings.
        val codeSize = minOf(maxWidth, maxHeight)
        Box(
            modifier = Modifier
                .size(codeSize * 0.82f)
                .background(color = backgroundColor)
                .padding(horizontal = quietZonePadding, vertical = innerPadding)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Every row and every cell has weight 1, so the width-by-width grid divides the
                // padded area evenly. When the horizontal and vertical paddings differ, cells come
                // out non-square.
                moduleMatrix.forEach { row ->
                    Row(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        row.forEach { isDark ->
                            Box(
                                modifier = Modifier.weight(1f).fillMaxHeight()
                                    .background(if (isDark) contentColor else Color.Transparent)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Evaluates the mask condition for patterns 0..6 using integer division and remainders; 7 and any
 * other value fall to the last formula. Example for mask 4 at x=3, y=2: 2/2 + 3/3 = 2, which is
 * even, so the bit is true.
 */
private fun isQrMaskBit(
    maskPattern: Int,
    x: Int,
    y: Int
): Boolean = when (maskPattern) {
    0 -> (x + y) % 2 == 0
    1 -> y % 2 == 0
    2 -> x % 3 == 0
    3 -> (x + y) % 3 == 0
    4 -> (y / 2 + x / 3) % 2 == 0
    5 -> (x * y) % 2 + (x * y) % 3 == 0
    6 -> ((x * y) % 2 + (x * y) % 3) % 2 == 0
    else -> (((x + y) % 2) + ((x * y) % 3)) % 2 == 0
}

@Composable
internal fun QrCodeRedesign(modifier: Modifier, data: String, onClick: (String) -> Unit) {
    // The same size, test tag and click handler apply to both the placeholder and the loaded
    // image; a tap reports the raw data string.
    val tappableModifier = modifier
        .size(200.dp)
        .testTag("OrderStatusQrCode")
        .clickableWithoutIndication { onClick(data) }

    // Returning early means no image request is built in previews or for marker data.
    if (shouldUseQrPreviewPlaceholder(data)) {
        QrCodePlaceholderRedesign(modifier = tappableModifier)
        return
    }

    val context = LocalContext.current
    // Keyed on data, so the request is rebuilt only when the string changes. The SVG decoder makes
    // Coil decode the result as SVG, and both caches are enabled so later compositions can reuse
    // the image.
    val qrModel = remember(data) {
        ImageRequest.Builder(context)
            .data(data)
            .decoderFactory(SvgDecoder.Factory())
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }
    Image(
        painter = rememberAsyncImagePainter(model = qrModel),
        contentDescription = null,
        modifier = tappableModifier
    )
}

@Composable
internal fun RatingRedesign(modifier: Modifier, order: String, disclaimer: String, onClick: (Int) -> Unit) {
    // The fixed 88.dp height holds the 56.dp star row, a 4.dp gap and the label row.
    Column(modifier = modifier.fillMaxWidth().height(88.dp).testTag("OrderRatingStars"), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Stars always use the empty icon and are tagged Star0..Star4. Tapping star index 0..4
            // reports rating 1..5.
            repeat(5) { index ->
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_rating_star_empty),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(56.dp).testTag("Star$index")
                        .clickableWithoutIndication { onClick(index + 1) },
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The two labels split the width equally; the first is start-aligned, the second
        // end-aligned.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppDimens.current.largeSpacing)) {
            Texts.Footnote1Medium(
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                text = order,
                color = LocalAppColors.current.textSecondary,
            )
            Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
            Texts.Footnote1Medium(
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                text = disclaimer,
                color = LocalAppColors.current.textSecondary,
            )
        }
    }
}

/**
 * Composes nothing when the area is not visible. Its colors come from functions on the state that
 * are invoked during composition, and the icon is drawn only when imageRes is non-null.
 */
@Composable
internal fun SnowflakeWaitingAreaRedesign(state: OrderStatusViewState.NonClickAreaViewState) {
    if (!state.isVisible) return
    // Padding before background insets the rounded block from the card edges; padding after it
    // spaces the content inside the block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                color = state.backgroundColor.invoke(),
                shape = RoundedCornerShape(LocalAppDimens.current.cornerRadius),
            )
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp)
            .testTag("NonClickArea"),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        state.imageRes?.let { imageRes ->
            Icon(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
                tint = state.accentColor.invoke(),
            )
        }

        Texts.Footnote1Medium(
            modifier = Modifier.weight(1f),
            text = state.text,
            color = state.textColor.invoke(),
            lineHeight = VERIFICATION_SUBTITLE_LINE_HEIGHT
        )
    }
}

/**
 * Builds the card in three vertical parts inside SectionRedesign. animatedGradient is the base
 * modifier of the lower block, so whatever it draws sits behind the banner, QR code, rating and
 * hints.
 */
@Composable
internal fun StatusCardRedesign(
    modifier: Modifier,
    state: StatusCardViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    animatedGradient: Modifier
) {
    // The first matching case wins: 12.dp when the rating shows, else 16.dp when the waiting area
    // shows, else 24.dp. With both visible, the gap is 12.dp.
    val bottomSpacing = if (state.isRatingVisible) 12.dp else if (state.nonClickArea.isVisible) 16.dp else 24.dp
    SectionRedesign(modifier = modifier.testTag("StatusCard")) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Theme.dimens.largeSpacing)
                .padding(top = Theme.dimens.largeSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Texts.H3Bold(
                text = state.title,
                modifier = Modifier.testTag("OrderStatus"),
                textAlign = TextAlign.Center,
            )
            // A blank description drops the subtitle together with its 2.dp padding.
            if (state.description.isNotBlank()) {
                OrderStatusSubtitleTextRedesign(
                    modifier = Modifier
                        .padding(top = 2.dp, bottom = 2.dp)
                        .testTag("OrderDeliveryStatus"),
                    text = state.description,
                )
            }
        }
        // Inside the card, steps use the non-circle layout: start-aligned, with connectors that
        // stretch.
        StatusStepsRedesign(
            modifier = Modifier.padding(vertical = Theme.dimens.largeSpacing),
            items = state.steps,
            isInCircle = false,
        )
        Column(
            modifier = animatedGradient
                .fillMaxWidth()
                .padding(horizontal = Theme.dimens.largeSpacing)
                .padding(vertical = Theme.dimens.largeSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CourierEtaBannerRedesign(modifier = Modifier, state = state.courierEtaBanner, effect = onEffect)
            SnowflakeWaitingAreaRedesign(state = state.nonClickArea)
            // This gap follows the waiting area only when it is visible, because otherwise that
            // area composes nothing.
            if (state.nonClickArea.isVisible) Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
            val assembledText = state.assembledText
            // Assembled text stays hidden whenever the waiting area shows, even if the text is
            // non-blank.
            if (!state.nonClickArea.isVisible && !assembledText.isNullOrBlank()) {
                Texts.FootnoteMedium(
                    text = assembledText,
                    modifier = Modifier.testTag("AssembledText"),
                    color = LocalAppColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }
            // qrCodeUrl smart-casts to non-null here. A click hands the tapped string and onEffect
            // to StatusCardRedesignLambda8 and invokes the result at once.
            if (state.qrCodeUrl != null) {
                QrCodeRedesign(
                    modifier = Modifier,
                    data = state.qrCodeUrl,
                    onClick = { qrCodeText -> StatusCardRedesignLambda8(qrCodeText, onEffect).invoke() }
                )
                Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
            }
            if (state.isRatingVisible) {
                // This gap adds to the one after the QR code when both the QR code and the rating
                // are shown.
                Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
                RatingRedesign(
                    modifier = Modifier,
                    order = state.ratingStartLabel,
                    disclaimer = state.ratingEndLabel,
                    onClick = { rating -> onEffect(OrderStatusEffect.RateStars.Selected(rating)) },
                )
            }
            // The wrapper column is composed only when at least one notice is visible.
            // VerificationNotificationRedesign also checks its own flag, so when only the hint is
            // visible it adds nothing.
            if (state.isWillBeSoonHintVisible || state.verificationNotification.isVisible) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (state.isWillBeSoonHintVisible) {
                        WillBeSoonHintRedesign(modifier = Modifier)
                    }
                    VerificationNotificationRedesign(state = state.verificationNotification)
                }
            }
        }
        Spacer(modifier = Modifier.height(bottomSpacing))
    }
}

/**
 * Draws one icon per step, with a 2.dp connector after every step except the last; the connector
 * takes its color from the step before it, so three steps give two connectors. With isInCircle,
 * the row is centred and connectors are a fixed 39.dp. Otherwise the row starts at the left and
 * connectors share the leftover width by weight.
 */
@Composable
internal fun StatusStepsRedesign(
    modifier: Modifier,
    items: ImmutableList<StatusStepViewState>,
    isInCircle: Boolean,
) {
    if (isInCircle) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .testTag("OrderStatusBarContainer"),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items.forEachIndexed { index, item ->
                StatusStepIconRedesign(item, true)
                if (index < items.size - 1) {
                    Box(
                        modifier = Modifier
                            .width(39.dp)
                            .height(2.dp)
                            .background(connectorColor(item.color, true))
                    )
                }
            }
        }
    } else {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .testTag("OrderStatusBarContainer"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items.forEachIndexed { index, item ->
                StatusStepIconRedesign(item, false)
                if (index < items.size - 1) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(2.dp)
                            .background(connectorColor(item.color, false))
                    )
                }
            }
        }
    }
}

@Composable
internal fun StatusStepIconRedesign(
    item: StatusStepViewState,
    isInCircle: Boolean,
) {
    // Chosen by enum ordinal. Ordinal 0 gives the active color with a backgroundPrimary tint, 1
    // gives backgroundSecondary with a backgroundTertiary tint, and 2 gives accentRed with a
    // backgroundPrimary tint. Any ordinal above 2 throws NoWhenBranchMatchedException, so a new
    // enum constant needs a branch here and in connectorColor.
    val (backgroundColor, tintColor) = when (item.color.ordinal) {
        0 -> {
            val activeColor = activeStepColor(isInCircle = isInCircle)
            Pair(activeColor, LocalAppColors.current.backgroundPrimary)
        }

        1 -> {
            Pair(LocalAppColors.current.backgroundSecondary, LocalAppColors.current.backgroundTertiary)
        }

        2 -> {
            Pair(LocalAppColors.current.accentRed, LocalAppColors.current.backgroundPrimary)
        }

        else -> throw NoWhenBranchMatchedException()
    }

    // For INACTIVE steps, a 2.dp border in the background color is added before the background,
    // with the same 16.dp corners.
    Box(
        modifier = Modifier
            .size(48.dp)
            .then(
                if (item.color == StatusStepColor.INACTIVE) Modifier.border(width = 2.dp, color = backgroundColor, shape = RoundedCornerShape(16.dp)) else Modifier
            )
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .testTag("OrderStatusBarItem"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(item.iconRes),
            contentDescription = null,
            tint = tintColor,
        )
    }
}

/**
 * A fixed hint with a watch icon and a string resource. Unlike the verification notice, it adds no
 * outer horizontal padding, so it spans the full width of its parent.
 */
@Composable
internal fun WillBeSoonHintRedesign(modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.mainSecondary,
                shape = RoundedCornerShape(LocalAppDimens.current.cornerRadius),
            )
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp)
            .testTag("WillBeSoonHint"),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_watch_fill_24),
            contentDescription = null,
            modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
            tint = LocalAppColors.current.mainPrimary,
        )

        Texts.Footnote1Medium(
            modifier = Modifier
                .weight(1f),
            text = stringResource(R.string.lp_cart_description_will_be_soon),
            color = LocalAppColors.current.textPrimary,
            lineHeight = VERIFICATION_SUBTITLE_LINE_HEIGHT,
        )
    }
}

/**
 * Active steps use mainPrimary in the circle layout and accentBlue in the card layout.
 */
@Composable
private fun activeStepColor(isInCircle: Boolean): Color =
    if (isInCircle) LocalAppColors.current.mainPrimary else LocalAppColors.current.accentBlue

/**
 * Uses the same ordinal mapping as the step backgrounds, so each connector matches the step before
 * it; ordinals above 2 throw.
 */
@Composable
private fun connectorColor(
    color: StatusStepColor,
    isInCircle: Boolean,
): Color = when (color.ordinal) {
    0 -> activeStepColor(isInCircle)
    1 -> LocalAppColors.current.backgroundSecondary
    2 -> LocalAppColors.current.accentRed
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Hidden notifications return before composing anything. Otherwise an icon from imageRes, tinted
 * mainPrimary, sits beside a title and a description spaced by smallSpacing. Colors and sizes here
 * come from Theme rather than LocalAppColors and LocalAppDimens.
 */
@Composable
internal fun VerificationNotificationRedesign(
    modifier: Modifier = Modifier,
    state: OrderStatusViewState.VerificationNotificationViewState,
) {
    if (!state.isVisible) return

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.largeSpacing)
            .background(
                color = Theme.colors.mainSecondary,
                shape = RoundedCornerShape(Theme.dimens.cornerRadius),
            )
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = 12.dp)
            .testTag("VerificationNotification"),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.largeSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(state.imageRes),
            contentDescription = null,
            modifier = Modifier.size(Theme.dimens.iconsMediumSize),
            tint = Theme.colors.mainPrimary,
        )

        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Theme.dimens.smallSpacing)) {
            Texts.BodyMedium(text = state.title, color = Theme.colors.textPrimary, lineHeight = VERIFICATION_TITLE_LINE_HEIGHT)

            Texts.Footnote1Medium(text = state.description, color = Theme.colors.textSecondary, lineHeight = VERIFICATION_SUBTITLE_LINE_HEIGHT)
        }
    }
}
