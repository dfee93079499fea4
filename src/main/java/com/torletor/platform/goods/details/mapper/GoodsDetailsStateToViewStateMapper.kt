/*
 * Turns each product-page MVI state into the complete view state that the product screen renders.
 * invoke derives the prices, quantity-discount tabs, media gallery, rating, stock, stamps,
 * collapsible properties, carousels, badges, banners, comments, app bar, bottom sheet and
 * subscription blocks. It draws on the state, the feature toggles, the cart cache and the brand
 * config, and nests them into GoodsViewState and then GoodsDetailsViewState. mapCarouselGoodsState
 * and mapExpandable are shared by the repeated carousel and collapsible-text blocks. The
 * companion's formatters are pure and callable statically. All texts come from the injected
 * Context's resources.
 */
package com.torletor.platform.goods.details.mapper

import java.math.BigDecimal
import android.content.Context
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.expandabletextdelegate.Expandable
import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.mapper.mapComments
import com.torletor.platform.goods.android.viewstate.OtherPropertiesViewState
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.common.mappers.CartStateMapper
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.common.viewstates.MediaPreview
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.platform.goods.details.AppBarViewState
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.BrandViewState
import com.torletor.platform.goods.details.CategoryViewState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.details.MulticardViewState
import com.torletor.platform.goods.details.NavigationListViewState
import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.platform.goods.details.SubscriptionPriceRole
import com.torletor.platform.goods.details.SubscriptionPricesRow
import com.torletor.platform.goods.details.SubscriptionPricesRowViewState
import com.torletor.platform.goods.details.SubscriptionViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerType
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.getColor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.text.DecimalFormat
import java.util.Locale

/**
 * Implements (GoodsDetailsState) -> GoodsDetailsViewState, so it can be passed wherever a
 * state-to-view-state function is expected. It has no mutable fields of its own, so each call
 * depends only on its input and on what its collaborators return at that moment.
 */
@Suppress("SpreadOperator", "LongParameterList")
class GoodsDetailsStateToViewStateMapper(
    val context: Context,
    val errorTextFormatter: GoodsErrorTextFormatter,
    val cartStateMapper: CartStateMapper,
    val pricesStateMapper: PricesStateMapper,
    val goodsDetailsStateToStampsViewStateMapper: GoodsDetailsStateToStampsViewStateMapper,
    val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    val togglesRepository: TogglesRepository,
    val cartCache: CartCache,
    val brandConfigProvider: BrandConfigProvider,
) : (GoodsDetailsState) -> GoodsDetailsViewState {

    /**
     * Toggles are read on every call, so a toggle change takes effect at the next state emission.
     * Most product data comes from updatedGoods. The stock text, the unit name, nutrition, the
     * pickup-only flag and the final isFd flag come from state.goods instead.
     */
    override fun invoke(state: GoodsDetailsState): GoodsDetailsViewState {
        val error = state.fullScreenError
        val subscriptionPromo = state.subscriptionPromo
        val expSearchImageMulticard = state.expSearchImageMulticard
        val updatedAlsoBuyList = state.alsoBuyListingState
        val isReviewable = state.isReviewable
        val comments = state.comments
        val deliveryType = state.deliveryType
        val goods = state.goods
        val loading = state.isLoading
        // When this toggle is off, the quantity-discount block becomes an empty placeholder with
        // index -1 and a blank id.
        val newTabsUi = togglesRepository.expSearchQuantityDiscountPromo()
        val priceButtonsUi = togglesRepository.isNewPriceDesignEnabled()
        val updatedGoods = state.updatedGoods
        val commentsCount = state.commentsCount
        val isAdult = state.isAdult
        val stampsState = state.stampsState
        val selectedIndex = stampsState.selectedIndex
        val currentLocalGoods = state.currentLocalGoods
        val goodsStamps = currentLocalGoods?.goodsStamps
        val goodsCount = currentLocalGoods?.goodsCount
        val stamps = stampsState.stamps
        // Chooses which stamp count the price and cart mappers receive. With no selected tab it is
        // null. When the product is in the cart with count 0, it is the chips of the selected
        // stamp tab, which requires selectedIndex to be a valid index into stamps. Otherwise it is
        // the per-item stamps stored on the local cart entry. A missing cart entry also takes that
        // last branch and yields null.
        val stampsInfo =
            if (selectedIndex == null) {
                null
            } else if (goodsCount != null && goodsCount.count == 0) {
                stamps[selectedIndex].chips
            } else {
                goodsStamps?.stampsPerItem
            }
        // The same prices object is reused by the cart state mapper below, so the price block and
        // the cart block are built from one result.
        val prices = pricesStateMapper.mapPriceViewState(
            updatedGoods,
            goodsCount,
            stampsInfo,
            cartCache,
            true,
            newTabsUi,
            priceButtonsUi,
        )

        val isPartner = updatedGoods.isPartner
        val rating = updatedGoods.rating
        val inDepoCount = updatedGoods.inDepoCount
        val isAdult1 = updatedGoods.isAdult
        val saleLimit = updatedGoods.saleLimit
        val isWeight = updatedGoods.isWeight
        val netWeight = updatedGoods.netWeight
        val vendorId = updatedGoods.vendorId
        // Null when the product has no vendor id; otherwise the id is formatted into the prefix
        // string resource.
        val vendorIDText =
            vendorId?.let { context.getString(R.string.lp_goods_vendor_id_prefix, vendorId) }

        // A product counts as light only when it is sold by weight, its net weight is known, and
        // that weight is below PARAM_MAX_WEIGHT_NET. A null isWeight counts as false.
        val isLightWeight =
            (isWeight ?: false) && netWeight != null && netWeight < PARAM_MAX_WEIGHT_NET
        // Without a sale limit the minimum quantity is one. A missing net weight makes the minimum
        // weight zero.
        val minSaleQuantity = saleLimit?.minSaleQuantity ?: 1
        val minSaleWeight = (netWeight ?: BigDecimal.ZERO).multiply(BigDecimal(minSaleQuantity))
        // Light products show their minimum purchasable weight. Net weight 0.2 with minimum
        // quantity 3 gives 0.6, which is below 1, so the text is 0.6 with the unit name. With
        // minimum quantity 10 the weight is 2.0, so the text is empty. Products that are not light
        // show their pack text, or an empty string when there is none.
        val manufacturerInfo =
            if (isLightWeight && minSaleWeight < PARAM_MAX_WEIGHT_NET) {
                context.getString(
                    R.string.lp_core_goods_android_units_short,
                    minSaleWeight.toString(),
                    updatedGoods.unitName,
                )
            } else if (isLightWeight) {
                ""
            } else {
                updatedGoods.pack ?: ""
            }

        // Builds one tab per quantity-discount tier, in the product's order. A tab is marked
        // selected only when its index equals the value returned by selectedIndexQDP.
        val quantityDiscountPromoViewState = if (newTabsUi) {
            val quantityDiscountPromo = updatedGoods.quantityDiscountPromo
            val selectedDiscountIndex = selectedIndexQDP(quantityDiscountPromo)
            QuantityDiscountPromoViewState(
                selectedDiscountIndex,
                updatedGoods.id,
                quantityDiscountPromo
                    .mapIndexed { index, promo ->
                        val cost = promo.cost
                        val discount = context.getString(
                            R.string.lp_core_goods_android_discount,
                            promo.discountValue.toString(),
                        )
                        // Weighted products get the plain add-to-cart label. Piece products get a
                        // label filled with the tier's starting quantity and the unit name, or an
                        // empty unit when the name is missing.
                        val buttonText =
                            if (isWeight == true) {
                                context.getString(R.string.lp_goods_add_to_cart)
                            } else {
                                context.getString(
                                    R.string.lp_goods_add_to_cart_N_pst,
                                    promo.quantityStart,
                                    updatedGoods.unitName ?: "",
                                )
                            }
                        // Подсчитываем правильную цену которую пользователю нужно
                        // заплатить за товар исходя из минимального веса
                        val costForWeight =
                            if (isWeight == true &&
                                netWeight != null &&
                                netWeight.multiply(BigDecimal(minSaleQuantity)) < BigDecimal(1)
                            ) {
                                promo.price.multiply(BigDecimal(minSaleQuantity))
                            } else {
                                cost
                            }
                        QuantityDiscountPromoData(
                            promo.quantityStart,
                            promo.quantityEnd,
                            promo.name,
                            promo.price,
                            discount,
                            index == selectedDiscountIndex,
                            buttonText,
                            pricesStateMapper.formatCost(costForWeight, updatedGoods.unitName ?: ""),
                            pricesStateMapper.formatCostParts(cost, updatedGoods.unitName ?: ""),
                        )
                    }
                    .toImmutableList(),
            )
        } else {
            // Placeholder used when the new tab UI is off: selected index -1, blank product id and
            // no tiers.
            QuantityDiscountPromoViewState(-1, "", persistentListOf())
        }

        val name = updatedGoods.name
        val hasCategory = updatedGoods.goodsCategoryId != null
        val categoryName = updatedGoods.categoryName
        // True when the product is flagged adult and the state's isAdult flag is false. It hides
        // videos here and is passed again, recomputed, to GoodsViewState.
        val isAdultRestricted = isAdult1 && !isAdult

        val expSearchVideo = state.expSearchVideo
        val imageUrls = updatedGoods.imageUrls
        val isBlockedForSale = updatedGoods.isBlockedForSale
        val imagePreviewUrls = updatedGoods.imagePreviewUrls
        val images = updatedGoods.images
        val videos = updatedGoods.videos
        // True when videos and image URLs together number more than one.
        val hasManyMedia = videos.size + imageUrls.size > 1
        // Videos come first and are shown only for available goods without age restriction
        val showVideos = expSearchVideo && !isAdultRestricted && inDepoCount != 0 && !isBlockedForSale
        // URLs and previews are built in the same order: videos sorted by position first, then
        // images as given. This keeps an index in one list pointing at the same item in the other,
        // as long as images and imagePreviewUrls line up.
        val mediaUrls = ArrayList<MediaUrl>()
        if (showVideos) {
            mediaUrls.addAll(videos.sortedBy { it.position }.map { MediaUrl.VideoUrl(it.position, it.url) })
        }
        mediaUrls.addAll(images.map { MediaUrl.ImageUrl(it.position, it.url) })
        val mediaPreviews = ArrayList<MediaPreview>()
        if (showVideos) {
            mediaPreviews.addAll(videos.sortedBy { it.position }.map { MediaPreview.VideoPreview })
        }
        mediaPreviews.addAll(imagePreviewUrls.map { MediaPreview.ImagePreview(it) })
        // Videos are placed first, so this index is 0 whenever any video is shown, and null when
        // videos are hidden or absent.
        val firstVideo = mediaUrls.firstOrNull { it is MediaUrl.VideoUrl }
        val imagesViewState = GoodsViewState.ImagesViewState(
            mediaUrls.toImmutableList(),
            mediaPreviews.toImmutableList(),
            hasManyMedia,
            firstVideo?.let { mediaUrls.indexOf(it) },
        )

        // A missing comment count is treated as zero in both the rating block and the
        // moved-comments block.
        val commentsCounter = commentsCount ?: 0
        // A rating is shown only when it is present and at least 1. A rate of 0.5, or no rating at
        // all, yields rate 0, the empty-rating text and the third flag set to true. With a rating,
        // the votes text is the pluralized comment count when there are comments, and the
        // empty-review text when there are none.
        val ratingViewState =
            if (rating != null && !(rating.rate < 1f)) {
                val votesText =
                    if (commentsCounter > 0) {
                        context.resources.getQuantityString(
                            R.plurals.lp_goods_votes,
                            commentsCounter,
                            commentsCounter,
                        )
                    } else {
                        context.getString(R.string.lp_goods_empty_review)
                    }
                GoodsViewState.RatingViewState(rating.rate, votesText, false, commentsCounter > 0)
            } else {
                GoodsViewState.RatingViewState(
                    0f,
                    context.getString(R.string.lp_goods_empty_rating),
                    true,
                    false,
                )
            }

        val address = state.selectedPickupStore?.address
        val nutrition = goods.nutrition
        val goodsUnitName = goods.unitName ?: context.getString(R.string.lp_core_goods_android_item)
        // Blocked products show the no-stock text. Otherwise the stock is inDepoCount times the
        // net weight for weighted products, or times 1 for others. For example, 0.5 with 3 in
        // stock gives 1.5, and 0.5 with 2 gives 1.0, which is shortened to 1. A weighted product
        // without a net weight uses weight 1.
        val availableStockText =
            if (goods.isBlockedForSale) {
                context.getString(R.string.lp_core_goods_android_exp_search_no_stock)
            } else {
                val weight = if (goods.isWeight == true) goods.netWeight ?: BigDecimal.ONE else BigDecimal.ONE
                val stock = weight.multiply(BigDecimal(goods.inDepoCount)).toString()
                context.getString(R.string.lp_core_goods_android_available_stock_prefix) + " " +
                    context.getString(
                        R.string.lp_core_goods_android_units_short,
                        if (stock.endsWith(".0")) stock.replace(".0", "") else stock,
                        goodsUnitName,
                    )
            }
        // The stock row is flagged visible only for pickup delivery with a selected pickup store
        // address. The address falls back to an empty string.
        val availableStockViewState = GoodsViewState.AvailableStockViewState(
            address != null && deliveryType.isPickup(),
            availableStockText,
            address ?: "",
        )

        // Stamp tabs are priced from the unmodified cost when the product has one, otherwise from
        // the current cost.
        val stampsTabsCreator = goodsDetailsStateToStampsViewStateMapper.stampsTabsCreator
        val costUnmodified = state.updatedGoods.prices.costUnmodified
        val stampTabs = stampsTabsCreator.createStamps(
            stamps,
            costUnmodified ?: state.updatedGoods.prices.cost,
        ).toImmutableList()
        // The first flag is true only when the product has promo chip prices. With no selected
        // tab, the last tab's index is used, which is -1 for an empty list. The selected stamp's
        // chips default to 0.
        val stampsViewState = GoodsViewState.StampsViewState(
            state.updatedGoods.promoChipsPrices.isNotEmpty(),
            stampTabs,
            selectedIndex ?: stampTabs.lastIndex,
            stampsState.selectedStamps?.chips ?: 0,
        )

        // Collapsed text blocks show four lines
        val nutritionTitle = context.getString(R.string.lp_core_goods_android_nutrition_value)
        val nutritionValue = state.updatedGoods.nutritionValue
        val nutritionExpandable = state.nutritionExpandable
        // Null or blank text yields no state for the block. An expanded block gets Int.MAX_VALUE
        // lines, which removes the line limit. The composition and description blocks below follow
        // the same rules.
        val nutritionState =
            if (!nutritionValue.isNullOrBlank()) {
                ExpandableTextState(
                    nutritionTitle,
                    nutritionValue,
                    if (!nutritionExpandable.isExpanded) 4 else Int.MAX_VALUE,
                    mapExpandable(nutritionExpandable),
                    true,
                )
            } else {
                null
            }
        val compositionTitle = context.getString(R.string.lp_core_goods_android_composition)
        val composition = state.updatedGoods.composition
        val compositionExpandable = state.compositionExpandable
        val compositionState =
            if (!composition.isNullOrBlank()) {
                ExpandableTextState(
                    compositionTitle,
                    composition,
                    if (!compositionExpandable.isExpanded) 4 else Int.MAX_VALUE,
                    mapExpandable(compositionExpandable),
                    false,
                )
            } else {
                null
            }
        val visibleProperties = state.visibleProperties
        val otherPropertiesExpandable = state.otherPropertiesExpandable
        // Null or empty property lists yield no state for the block.
        val otherPropertiesState =
            if (!visibleProperties.isNullOrEmpty()) {
                OtherPropertiesViewState(
                    visibleProperties.toImmutableList(),
                    mapExpandable(otherPropertiesExpandable),
                )
            } else {
                null
            }
        val descriptionTitle = context.getString(R.string.lp_core_goods_android_description)
        val description = state.updatedGoods.description
        val descriptionExpandable = state.descriptionExpandable
        val descriptionState =
            if (!description.isNullOrBlank()) {
                ExpandableTextState(
                    descriptionTitle,
                    description,
                    if (!descriptionExpandable.isExpanded) 4 else Int.MAX_VALUE,
                    mapExpandable(descriptionExpandable),
                    false,
                )
            } else {
                null
            }
        val certificates = state.updatedGoods.certificates.toImmutableList()
        val expSearchCertificates = togglesRepository.expSearchCertificates()
        val pickupOrShop = deliveryType.isPickupOrShop()
        val mandatoryCertification = state.updatedGoods.mandatoryCertification
        // The nutrition block needs the redesign toggle and at least one of calories, protein, fat
        // or carbs. A missing nutrition object counts as all four missing.
        val showNutrition = togglesRepository.isCaloriesRedesign() &&
            (nutrition?.calories != null || nutrition?.protein != null || nutrition?.fat != null || nutrition?.carbs != null)
        val calories = nutrition?.calories
        // The "#.#" pattern keeps at most one decimal and drops a trailing zero. For example, 52.0
        // becomes 52 and 7.5 stays 7.5. Missing calories give an empty string.
        val caloriesText =
            if (calories != null) {
                DecimalFormat("#.#").format(calories) ?: ""
            } else {
                ""
            }
        // Protein, fat and carbs go through mapPFC, so a missing value shows as 0.0 instead of
        // blank, unlike calories.
        val nutritionViewState = GoodsViewState.NutritionViewState(
            caloriesText,
            mapPFC(nutrition?.protein),
            mapPFC(nutrition?.fat),
            mapPFC(nutrition?.carbs),
        )
        val propertiesViewState = GoodsViewState.PropertiesViewState(
            nutritionState,
            compositionState,
            otherPropertiesState,
            descriptionState,
            certificates,
            expSearchCertificates,
            mandatoryCertification,
            pickupOrShop,
            showNutrition,
            nutritionViewState,
        )

        // Null when the product has no local cart entry, so no cart state is mapped for it.
        val cartViewState = state.currentLocalGoods?.let { localGoods ->
            cartStateMapper.mapToCartState(
                updatedGoods,
                localGoods,
                prices,
                cartCache,
                state.canBuyUsingStamps,
                stampsInfo,
                state.isAdult,
                togglesRepository.isNewPriceDesignEnabled(),
                state.showFreeDelivery,
            )
        }

        // Related goods are mapped as given. Every product must have an entry in state.localGoods,
        // as required by mapCarouselGoodsState.
        val relatedGoodsCarouselState = mapCarouselGoodsState(
            state.updatedRelatedGoodsWithAnimation,
            state,
            context.getString(R.string.lp_goods_related_goods),
            isAdult,
        )
        // Also-buy goods take stock and prices from their synced copies
        val alsoBuyGoods = state.alsoBuyGoodsState.goodsWithAnimation.mapTo(ArrayList()) { item ->
            val syncedGoods = state.updatedSyncedGoods?.firstOrNull { it.id == item.goods.id }
            if (syncedGoods != null) {
                val syncedPrices = syncedGoods.prices.withSubscriptionFieldsFrom(item.goods.prices)
                item.copy(
                    goods = item.goods.copy(
                        inDepoCount = syncedGoods.inDepoCount,
                        prices = syncedPrices,
                    ),
                )
            } else {
                item
            }
        }
        val alsoBuyCarouselState = mapCarouselGoodsState(
            alsoBuyGoods,
            state,
            context.getString(R.string.lp_goods_also_buy_goods_exp_search_pdp_new_recom),
            isAdult,
        )
        val commentsViewState = GoodsViewState.GoodsCommentsViewState(
            mapComments(comments ?: emptyList(), state.commentsBackup).toImmutableList(),
            state.isManyComments,
            isReviewable,
        )

        val packlessName = updatedGoods.packlessName
        // isBoughtEarlier is evaluated here for GoodsViewState and again inside the badge builder.
        val boughtEarlier = isBoughtEarlier(updatedGoods)
        val isPartnerGoods = isPartner == true
        // Only image badges without a banner URL become badges. Their colors are passed as
        // lambdas, so they are resolved when invoked rather than during mapping.
        val badges = buildList<BadgesImage> {
            addAll(
                updatedGoods.badges.image
                    .filter { it.bannerUrl.isNullOrEmpty() }
                    .map { nameplate ->
                        val modal = nameplate.modal
                        val icon = nameplate.icon
                        BadgesImage(
                            nameplate.id.orEmpty(),
                            nameplate.title,
                            { getBadgeBackgroundColor(nameplate.backgroundColor) },
                            { nameplate.textColor?.let { getColor(it, LocalAppColors.current.textPrimary) } },
                            if (icon != null) {
                                BadgesImage.Icon.FromUrl(
                                    when (icon.position.ordinal) {
                                        0 -> BadgesImage.Icon.Position.LEFT
                                        1 -> BadgesImage.Icon.Position.RIGHT
                                        else -> throw NoWhenBranchMatchedException()
                                    },
                                    icon.url,
                                )
                            } else if (nameplate.deeplink != null && modal == null) {
                                BadgesImage.Icon.Local(
                                    BadgesImage.Icon.Position.RIGHT,
                                    R.drawable.lp_core_uikit_ic_arrow_right_16,
                                ) { Color.White }
                            } else if (modal != null) {
                                BadgesImage.Icon.Local(
                                    BadgesImage.Icon.Position.RIGHT,
                                    PlatformPaletteContainer.get().drawables.infoWithoutBackground,
                                ) { Color.White }
                            } else {
                                null
                            },
                            nameplate.deeplink,
                            modal?.let { BadgesImage.Modal(it.buttonTitle, it.text.orEmpty(), it.imageUrl) },
                        )
                    },
            )
            // The bought-earlier and partner badges are added after the image badges, and only
            // while this toggle is off.
            if (!togglesRepository.expSearchPurchasedBadge()) {
                if (isBoughtEarlier(updatedGoods)) {
                    add(
                        BadgesImage(
                            "",
                            context.getString(R.string.lp_goods_bought_earlier),
                            { LocalAppColors.current.secondaryBlue },
                            { LocalAppColors.current.accentBlue },
                            BadgesImage.Icon.Local(
                                BadgesImage.Icon.Position.LEFT,
                                R.drawable.lp_core_uikit_ic_recent_16,
                            ) { LocalAppColors.current.accentBlue },
                        ),
                    )
                }
                if (isPartner == true) {
                    add(
                        BadgesImage(
                            "",
                            context.getString(R.string.lp_goods_is_partner),
                            { LocalAppColors.current.secondaryOrange },
                            { LocalAppColors.current.accentOrange },
                            BadgesImage.Icon.Local(
                                BadgesImage.Icon.Position.LEFT,
                                R.drawable.lp_core_uikit_ic_partner_product_16,
                            ) { LocalAppColors.current.accentOrange },
                        ),
                    )
                }
            }
        }.toImmutableList()

        val goodsPrices = updatedGoods.prices
        val bannersState = state.productPageBannersState
        val bannersScrollState = bannersState.bannersScrollState
        // Copies the auto-scroll settings and the current auto-scroll counter from the banners
        // state.
        val bannerScrollViewState = BannerScrollViewState(
            bannersScrollState.isAutoScrollingEnabled,
            bannersScrollState.autoScrollingRate,
            bannersState.autoScrollCounter,
        )
        // Missing banner id, image URL, deeplink or tooltip description become empty strings.
        val bannerViewState = BannerViewState(
            bannersState.banners.map {
                BannerViewState.Banner.ProductPage(
                    id = it.id ?: "",
                    imageUrl = it.bannerUrl ?: "",
                    deeplink = it.deeplink ?: "",
                    name = it.title,
                    advtText = it.tooltip?.description ?: "",
                )
            },
            BannerType.PRODUCT_PAGE,
        )
        val sizeChartTitle = context.getString(R.string.lp_core_goods_android_size_chart_title)
        val sizeChartViewState = GoodsViewState.SizeChartViewState(
            updatedGoods.isSizeChartVisible,
            sizeChartTitle,
            context.getString(R.string.lp_core_goods_android_size_chart_name),
        )

        // Uses the same below-1 rule as the rating block.
        val noRating = rating == null || rating.rate < 1f
        val rate = rating?.rate ?: 0f
        // Priority order is as follows. A reviewable product shows the rate-product text. With a
        // positive comment count, the pluralized count is shown when comments are loaded, and the
        // empty-review text when the list is null or empty. With no comments, an unrated product
        // gets an empty string. A rated product gets the empty-review text.
        val movedCommentsText =
            if (isReviewable) {
                context.getString(R.string.lp_goods_rate_product)
            } else if (commentsCounter > 0) {
                if (!comments.isNullOrEmpty()) {
                    context.resources.getQuantityString(
                        R.plurals.lp_goods_votes,
                        commentsCounter,
                        commentsCounter,
                    )
                } else {
                    context.getString(R.string.lp_goods_empty_review)
                }
            } else if (noRating) {
                ""
            } else {
                context.getString(R.string.lp_goods_empty_review)
            }
        val movedCommentsViewState = GoodsViewState.MovedCommentsViewState(
            noRating,
            rate,
            movedCommentsText,
            state.isReviewable,
            commentsCounter > 0,
        )
        // Cart quantity shown on the page, 0 without a local cart entry.
        val cartCount = if (currentLocalGoods != null) currentLocalGoods.goodsCount.count else 0

        // Every listed product must have an entry in state.localGoods, otherwise getValue throws
        // NoSuchElementException.
        val listingGoodsItems = updatedAlsoBuyList.goodsWithAnimation.map { item ->
            goodsToVerticalProductPreviewMapper.map(
                item.goods,
                item.favoritesAnimationRequired,
                state.localGoods.getValue(item.goods.id),
                stampsState.availableStamps,
                false,
                true,
                emptyList(),
                cartCache,
                false,
                state.isAdult,
            )
        }.toImmutableList()
        val listingViewState = GoodsViewState.ListingGoodsItemsViewState(
            listingGoodsItems,
            updatedAlsoBuyList.isNextPageHasAlreadyBeenRequested,
        )

        // Arguments are positional and must follow the GoodsViewState constructor order.
        val goods1 = GoodsViewState(
            name,
            hasCategory,
            categoryName,
            imagesViewState,
            ratingViewState,
            vendorIDText,
            availableStockViewState,
            stampsViewState,
            propertiesViewState,
            cartViewState,
            relatedGoodsCarouselState,
            alsoBuyCarouselState,
            listingViewState,
            commentsViewState,
            manufacturerInfo,
            packlessName,
            boughtEarlier,
            isPartnerGoods,
            badges,
            isAdult1 && !isAdult,
            goodsPrices.isLoyaltyCardPrice,
            goodsPrices.isPromoactionPrice,
            updatedGoods.isBlockedForSale,
            updatedGoods.goodsCategoryId,
            inDepoCount.toLong(),
            quantityDiscountPromoViewState,
            updatedGoods.isFd,
            bannerScrollViewState,
            bannerViewState,
            sizeChartViewState,
            movedCommentsViewState,
            cartCount,
        )

        // Also reused below for the multicard bottom-sheet title, which is decided from this
        // block's attributes.
        val multicardBlock = toMulticardViewState(state.multicard, expSearchImageMulticard)

        val hasSubscriptionPrice = state.updatedGoods.prices.isSubscriptionPrice
        // Subscription blocks need at least one price-info row.
        val hasNoPriceInfoRows = state.updatedGoods.prices.priceInfo.rows.isEmpty()
        val pdpBannerText = subscriptionPromo?.pdpBannerText ?: ""
        val authorized = state.isAuthorized
        val productId = state.goodsId
        // Null when there is no full-screen error. Otherwise the title and subtitle come from the
        // formatter, together with the loading flag.
        val errorViewState = error?.let {
            val errorTitle = errorTextFormatter.getFullscreenErrorTitle(it)
            val errorSubtitle = errorTextFormatter.getFullscreenErrorSubtitle(it)
            GoodsErrorViewState(errorSubtitle, errorTitle, loading)
        }
        // Content is visible only when nothing is loading and there is no full-screen error.
        val isContentVisible = !loading && error == null
        // App bar actions stay hidden while loading or while updatedGoods is still Goods.EMPTY.
        val showAppBarActions = !loading && state.updatedGoods != Goods.EMPTY
        val prefix = brandConfigProvider.sharing().prefix
        // Name, a space, then the brand prefix, the slug, a dash and the id. For example, name
        // Milk, prefix p/, slug milk and id 12 give "Milk p/milk-12".
        val shareLink =
            "${state.updatedGoods.name} ${prefix}${state.updatedGoods.slug}-${state.updatedGoods.id}"
        val appBarViewState = AppBarViewState(
            state.updatedGoods.name,
            showAppBarActions,
            state.updatedGoods.inFavorites,
            shareLink,
        )
        val navigationListViewState = NavigationListViewState(state.navigationList?.toImmutableList())
        // True when the product is pickup-only but the chosen delivery type is not pickup.
        val isOnlyPickupUnavailable = goods.isOnlyPickup && !deliveryType.isPickup()
        val categoryViewState = CategoryViewState(state.category)
        val brandViewState = BrandViewState(state.brand)

        val isShowBottomSheet = state.isShowBottomSheet
        // The body is built for whichever sheet type is selected, even when the sheet is hidden.
        // Any state other than these three throws NoWhenBranchMatchedException.
        val body = when (state.bottomSheetDataState) {
            GoodsDetailsState.BottomSheetDataState.Certificates ->
                BottomSheetViewState.Body.CertificatesBottomSheetViewState(
                    context.getString(R.string.lp_goods_certificates_quality),
                    state.updatedGoods.certificates.toImmutableList(),
                )

            GoodsDetailsState.BottomSheetDataState.Multicard -> {
                val attributes = multicardBlock.attributes
                // The title is the attribute's own name when the page multicard has exactly one
                // attribute, and the generic options text otherwise. The listed attributes come
                // from the separate multicardBottomSheet state.
                val title =
                    if (attributes.size == 1) {
                        attributes.first().name
                    } else {
                        context.getString(R.string.lp_goods_goods_options)
                    }
                BottomSheetViewState.Body.MulticardBottomSheetViewState(
                    title,
                    toMulticardViewState(state.multicardBottomSheet, expSearchImageMulticard).attributes,
                    state.multicardReload,
                )
            }

            GoodsDetailsState.BottomSheetDataState.Subscription -> {
                val title = state.updatedGoods.prices.priceInfo.title
                // Row roles are matched case-insensitively under Locale.ROOT. For example,
                // "Subscription" maps to SUBSCRIPTION, and any unknown role maps to DEFAULT.
                val rows = state.updatedGoods.prices.priceInfo.rows.map { row ->
                    val role = row.role.lowercase(Locale.ROOT)
                    val priceRole =
                        if (role == "SUBSCRIPTION".lowercase(Locale.ROOT)) {
                            SubscriptionPriceRole.SUBSCRIPTION
                        } else if (role == "SAVING".lowercase(Locale.ROOT)) {
                            SubscriptionPriceRole.SAVING
                        } else {
                            SubscriptionPriceRole.DEFAULT
                        }
                    SubscriptionPricesRow(
                        priceRole,
                        row.name,
                        pricesStateMapper.formatCostParts(row.price, null),
                    )
                }.toImmutableList()
                BottomSheetViewState.Body.SubscriptionBottomSheetViewState(
                    title,
                    SubscriptionPricesRowViewState(rows, state.hasSubscription),
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
        val bottomSheetViewState = BottomSheetViewState(isShowBottomSheet, body)

        // The subscription banner flag requires a promo, a product id absent from skuExclusions,
        // and at least one price-info row. The last flag requires both a subscription price and
        // price-info rows.
        val subscriptionsViewState = SubscriptionViewState(
            pdpBannerText,
            subscriptionPromo != null &&
                !subscriptionPromo.skuExclusions.contains(state.goodsId.toLong()) &&
                !hasNoPriceInfoRows,
            hasSubscriptionPrice,
            hasSubscriptionPrice && !hasNoPriceInfoRows,
        )

        // Arguments are positional and must follow the GoodsDetailsViewState constructor order.
        // The isNewPriceDesignEnabled toggle is read again here.
        return GoodsDetailsViewState(
            authorized,
            productId,
            goods1,
            loading,
            isContentVisible,
            errorViewState,
            appBarViewState,
            state.isAdult,
            deliveryType,
            state.showNavigationButton,
            navigationListViewState,
            state.canShowNavigationHint,
            isOnlyPickupUnavailable,
            categoryViewState,
            brandViewState,
            state.hasCardOneLoyalty,
            state.hasCardOneLoyaltyListing,
            multicardBlock,
            goods.isFd,
            state.canShowCustomQtyOnboarding,
            state.isCertificatesBottomSheetShown,
            bottomSheetViewState,
            togglesRepository.isNewPriceDesignEnabled(),
            state.expSearchNewPdpQtyDiscount,
            state.showQuantityDiscountLikeBottomSheet,
            state.expSearchMoveComplementDown,
            subscriptionsViewState,
        )
    }

    /**
     * Maps carousel goods to vertical product previews. Every product id must be a key of
     * state.localGoods, otherwise getValue throws NoSuchElementException.
     */
    fun mapCarouselGoodsState(
        updatedRelatedGoodsList: ArrayList<GoodsWithAnimation>,
        state: GoodsDetailsState,
        title: String,
        isAdult: Boolean
    ): GoodsViewState.CarouselGoodsItemsViewState {
        val localGoods = state.localGoods
        val stampsState = state.stampsState
        val goodsItems = updatedRelatedGoodsList.map { item ->
            goodsToVerticalProductPreviewMapper.map(
                item.goods,
                item.favoritesAnimationRequired,
                localGoods.getValue(item.goods.id),
                stampsState.availableStamps,
                false,
                true,
                emptyList(),
                cartCache,
                false,
                isAdult,
            )
        }.toImmutableList()
        // The third flag is true only for more than three goods, for example four goods but not
        // three. An empty list sets the last flag to false.
        return GoodsViewState.CarouselGoodsItemsViewState(
            title,
            goodsItems,
            updatedRelatedGoodsList.size > 3,
            false,
            updatedRelatedGoodsList.isNotEmpty(),
        )
    }

    /**
     * A block is expandable when its text overflows or when it is already expanded. An expanded
     * block therefore keeps its collapse button even if it no longer overflows. The button reads
     * collapse when expanded and show whole otherwise.
     */
    fun mapExpandable(expandable: GoodsDetailsState.Expandable): Expandable {
        val isExpanded = expandable.isExpanded
        val isExpandable = expandable.hasVisualOverflow || isExpanded
        val buttonText = context.getString(
            if (isExpanded) {
                R.string.lp_core_goods_android_collapse
            } else {
                R.string.lp_core_goods_android_show_whole
            },
        )
        return Expandable(isExpandable, buttonText)
    }

    companion object {
        /**
         * Formats with one decimal using the default locale, so 3.0 becomes 3.0 or 3,0 depending
         * on that locale. Null yields the fixed string 0.0.
         */
        @JvmStatic
        fun mapPFC(value: Float?): String =
            if (value != null) String.format("%.1f", value) else "0.0"

        /**
         * Copies each attribute and its values one-to-one, in order, into immutable view-state
         * lists, and passes the image toggle through.
         */
        @JvmStatic
        fun toMulticardViewState(multicard: Multicard, expSearchImageMulticard: Boolean) = MulticardViewState(
            multicard.attributes.map {
                MulticardAttributeViewState(
                    it.name,
                    it.propertyValues.map {
                        MulticardAttributeValueViewState(
                            it.name,
                            it.selected,
                            it.selectable,
                            it.itemId,
                            it.imageUrl,
                        )
                    }.toImmutableList(),
                    it.showType
                )
            }.toImmutableList(),
            expSearchImageMulticard,
        )
    }

}

/**
 * Threshold for the light-weight checks: net weight and minimum purchasable weight are compared
 * against 1.
 */
internal val PARAM_MAX_WEIGHT_NET = BigDecimal(1)
