/*
 * Converts a generated API CatalogItem into the domain Goods model in one extension function.
 * Money values are divided by HUNDRED into BigDecimal, net weight by THOUSAND, and nested badge,
 * price-info, chips-price, video, image and quantity-discount lists are mapped element by element.
 * The caller passes the cart quantity and two capacity numbers that CatalogItem lacks, and the
 * cart quantity also decides which discount tiers are marked selected. Fields the item does not
 * carry get fixed empty, zero or null values.
 */
package com.torletor.platform.goods.entity.mapper

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.buildPacklessName
import java.math.BigDecimal
import java.util.Objects
import org.openapitools.client.models.CatalogItem

/**
 * Every price field is divided by HUNDRED, so 12345 becomes 123.45. Division by 100 always
 * terminates, so calling divide without a rounding mode does not throw here.
 */
private val HUNDRED = "100".toBigDecimal()

/**
 * quantityToBuy becomes inCartCount and also picks the selected discount tiers. maxCapacity and
 * minCapacity are passed straight through to chips and chipsPerItem.
 */
fun CatalogItem.toDomain(
    quantityToBuy: Int,
    maxCapacity: Int,
    minCapacity: Int
): Goods {
    // This local val shadows the item's own badges property. Inside run the name still means the
    // API badges, while every later use in the Goods call gets the converted Goods.Badges.
    val badges = run {
        val discountBadges = badges.discount.map {
            Goods.Nameplate(
                backgroundColor = it.backgroundColor,
                title = it.title
            )
        }

        val imageBadges = badges.image.map {
            Goods.Nameplate(
                backgroundColor = it.backgroundColor,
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
    // Net weight is divided by THOUSAND only for netWeight, while buildPacklessName receives the
    // undivided value.
    val weightNet = weight.net.toBigDecimal().divide(THOUSAND)
    // Fields with no source in the item get fixed values: priceTotal is zero, errorCode and
    // mandatoryCertification are empty, category and slug are null, and certificates is an empty
    // list. Icon, small and preview URLs come from the first image and fall back to an empty
    // string when the image list is empty.
    return Goods(
        id = id.toString(),
        name = name,
        imageIconUrl = images.firstOrNull()?.icon.orEmpty(),
        imageSmallUrl = images.firstOrNull()?.preview.orEmpty(),

        imageUrls = images.map { it.large },
        imagePreviewUrls = images.map { it.preview },

        inFavorites = features.isFavorite,
        inDepoCount = count.toInt(),
        inCartCount = quantityToBuy,
        imageLabelText = badges.discount.firstOrNull()?.title,
        pack = weight.`package`,
        packlessName = buildPacklessName(name, weight.`package`, features.isWeight, weight.net.toBigDecimal()),
        rating = GoodsRating(rating.rate.toFloat(), rating.votes),
        prices = Goods.Prices(
            price = prices.price.toBigDecimal().divide(HUNDRED),
            priceRegular = prices.priceRegular.toBigDecimal().divide(HUNDRED),
            cost = prices.cost.toBigDecimal().divide(HUNDRED),
            costRegular = prices.costRegular.toBigDecimal().divide(HUNDRED),
            isLoyaltyCardPrice = prices.isLoyaltyCardPrice,
            isPromoactionPrice = prices.isPromoactionPrice,
            isSubscriptionPrice = prices.isSubscriptionPrice,

            priceInfo = Goods.PriceInfo(
                title = priceInfo.title,
                rows = priceInfo.rows.map {
                    // Row prices follow the same divide-by-HUNDRED rule as the top-level prices.
                    Goods.PriceInfoRow(
                        price = it.price.toBigDecimal().divide(HUNDRED).also(Objects::requireNonNull),
                        role = it.role,
                        name = it.text
                    )
                }
            )
        ),

        netWeight = weightNet,
        isWeight = features.isWeight,
        saleLimit = Goods.SaleLimit(
            saleLimit.maxSaleQuantity,
            saleLimit.minSaleQuantity,
            saleLimit.foldQuantity
        ),
        previewImageUrl = images.firstOrNull()?.medium.orEmpty(),

        goodsUnitList = listOf(
            Goods.GoodsUnit(
                unitType = null,
                price = null,
                oldPrice = null,
                unitName = if (features.isWeight) "кг" else "шт",
                type = null
            )
        ),
        isPurchased = features.isPurchased,
        isReviewable = features.isReviewable,
        chips = maxCapacity,
        chipsPerItem = minCapacity,
        promoChipsPrices = chipsPrices.map {
            // Each chips price keeps its chips count, turns percent into a Float and divides its
            // price by HUNDRED, so 5000 becomes 50.
            Goods.GoodsPromoChipsPrice(
                percent = it.percent.toFloat(),
                chips = it.chips,
                price = it.price.toBigDecimal().divide(HUNDRED)
            )
        },
        isPromo = features.isPromo,
        isPartner = features.isPartner,
        badges = badges,
        isAdult = features.isAdult,
        badgesForCart = badges,
        isBlockedForSale = features.isBlockedForSale,
        priceTotal = BigDecimal.ZERO,
        errorCode = "",
        isOnlyPickup = features.isOnlyPickup,
        category = null,
        slug = null,
        modelType = personalization.modelType,
        ruleId = personalization.ruleId,
        isPersonalPrice = features.isPersonalPrice,
        videos = videos.map { Goods.Video(id = it.id, position = it.position, url = it.url) },
        images = images.map { Goods.Image(id = it.id, position = it.position, url = it.large) },
        imagesMedium = images.map { Goods.Image(id = it.id, position = it.position, url = it.medium) },
        quantityDiscountPromo = quantityDiscountPromo.map {
            // Because && binds tighter than ||, a tier is selected either when the cart is empty
            // and the tier starts at 1, or when the cart quantity lies within
            // quantityStart..quantityEnd inclusive. With 3 in the cart, a 1..4 tier and a 3..5
            // tier are both selected.
            Goods.QuantityDiscountPromo(
                quantityStart = it.quantityStart,
                quantityEnd = it.quantityEnd,
                name = it.name,
                discountValue = it.discountValue,
                cost = it.cost.toBigDecimal().divide(HUNDRED),
                price = it.price.toBigDecimal().divide(HUNDRED),
                // An empty cart counts as applicable for a tier starting at one item
                isSelected = quantityToBuy == 0 && it.quantityStart == 1 || BigDecimal(quantityToBuy) in BigDecimal(it.quantityStart)..BigDecimal(
                    it.quantityEnd
                )
            )
        },
        isQuantityDiscount = features.isQuantityDiscount,
        isFd = features.isFd,
        mandatoryCertification = "",
        isPinned = features.isPinned,
        certificates = emptyList(),
        isSizeChartVisible = features.isSizeChartVisible,
    )
}
