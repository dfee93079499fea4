/*
 * Converts catalog gateway responses into the app's goods, category and filter models, and turns a
 * domain sort choice into the gateway's sort parameter. searchItems ties the response mappers
 * together: it maps each CatalogItem to Goods through toGoods with the request's mapping options,
 * maps categories only when the request asks for them, and flattens the three filter groups into
 * one position-ordered list. All functions are pure and keep no state between calls.
 */
package com.torletor.kmp.catalog.service.listing

import com.gateway.api.v1.CatalogCategory
import com.gateway.api.v1.CatalogFilterResponse
import com.gateway.api.v1.CatalogItem
import com.gateway.api.v1.CatalogItemSort
import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.domain.listing.SearchItems
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.goods.Category
import com.torletor.kmp.goods.CategoryUI
import com.torletor.kmp.goods.Goods
import com.torletor.kmp.goods.GoodsRating
import com.torletor.kmp.money.Money

/**
 * Exhaustive when expression, so a new SortType constant fails to compile until it gets a gateway
 * mapping here.
 */
internal fun SortType.toGateway(): CatalogItemSort = when (this) {
    // These four sort types all send the same popularity-descending sort, so the gateway cannot
    // tell them apart.
    SortType.INITIAL, SortType.LAST_STANDARD, SortType.SEARCH_POPULAR, SortType.CATEGORY_POPULAR -> CatalogItemSort(
        type = CatalogItemSort.Type.POPULAR,
        order = CatalogItemSort.Order.DESC,
    )
    // ALPHABETIC and LOWEST_FIRST are the only ascending sorts; every other branch sends DESC.
    SortType.ALPHABETIC -> CatalogItemSort(
        type = CatalogItemSort.Type.NAME,
        order = CatalogItemSort.Order.ASC,
    )
    // LOWEST_FIRST and HIGHEST_FIRST share the PRICE type and differ only in order.
    SortType.LOWEST_FIRST -> CatalogItemSort(
        type = CatalogItemSort.Type.PRICE,
        order = CatalogItemSort.Order.ASC,
    )
    SortType.HIGHEST_FIRST -> CatalogItemSort(
        type = CatalogItemSort.Type.PRICE,
        order = CatalogItemSort.Order.DESC,
    )
    SortType.ORIGINAL -> CatalogItemSort(
        type = CatalogItemSort.Type.ORIGINAL,
        order = CatalogItemSort.Order.DESC,
    )
    SortType.DISCOUNT_FIRST -> CatalogItemSort(
        type = CatalogItemSort.Type.SALE,
        order = CatalogItemSort.Order.DESC,
    )
    SortType.RATING -> CatalogItemSort(
        type = CatalogItemSort.Type.RATING,
        order = CatalogItemSort.Order.DESC,
    )
    SortType.PURCHASE -> CatalogItemSort(
        type = CatalogItemSort.Type.PURCHASE,
        order = CatalogItemSort.Order.DESC,
    )
}

// Cuts the trailing ", ..." part off the name unless the comma is a decimal separator between digits.
private fun weightModeName(name: String, packageName: String?, isWeight: Boolean, net: Long): String {
    // Goods without a package name keep their full name.
    if (packageName.isNullOrBlank()) return name
    // Weight goods with net below 1000 keep the full name; toGoods turns net into netValue as net
    // / 1000.0, so these are items under 1.0.
    if (isWeight && net < 1000L) return name
    // Scans from the end, so the last qualifying comma wins; a comma with digits on both sides is
    // skipped. For "Milk 3,2%, 1 l" the comma after % is chosen. A comma at either end of the
    // string counts, because getOrNull yields null there.
    val separatorIndex = name.indices.reversed().firstOrNull { index ->
        name[index] == ',' &&
            !(name.getOrNull(index - 1)?.isDigit() == true && name.getOrNull(index + 1)?.isDigit() == true)
    }
    // trimEnd drops the space before the cut comma, so "Milk 3,2%, 1 l" becomes "Milk 3,2%"; a
    // name with no qualifying comma is returned unchanged.
    return if (separatorIndex != null) name.substring(0, separatorIndex).trimEnd() else name
}

internal fun CatalogItem.toGoods(mappingOptions: CartGoodsMappingOptions): Goods {
    val catalogItem = this
    // Badges are built once and reused for badges, previewBadges and ribbon. Discount badges keep
    // only color and title. Image badges keep links and modal, and get a tooltip only when the
    // source tooltip has a non-null description.
    val goodsBadges = catalogItem.badges.run {
        Goods.Badges(
            discount = discount.map { discount ->
                Goods.Nameplate(
                    backgroundColor = discount.backgroundColor,
                    title = discount.title,
                    tooltip = null,
                    title2 = null,
                    iconUrl = null,
                    webLink = null,
                    deeplink = null,
                    modal = null,
                )
            },
            image = image.map { image ->
                Goods.Nameplate(
                    backgroundColor = image.backgroundColor,
                    title = image.title,
                    tooltip = image.tooltip?.let { tooltip ->
                        tooltip.description?.let { description ->
                            Goods.Tooltip(
                                description = description,
                            )
                        }
                    },
                    title2 = null,
                    iconUrl = null,
                    webLink = image.webLink,
                    deeplink = image.deeplink,
                    modal = image.modal?.let { modal ->
                        Goods.BadgeModal(
                            buttonTitle = modal.buttonTitle,
                            text = modal.text,
                            imageUrl = modal.imageUrl,
                        )
                    },
                )
            },
        )
    }
    // Fields the catalog item does not carry are set to null or fixed defaults. photoId, photo and
    // imageLargeUrl use the first image's icon, preview and medium URLs, falling back to "" when
    // there are no images. A quantity-discount promo is marked isMain when quantityStart is 1, or
    // when quantityStart <= 0 and quantityEnd >= 0 (&& binds tighter than ||). For example, start
    // 0 with end 5 is main, while start 3 is not.
    return Goods(
        id = catalogItem.id.toString(),
        name = catalogItem.name,
        dateAdded = null,
        deliveryDays = null,
        photoId = catalogItem.images.firstOrNull()?.icon ?: "",
        photo = catalogItem.images.firstOrNull()?.preview ?: "",
        images = catalogItem.images.map { image -> image.large },
        videos = catalogItem.videos.map { video -> video.url },
        isFavorite = catalogItem.features.isFavorite,
        maxQuantity = catalogItem.count.toInt(),
        minQuantity = 0,
        ribbon = goodsBadges.discount.firstOrNull()?.title,
        packMode = catalogItem.weight.`package`,
        weightMode = weightModeName(
            name = catalogItem.name,
            packageName = catalogItem.weight.`package`,
            isWeight = catalogItem.features.isWeight,
            net = catalogItem.weight.net,
        ),
        goodsRating = catalogItem.rating.run { GoodsRating(rate = rate.toFloat(), votes = votes) },
        thresholdDiscountInfo = null,
        calendarPromo = null,
        prices = catalogItem.prices.run {
            // cost and price stay plain Long, while the regular prices are wrapped in Money.
            // isQuantityDiscount is always false here; the gateway's quantity-discount flag goes
            // to rtQuantityDiscount instead.
            Goods.Prices(
                cost = cost.toLong(),
                costRegular = Money(costRegular.toLong()),
                price = price.toLong(),
                priceRegular = Money(priceRegular.toLong()),
                isLoyaltyCardPrice = isLoyaltyCardPrice,
                isPromoactionPrice = isPromoactionPrice,
                isQuantityDiscount = false,
                thresholdDiscountInfo = null,
                saleInfo = null,
                isSubscriptionPrice = isSubscriptionPrice,
            )
        },
        delayData = null,
        urlExternalImageForDetail = null,
        netValue = catalogItem.weight.net / 1_000.0,
        isWeight = catalogItem.features.isWeight,
        saleLimit = catalogItem.saleLimit.run {
            // The gateway's fold quantity becomes multiplicity. Goods.maxQuantity itself comes
            // from catalogItem.count, not from this sale limit.
            Goods.SaleLimit(maxQuantity = maxSaleQuantity, minQuantity = minSaleQuantity, multiplicity = foldQuantity)
        },
        productAlternativeInfo = null,
        recStoreInfo = null,
        imageLargeUrl = catalogItem.images.firstOrNull()?.medium ?: "",
        units = listOf(
            Goods.GoodsUnit(unitName = if (catalogItem.features.isWeight) "кг" else "шт")
        ),
        properties = null,
        countryOfOrigin = null,
        composition = null,
        isStrictUnits = null,
        isPurchased = catalogItem.features.isPurchased,
        isReviewable = catalogItem.features.isReviewable,
        dlvTimeEstimation = null,
        storeNumber = null,
        promoChipsPrices = catalogItem.chipsPrices.map {
            // The chip discount percent is converted to Float; the chips and price values pass
            // through unchanged.
            Goods.GoodsPromoChipsPrice(percent = it.percent.toFloat(), chips = it.chips, price = it.price)
        },
        isPromoActive = catalogItem.features.isPromo,
        isPartner = catalogItem.features.isPartner,
        badges = goodsBadges,
        isAdult = catalogItem.features.isAdult,
        previewBadges = goodsBadges,
        isBlockedForSale = catalogItem.features.isBlockedForSale,
        inStockByPrice = 0,
        inStockLeisureDtm = "",
        isStoreFronts = false,
        storePlacement = null,
        isOnlyPickup = catalogItem.features.isOnlyPickup,
        modelType = catalogItem.personalization.modelType,
        ruleId = catalogItem.personalization.ruleId,
        isPersonalPrice = catalogItem.features.isPersonalPrice,
        videos2 = catalogItem.videos.map { video ->
            Goods.Video(
                id = video.id,
                position = video.position,
                url = video.url,
            )
        },
        images2 = catalogItem.images.map { image ->
            Goods.Image(
                id = image.id,
                position = image.position,
                url = image.large,
            )
        },
        imagesMedium2 = catalogItem.images.map { image ->
            Goods.Image(
                id = image.id,
                position = image.position,
                url = image.medium,
            )
        },
        quantityDiscountPromo = catalogItem.quantityDiscountPromo.map { promo ->
            Goods.QuantityDiscountPromo(
                quantityStart = promo.quantityStart,
                quantityEnd = promo.quantityEnd,
                name = promo.name,
                discountValue = promo.discountValue,
                cost = promo.cost,
                price = promo.price.toLong(),
                isMain = promo.quantityStart == 1 || promo.quantityEnd >= 0 && promo.quantityStart <= 0,
            )
        },
        rtQuantityDiscount = catalogItem.features.isQuantityDiscount,
        isFd = catalogItem.features.isFd,
        showSizeChart = catalogItem.features.isSizeChartVisible,
        analyticsExtraParams = null,
        isPinned = catalogItem.features.isPinned,
    ).run {
        // Replace image badges of goods whose SKU matches a configured override
        if (!mappingOptions.badgesOverrideEnabled) return@run this
        // The first override whose SKU list matches wins; later matching overrides are ignored.
        val badgeOverride = mappingOptions.badgeOverrides.firstOrNull {
            // Leading zeros are stripped from configured SKUs before they are compared with the
            // string form of the item id, so "000123" matches id 123.
            it.skuIds.any { skuId -> skuId.trimStart('0') == id }
        } ?: return@run this

        // Only badges is replaced: the override badge comes first, image badges whose title is in
        // hiddenTitles are dropped, and discount badges are kept. previewBadges still holds the
        // unmodified badges.
        copy(
            badges = Goods.Badges(
                discount = badges.discount,
                image = listOf(badgeOverride.badge) + badges.image.filterNot { badge ->
                    badge.title in badgeOverride.hiddenTitles
                },
            ),
        )
    }
}

/**
 * Only the first category badge is mapped. Unlike image badges in toGoods, its tooltip is always
 * created, with an empty description when the source has none.
 */
fun CatalogCategory.toCategory(): Category = Category(
    id = id.toString(),
    name = name,
    level = level,
    parentId = parentId.toString(),
    parentName = parentName,
    imageUrl = imageUrl,
    imageWebUrl = imageWebUrl,
    iconUrl = iconUrl,
    hasChildren = hasChildren,
    badge = badges.firstOrNull()?.let { badge ->
        Goods.Nameplate(
            backgroundColor = badge.backgroundColor,
            title = badge.title,
            tooltip = Goods.Tooltip(description = badge.tooltip?.description.orEmpty()),
            title2 = null,
            iconUrl = null,
            webLink = badge.webLink,
            deeplink = badge.deeplink,
            modal = badge.modal?.let { modal ->
                Goods.BadgeModal(
                    buttonTitle = modal.buttonTitle,
                    text = modal.text,
                    imageUrl = modal.imageUrl,
                )
            },
        )
    },
    isAdult = isAdult,
    isMain = isMain,
    ui = ui.run {
        // The UI display settings are copied field by field.
        CategoryUI(
            showType = showType,
            alignment = alignment,
            openMode = openMode,
            backgroundColor = backgroundColor,
            fontColor = fontColor,
        )
    },
)

/**
 * Each filter is paired with its position, the three groups are concatenated, and the result is
 * sorted by position. sortedBy is stable, so filters with equal positions keep checkbox,
 * multicheckbox, range order. For example, checkbox at 2, multicheckbox at 2 and range at 1 come
 * out as range, checkbox, multicheckbox.
 */
internal fun CatalogFilterResponse.toFilters(): List<Filter> = (
    checkbox.map {
        it.position to Filter.Checkbox(
            key = it.key,
            name = it.name,
            selected = it.selected,
        )
    } + multicheckbox.map {
        // Each property value keeps its id, its total count and its selected flag.
        it.position to Filter.MultiCheckbox(
            key = it.key,
            name = it.name,
            values = it.propertyValues.map { value ->
                FilterValue(
                    id = value.id,
                    value = value.value,
                    total = value.total,
                    selected = value.selected,
                )
            },
        )
    } + range.map {
        // A range filter carries both its full bounds and the currently selected bounds.
        it.position to Filter.Range(
            key = it.key,
            name = it.name,
            min = it.min,
            max = it.max,
            selectedMin = it.selectedMin,
            selectedMax = it.selectedMax,
        )
    }
    )
    .sortedBy { (position, _) -> position }
    .map { (_, filter) -> filter }

/**
 * total is passed through from the caller rather than taken from items.size. categories is null,
 * not an empty list, when includeCategories is false. Items and filters are placed into ArrayLists
 * as SearchItems expects.
 */
internal fun searchItems(
    items: List<CatalogItem>,
    total: Int,
    categories: List<CatalogCategory>,
    filtersResponse: CatalogFilterResponse,
    request: GoodsListingRequest,
): SearchItems = SearchItems(
    items = items.mapTo(ArrayList()) { it.toGoods(request.mappingOptions) },
    total = total,
    categories = categories.takeIf { request.includeCategories }?.map { it.toCategory() },
    filters = ArrayList(filtersResponse.toFilters()),
)
