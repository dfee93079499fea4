/*
 * Converts a server goods DTO into the domain Goods model and its nested types. The extension on
 * GoodsItemDto builds the whole Goods in one constructor call, passing unit lists, badges and
 * icons to the smaller converters below it. Optional DTO fields become empty lists, zeros, false
 * or null. The functions keep no state and can be called in any order.
 */
package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.goods.Goods
import com.torletor.kmp.goods.GoodsAction
import com.torletor.kmp.money.Money
import com.torletor.kmp.money.moneyFromDecimal

/**
 * Builds a Goods from this DTO alone; section, responsibleBlock and each property's action and
 * infoText are always null here, and hasToFixDiscount is always false.
 */
fun GoodsItemDto.toDomain(): Goods {
    // Index of the first character after the leading zeros of the id, or -1 if the id is all zeros
    var firstNonZero = 0
    // Scans the id from the left: for "00123" the loop stops at index 2, so the domain id becomes
    // "123".
    while (true) {
        if (firstNonZero >= this.id.length) {
            // Also reached at once for an empty id, so both "" and an all-zero id such as "000"
            // map to an empty domain id.
            firstNonZero = -1
            break
        }
        if (this.id[firstNonZero] != '0') {
            break
        }
        firstNonZero++
    }
    // Image URL templates get their {size} placeholder replaced with a fixed size: 900x900 for
    // images, 200x200 for thumbnails, 300x300 for imagePreview. Actions that
    // GoodsAction.fromServer turns into null are dropped rather than kept.
    return Goods(
        id = if (firstNonZero < 0) "" else this.id.substring(startIndex = firstNonZero),
        name = this.name,
        categoryId = this.goodsCategoryId,
        rootCategoryId = this.rootCategoryId,
        section = null,
        imageUrl = this.imageSmallUrl,
        images = this.images?.map { it.resampleUrl.replace("{size}", "900x900") } ?: emptyList(),
        imagesThumbnail = this.images?.map { it.resampleUrl.replace("{size}", "200x200") } ?: emptyList(),
        isFavorite = this.favoriteCategoryId != null && this.favoriteCategoryId != 0,
        count = this.count,
        inCartCount = this.inCartCount ?: 0,
        iconText = this.iconText,
        vendorColor = this.`package`,
        baseName = if (this.`package`.isNullOrBlank()) {
            // With no package value, or only blanks, the full name is used as baseName.
            this.name
        } else {
            // Cut the name at the last comma that is not a decimal separator between two digits
            val commaIndex = this.name.indices.lastOrNull { index ->
                this.name[index] == ',' && !(index > 0 && index < this.name.length - 1 &&
                    this.name[index - 1].isDigit() && this.name[index + 1].isDigit())
            }
            // For "Milk, 3,2%" there are commas at indexes 4 and 7; the one at 7 sits between
            // digits, so index 4 is chosen and baseName becomes "Milk". With no such comma the
            // name stays whole.
            if (commaIndex != null) this.name.take(commaIndex).trimEnd() else this.name
        },
        rating = this.rating?.toDomain(),
        isFish = this.properties?.find { it.id == "837" }?.value,
        isChilled = this.properties?.find { it.id == "2413" }?.value,
        isHalal = this.properties?.find { it.id == "2337" }?.value,
        isMarked = this.properties?.find { it.id == "2305" }?.value,
        price = Goods.Prices(
            current = this.prices.cost,
            regular = this.prices.costRegular?.let { Money(it.toLong()) },
            loyaltyPrice = this.prices.price,
            loyaltyRegular = this.prices.priceRegular?.let { Money(it.toLong()) },
            isLoyalty = this.prices.isLoyaltyCardPrice,
            isPromoAction = this.prices.isPromoactionPrice,
            isPercentPromo = this.prices.isPromocodeApplied ?: false,
            loyaltyWithoutDiscount = this.prices.priceWithoutPoints?.let { Money(it.toLong()) },
            regularWithoutDiscount = this.prices.costWithoutPoints?.let { Money(it.toLong()) },
            hasToFixDiscount = false,
        ),
        properties = this.properties?.map {
            Goods.Property(
                id = it.id,
                title = it.title,
                value = it.value,
                action = null,
                infoText = null,
            )
        },
        maxSaleQuantity = this.maxSaleQuantity,
        weight = this.netWeight?.toDouble(),
        isWeight = this.isWeight,
        saleLimit = this.saleLimit?.let {
            // Missing limit fields become 0, and a missing saleLimit object gives the same
            // all-zero limit, so saleLimit is never null.
            Goods.SaleLimit(it.maxSaleQuantity ?: 0, it.minSaleQuantity ?: 0, it.foldQuantity ?: 0)
        } ?: Goods.SaleLimit(
            max = 0,
            min = 0,
            fold = 0,
        ),
        imagePreview = this.imageUrl?.replace("{size}", "300x300"),
        goodsUnits = this.goodsUnitList.toGoodsUnitList(),
        subscribeEmail = this.subscribeEmail,
        subscribeSms = this.subscribeSms,
        isPurchased = this.isPurchased,
        isMarketHit = this.purchased,
        responsibleBlock = null,
        chips = this.chips,
        chipsPerItem = this.chipsPerItem,
        categoryName = this.categoryName,
        subcategoryName = this.subcategoryName,
        promoChipsPrices = this.promoChipsPrices.map {
            Goods.GoodsPromoChipsPrice(
                percent = it.percent,
                chips = it.chips,
                price = it.price,
            )
        },
        isPromo = this.isPromo,
        isPartner = this.isPartner,
        badges = this.badges.toDomain(),
        isAdult = this.isAdult,
        badgesForCart = this.badgesForCart?.toDomain(),
        isBlockedForSale = this.isBlockedForSale,
        priceTotal = this.priceTotal.toMoney(),
        errorCode = this.errorCode,
        isAuto = this.isAuto ?: false,
        actions = (this.actions ?: emptyList()).mapNotNull { GoodsAction.fromServer(it) },
        isOnlyPickup = this.isOnlyPickup,
        anotherDeliveryModes = this.anotherModesAvailability ?: emptyList(),
    )
}

/**
 * A null unit list stays null instead of becoming empty, so callers must tell "no units" apart
 * from "empty units".
 */
fun List<GoodsItemDto.GoodsUnitDto>?.toGoodsUnitList(): List<Goods.GoodsUnit>? = this?.map {
    Goods.GoodsUnit(
        type = it.unitType,
        price = it.price?.let {
            // Converted only when present; a null price stays null.
            moneyFromDecimal(it)
        },
        oldPrice = it.oldPrice?.let {
            moneyFromDecimal(it)
        },
        label = it.unitName,
        factoryPrice = it.type,
    )
}

/**
 * Discount badges and image badges are mapped in the same way into Nameplate: colors are copied,
 * title becomes the description, and tooltip and icon are converted only when present.
 */
fun GoodsItemDto.BadgesDto.toDomain(): Goods.Badges {
    return Goods.Badges(
        discounts = this.discount.map {
            Goods.Nameplate(
                backgroundColor = it.backgroundColor,
                description = it.title,
                tooltip = it.tooltip?.let { tooltip ->
                    Goods.Tooltip(
                        description = tooltip.description,
                    )
                },
                icon = it.icon?.toDomain(),
                textColor = it.textColor,
            )
        },
        images = this.image.map {
            Goods.Nameplate(
                backgroundColor = it.backgroundColor,
                description = it.title,
                tooltip = it.tooltip?.let { tooltip ->
                    Goods.Tooltip(
                        description = tooltip.description,
                    )
                },
                icon = it.icon?.toDomain(),
                textColor = it.textColor,
            )
        }
    )
}

/**
 * Only the exact string "RIGHT" gives a right-hand icon; any other value, such as "right" in lower
 * case, falls back to LEFT.
 */
fun GoodsItemDto.IconDto.toDomain(): Goods.Icon = Goods.Icon(
    url = this.url,
    position = if (this.position == "RIGHT") {
        Goods.Icon.Position.RIGHT
    } else {
        Goods.Icon.Position.LEFT
    }
)
