package com.torletor.platform.goods.android.entity

import com.torletor.platform.entity.ImageSize
import com.torletor.platform.entity.getUrlBySize
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsAction
import com.torletor.platform.goods.entity.buildPacklessName
import com.torletor.platform.goods.mapper.HUNDRED
import java.math.BigDecimal

/**
 * Goods is built with positional arguments, so each value here must sit in the constructor slot
 * matching Goods' parameter order.
 */
fun GoodsItemDto.toDomain(): Goods {
    // Leading zeros are stripped from the server id
    val id = this.id.trimStart('0')
    val name = this.name
    val goodsCategoryId = this.goodsCategoryId
    val rootCategoryId = this.rootCategoryId
    val imageSmallUrl = this.imageSmallUrl
    // Both lists map the same images list in the same order, so index i in each refers to the same
    // image. A null images list gives two empty lists.
    val imageUrlsBig = images?.map { it.resampleUrl.getUrlBySize(ImageSize.SIZE_BIG) } ?: emptyList()
    val imageUrlsSmall = images?.map { it.resampleUrl.getUrlBySize(ImageSize.SIZE_SMALL) } ?: emptyList()
    val favoriteCategoryId = this.favoriteCategoryId
    // The flag is true only for a present, non-zero favoriteCategoryId; both null and 0 give
    // false.
    val isHatbOnly = favoriteCategoryId != null && favoriteCategoryId != 0
    val count = this.count
    val cartCount = inCartCount ?: 0
    val iconText = this.iconText
    val packageName = this.`package`
    val packlessName = buildPacklessName(this.name, this.`package`, false, null)
    val domainRating = rating?.toDomain()
    // Each value comes from the first property with that id. A missing property or a null
    // properties list yields null.
    val fat = properties?.firstOrNull { it.id == "236" }?.value
    val protein = properties?.firstOrNull { it.id == "234" }?.value
    val carb = properties?.firstOrNull { it.id == "232" }?.value
    val energy = properties?.firstOrNull { it.id == "242" }?.value
    // cost and price are read without a null check, unlike the optional prices below, which stay
    // null when absent.
    val cost = BigDecimal(prices.cost).divide(HUNDRED)
    val costRegular = prices.costRegular?.let { BigDecimal(it).divide(HUNDRED) }
    val price = BigDecimal(prices.price).divide(HUNDRED)
    val priceRegular = prices.priceRegular?.let { BigDecimal(it).divide(HUNDRED) }
    val isLoyaltyCardPrice = prices.isLoyaltyCardPrice
    val isPromoactionPrice = prices.isPromoactionPrice
    val isPromocodeApplied = prices.isPromocodeApplied ?: false
    val priceWithoutPoints = prices.priceWithoutPoints?.let { BigDecimal(it).divide(HUNDRED) }
    val costWithoutPoints = prices.costWithoutPoints?.let { BigDecimal(it).divide(HUNDRED) }
    val domainPrices = Goods.Prices(
        cost, costRegular, price, priceRegular, isLoyaltyCardPrice, isPromoactionPrice,
        isPromocodeApplied, priceWithoutPoints, costWithoutPoints, false, Goods.PriceInfo.EMPTY
    )
    // Unlike the image lists, a null properties list stays null here instead of becoming empty.
    val domainProperties = properties?.map { Goods.Property(it.id, it.title, it.value, null, null) }
    val maxSaleQuantity = this.maxSaleQuantity
    val netWeight = this.netWeight
    val isWeight = this.isWeight
    val saleLimit = this.saleLimit
    // A missing saleLimit and each missing quantity inside it both become 0, so domainSaleLimit is
    // never null.
    val domainSaleLimit = if (saleLimit != null) {
        Goods.SaleLimit(
            saleLimit.maxSaleQuantity ?: 0,
            saleLimit.minSaleQuantity ?: 0,
            saleLimit.foldQuantity ?: 0
        )
    } else {
        Goods.SaleLimit(0, 0, 0)
    }
    val imageUrlMedium = imageUrl?.let { it.getUrlBySize(ImageSize.SIZE_MEDIUM) }
    val goodsUnitList = this.goodsUnitList.toGoodsUnitList()
    val subscribeEmail = this.subscribeEmail
    val subscribeSms = this.subscribeSms
    val isPurchased = this.isPurchased
    val chips = this.chips
    val chipsPerItem = this.chipsPerItem
    val categoryName = this.categoryName
    val subcategoryName = this.subcategoryName
    // Each promo price goes through the same divide-by-HUNDRED conversion as the main prices.
    val domainPromoChipsPrices = promoChipsPrices.map {
        Goods.GoodsPromoChipsPrice(it.percent, it.chips, BigDecimal(it.price).divide(HUNDRED))
    }
    val isPromo = this.isPromo
    val purchased = this.purchased
    val isPartner = this.isPartner
    val badges = this.badges.toDomain()
    val isAdult = this.isAdult
    val cartBadges = badgesForCart?.toDomain()
    val isBlockedForSale = this.isBlockedForSale
    val priceTotal = this.priceTotal
    val errorCode = this.errorCode
    val isAuto = this.isAuto ?: false
    // An action for which GoodsAction.fromServer returns null is dropped, so only recognised
    // actions remain, in server order.
    val goodsActions = (actions ?: emptyList()).mapNotNull { GoodsAction.fromServer(it) }
    val isOnlyPickup = this.isOnlyPickup
    val anotherModesAvailability = this.anotherModesAvailability ?: emptyList()
    // In this call purchased comes before isPurchased, and the trailing literals fill the
    // remaining Goods fields with fixed values.
    return Goods(
        id, name, goodsCategoryId, rootCategoryId, null, imageSmallUrl, imageUrlsBig, imageUrlsSmall,
        isHatbOnly, count, cartCount, iconText, packageName, packlessName, domainRating, fat, protein, carb,
        energy, domainPrices, domainProperties, maxSaleQuantity, netWeight, isWeight, domainSaleLimit,
        imageUrlMedium, goodsUnitList, subscribeEmail, subscribeSms, purchased, isPurchased, null, chips,
        chipsPerItem, categoryName, subcategoryName, domainPromoChipsPrices, isPromo, isPartner, badges,
        isAdult, cartBadges, isBlockedForSale, priceTotal, errorCode, isAuto, goodsActions, isOnlyPickup,
        null, null, "", "", false, emptyList(), emptyList(), emptyList(), emptyList(), false, false, "",
        emptyList(), false, null, anotherModesAvailability, false
    )
}

/**
 * A null list maps to null rather than an empty list. Otherwise the result is presized to the
 * source size and keeps its order.
 */
fun List<GoodsItemDto.GoodsUnitDto>?.toGoodsUnitList(): ArrayList<Goods.GoodsUnit>? {
    if (this == null) {
        return null
    }
    return mapTo(ArrayList(size)) {
        Goods.GoodsUnit(it.unitType, it.price, it.oldPrice, it.unitName, it.type)
    }
}

/**
 * Discount and image nameplates go through identical mapping. A tooltip keeps only its
 * description, and the last three Nameplate arguments are always null.
 */
fun GoodsItemDto.BadgesDto.toDomain(): Goods.Badges {
    val discountNameplates = discount.map { nameplate ->
        val tooltip = nameplate.tooltip?.let { Goods.Tooltip(it.description) }
        val icon = nameplate.icon?.toDomain()
        Goods.Nameplate(
            nameplate.backgroundColor, nameplate.title, tooltip, icon, nameplate.textColor, null, null, null
        )
    }
    val imageNameplates = image.map { nameplate ->
        val tooltip = nameplate.tooltip?.let { Goods.Tooltip(it.description) }
        val icon = nameplate.icon?.toDomain()
        Goods.Nameplate(
            nameplate.backgroundColor, nameplate.title, tooltip, icon, nameplate.textColor, null, null, null
        )
    }
    return Goods.Badges(discountNameplates, imageNameplates)
}

/**
 * The match is case-sensitive, so a value such as "right" in lowercase also ends up as LEFT.
 */
fun GoodsItemDto.IconDto.toDomain(): Goods.Icon {
    // Unknown positions fall back to LEFT
    val position = when (position) {
        "LEFT" -> Goods.Icon.Position.LEFT
        "RIGHT" -> Goods.Icon.Position.RIGHT
        else -> Goods.Icon.Position.LEFT
    }
    return Goods.Icon(url, position)
}
