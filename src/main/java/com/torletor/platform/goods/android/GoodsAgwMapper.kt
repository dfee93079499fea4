/*
 * Converts cart items from the generated API client model into domain Goods objects, one per item,
 * kept in input order. The single mapping method reads two badge override values from the
 * TogglesRepository and passes them, together with an id, to handleCustomBadges for the image
 * nameplates of each badge group. Server money amounts become BigDecimal values divided by
 * HUNDRED. Named text fields are picked from the property list by id. Missing nested objects turn
 * into empty defaults or stay null, depending on the field.
 */
package com.torletor.platform.goods.android

import com.torletor.platform.entity.ImageSize
import com.torletor.platform.entity.getUrlBySize
import com.torletor.platform.goods.android.mapper.handleCustomBadges
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.buildPacklessName
import com.torletor.platform.goods.mapper.HUNDRED
import com.torletor.platform.toggle.TogglesRepository
import org.openapitools.client.models.CartGoodsItem
import java.math.BigDecimal

/**
 * Holds no state of its own apart from the toggles repository, and toggle values are read while a
 * list is being mapped, not when the mapper is constructed.
 */
class GoodsAgwMapper(
    val togglesRepository: TogglesRepository
) {

    /**
     * Returns null when goodsList is null and an empty ArrayList when it is empty; otherwise it
     * returns a mutable ArrayList with one Goods per cart item, in the same order as the input.
     */
    @Suppress("LongMethod", "ComplexMethod")
    fun toDomainWithNulls(goodsList: List<CartGoodsItem>?): ArrayList<Goods>? {
        // Both override values are fetched inside the lambda, so they are fetched once per item,
        // and that item's badges and badgesForCart groups use the same pair.
        return goodsList?.map { cartItem ->
            val expBadgesOverride = togglesRepository.expBadgesOverride()
            val badgesOverride = togglesRepository.badgesOverride()
            // Ids come from the server with leading zeros
            val goodsId = cartItem.id.trimStart { it == '0' }
            // The trimmed id serves both as Goods.id and as the goodsId given to
            // handleCustomBadges for badges, so "00451" becomes "451" in both places.
            Goods(
                id = goodsId,
                name = cartItem.name,
                goodsCategoryId = cartItem.goodsCategoryId,
                rootCategoryId = cartItem.rootCategoryId,
                imageIconUrl = null,
                imageSmallUrl = cartItem.imageSmallUrl,
                imageUrls = cartItem.images.map {
                    // Each image yields one big URL here and one small URL below, so imageUrls and
                    // imagePreviewUrls always have the same length and order.
                    it.resampleUrl.getUrlBySize(ImageSize.SIZE_BIG)
                },
                imagePreviewUrls = cartItem.images.map {
                    it.resampleUrl.getUrlBySize(ImageSize.SIZE_SMALL)
                },
                inFavorites = cartItem.favoriteCategoryId != null,
                inDepoCount = cartItem.count,
                inCartCount = cartItem.inCartCount,
                imageLabelText = cartItem.iconText,
                pack = cartItem.`package`,
                packlessName = buildPacklessName(cartItem.name, cartItem.`package`, false, null),
                rating = cartItem.rating?.let {
                    // rating is null when the server sends no rating, and rate is converted to
                    // Float.
                    GoodsRating(
                        it.rate.toFloat(),
                        it.votes
                    )
                },
                vendorId = cartItem.propertyList?.find { it.id == "236" }?.value,
                nutritionValue = cartItem.propertyList?.find {
                    // find takes the first property whose id matches, so later duplicates are
                    // ignored. Each of these four fields is null when propertyList is null or has
                    // no entry with that id.
                    it.id == "234"
                }?.value,
                composition = cartItem.propertyList?.find {
                    it.id == "232"
                }?.value,
                description = cartItem.propertyList?.find {
                    it.id == "242"
                }?.value,
                prices = Goods.Prices(
                    cost = BigDecimal(cartItem.prices.cost).divide(HUNDRED),
                    costRegular = BigDecimal(cartItem.prices.costRegular).divide(HUNDRED),
                    price = BigDecimal(cartItem.prices.price).divide(HUNDRED),
                    priceRegular = BigDecimal(cartItem.prices.priceRegular).divide(HUNDRED),
                    isLoyaltyCardPrice = cartItem.prices.isLoyaltyCardPrice,
                    isPromoactionPrice = cartItem.prices.isPromoactionPrice,
                    isPromocodeApplied = cartItem.prices.isPromocodeApplied,
                    priceWithoutPoints = cartItem.prices.priceWithoutPoints?.toInt()?.let {
                        // Both points-based prices stay null when absent; otherwise the value is
                        // converted to Int and then scaled by HUNDRED like the other prices.
                        BigDecimal(it).divide(HUNDRED)
                    },
                    costWithoutPoints = cartItem.prices.costWithoutPoints?.toInt()?.let {
                        BigDecimal(it).divide(HUNDRED)
                    }
                ),
                otherProperties = cartItem.propertyList?.map {
                    // Every property is copied here, including those already taken into vendorId,
                    // nutritionValue, composition and description.
                    Goods.Property(
                        id = it.id,
                        title = it.title,
                        value = it.value
                    )
                },
                maxSaleQuantity = cartItem.maxSaleQuantity,
                netWeight = cartItem.netWeight?.toDouble()?.let { BigDecimal(it) },
                isWeight = cartItem.isWeight,
                saleLimit = cartItem.saleLimit?.let {
                    // A missing saleLimit becomes a SaleLimit with all three quantities set to
                    // zero instead of null, so this field is never null on the resulting Goods.
                    Goods.SaleLimit(
                        maxSaleQuantity = it.maxSaleQuantity,
                        minSaleQuantity = it.minSaleQuantity,
                        foldQuantity = it.foldQuantity
                    )
                } ?: Goods.SaleLimit(0, 0, 0),
                previewImageUrl = cartItem.imageUrl?.let {
                    // The preview URL is the medium-size variant of imageUrl and is null when
                    // imageUrl is null; unit prices in goodsUnitList are then taken as sent,
                    // without division by HUNDRED.
                    it.getUrlBySize(ImageSize.SIZE_MEDIUM)
                },
                goodsUnitList = cartItem.goodsUnitList?.map { unit ->
                    Goods.GoodsUnit(
                        unitType = unit.unitType,
                        price = BigDecimal(unit.price),
                        oldPrice = unit.oldPrice?.toDouble()?.let { BigDecimal(it) },
                        unitName = unit.unitName,
                        type = unit.type
                    )
                },
                subscribeEmail = cartItem.subscribeEmail,
                subscribeSms = cartItem.subscribeSMS,
                purchased = cartItem.purchased.toString(),
                isPurchased = cartItem.isPurchased,
                chips = cartItem.chips,
                chipsPerItem = cartItem.chipsPerItem,
                categoryName = cartItem.rootCategoryName,
                subcategoryName = cartItem.defaultCategoryName,
                promoChipsPrices = cartItem.promoChipsPrices.map { promoChipPrice ->
                    Goods.GoodsPromoChipsPrice(
                        percent = promoChipPrice.percent?.toFloat() ?: 0.0f,
                        price = BigDecimal(promoChipPrice.price).divide(HUNDRED),
                        chips = promoChipPrice.chips
                    )
                },
                isPromo = cartItem.isPromo,
                isPartner = cartItem.isPartner,
                badges = cartItem.badges?.let { badges ->
                    val nameplates = badges.image.map { nameplate ->
                        Goods.Nameplate(
                            backgroundColor = nameplate.backgroundColor,
                            title = nameplate.title,
                        )
                    }.handleCustomBadges(
                        goodsId = goodsId,
                        expBadgesOverride = expBadgesOverride,
                        badgesOverride = badgesOverride
                    )

                    // When badges is missing, the result is a Badges with two empty lists; only
                    // the image nameplates go through handleCustomBadges, while the discount
                    // nameplates are mapped as they are.
                    Goods.Badges(
                        discount = badges.discount.map { nameplate ->
                            Goods.Nameplate(
                                backgroundColor = nameplate.backgroundColor,
                                title = nameplate.title,
                            )
                        },
                        image = nameplates
                    )
                } ?: Goods.Badges(emptyList(), emptyList()),
                isAdult = cartItem.isAdult,
                badgesForCart = cartItem.badgesForCart?.let { badgesForCart ->
                    val id = cartItem.id
                    // Cart nameplates also carry textColor and an icon. A missing icon gives an
                    // empty url, and a missing or unrecognised position falls back to LEFT. The id
                    // passed to handleCustomBadges here is cartItem.id as sent, with any leading
                    // zeros kept.
                    val nameplates = badgesForCart.image.map { nameplate ->
                        Goods.Nameplate(
                            backgroundColor = nameplate.backgroundColor,
                            title = nameplate.title,
                            textColor = nameplate.textColor,
                            icon = Goods.Icon(
                                url = nameplate.icon?.url.orEmpty(),
                                position = Goods.Icon.Position.byServerValue(
                                    nameplate.icon?.position.orEmpty()
                                ) ?: Goods.Icon.Position.LEFT
                            )
                        )
                    }.handleCustomBadges(
                        goodsId = id,
                        expBadgesOverride = expBadgesOverride,
                        badgesOverride = badgesOverride
                    )
                    // Unlike badges, badgesForCart stays null when the server omits it; its
                    // discount list gets the same nameplate mapping as image but is not passed to
                    // handleCustomBadges.
                    Goods.Badges(
                        discount = badgesForCart.discount.map { nameplate ->
                            Goods.Nameplate(
                                backgroundColor = nameplate.backgroundColor,
                                title = nameplate.title,
                                textColor = nameplate.textColor,
                                icon = Goods.Icon(
                                    url = nameplate.icon?.url.orEmpty(),
                                    position = Goods.Icon.Position.byServerValue(
                                        nameplate.icon?.position.orEmpty()
                                    ) ?: Goods.Icon.Position.LEFT
                                )
                            )
                        },
                        image = nameplates
                    )
                },
                isBlockedForSale = cartItem.isBlockedForSale,
                priceTotal = BigDecimal(cartItem.priceTotal),
                errorCode = cartItem.errorCode
            )
        }?.toCollection(arrayListOf())
    }

}
