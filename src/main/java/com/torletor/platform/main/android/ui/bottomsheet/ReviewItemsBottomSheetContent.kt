/*
 * Renders a bottom sheet for rating goods, either as a pulsing placeholder or as a horizontal
 * pager with one page per goods item. ReviewItemsBottomSheetContent picks between them by
 * data.isLoading. Each page takes a Goods and its GoodsPricesViewState from a pair in
 * data.reviewItems and builds a two-colour name from them. It passes these to HandleGoodsImage,
 * HandleGoodsName, GoodsCommentPrice and HandleCommentRate. Every page reads the same
 * data.ratingStarsData, but each page's rating callback is bound to that page's goods. A dot
 * indicator is drawn over the pager's bottom edge only when the list holds at least two items.
 */
package com.torletor.platform.main.android.ui.bottomsheet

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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.buildDisplayPack
import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.main.android.viewstate.ReviewItemsBottomSheetData
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.pagerindicator.HorizontalPagerIndicator
import com.torletor.uikit.components.styles.priceStroke
import com.torletor.uikit.components.styles.styledPriceText
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * Draws the price block under the goods name: an optional loyalty-card caption, then the current
 * price, and for TwoPrices also the regular price. showParts chooses between split prices built by
 * styledPriceText from costParts and flat strings from costString. In both modes the unit suffix
 * is added only when unitName is non-empty. For example, costString X with unitName kg shows
 * "X/kg", and with an empty unitName shows just "X".
 */
@Composable
fun GoodsCommentPrice(
    state: GoodsPricesViewState,
    isLoyaltyCard: Boolean,
    isPromo: Boolean,
    showParts: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = Theme.dimens.smallSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caption depends only on isLoyaltyCard, so it appears above the price whatever the
        // price state is.
        if (isLoyaltyCard) {
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_core_uikit_card_1),
                color = Theme.colors.textSecondary,
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 14.4.sp
            )
        }
        when (state) {
            is GoodsPricesViewState.OnePrice -> {
                if (showParts) {
                    // The currency symbol and the unit are joined into the small trailing part of
                    // the styled price: symbol S with unit kg gives "S/kg", and an empty unit
                    // leaves only "S".
                    val fractionalSymbol = state.costParts.currency
                    val spannedPartialUnit = if (state.unitName.isNotEmpty()) "$fractionalSymbol/${state.unitName}" else fractionalSymbol
                    Texts.FootnoteBold(
                        styledPriceText(9.sp.nonScaledSp, state.costParts.number, state.costParts.fractional, spannedPartialUnit),
                        modifier = Modifier.testTag("Price"),
                        color = Theme.colors.textPrimary
                    )
                } else {
                    Texts.FootnoteBold(
                        text = if (state.unitName.isNotEmpty()) "${state.costString}/${state.unitName}" else state.costString,
                        modifier = Modifier.testTag("Price"),
                        color = Theme.colors.textPrimary
                    )
                }
            }
            is GoodsPricesViewState.TwoPrices -> {
                // With two prices, the current price turns accentRed only when isPromo is set. The
                // regular price below it is struck through and may carry a badge in the promo
                // case, and is otherwise shown plainly.
                if (showParts) {
                    val fractionalSymbol = state.costParts.currency
                    val spannedPartialUnit = if (state.unitName.isNotEmpty()) "$fractionalSymbol/${state.unitName}" else fractionalSymbol
                    Texts.FootnoteBold(
                        styledPriceText(9.sp.nonScaledSp, state.costParts.number, state.costParts.fractional, spannedPartialUnit),
                        modifier = Modifier.testTag("Price"),
                        color = if (isPromo) Theme.colors.accentRed else Theme.colors.textPrimary
                    )
                    // In the promo case, the regular price is drawn at 7 sp through priceStroke,
                    // and the optional badge sits to its right in the same row, vertically
                    // centred.
                    if (isPromo) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Texts.BodyMedium(
                                styledPriceText(
                                    7.sp.nonScaledSp,
                                    state.costRegularParts.number,
                                    state.costRegularParts.fractional,
                                    null
                                ),
                                modifier = Modifier.testTag("PriceFull").priceStroke(false), color = Theme.colors.textSecondary
                            )
                            // No badge is drawn when badgeIconTitle is null or empty. The
                            // background comes from badgeIconBackgroundColor through getColor with
                            // accentRed as its default, and is also accentRed when no colour is
                            // given.
                            state.badgeIconTitle?.let { badgeTitle ->
                                val backgroundColor = state.badgeIconBackgroundColor?.let {
                                    getColor(it, Theme.colors.accentRed)
                                } ?: Theme.colors.accentRed

                                if (badgeTitle.isNotEmpty()) {
                                    Label(
                                        text = badgeTitle,
                                        size = LabelSize.SMALL,
                                        backgroundColor = backgroundColor,
                                        modifier = Modifier.padding(start = Theme.dimens.smallSpacing)
                                    )
                                }
                            }
                        }
                    } else {
                        // Without a promo, the regular price is shown at 8 sp with no stroke. The
                        // null last argument means no currency or unit suffix follows it.
                        Texts.CaptionMedium(
                            styledPriceText(
                                8.sp.nonScaledSp,
                                state.costRegularParts.number,
                                state.costRegularParts.fractional,
                                null
                            ),
                            modifier = Modifier.testTag("PriceFull"), color = Theme.colors.textSecondary
                        )
                    }
                } else {
                    // The flat-string branch keeps the parts branch's colour rule and the same
                    // Price and PriceFull test tags, so tests find the same nodes in both modes.
                    Texts.FootnoteBold(
                        text = if (state.unitName.isNotEmpty()) "${state.costString}/${state.unitName}" else state.costString,
                        modifier = Modifier.testTag("Price"),
                        color = if (isPromo) Theme.colors.accentRed else Theme.colors.textPrimary
                    )
                    if (isPromo) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // In this branch the strikethrough comes from the text style itself,
                            // whereas the parts branch gets it from priceStroke.
                            Texts.Caption1MediumStrikethrough(
                                text = state.costRegular,
                                modifier = Modifier.testTag("PriceFull"),
                                color = Theme.colors.textSecondary
                            )

                            state.badgeIconTitle?.let { badgeTitle ->
                                val backgroundColor = state.badgeIconBackgroundColor?.let {
                                    getColor(it, Theme.colors.accentRed)
                                } ?: Theme.colors.accentRed

                                if (badgeTitle.isNotEmpty()) {
                                    Label(
                                        text = badgeTitle,
                                        size = LabelSize.SMALL,
                                        backgroundColor = backgroundColor,
                                        modifier = Modifier.padding(start = Theme.dimens.smallSpacing)
                                    )
                                }
                            }
                        }
                    } else {
                        Texts.Caption1Medium(
                            text = state.costRegular,
                            modifier = Modifier.testTag("PriceFull"),
                            color = Theme.colors.textSecondary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Converts the view-state RatingStarsData into the uikit's RatingStars.RatingStarsData, passing
 * size, selected index and the isRatingUp flag by position and delays and withAnimation by name.
 * It then forwards star clicks to onRatingClick.
 */
@Composable
fun HandleCommentRate(
    ratingStarsData: RatingStarsData,
    onRatingClick: (index: Int) -> Unit
) {
    RatingStars.LineRatingStars(
        data = RatingStars.RatingStarsData(
            ratingStarsData.ratingStarSize,
            ratingStarsData.indexOfSelectedRating,
            ratingStarsData.isRatingUp,
            delays = ratingStarsData.delays,
            withAnimation = ratingStarsData.withAnimation
        ),
        onClick = { index ->
            if (index > -1) onRatingClick(index)
        }
    )
}

/**
 * Shows the goods picture as a 60 dp image centred in a 92 dp box. The same placeholder drawable
 * is used while loading, on error, and as the fallback for a null model.
 */
@Composable
fun HandleGoodsImage(
    imageUrl: String?
) {
    Box(
        modifier = Modifier.size(92.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The circular backdrop is drawn only when a non-empty URL exists. A null or empty URL
        // leaves just the placeholder on a bare box.
        if (imageUrl.isNullOrEmpty().not()) {
            Box(
                modifier = Modifier.fillMaxSize(fraction = 1f).background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = CircleShape
                )
            )
        }
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            error = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            fallback = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            modifier = Modifier.size(60.dp).align(Alignment.Center).testTag("Image")
        )
    }
}

/**
 * Shows the name in at most two lines with an ellipsis. Colours come from the spans inside the
 * AnnotatedString, and the font family comes from the FootnoteMedium app font.
 */
@Composable
fun HandleGoodsName(
    name: AnnotatedString
) {
    Text(
        text = name,
        modifier = Modifier.fillMaxWidth().testTag("Name"),
        fontFamily = LocalAppFonts.current.FootnoteMedium.toFontFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * Draws a skeleton that copies the layout of a loaded page: a 92 dp circle where the image goes,
 * three text bars, five stars and five indicator dots. Every shape is painted with the same
 * animated colour, so they all pulse together.
 */
@Composable
fun ReviewItemShimmerContent() {
    // The colour is read once through .value, so this composable recomposes with each animation
    // frame, and all shapes below use that one snapshot.
    val shimmerColor = fadingInfiniteLoadingAnimationState(params = AnimationParams(color = LocalAppColors.current.backgroundSecondary, easing = EaseOutEasing)).value
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(start = LocalAppDimens.current.largeSpacing, end = LocalAppDimens.current.largeSpacing, top = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.size(92.dp).background(shimmerColor, CircleShape)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.align(Alignment.CenterVertically).fillMaxWidth(fraction = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first two bars stand for the name lines: 12 dp tall with 3 dp vertical
                // padding. The third bar, index 2, stands for the price: 16 dp tall with 8 dp
                // padding.
                repeat(times = 3) { index ->
                    val verticalSpacingTitle = if (index == 2) 8 else 3
                    val height = if (index == 2) 16 else 12
                    val widthPercent = when(index) {
                        0 -> 90
                        1 -> 60
                        else -> 30
                    }

                    // The width fraction is widthPercent / 100, so the three bars span 90%, 60% and
                    // 30% of the column.
                    Box(
                        modifier = Modifier.padding(vertical = verticalSpacingTitle.dp)
                            .height(height.dp).fillMaxWidth(fraction = (widthPercent / 100f))
                            .background(shimmerColor, RoundedCornerShape(12.dp))
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(11.dp))
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            repeat(5) {
                // Each star icon is 64 dp, and the 6 dp padding on every side leaves a 52 dp drawn
                // star.
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_rating_star_empty),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp).padding(horizontal = 6.dp, vertical = 6.dp),
                    tint = shimmerColor
                )
            }
        }
        Spacer(modifier = Modifier.height(11.dp))
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Only the first dot is fully opaque and the other four are at 0.5 alpha, mimicking a
            // pager indicator with the first page active.
            repeat(5) {index ->
                val alphaModifier = if (index == 0) {
                    1f
                } else {
                    0.5f
                }
                Box(
                    modifier = Modifier.size(6.dp).background(shimmerColor.copy(alpha = alphaModifier), CircleShape)
                )
            }
        }
    }
}

/**
 * Entry point of the sheet. While loading it shows ReviewItemShimmerContent, and otherwise it
 * shows one pager page per entry in data.reviewItems. When a star is tapped, onRate receives that
 * page's Goods and the star index.
 */
@Suppress("LongMethod")
@Composable
fun ReviewItemsBottomSheetContent(
    data: ReviewItemsBottomSheetData,
    showParts: Boolean,
    onRate: (Goods, Int) -> Unit
) {
    // The page count is a lambda, so the pager reads the current list size rather than a value
    // captured once. Because rememberPagerState is called outside the loading branch, the same
    // state is kept while isLoading changes.
    val pagerState = rememberPagerState(pageCount = { data.reviewItems.size } )
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        if (data.isLoading) {
            ReviewItemShimmerContent()
        } else {
            // Each page indexes reviewItems by its page number. The pair's first element is the
            // Goods and its second is the price view state shown for that goods.
            HorizontalPager(state = pagerState) { page ->
                val goods = data.reviewItems[page].first
                val goodsPricesViewState = data.reviewItems[page].second

                // The loyalty-card and promo flags come from goods.prices, not from the price view
                // state. That state only decides whether one or two prices are drawn.
                val isCardPrice = goods.prices.isLoyaltyCardPrice
                val isPromo = goods.prices.isPromoactionPrice
                Column(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.padding(start = LocalAppDimens.current.largeSpacing, end = LocalAppDimens.current.largeSpacing, top = LocalAppDimens.current.largeSpacing),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only the first image URL is used. An empty list yields null, which
                        // leaves the placeholder from HandleGoodsImage.
                        HandleGoodsImage(imageUrl = goods.imageUrls.firstOrNull())
                        Column(
                            modifier = Modifier.padding(start = 12.dp).align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            val pack = goods.pack
                            val packlessName = goods.packlessName
                            // The packless name is always appended in the primary text colour. The
                            // pack text from buildDisplayPack follows it in the secondary colour,
                            // and only when that call returns non-null.
                            val name = buildAnnotatedString {
                                withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                    append(packlessName)
                                }
                                val displayPack = buildDisplayPack(packlessName, pack)
                                if (displayPack != null) {
									withStyle(SpanStyle(color = LocalAppColors.current.textSecondary)) {
										append(displayPack)
									}
								}
                            }
                            HandleGoodsName(name = name)
                            GoodsCommentPrice(
                                state = goodsPricesViewState,
                                isLoyaltyCard = isCardPrice,
                                isPromo = isPromo,
                                showParts = showParts
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                    // The rating lambda captures this page's goods, so each tap is reported for
                    // the item shown on that page, while the star state is the one shared by all
                    // pages.
                    HandleCommentRate(
                        ratingStarsData = data.ratingStarsData,
                        onRatingClick = { index ->
                            onRate(goods, index)
                        }
                    )
                }
            }
            // With zero or one item no indicator is drawn. With more, it is pinned to the Box's
            // bottom centre and lifted 10 dp, inside the 24 dp bottom padding each page leaves.
            if (data.reviewItems.size > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp),
                    activeColor = LocalAppColors.current.mainPrimary,
                    inactiveColor = LocalAppColors.current.mainDisable,
                    indicatorWidth = 6.dp,
                    indicatorHeight = 6.dp
                )
            }
        }
    }
}
