/*
 * Holds the UI kit's size tokens. Dimensions groups spacing, button, cell, input, header, icon,
 * search and bar sizes, with nested data classes for product preview card layouts, and the
 * internal value dimensions fills one instance. Leaf preview classes carry their sizes as
 * constructor defaults, except Mini and HorizontalProductPreview, which get every value where they
 * are built. As data classes, all of them compare by value and can be varied with copy().
 */
package com.torletor.uikit.resources

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Apart from the two TextUnit font sizes and the nested groups, every field is a Dp. The
 * positional call that builds dimensions therefore still compiles if fields are reordered, but
 * inserting or moving a field silently shifts every later value into the wrong slot.
 */
data class Dimensions(
    val extraSmallSpacing: Dp,
    val smallSpacing: Dp,
    val mediumSpacing: Dp,
    val largeSpacing: Dp,

    val buttonHeight: Dp,
    val miniButtonWidth: Dp,
    val miniButtonHeight: Dp,
    val buttonFontSize: TextUnit,
    val miniButtonFontSize: TextUnit,
    val secondaryButtonBorder: Dp,
    val buttonLoaderSize: Dp,
    val miniButtonLoaderSize: Dp,
    val loaderStrokeWidth: Dp,

    val cellButtonWithTitleHeight: Dp,
    val cellButtonWithSubtitleHeight: Dp,
    val cellButtonWithDoubleSubtitleHeight: Dp,
    val cellButtonTextWidth: Dp,
    val cellButtonTextWithIconWidth: Dp,
    val cellButtonIconSize: Dp,

    val textInputHeight: Dp,
    val miniTextInputWidth: Dp,
    val textInputElementsMaxWidth: Dp,
    val miniTextInputElementsMaxWidth: Dp,
    val textInputElementsMaxWidthLocked: Dp,
    val miniTextInputElementsMaxWidthLocked: Dp,

    val headerHeight: Dp,
    val smallHeaderHeight: Dp,
    val headerNavigationWidth: Dp,
    val snackbarSwipeWidth: Dp,

    val cellHeightWithTitle: Dp,
    val cellHeightWithTitleAndAdvertising: Dp,
    val cellHeightWithDoubleTitle: Dp,
    val cellHeightWithSubtitle: Dp,
    val cellHeightWithDoubleSubtitle: Dp,
    val cellHeightWithSubtitleLabeled: Dp,
    val cellHeightWithDoubleSubtitleLabeled: Dp,

    val headerDescriptionWidth: Dp,

    val iconsMediumSize: Dp,
    val iconsLargeSize: Dp,

    val searchHeight: Dp,
    val searchLoaderSize: Dp,
    val searchLoaderWidth: Dp,

    val batteryButtonWidth: Dp,
    val batteryButtonHeight: Dp,

    val floatingButtonHeight: Dp,
    val informerSize: Dp,

    val elevationDefault: Dp,

    val iconPadding: Dp,
    val catalogPreviewImageSize: Dp,

    val verticalProductPreview: VerticalProductPreview,
    val horizontalProductPreview: HorizontalProductPreview,
    val privilegesProductPreview: PrivilegesProductPreview,
    val bigHorizontalProductPreview: BigHorizontalProductPreview,
    val tabbarHeight: Dp,
    val tabbarElevation: Dp,
    val stickyBottomBarHeight: Dp,
    val paddingDimensions: PaddingDimensions,
    val roundedCorners: RoundedCorners,

    //спейсы между кнопками в стикибаре
    val spaceBetween: Dp,
    val errorPaddingQrCodeNonClickAreaLarge: Dp,

    val cornerRadius: Dp,
    val hugeSpacing: Dp,
    val placeholderSize: Dp,
    val orderStatusTopSpace: Dp
) {

    // Groups the vertical card size sets. mini and miniPdpInCollections share the Mini type and
    // differ only in the values passed: 124 by 254 with an 85dp image, versus 140 by 252 with a
    // 124dp image.
    data class VerticalProductPreview(
        val extraMini: ExtraMini,
        val mini: Mini,
        val miniPdpInCollections: Mini,
        val standard: Standard,
        val maxi: Maxi,
        val smallest: Smallest,
        val compact: Compact,
    ) {
        /**
         * The default card is a 141dp square, while its image is 125 wide by 95 tall.
         */
        data class ExtraMini(
            val width: Dp = 141.dp,
            val height: Dp = 141.dp,

            val imageWidth: Dp = 125.dp,
            val imageHeight: Dp = 95.dp,
        )

        /**
         * Has no defaults, so each use must pass all four sizes; this lets one type serve both
         * mini slots with different values.
         */
        data class Mini(
            val width: Dp,
            val height: Dp,

            val imageWidth: Dp,
            val imageHeight: Dp,
        )

        /**
         * Defines no width, only a height and a square 100dp image.
         */
        data class Standard(
            val height: Dp = 263.dp,

            val imageWidth: Dp = 100.dp,
            val imageHeight: Dp = 100.dp,
        )

        /**
         * Has no width and no image width; chipsNewUiHeight, at 288, is 19dp shorter than the 307
         * height.
         */
        data class Maxi(
            val height: Dp = 307.dp,
            val chipsNewUiHeight: Dp = 288.dp,
            val imageHeight: Dp = 168.dp,
        )

        /**
         * Same 141dp width as ExtraMini but 4dp taller, with a smaller square 85dp image.
         */
        data class Smallest(
            val width: Dp = 141.dp,
            val height: Dp = 145.dp,
            val imageWidth: Dp = 85.dp,
            val imageHeight: Dp = 85.dp,
        )

        /**
         * The narrowest set: 104 wide and 236 tall, with a square 92dp image.
         */
        data class Compact(
            val width: Dp = 104.dp,
            val height: Dp = 236.dp,
            val imageWidth: Dp = 92.dp,
            val imageHeight: Dp = 92.dp,
        )
    }

    // All 30 fields lack defaults and are filled positionally in dimensions, so field order is the
    // contract. After height, heightWithBadges and imageSize come the Cart image, spacing and
    // height groups, then the loyalty bar sizes, then the general spacings.
    data class HorizontalProductPreview(
        val height: Dp,
        val heightWithBadges: Dp,
        val imageSize: Dp,
        // Cart product image
        val imageWidthCart: Dp,
        val imageHeightCart: Dp,
        val imageCornerRadiusCart: Dp,
        val onImageTextMaxWidthCart: Dp,
        // Cart Product Spacing
        val packSpacingCart: Dp,
        val priceRowTopSpacingCart: Dp,
        val priceBatterySpacingCart: Dp,
        val cardBottomSpacingCart: Dp,
        val badgesBottomSpacingCart: Dp,
        // Cart product Heights
        val cardOneRowHeightCart: Dp,
        val priceRowHeightCart: Dp,
        val discountLabelRowHeightCart: Dp,
        val discountedTextRowHeightCart: Dp,
        val stampsRowHeightCart: Dp,
        val badgesBlockHeightCart: Dp,

        val loyaltyBarHeight: Dp,
        val loyaltyBarBottomSpacing: Dp,
        val loyaltyDescriptionWidth: Dp,
        val loyaltyValueEndSpacing: Dp,

        val firstRowTopSpacing: Dp,
        val rowsSpacing: Dp,
        val priceBottomSpacing: Dp,
        val priceWithDiscountBottomSpacing: Dp,
        val sideSpacing: Dp,
        val textEndSpacing: Dp,
        val priceWithBudgesBottomSpacing: Dp,
        val bottomBatterySpacing: Dp,
    )

    // Image and placeholder are both 34dp, inside a 58dp background, with a height of 64.
    data class PrivilegesProductPreview(
        val height: Dp = 64.dp,
        val imageSize: Dp = 34.dp,
        val backgroundSize: Dp = 58.dp,
        val placeholderImageSize: Dp = 34.dp,
    )

    // Only a height, 196dp by default.
    data class BigHorizontalProductPreview(
        val height: Dp = 196.dp,
    )
}

/**
 * Values map by order alone. The first four are extraSmall, small, medium and large spacing: 2, 4,
 * 8, 16. 17.sp and 13.sp fill the two font sizes, and 2.5.dp is searchLoaderWidth. After the
 * nested groups, 60 and 12 are tabbar height and elevation, and the final 42 is
 * orderStatusTopSpace. In HorizontalProductPreview, 138 is height and 26.5 is priceBottomSpacing.
 * Counting positions is the only way to check where a value lands.
 */
internal val dimensions = Dimensions(
    2.dp,
    4.dp,
    8.dp,
    16.dp,
    52.dp,
    140.dp,
    40.dp,
    17.sp,
    13.sp,
    2.dp,
    27.dp,
    20.dp,
    3.dp,
    48.dp,
    67.dp,
    85.dp,
    260.dp,
    220.dp,
    18.dp,
    55.dp,
    156.dp,
    316.dp,
    144.dp,
    280.dp,
    108.dp,
    48.dp,
    26.dp,
    54.dp,
    360.dp,
    48.dp,
    66.dp,
    66.dp,
    65.dp,
    85.dp,
    94.dp,
    114.dp,
    32.dp,
    24.dp,
    32.dp,
    44.dp,
    20.dp,
    2.5.dp,
    140.dp,
    40.dp,
    44.dp,
    20.dp,
    2.dp,
    6.dp,
    40.dp,
    Dimensions.VerticalProductPreview(
        extraMini = Dimensions.VerticalProductPreview.ExtraMini(),
        mini = Dimensions.VerticalProductPreview.Mini(
            width = 124.dp,
            height = 254.dp,
            imageWidth = 85.dp,
            imageHeight = 85.dp,
        ),
        miniPdpInCollections = Dimensions.VerticalProductPreview.Mini(
            width = 140.dp,
            height = 252.dp,
            imageWidth = 124.dp,
            imageHeight = 124.dp,
        ),
        standard = Dimensions.VerticalProductPreview.Standard(),
        maxi = Dimensions.VerticalProductPreview.Maxi(),
        smallest = Dimensions.VerticalProductPreview.Smallest(),
        compact = Dimensions.VerticalProductPreview.Compact(),
    ),
    Dimensions.HorizontalProductPreview(
        138.dp,
        167.dp,
        96.dp,
        53.dp,
        56.dp,
        8.dp,
        64.dp,
        6.dp,
        8.dp,
        8.dp,
        13.dp,
        4.dp,
        14.dp,
        20.dp,
        17.dp,
        14.dp,
        28.dp,
        29.dp,
        32.dp,
        8.dp,
        100.dp,
        18.dp,
        12.dp,
        4.dp,
        26.5.dp,
        33.dp,
        16.dp,
        3.dp,
        66.dp,
        29.dp
    ),
    Dimensions.PrivilegesProductPreview(),
    Dimensions.BigHorizontalProductPreview(),
    60.dp,
    12.dp,
    76.dp,
    PaddingDimensions(),
    RoundedCorners(),
    12.dp,
    20.dp,
    12.dp,
    33.dp,
    55.dp,
    42.dp
)
