package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import org.openapitools.client.models.CartGoodsItem
import org.openapitools.client.models.CartGoodsItemBadgeForCart
import java.math.BigDecimal

/**
 * Maps the cart API item to Goods. Fields the API does not send, such as status, ratingCount and
 * favouriteId, are filled with empty strings or null.
 */
fun CartGoodsItem.toDomain(): Goods {
    // Gallery keeps only the non-null image URLs, in the order main, big, preview, high, and is
    // empty when all four are missing.
    return Goods(
        id = id,
        title = name,
        categoryId = goodsCategoryId,
        rootCategoryId = rootCategoryId,
        image = imageSmallUrl,
        gallery = listOfNotNull(
            imageUrl,
            imageBigUrl,
            imagePreviewUrl,
            imageHighUrl,
        ),
        msi = images.mapNotNull {
            // Images without a small URL are skipped, so msi can be shorter than images.
            it.smallUrl
        },
        isFavorite = favoriteCategoryId?.let {
            // Any non-zero favorite category id marks the item as favorite; a missing id means not
            // favorite.
            it.toInt() != 0
        } ?: false,
        minOrderQuantity = count,
        stockQuantity = inCartCount,
        message = iconText,
        packing = `package`,
        status = "",
        rating = rating?.let {
            // The rate is narrowed to Float and may lose precision.
            GoodsRating(
                rate = it.rate.toFloat(),
                votes = it.votes,
            )
        },
        ratingCount = "",
        ean = propertyList?.firstOrNull { list ->
            list.id == "234"
        }?.value,
        categoryName = propertyList?.firstOrNull { list ->
            list.id == "232"
        }?.value,
        subCategoryName = propertyList?.firstOrNull { list ->
            list.id == "242"
        }?.value,
        prices = Goods.Prices(
            price = BigDecimal.valueOf(prices.cost),
            actionPrice = null,
            regularPrice = BigDecimal.valueOf(prices.costRegular),
            simplePrice = BigDecimal.valueOf(prices.price),
            regularSimplePrice = BigDecimal.valueOf(prices.priceRegular),
            dcPresent = prices.isLoyaltyCardPrice,
            isGoodsPrice = prices.isPromoactionPrice,
            promocodeApplied = prices.isPromocodeApplied,
            priceWithoutPoints = prices.priceWithoutPoints?.let { value ->
                BigDecimal.valueOf(
                    value.toLong(),
                )
            },
            costWithoutPoints = prices.costWithoutPoints?.let { value ->
                BigDecimal.valueOf(
                    value.toLong(),
                )
            },
            false,
            priceInfo = Goods.PriceInfo.EMPTY,
        ),
        goodsPropertyList = propertyList?.map { list ->
            Goods.Property(
                id = list.id,
                name = list.title,
                value = list.value,
                altValue = null,
                valueId = list.valueId,
            )
        },
        maxSaleQuantity = maxSaleQuantity,
        weight = netWeight?.let {
            // BigDecimal(Double) keeps the exact binary value, so a weight of 0.1 becomes
            // 0.1000000000000000055511151231257827021181583404541015625 rather than exactly 0.1.
            BigDecimal(it.toDouble())
        },
        isCountNotInt = isWeight,
        saleLimit = saleLimit?.let {
            // A missing sale limit maps to all-zero limits rather than null, so Goods always
            // carries a SaleLimit.
            Goods.SaleLimit(
                limited = it.maxSaleQuantity,
                multiplicity = it.minSaleQuantity,
                foldSaleQuantity = it.foldQuantity,
            )
        } ?: Goods.SaleLimit(
            limited = 0,
            multiplicity = 0,
            foldSaleQuantity = 0,
        ),
        imagePreviewUrl = imagePreviewUrl,
        unitList = goodsUnitList?.map { unit ->
            Goods.GoodsUnit(
                value = unit.unitType,
                priceRegular = BigDecimal(unit.price),
                price = unit.oldPrice?.let { price ->
                    BigDecimal(
                        price.toDouble(),
                    )
                },
                name = unit.unitName,
                unit = unit.type,
            )
        },
        subscribeEmail = subscribeEmail,
        subscribeSMS = subscribeSMS,
        thumbLikeCount = purchased?.toString(),
        liked = isPurchased,
        favouriteId = null,
        chips = chips,
        chipsPerItem = chipsPerItem,
        rootCategoryName = rootCategoryName,
        defaultCategoryName = defaultCategoryName,
        promoChipsPrices = promoChipsPrices.map { price ->
            Goods.GoodsPromoChipsPrice(
                promoPercent = price.percent?.toFloat() ?: 0f,
                promoChips = price.chips,
                promoPrice = BigDecimal.valueOf(price.price),
            )
        },
        isPromo = isPromo,
        isPartner = isPartner,
        badges = Goods.Badges(
            commercial = badges?.discount?.map { discount ->
                Goods.Nameplate(
                    color = discount.backgroundColor,
                    title = discount.title,
                )
            } ?: emptyList(),
            discount = badges?.discount?.map { discount ->
                Goods.Nameplate(
                    color = discount.backgroundColor,
                    title = discount.title,
                )
            } ?: emptyList(),
        ),
        isAgeRestricted = isAdult,
        badgesForCart = badgesForCart?.let { value ->
            Goods.Badges(
                commercial = value.discount.map { badge ->
                    badge.toDomain()
                },
                discount = value.discount.map { badge ->
                    badge.toDomain()
                },
            )
        },
        isBlocked = isBlockedForSale,
        priceTotal = BigDecimal(priceTotal),
        errorCode = errorCode,
        allowHomeDelivery = !isAllowHomeDelivery,
    )
}

/**
 * Enum valueOf throws IllegalArgumentException when the icon position string does not match a
 * Position constant name exactly, case included.
 */
fun CartGoodsItemBadgeForCart.toDomain(): Goods.Nameplate =
    Goods.Nameplate(
        color = backgroundColor,
        title = title,
        icon = icon?.let { icon ->
            Goods.Icon(
                url = icon.url,
                position = Goods.Icon.Position.valueOf(icon.position),
            )
        },
        textColor = textColor,
    )
