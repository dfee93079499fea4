/*
 * Converts API catalog items into Goods in two passes. First, each CatalogItem becomes an
 * intermediate Item, with money values divided by HUNDRED and the image badges optionally
 * rewritten from a badge-override list. Then each Item becomes a Goods. Cart count and chips come
 * from the oldGoodsList entry with the same id, so a rebuilt list keeps that locally held state.
 * Every other Goods field comes from the catalog item or from fixed defaults.
 */
package com.lansatec.personalpromo.common

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.Item
import com.torletor.platform.goods.entity.buildPacklessName
import com.torletor.platform.goods.entity.mapper.THOUSAND
import com.torletor.platform.goods.mapper.HUNDRED
import com.torletor.platform.toggle.values.BadgesOverrideValue
import org.openapitools.client.models.CatalogItem
import java.math.BigDecimal

/**
 * Returns one Goods per input item, in input order. A null oldGoodsList, or no matching entry,
 * gives zero cart count and chips. Overrides apply only when badgesOverrideEnabled is true and
 * badgesOverride is non-null. Cost, price, regular prices, quantity-discount prices and chips
 * prices are all divided by HUNDRED. Regular prices stay null when absent. Because
 * BigDecimal.divide is called without a MathContext, it throws ArithmeticException if a quotient
 * has no exact decimal form.
 */
fun List<CatalogItem>.toGoods(
    oldGoodsList: List<Goods>?,
    badgesOverride: List<BadgesOverrideValue>?,
    badgesOverrideEnabled: Boolean
) = map { catalogItem ->
    Item(
        id = catalogItem.id.toInt(),
        name = catalogItem.name,
        count = catalogItem.count.toInt(),
        images = catalogItem.images.map { image ->
            Item.ItemImage(
                id = image.id,
                position = image.position,
                original = image.original,
                large = image.large,
                medium = image.medium,
                preview = image.preview,
                icon = image.icon
            )
        },
        rating = catalogItem.rating.let { rating ->
            Item.ItemRating(
                rate = rating.rate.toFloat(),
                votes = rating.votes
            )
        },
        prices = catalogItem.prices.let { prices ->
            Item.ItemPrice(
                cost = prices.cost.toBigDecimal().divide(HUNDRED),
                costRegular = prices.costRegular?.toBigDecimal()?.divide(HUNDRED),
                price = prices.price.toBigDecimal().divide(HUNDRED),
                priceRegular = prices.priceRegular?.toBigDecimal()?.divide(HUNDRED),
                isLoyaltyCardPrice = prices.isLoyaltyCardPrice,
                isPromoactionPrice = prices.isPromoactionPrice
            )
        },
        quantityDiscount = catalogItem.quantityDiscount.map { quantityDiscount ->
            Item.QuantityDiscount(
                percent = quantityDiscount.percent.toFloat(),
                quantity = quantityDiscount.quantity,
                price = quantityDiscount.price.toBigDecimal().divide(HUNDRED)
            )
        },
        chipsPrices = catalogItem.chipsPrices.map { chipsPrice ->
            Item.ItemChipsPrice(
                percent = chipsPrice.percent.toFloat(),
                chips = chipsPrice.chips,
                price = chipsPrice.price.toBigDecimal().divide(HUNDRED)
            )
        },
        saleLimit = catalogItem.saleLimit.let { saleLimit ->
            Item.ItemSaleLimit(
                maxSaleQuantity = saleLimit.maxSaleQuantity,
                minSaleQuantity = saleLimit.minSaleQuantity,
                foldQuantity = saleLimit.foldQuantity
            )
        },
        features = catalogItem.features.let { features ->
            Item.ItemFeatures(
                isPromo = features.isPromo,
                isPurchased = features.isPurchased,
                isReviewable = features.isReviewable,
                isFavorite = features.isFavorite,
                isWeight = features.isWeight,
                isTobacco = features.isTobacco,
                isAlcohol = features.isAlcohol,
                isMercurial = features.isMercurial,
                isPartner = features.isPartner,
                isAdult = features.isAdult,
                isBlockedForSale = features.isBlockedForSale,
                isOnlyPickup = features.isOnlyPickup,
                isPersonalPrice = features.isPersonalPrice
            )
        },
        badges = catalogItem.badges.let { badges ->
            val discountList = badges.discount.map { discount ->
                Item.Nameplate(
                    backgroundColor = discount.backgroundColor,
                    title = discount.title
                )
            }
            // Image badges keep the catalog order unless the override block below matches this
            // item. The discount badges built above are never rewritten.
            val imageList = badges.image.map { image ->
                Item.Nameplate(
                    backgroundColor = image.backgroundColor,
                    title = image.title
                )
            }.let {
                // An override matching the item's SKU (leading zeros ignored) puts its badge first
                // and hides the image badges it lists
                if (badgesOverrideEnabled && badgesOverride != null) {
                    // Leading zeros are trimmed from every configured SKU before it is compared
                    // with the item id's string form. For example, SKU "000123" matches item id
                    // 123. When several overrides list the same id, the first one in list order
                    // wins.
                    badgesOverride
                        .map { badgeV2 ->
                            badgeV2.copy(
                                skus = badgeV2.skus.map { sku ->
                                    sku.trimStart('0')
                                }
                            )
                        }
                        .firstOrNull { badgeV2 ->
                            badgeV2.skus.contains(catalogItem.id.toString())
                        }
                        .let { badgeV2 ->
                            if (badgeV2 != null) {
                                // The matched override's badge becomes a nameplate with the same
                                // colour and title.
                                val badgeV1 = badgeV2.badge
                                // The result puts the override badge first, then the catalog image
                                // badges that pass the hide filter. For example, catalog badges
                                // [A, B] with hide [B] give [override, A].
                                buildList {
                                    add(
                                        Item.Nameplate(
                                            backgroundColor = badgeV1.backgroundColor,
                                            title = badgeV1.title
                                        )
                                    )
                                    // Hiding matches titles exactly. A catalog badge whose title
                                    // equals the override badge's title is kept, and so appears
                                    // twice, unless hide also lists it.
                                    addAll(it.filter { nameplate ->
                                        !badgeV2.hide.contains(nameplate.title)
                                    })
                                }
                            } else {
                                // No override lists this item, so the catalog image badges pass
                                // through unchanged.
                                it
                            }
                        }
                } else {
                    // Overrides are disabled or missing, so the catalog image badges pass through
                    // unchanged.
                    it
                }
            }
            Item.Badges(discount = discountList, image = imageList)
        },
        unitName = if (catalogItem.features.isWeight) "кг" else "шт",
        netWeight = catalogItem.weight.net.toInt(),
        modelType = catalogItem.personalization.modelType,
        ruleId = catalogItem.personalization.ruleId
    )
}.map { item ->
    val oldGoodItem = oldGoodsList?.find {
        // Old entries are matched against the string form of the Int id. The Goods id built below
        // additionally has leading zeros stripped. The first matching old entry supplies
        // inCartCount, chips and chipsPerItem.
        it.id == item.id.toString()
    }
    // The icon, small and preview URLs come from the first image, or are "" when there are no
    // images; the URL lists keep every image. imageLabelText is the first discount badge's title,
    // or null. netWeight is the catalog weight divided by THOUSAND, but packlessName receives the
    // undivided weight. Sale limit falls back to zeros, and badges and badgesForCart are identical
    // copies. Pack, priceInfo, priceTotal and errorCode get fixed empty or zero values.
    Goods(
        id = item.id.toString().trimStart('0'),
        name = item.name,
        imageIconUrl = item.images?.firstOrNull()?.icon ?: "",
        imageSmallUrl = item.images?.firstOrNull()?.preview ?: "",
        imageUrls = item.images?.map { image -> image.large }.orEmpty(),
        imagePreviewUrls = item.images?.map { image -> image.preview }.orEmpty(),
        inFavorites = item.features?.isFavorite ?: false,
        inDepoCount = item.count,
        inCartCount = oldGoodItem?.inCartCount ?: 0,
        imageLabelText = item.badges.discount.firstOrNull()?.title,
        pack = null,
        packlessName = buildPacklessName(
            displayName = item.name,
            pack = null,
            isMeasuredByWeight = item.features?.isWeight,
            amount = item.netWeight?.toBigDecimal()
        ),
        rating = item.rating?.let { rating ->
            GoodsRating(
                rate = rating.rate,
                votes = rating.votes
            )
        },
        prices = Goods.Prices(
            cost = item.prices.cost,
            costRegular = item.prices.costRegular,
            price = item.prices.price,
            priceRegular = item.prices.priceRegular,
            isLoyaltyCardPrice = item.prices.isLoyaltyCardPrice,
            isPromoactionPrice = item.prices.isPromoactionPrice,
            priceInfo = Goods.PriceInfo.EMPTY
        ),
        netWeight = item.netWeight?.let { it.toBigDecimal().divide(THOUSAND) },
        isWeight = item.features?.isWeight,
        saleLimit = item.saleLimit?.let { saleLimit ->
            Goods.SaleLimit(
                maxSaleQuantity = saleLimit.maxSaleQuantity,
                minSaleQuantity = saleLimit.minSaleQuantity,
                foldQuantity = saleLimit.foldQuantity
            )
        } ?: Goods.SaleLimit(0, 0, 0),
        previewImageUrl = item.images?.firstOrNull()?.medium ?: "",
        goodsUnitList = listOf(
            Goods.GoodsUnit(
                unitType = null,
                price = null,
                oldPrice = null,
                unitName = item.unitName,
                type = null
            )
        ),
        isPurchased = item.features?.isPurchased,
        isReviewable = item.features?.isReviewable,
        chips = oldGoodItem?.chips ?: 0,
        chipsPerItem = oldGoodItem?.chipsPerItem ?: 0,
        promoChipsPrices = item.chipsPrices.map { chipsPrice ->
            Goods.GoodsPromoChipsPrice(
                percent = chipsPrice.percent,
                chips = chipsPrice.chips,
                price = chipsPrice.price
            )
        },
        isPromo = item.features?.isPromo,
        isPartner = item.features?.isPartner,
        badges = Goods.Badges(
            discount = item.badges.discount.map { nameplate ->
                Goods.Nameplate(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title
                )
            },
            image = item.badges.image.map { nameplate ->
                Goods.Nameplate(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title
                )
            }
        ),
        isAdult = item.features?.isAdult ?: false,
        badgesForCart = Goods.Badges(
            discount = item.badges.discount.map { nameplate ->
                Goods.Nameplate(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title
                )
            },
            image = item.badges.image.map { nameplate ->
                Goods.Nameplate(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title
                )
            }
        ),
        isBlockedForSale = item.features?.isBlockedForSale ?: false,
        priceTotal = BigDecimal.ZERO,
        isOnlyPickup = item.features?.isOnlyPickup ?: false,
        modelType = item.modelType,
        ruleId = item.ruleId,
        isPersonalPrice = item.features?.isPersonalPrice ?: false,
        errorCode = ""
    )
}
