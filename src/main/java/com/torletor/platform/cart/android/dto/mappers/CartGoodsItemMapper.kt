/*
 * Converts a cart goods item from the generated API client model into the domain Goods entity. The
 * CartGoodsItem extension fills Goods field by field from the item's own properties. Where the API
 * has no counterpart it uses fixed defaults, such as a null icon URL and an empty price info.
 * Cart-specific badges go one by one through the CartGoodsItemBadgeForCart extension, while
 * ordinary badges are built inline from background color and title only. Both functions are plain
 * mappings with no shared state, so they can be called in any order.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.buildPacklessName
import org.openapitools.client.models.CartGoodsItem
import org.openapitools.client.models.CartGoodsItemBadgeForCart
import java.math.BigDecimal

/**
 * Several fields are derived rather than copied. isOnlyPickup is the negation of
 * isAllowHomeDelivery, and purchased becomes its string form. The properties with ids "234", "232"
 * and "242" fill nutritionValue, composition and description, which are null when no property
 * matches or the list is null, and every property is also copied into otherProperties. Missing
 * ordinary badge lists become empty lists, while a missing badgesForCart stays null.
 */
fun CartGoodsItem.toDomain(): Goods {
    // imageUrls keeps only the non-null image URLs, in the order main, big, preview, high, and is
    // empty when all four are missing.
    return Goods(
        id = id,
        name = name,
        goodsCategoryId = goodsCategoryId,
        rootCategoryId = rootCategoryId,
        imageIconUrl = null,
        imageSmallUrl = imageSmallUrl,
        imageUrls = listOfNotNull(
            imageUrl,
            imageBigUrl,
            imagePreviewUrl,
            imageHighUrl,
        ),
        imagePreviewUrls = images.mapNotNull {
            // Images without a small URL are skipped, so imagePreviewUrls can be shorter than
            // images.
            it.smallUrl
        },
        inFavorites = favoriteCategoryId?.let {
            // A missing favorite category id and an id of 0 both give false; any other value, such
            // as 5, marks the item as a favorite.
            it.toInt() != 0
        } ?: false,
        inDepoCount = count,
        inCartCount = inCartCount,
        imageLabelText = iconText,
        pack = `package`,
        packlessName = buildPacklessName(name, `package`, false, null),
        rating = rating?.let {
            // The rating stays null when the item has none; otherwise the rate is converted to
            // Float and the vote count is copied unchanged.
            GoodsRating(
                rate = it.rate.toFloat(),
                votes = it.votes,
            )
        },
        nutritionValue = propertyList?.firstOrNull { list ->
            list.id == "234"
        }?.value,
        composition = propertyList?.firstOrNull { list ->
            list.id == "232"
        }?.value,
        description = propertyList?.firstOrNull { list ->
            list.id == "242"
        }?.value,
        prices = Goods.Prices(
            cost = BigDecimal.valueOf(prices.cost.toLong()),
            costRegular = BigDecimal.valueOf(prices.costRegular.toLong()),
            price = BigDecimal.valueOf(prices.price.toLong()),
            priceRegular = BigDecimal.valueOf(prices.priceRegular.toLong()),
            isLoyaltyCardPrice = prices.isLoyaltyCardPrice,
            isPromoactionPrice = prices.isPromoactionPrice,
            isPromocodeApplied = prices.isPromocodeApplied,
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
        otherProperties = propertyList?.map { list ->
            Goods.Property(
                id = list.id,
                title = list.title,
                value = list.value,
                alias = null,
                valueId = list.valueId,
            )
        },
        maxSaleQuantity = maxSaleQuantity,
        netWeight = netWeight?.let {
            // BigDecimal(Double) keeps the exact binary value of the double, so a weight of 0.1
            // becomes 0.1000000000000000055511151231257827021181583404541015625.
            BigDecimal(it.toDouble())
        },
        isWeight = isWeight,
        saleLimit = saleLimit?.let {
            // Without a sale limit the item still gets a non-null SaleLimit whose maximum, minimum
            // and fold quantities are all 0.
            Goods.SaleLimit(
                maxSaleQuantity = it.maxSaleQuantity,
                minSaleQuantity = it.minSaleQuantity,
                foldQuantity = it.foldQuantity,
            )
        } ?: Goods.SaleLimit(
            maxSaleQuantity = 0,
            minSaleQuantity = 0,
            foldQuantity = 0,
        ),
        previewImageUrl = imagePreviewUrl,
        goodsUnitList = goodsUnitList?.map { unit ->
            Goods.GoodsUnit(
                unitType = unit.unitType,
                price = BigDecimal(unit.price),
                oldPrice = unit.oldPrice?.let { price ->
                    BigDecimal(
                        price.toDouble(),
                    )
                },
                unitName = unit.unitName,
                type = unit.type,
            )
        },
        subscribeEmail = subscribeEmail,
        subscribeSms = subscribeSMS,
        purchased = purchased?.toString(),
        isPurchased = isPurchased,
        chips = chips,
        chipsPerItem = chipsPerItem,
        categoryName = rootCategoryName,
        subcategoryName = defaultCategoryName,
        promoChipsPrices = promoChipsPrices.map { price ->
            Goods.GoodsPromoChipsPrice(
                percent = price.percent?.toFloat() ?: 0f,
                chips = price.chips,
                price = BigDecimal.valueOf(price.price.toLong()),
            )
        },
        isPromo = isPromo,
        isPartner = isPartner,
        badges = Goods.Badges(
            discount = badges?.discount?.map { discount ->
                Goods.Nameplate(
                    backgroundColor = discount.backgroundColor,
                    title = discount.title,
                )
            } ?: emptyList(),
            image = badges?.image?.map { image ->
                Goods.Nameplate(
                    backgroundColor = image.backgroundColor,
                    title = image.title,
                )
            } ?: emptyList(),
        ),
        isAdult = isAdult,
        badgesForCart = badgesForCart?.let { value ->
            Goods.Badges(
                discount = value.discount.map { badge ->
                    badge.toDomain()
                },
                image = value.image.map { badge ->
                    badge.toDomain()
                },
            )
        },
        isBlockedForSale = isBlockedForSale,
        priceTotal = BigDecimal(priceTotal),
        errorCode = errorCode,
        isOnlyPickup = !isAllowHomeDelivery,
    )
}

fun CartGoodsItemBadgeForCart.toDomain(): Goods.Nameplate =
    Goods.Nameplate(
        backgroundColor = backgroundColor,
        title = title,
        icon = icon?.let { icon ->
            Goods.Icon(
                url = icon.url,
                position = Goods.Icon.Position.valueOf(icon.position),
            )
        },
        textColor = textColor,
    )
