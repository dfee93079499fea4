package com.torletor.platform.goods.api.parcelable

import android.os.Parcelable
import com.torletor.platform.goods.entity.Goods
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class GoodsParcelable(
    val id: String?,
    val name: String?,
    val goodsCategoryId: String?,
    val rootCategoryId: Int?,
    val imageIconUrl: String?,
    val imageSmallUrl: String?,
    val imageUrls: List<String>?,
    val imagePreviewUrls: List<String>?,
    val inFavorites: Boolean,
    val inDepoCount: Int,
    val imageLabelText: String?,
    val pack: String?,
    val packlessName: String?,
    val rating: RatingParcelable?,
    val vendorId: String?,
    val nutritionValue: String?,
    val composition: String?,
    val description: String?,
    val prices: PricesParcelable,
    val otherProperties: List<PropertyParcelable>?,
    val inCartCount: Int,
    val maxSaleQuantity: Int?,
    val netWeight: BigDecimal?,
    val isWeight: Boolean?,
    val saleLimit: SaleLimitParcelable,
    val previewImageUrl: String?,
    val goodsUnitList: List<GoodsUnitParcelable>?,
    val subscribeEmail: Boolean?,
    val subscribeSms: Boolean?,
    val isPurchased: Boolean?,
    val isReviewable: Boolean?,
    val purchased: String?,
    val chips: Int,
    val chipsPerItem: Int,
    val categoryName: String?,
    val subcategoryName: String?,
    val promoChipsPricesParcelables: List<GoodsPromoChipsPriceParcelable>,
    val isPromo: Boolean?,
    val isPartner: Boolean?,
    val badges: BadgesParcelable,
    val isAdult: Boolean,
    val isBlockedForSale: Boolean,
    val priceTotal: BigDecimal?,
    val errorCode: String?,
    val isOnlyPickup: Boolean,
    val category: CategoryParcelable?,
    val modelType: String?,
    val isPersonalPrice: Boolean,
    val ruleId: String?,
    val videos: List<VideoParcelable>,
    val images: List<ImageParcelable>,
    val imagesMedium: List<ImageParcelable>,
    val quantityDiscountPromo: List<QuantityDiscountPromoParcelable>,
    val isQuantityDiscount: Boolean,
    val isFd: Boolean,
    val certificates: List<String>?,
    val mandatoryCertification: String?,
    val isSizeChartVisible: Boolean,
    val isPinned: Boolean
): Parcelable {

    @Parcelize
    data class RatingParcelable(
        val rate: Float,
        val votes: Int
    ) : Parcelable

    @Parcelize
    data class CategoryUiParcelable(
        val showType: String?,
        val alignment: String?,
        val openMode: String?,
        val backgroundColor: String?,
        val fontColor: String?,
    ) : Parcelable

    // The ui block is required, so a category can only be built with its display settings
    // attached.
    @Parcelize
    data class CategoryParcelable(
        val id: String,
        val name: String,
        val level: Int,
        val parentId: String?,
        val parentName: String?,
        val imageUrl: String?,
        val imageWebUrl: String?,
        val iconUrl: String?,
        val hasChildren: Boolean?,
        val isAdult: Boolean,
        val isMain: Boolean?,
        val ui: CategoryUiParcelable
    ) : Parcelable

    // These are the quantity bounds and fold step as carried by the sale limit. They are
    // independent of the top-level maxSaleQuantity.
    @Parcelize
    data class SaleLimitParcelable(
        val maxSaleQuantity: Int,
        val minSaleQuantity: Int,
        val foldQuantity: Int
    ) : Parcelable

    @Parcelize
    data class PropertyParcelable(
        val id: String,
        val title: String,
        val value: String,
        val alias: String,
        val valueId: Int?
    ) : Parcelable

    // Required on every GoodsParcelable. Only costRegular and priceRegular may be null, and
    // priceInfo is always present.
    @Parcelize
    data class PricesParcelable(
        val cost: BigDecimal,
        val costRegular: BigDecimal?,
        val price: BigDecimal,
        val priceRegular: BigDecimal?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
        val priceWithoutPoints: BigDecimal,
        val costWithoutPoints: BigDecimal,
        val isSubscriptionPrice: Boolean,
        val priceInfo: PriceInfoParcelable
    ) : Parcelable

    @Parcelize
    data class PriceInfoParcelable(
        val title: String,
        val rows: List<PriceInfoRowParcelable>
    ) : Parcelable

    @Parcelize
    data class PriceInfoRowParcelable(
        val price: BigDecimal,
        val role: String,
        val name: String
    ) : Parcelable

    @Parcelize
    data class GoodsUnitParcelable(
        val unitType: String?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val unitName: String?,
        val type: String?
    ) : Parcelable

    @Parcelize
    data class GoodsPromoChipsPriceParcelable(
        val percent: Float,
        val chips: Int,
        val price: BigDecimal
    ) : Parcelable

    @Parcelize
    data class BadgesParcelable(
        val discount: List<NameplateParcelable>,
        val image: List<NameplateParcelable>
    ) : Parcelable

    @Parcelize
    data class NameplateParcelable(
        val backgroundColor: String,
        val title: String,
        val tooltip: TooltipParcelable?,
        val textColor: String,
        val webLink: String?,
        val deeplink: String?,
        val modal: BadgeModalParcelable?
    ) : Parcelable

    @Parcelize
    data class TooltipParcelable(
        val description: String
    ) : Parcelable

    @Parcelize
    data class BadgeModalParcelable(
        val buttonTitle: String,
        val text: String,
        val imageUrl: String
    ) : Parcelable

    @Parcelize
    data class VideoParcelable(
        val id: Int,
        val position: Int,
        val url: String?
    ) : Parcelable

    @Parcelize
    data class ImageParcelable(
        val id: Int,
        val position: Int,
        val url: String?
    ) : Parcelable

    // One quantity-discount tier. The range between quantityStart and quantityEnd and the
    // isSelected flag are copied as given and are not checked here.
    @Parcelize
    data class QuantityDiscountPromoParcelable(
        val quantityStart: Int,
        val quantityEnd: Int,
        val name: String,
        val discountValue: Int,
        val cost: BigDecimal,
        val price: BigDecimal,
        val isSelected: Boolean
    ) : Parcelable
}

/**
 * Copies Goods into the parcelable tree field by field. Nullable lists such as otherProperties,
 * goodsUnitList and certificates stay null, and empty lists stay empty. Every mapped list keeps
 * its source order, and BigDecimal values are passed through unchanged.
 */
fun Goods.toParcelable(): GoodsParcelable = GoodsParcelable(
    id = id,
    name = name,
    goodsCategoryId = goodsCategoryId,
    rootCategoryId = rootCategoryId,
    imageIconUrl = imageIconUrl,
    imageSmallUrl = imageSmallUrl,
    imageUrls = imageUrls,
    imagePreviewUrls = imagePreviewUrls,
    inFavorites = inFavorites,
    inDepoCount = inDepoCount,
    imageLabelText = imageLabelText,
    pack = pack,
    packlessName = packlessName,
    rating = rating?.let { GoodsParcelable.RatingParcelable(it.rate, it.votes) },
    vendorId = vendorId,
    nutritionValue = nutritionValue,
    composition = composition,
    description = description,
    prices = prices.run {
        // Inside run, cost and price come from prices. In the nested priceInfo.run, title is the
        // price info's title, so shadowing decides which value each field gets.
        GoodsParcelable.PricesParcelable(
            cost = cost,
            costRegular = costRegular,
            price = price,
            priceRegular = priceRegular,
            isLoyaltyCardPrice = isLoyaltyCardPrice,
            isPromoactionPrice = isPromoactionPrice,
            priceWithoutPoints = priceWithoutPoints,
            costWithoutPoints = costWithoutPoints,
            isSubscriptionPrice = isSubscriptionPrice,
            priceInfo = priceInfo.run {
                GoodsParcelable.PriceInfoParcelable(
                    title = title,
                    rows = rows.map { row ->
                        GoodsParcelable.PriceInfoRowParcelable(
                            price = row.price,
                            role = row.role,
                            name = row.name
                        )
                    }
                )
            }
        )
    },
    otherProperties = otherProperties?.map {
        // A null otherProperties stays null, and each present entry is copied with its nullable
        // valueId as it is.
        GoodsParcelable.PropertyParcelable(
            id = it.id,
            title = it.title,
            value = it.value,
            alias = it.alias,
            valueId = it.valueId
        )
    },
    inCartCount = inCartCount,
    maxSaleQuantity = maxSaleQuantity,
    netWeight = netWeight,
    isWeight = isWeight,
    saleLimit = saleLimit.run {
        // Inside run, maxSaleQuantity is the sale limit's non-null Int. It is not the nullable
        // top-level Goods.maxSaleQuantity, which is copied separately.
        GoodsParcelable.SaleLimitParcelable(
            maxSaleQuantity = maxSaleQuantity,
            minSaleQuantity = minSaleQuantity,
            foldQuantity = foldQuantity
        )
    },
    previewImageUrl = previewImageUrl,
    goodsUnitList = goodsUnitList?.map {
        GoodsParcelable.GoodsUnitParcelable(
            unitType = it.unitType,
            price = it.price,
            oldPrice = it.oldPrice,
            unitName = it.unitName,
            type = it.type
        )
    },
    subscribeEmail = subscribeEmail,
    subscribeSms = subscribeSms,
    isPurchased = isPurchased,
    isReviewable = isReviewable,
    purchased = purchased,
    chips = chips,
    chipsPerItem = chipsPerItem,
    categoryName = categoryName,
    subcategoryName = subcategoryName,
    promoChipsPricesParcelables = promoChipsPrices.map {
        // The source property promoChipsPrices fills promoChipsPricesParcelables. Each entry keeps
        // its percent, chips and price.
        GoodsParcelable.GoodsPromoChipsPriceParcelable(
            percent = it.percent,
            chips = it.chips,
            price = it.price
        )
    },
    isPromo = isPromo,
    isPartner = isPartner,
    badges = badges.run {
        // The discount and image nameplates are built by the same code written out twice. A change
        // to one mapping has to be repeated in the other, or the two badge kinds will parcel
        // differently.
        GoodsParcelable.BadgesParcelable(
            discount = discount.map { nameplate ->
                GoodsParcelable.NameplateParcelable(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title,
                    tooltip = nameplate.tooltip?.description?.let {
                        // The tooltip is rebuilt from its description only, so any other tooltip
                        // data is dropped. A missing tooltip gives a null tooltip.
                        GoodsParcelable.TooltipParcelable(it)
                    },
                    textColor = nameplate.textColor,
                    webLink = nameplate.webLink,
                    deeplink = nameplate.deeplink,
                    modal = nameplate.modal?.let {
                        GoodsParcelable.BadgeModalParcelable(
                            buttonTitle = it.buttonTitle,
                            text = it.text,
                            imageUrl = it.imageUrl
                        )
                    }
                )
            },
            image = image.map { nameplate ->
                GoodsParcelable.NameplateParcelable(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title,
                    tooltip = nameplate.tooltip?.description?.let {
                        GoodsParcelable.TooltipParcelable(it)
                    },
                    textColor = nameplate.textColor,
                    webLink = nameplate.webLink,
                    deeplink = nameplate.deeplink,
                    modal = nameplate.modal?.let {
                        GoodsParcelable.BadgeModalParcelable(
                            buttonTitle = it.buttonTitle,
                            text = it.text,
                            imageUrl = it.imageUrl
                        )
                    }
                )
            }
        )
    },
    isAdult = isAdult,
    isBlockedForSale = isBlockedForSale,
    priceTotal = priceTotal,
    errorCode = errorCode,
    isOnlyPickup = isOnlyPickup,
    category = category?.run {
        // Inside this run block, unqualified id, name and isAdult resolve to the category's own
        // members, not to the Goods fields of the same names. A null category stays null rather
        // than becoming a default instance.
        GoodsParcelable.CategoryParcelable(
            id = id,
            name = name,
            level = level,
            parentId = parentId,
            parentName = parentName,
            imageUrl = imageUrl,
            imageWebUrl = imageWebUrl,
            iconUrl = iconUrl,
            hasChildren = hasChildren,
            isAdult = isAdult,
            isMain = isMain,
            ui = ui.run {
                GoodsParcelable.CategoryUiParcelable(
                    showType = showType,
                    alignment = alignment,
                    openMode = openMode,
                    backgroundColor = backgroundColor,
                    fontColor = fontColor
                )
            }
        )
    },
    modelType = modelType,
    isPersonalPrice = isPersonalPrice,
    ruleId = ruleId,
    videos = videos.map {
        GoodsParcelable.VideoParcelable(
            id = it.id,
            position = it.position,
            url = it.url
        )
    },
    images = images.map {
        // images and imagesMedium share ImageParcelable, but they are mapped separately, so one
        // list never fills the other.
        GoodsParcelable.ImageParcelable(
            id = it.id,
            position = it.position,
            url = it.url
        )
    },
    imagesMedium = imagesMedium.map {
        GoodsParcelable.ImageParcelable(
            id = it.id,
            position = it.position,
            url = it.url
        )
    },
    quantityDiscountPromo = quantityDiscountPromo.map {
        GoodsParcelable.QuantityDiscountPromoParcelable(
            quantityStart = it.quantityStart,
            quantityEnd = it.quantityEnd,
            name = it.name,
            discountValue = it.discountValue,
            cost = it.cost,
            price = it.price,
            isSelected = it.isSelected
        )
    },
    isQuantityDiscount = isQuantityDiscount,
    isFd = isFd,
    certificates = certificates,
    mandatoryCertification = mandatoryCertification,
    isSizeChartVisible = isSizeChartVisible,
    isPinned = isPinned
)
