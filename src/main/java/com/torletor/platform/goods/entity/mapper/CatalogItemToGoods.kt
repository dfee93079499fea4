package com.torletor.platform.goods.entity.mapper

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.buildPacklessName
import java.math.BigDecimal
import java.util.Objects
import org.openapitools.client.models.CatalogItem

/**
 * Prices arrive in hundredths, so 12990 becomes 129.90. Dividing by a power of ten always
 * terminates, so divide needs no rounding mode.
 */
private val HUNDRED = "100".toBigDecimal()
/**
 * Net weight is divided by this, so 1500 becomes 1.5.
 */
private val THOUSAND = "1000".toBigDecimal()

/**
 * quantityToBuy fills quantityInCart and decides which quantity discount tier applies. maxCapacity
 * and minCapacity go to the commission fields unchanged.
 */
fun CatalogItem.toDomain(
    quantityToBuy: Int,
    maxCapacity: Int,
    minCapacity: Int
): Goods {
    // Inside run, badges still names the catalog item's property; from the end of this block on,
    // it names this local mapped value.
    val badges = run {
        val discountBadges = badges.discount.map {
            Goods.Nameplate(
                backgroundColorHex = it.backgroundColor,
                title = it.title
            )
        }

        val imageBadges = badges.image.map {
            Goods.Nameplate(
                backgroundColorHex = it.backgroundColor,
                title = it.title,
                tooltip = it.tooltip?.let { tooltip -> tooltip.description?.let(Goods::Tooltip) },
                webLink = it.webLink,
                deeplink = it.deeplink,
                modal = it.modal?.let { modal ->
                    Goods.BadgeModal(
                        buttonTitle = modal.buttonTitle,
                        text = modal.text,
                        imageUrl = modal.imageUrl
                    )
                }
            )
        }
        Goods.Badges(discountBadges, imageBadges)
    }
    // Only this field gets the divided weight; the pack-less name is built from the undivided net
    // weight.
    val weightNet = weight.net.toBigDecimal().divide(THOUSAND)
    // With no images, the icon, preview and grid image become empty strings and every image list
    // is empty. The unit name follows isWeight.
    return Goods(
        id = id.toString(),
        name = name,
        image = images.firstOrNull()?.icon.orEmpty(),
        previewImage = images.firstOrNull()?.preview.orEmpty(),

        largeImagesUrls = images.map { it.large },
        previewImagesUrls = images.map { it.preview },

        isFavorite = features.isFavorite,
        maxSaleLimitInOrder = count.toInt(),
        quantityInCart = quantityToBuy,
        discountTags = badges.discount.firstOrNull()?.title,
        quantityInPack = weight.`package`,
        nameWithoutPack = buildPacklessName(name, weight.`package`, features.isWeight, weight.net.toBigDecimal()),
        rating = GoodsRating(rating.rate.toFloat(), rating.votes),
        price = Goods.Prices(
            promoCurrentPrice = prices.price.toBigDecimal().divide(HUNDRED),
            promoRegularPrice = prices.priceRegular.toBigDecimal().divide(HUNDRED),
            currentPrice = prices.cost.toBigDecimal().divide(HUNDRED),
            regularPrice = prices.costRegular.toBigDecimal().divide(HUNDRED),
            isLoyaltyCard = prices.isLoyaltyCardPrice,
            isPromoAction = prices.isPromoactionPrice,
            isSubscription = prices.isSubscriptionPrice,

            getPriceInfo = Goods.PriceInfo(
                title = priceInfo.title,
                rows = priceInfo.rows.map {
                    Goods.PriceInfoRow(
                        value = it.price.toBigDecimal().divide(HUNDRED).also(Objects::requireNonNull),
                        role = it.role,
                        title = it.text
                    )
                }
            )
        ),

        weight = weightNet,
        isWeight = features.isWeight,
        saleLimit = Goods.SaleLimit(
            saleLimit.maxSaleQuantity,
            saleLimit.minSaleQuantity,
            saleLimit.foldQuantity
        ),
        gridImage = images.firstOrNull()?.medium.orEmpty(),

        units = listOf(
            Goods.GoodsUnit(
                alter = null,
                cost = null,
                costPrc = null,
                name = if (features.isWeight) "кг" else "шт",
                recommendedQnt = null
            )
        ),
        isPurchased = features.isPurchased,
        isReviewable = features.isReviewable,
        maxCapacityCommission = maxCapacity,
        minCapacityCommission = minCapacity,
        promoChipsPrice = chipsPrices.map {
            Goods.GoodsPromoChipsPrice(
                percent = it.percent.toFloat(),
                chips = it.chips,
                price = it.price.toBigDecimal().divide(HUNDRED)
            )
        },
        isPromo = features.isPromo,
        isPromoCountPrice = features.isPartner,
        badges = badges,
        adultLabel = features.isAdult,
        discountBadges = badges,
        blockedForSale = features.isBlockedForSale,
        bonusAmount = BigDecimal.ZERO,
        returnInterval = "",
        isGift = false,
        openCardEventParams = null,
        isOnlyPickup = features.isOnlyPickup,
        tempPrice = null,
        weeklyPrices = null,
        modelType = personalization.modelType,
        ruleId = personalization.ruleId,
        isPersonalPrice = features.isPersonalPrice,
        video = videos.map { Goods.Video(id = it.id, position = it.position, url = it.url) },
        largeImages = images.map { Goods.Image(id = it.id, position = it.position, url = it.large) },
        mediumImages = images.map { Goods.Image(id = it.id, position = it.position, url = it.medium) },
        quantityDiscountPromo = quantityDiscountPromo.map {
            // The range is inclusive at both ends, so 3 items match a 2..5 tier. The && binds
            // before ||, so an empty cart alone never matches a tier starting at 2.
            Goods.QuantityDiscountPromo(
                quantityStart = it.quantityStart,
                quantityEnd = it.quantityEnd,
                name = it.name,
                discountValue = it.discountValue,
                cost = it.cost.toBigDecimal().divide(HUNDRED),
                price = it.price.toBigDecimal().divide(HUNDRED),
                // An empty cart counts as applicable for a tier starting at one item
                isApplicable = quantityToBuy == 0 && it.quantityStart == 1 || BigDecimal(quantityToBuy) in BigDecimal(it.quantityStart)..BigDecimal(
                    it.quantityEnd
                )
            )
        },
        isQuantityDiscount = features.isQuantityDiscount,
        hasFd = features.isFd,
        fdText = "",
        isPinned = features.isPinned,
        badgesText = emptyList(),
        sizeTable = features.isSizeChartVisible,
    )
}
