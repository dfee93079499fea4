/*
 * Renders a compact vertical product card for grids: a square image with a rating chip, a title
 * with secondary text, a price block and one action button picked from the battery state. The
 * top-level composable works out the blur flag and one click handler once and gives both to the
 * image and the title, so the two route taps the same way. The price block reads either structured
 * price parts from a Primary battery state or preformatted strings, depending on a data flag. The
 * button composable picks its widget by the type of the battery state, and the order of its
 * branches decides which one is used.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.components.styles.styledPriceText
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.EyeSettings
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TwoTextsWithOverflowFirst
import com.torletor.uikit.components.getNonScaledSp
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.components.styles.priceStroke
import com.torletor.uikit.extensions.combinedClickableWithoutIndication
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * A single top-level no-op listener given to every compact primary button, so taps on its custom
 * quantity control do nothing, and the same instance is passed on every recomposition.
 */
val CompactNoOpCustomQtyClickListener = BatteryButtons.CustomQtyButtonListener { }

/**
 * These sizes are plain floats, turned into dp with .dp where they are used.
 */
const val DRAWABLE_IMAGE_PADDING = 4f
const val RATING_CHIP_HEIGHT = 24f
const val RATING_CHIP_RADIUS = 16f
const val RATING_CHIP_PADDING_START = 4f
const val RATING_CHIP_PADDING_END = 8f
const val RATING_CHIP_GAP = 2f
const val RATING_STAR_SIZE = 13f
/**
 * Top padding given to the price column only when there is no old price, that is, when
 * discountedText is empty.
 */
const val SINGLE_PRICE_TOP_OFFSET = 9f

/**
 *  Компактная версия верикального вариата продукта для гридов.
 *  @param data - данные айтема
 *  @param onGoodsClick - по клику на хедер товара
 *  @param waresBatteryListeners - слушатели для кнопок по работе с продуктом
 *  @param onBlockedForSaleClick - по клику на Info Icon на батарейке
 *  @param onOutOfStockClick - по клику на Out Od Stock
 *  @param blockListener - слушатель для блокировки долгожданных товаров
 *  @param onAdultGoodsClick - по клику на 18+ карточку
 */
@Composable
fun CompactVerticalProductPreview(
    data: VerticalProductPreviewData,
    onGoodsClick: (String) -> Unit,
    waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    onBlockedForSaleClick: BatteryButtons.BlockedForSaleBatteryListeners,
    onOutOfStockClick: BatteryButtons.OutOfStockBatteryListeners,
    blockListener: BatteryButtons.OnlyPickupBatteryListeners,
    onAdultGoodsClick: (String) -> Unit,
    adultListeners: BatteryButtons.AdultBatteryListeners,
    isAdultAllowed: Boolean,
    isPickupCategory: DeliveryType?,
    checkboxListener: BatteryButtons.FakeDoorBatteryListeners
) {
    val id = data.goodsId
    // The card is blurred only for adult goods while adult content is not allowed; an allowed user
    // or a non-adult item gives false.
    val isBlurred = data.isAdult && !isAdultAllowed
    val alpha = data.goodsImageAlpha
    // A tap does nothing for an empty goodsId. It opens the adult flow only when the card is
    // blurred and its image alpha is exactly 1f. For example, a blurred card with alpha 0.5f goes
    // to onGoodsClick.
    val onClick = {
        if (id.isNotEmpty()) {
            when (isBlurred && alpha == 1f) {
                true -> onAdultGoodsClick.invoke(id)
                false -> onGoodsClick.invoke(id)
            }
        } else {
            Unit
        }
    }
    CompactVerticalPreviewContainer(
        modifier = Modifier.testTag("CompactVerticalPreviewContainer")
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CompactPreviewImage(
                data = data,
                isBlurred = isBlurred,
                onClick = onClick
            )
            // The weight with fill = true makes the title and price area take all the height left
            // between the image and the button, which pushes the button to the bottom of the card.
            CompactPreviewBottom(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                data = data,
                onClick = onClick
            )
            CompactPreviewBattery(
                modifier = Modifier
                    .width(92.dp)
                    .height(LocalAppDimens.current.batteryButtonHeight),
                data = data,
                listeners = waresBatteryListeners,
                listenersBlockedForSale = onBlockedForSaleClick,
                listenersOutOfStock = onOutOfStockClick,
                listenersOnlyPickup = blockListener,
                listenersAdult = adultListeners,
                isBlurred = isBlurred,
                isPickupCategory = data.isOnlyPickup && isPickupCategory != null && !isPickupCategory.isPickup,
                listenersFakeDoor = checkboxListener
            )
        }
    }

}

@Composable
fun CompactPreviewImage(
    data: VerticalProductPreviewData,
    isBlurred: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val imageData = data.imageData
    val requestData = imageData.data
    // Only a String image source gives a cache key; any other source type leaves both cache keys
    // null.
    val cacheKey = imageData.data as? String
    val imageLoadState = rememberImageTelemetryState("CompactVerticalProductPreview", cacheKey)
    // The request is built again only when the context, the image source or the telemetry params
    // change, so recompositions with the same inputs reuse one ImageRequest.
    val request = remember(context, requestData, imageLoadState.params) {
        ImageRequest.Builder(context)
            .data(requestData)
            .memoryCacheKey(cacheKey)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCacheKey(cacheKey)
            .diskCachePolicy(CachePolicy.ENABLED)
            .allowHardware(false)
            .crossfade(true)
            .apply { applyImageLoadTelemetry(imageLoadState.params) }
            .build()
    }

    Box(
        modifier = Modifier
            .size(92.dp)
            .clip(LocalAppShapes.current.smallestButtonShape)
            .semantics {
                contentDescription = data.descriptionText
            }
            .combinedClickableWithoutIndication(
                role = Role.Button,
                onClick = onClick
            )
            .testTag("CompactProductImage"),
        contentAlignment = Alignment.TopStart
    ) {
        // For a DrawableResource the placeholder drawable is drawn directly, inset by
        // DRAWABLE_IMAGE_PADDING and fitted. Every other kind goes through the request built
        // above, with blur, alpha and the same placeholder.
        when (imageData) {
            is VerticalProductPreviewData.ImageData.DrawableResource -> Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(DRAWABLE_IMAGE_PADDING.dp),
                contentScale = ContentScale.Fit
            )

            else -> AsyncBlurredImage(
                request = request,
                modifier = Modifier.fillMaxSize(),
                placeholder = { painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder) },
                isBlurred = isBlurred,
                alpha = data.goodsImageAlpha,
                eyeSettings = EyeSettings.FootnoteSemibold
            )
        }

        // Placed after the image in the same Box so the chip sits on top of it at the top-right
        // corner.
        CompactPreviewRating(
            modifier = Modifier.align(Alignment.TopEnd),
            rating = data.rating,
            ratingText = data.ratingText
        )
    }
}

@Composable
fun CompactPreviewRating(
    modifier: Modifier,
    rating: Float,
    ratingText: String
) {
    // Ratings below 1 hide the chip entirely, so an unrated item (0) shows nothing.
    if (rating < 1f) {
        return
    }
    // A non-empty ratingText is shown as given. Otherwise the float is formatted with one decimal
    // and a dot separator forced for every locale; for example 4f becomes "4.0" and 4.56f becomes
    // "4.6".
    val displayedRating = ratingText.ifEmpty {
        val decimalFormatSymbols = DecimalFormatSymbols()
        decimalFormatSymbols.decimalSeparator = '.'
        DecimalFormat("#.0", decimalFormatSymbols).format(rating)
    }
    Row(
        modifier = modifier
            .height(RATING_CHIP_HEIGHT.dp)
            .clip(RoundedCornerShape(RATING_CHIP_RADIUS.dp))
            .background(
                color = LocalAppColors.current.backgroundSecondary.copy(alpha = 0.6f),
                shape = RectangleShape
            )
            .padding(start = RATING_CHIP_PADDING_START.dp, end = RATING_CHIP_PADDING_END.dp)
            .testTag("CompactProductRating"),
        horizontalArrangement = Arrangement.spacedBy(RATING_CHIP_GAP.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_rating_star_filled_mini),
            contentDescription = null,
            modifier = Modifier.size(RATING_STAR_SIZE.dp),
            colorFilter = BlendModeColorFilter(LocalAppColors.current.textSecondary, BlendMode.SrcIn)
        )
        Texts.Caption1Bold(
            text = displayedRating,
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun CompactPreviewBottom(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CompactPreviewTitle(
            data = data,
            onClick = onClick
        )
        CompactPreviewPrice(
            data = data
        )
    }
}

@Composable
fun CompactPreviewTitle(
    data: VerticalProductPreviewData,
    onClick: () -> Unit
) {
    val title = data.descriptionText
    val sizeAndVb = data.quantumSize
    val weightedText = data.weightingText
    val pack = data.pack
    // An empty title hides the whole title block, the secondary text too.
    if (title.isEmpty()) {
        return
    }
    // Secondary text priority: a non-blank pack first, then a non-blank weighting text, then the
    // quantum size; when all are blank there is no suffix. For example, a null pack and
    // weightingText "1 kg" give "1 kg".
    val secondaryText = when {
        !pack.isNullOrBlank() -> pack
        weightedText.isNotBlank() -> weightedText
        sizeAndVb.isBlank() -> null
        else -> sizeAndVb
    }
    TwoTextsWithOverflowFirst(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = data.descriptionText }
            .combinedClickableWithoutIndication(
                role = Role.Button,
                onClick = onClick
            )
            .testTag("CompactProductTitle"),
        text = data.descriptionText,
        suffix = secondaryText,
        maxLines = 2,
        textSize = getNonScaledSp(12.sp),
        lineHeight = 14.4.sp,
        primaryColor = LocalAppColors.current.textPrimary,
        secondaryColor = LocalAppColors.current.textSecondary,
        fontRes = R.font.gilroy_medium
    )
}

@Composable
fun CompactPreviewPrice(data: VerticalProductPreviewData) {
    val discountPrice = data.discountedText
    val batteryState = data.batteryState
    val primaryBattery = batteryState as? BatteryButtons.BatteryState.Primary
    val isNewPriceDesignEnabled = data.isNewPriceDesignEnabled
    // span means an old price string is present. It turns the current price red, removes the top
    // offset and shows the strike-through row; without it the price uses the primary text colour
    // and SINGLE_PRICE_TOP_OFFSET.
    val span = discountPrice.isNotEmpty()
    val color = if (span) LocalAppColors.current.accentRed else LocalAppColors.current.textPrimary
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (span) 0.dp else SINGLE_PRICE_TOP_OFFSET.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isNewPriceDesignEnabled) {
            // Only a Primary battery state carries price parts; any other state falls back to
            // PriceParts.EMPTY. The price is drawn only if its number part is non-empty.
            val priceParts = primaryBattery?.priceParts ?: BatteryButtons.PriceParts.EMPTY
            if (priceParts.number.isNotEmpty()) {
                val styledPriceText =
                    com.torletor.uikit.components.styles.styledPriceText(10.sp, priceParts.number, priceParts.fractional, priceParts.currency)
                Texts.Headline(
                    text = styledPriceText,
                    color = color,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTag("CompactProductPrice")
                )
            }
        } else if (data.priceText.isNotEmpty()) {
            Texts.Headline(
                text = data.priceText,
                color = color,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.testTag("CompactProductPrice")
            )
        }
        if (span) {
            val strikeColor = LocalAppColors.current.accentRed
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The structured old price is used only with the new design and a non-empty
                // regular number part. Otherwise the old price comes from discountedText, even
                // when the new design is on.
                if (isNewPriceDesignEnabled && primaryBattery?.priceRegularParts?.number?.isNotEmpty() == true) {
                    // The old price is passed with a null currency, so only the number and
                    // fractional parts are styled.
                    val styledPriceText = com.torletor.uikit.components.styles.styledPriceText(
                        8.sp,
                        primaryBattery.priceRegularParts!!.number,
                        primaryBattery.priceRegularParts!!.fractional,
                        null
                    )
                    Texts.CaptionMedium(
                        text = styledPriceText,
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .priceStroke()
                            .testTag("CompactProductOldPrice")
                    )
                } else {
                    // Zero letter spacing is set here because the strike line is drawn by hand
                    // over this text's own bounds.
                    Texts.CaptionMedium(
                        text = data.discountedText,
                        color = LocalAppColors.current.textSecondary,
                        style = TextStyle(letterSpacing = 0.sp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .drawWithContent {
                                // The content is drawn first so the 1dp line, at half the text
                                // height and across its full width, lies on top of the glyphs.
                                drawContent()
                                // Strike-through line across the vertical middle of the text
                                drawLine(
                                    color = strikeColor,
                                    start = Offset(0f, size.height / 2f),
                                    end = Offset(size.width, size.height / 2f),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                            .testTag("CompactProductOldPrice")
                    )
                }
                // Only the first discount badge is shown, and only if its title is not blank.
                data.badges.discount.firstOrNull()?.title
                    ?.takeIf { it.isNotBlank() }
                    ?.let { discountText ->
                        Label(
                            text = discountText,
                            size = LabelSize.SMALL,
                            modifier = Modifier.testTag("CompactProductDiscountBadge")
                        )
                    }
            }
        }
    }
}

@Composable
fun CompactPreviewBattery(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    listeners: BatteryButtons.WaresBatteryListeners,
    listenersBlockedForSale: BatteryButtons.BlockedForSaleBatteryListeners,
    listenersOutOfStock: BatteryButtons.OutOfStockBatteryListeners,
    listenersOnlyPickup: BatteryButtons.OnlyPickupBatteryListeners,
    listenersAdult: BatteryButtons.AdultBatteryListeners,
    isBlurred: Boolean,
    isPickupCategory: Boolean,
    listenersFakeDoor: BatteryButtons.FakeDoorBatteryListeners
) {
    // The first matching branch wins, so InfoIcon is tested before the general Secondary branch;
    // if InfoIcon states also match Secondary, moving it lower would give them the out-of-stock
    // button and listener.
    when (val state = data.batteryState) {
        is BatteryButtons.BatteryState.Primary -> BatteryButtons.PrimaryBatteryButton(
            modifier = modifier
                .clip(LocalAppShapes.current.smallestButtonShape)
                .testTag("CompactProductAddToCartButton"),
            state = state,
            waresListeners = listeners,
            stampsData = data.stampsData,
            onlyPickupListeners = listenersOnlyPickup,
            adultListeners = listenersAdult,
            isAdultControlStep = isBlurred,
            goodsId = data.goodsId,
            isPickupCategory = isPickupCategory,
            isFakeDoor = data.isFd,
            fakeDoorListeners = listenersFakeDoor,
            customQtyButtonListener = CompactNoOpCustomQtyClickListener,
            isCompactSize = true
        )

        is BatteryButtons.BatteryState.Secondary.InfoIcon -> BatteryButtons.SecondaryBatteryButton(
            modifier = modifier.testTag("CompactProductBlockedButton"),
            state = state,
            onClick = { listenersBlockedForSale.onClick(data.goodsId) }
        )

        is BatteryButtons.BatteryState.Secondary -> BatteryButtons.SecondaryBatteryButton(
            modifier = modifier.testTag("CompactProductOutOfStockButton"),
            state = state,
            onClick = listenersOutOfStock.onClick
        )

        else -> Spacer(modifier = modifier)
    }
}
