/*
 * Turns one catalog item-details API payload into the app's GoodsResponse, which bundles the item
 * itself, its reviews, its shop-shelf positions and its multicard variant attributes. Because it
 * extends GoodsRepositoryImpl, it can merge the payload with local state. cartCache supplies the
 * item's cart quantity and chips. togglesRepository can swap in an experimental image badge. The
 * work runs in one pass: look up the cart entry, build the image badges, optionally apply the
 * override, then construct the Goods and the sibling lists. Monetary amounts are divided by the
 * HUNDRED constant and net weight by THOUSAND. Nothing is written back to either repository.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryUI
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.MulticardAttribute
import com.torletor.platform.goods.entity.MulticardAttributeValue
import com.torletor.platform.goods.entity.ShopNavigation
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.goods.entity.buildPacklessName
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.mapper.HUNDRED
import com.torletor.platform.goods.mapper.THOUSAND
import org.openapitools.client.models.CatalogItemDetails
import java.math.BigDecimal
import java.util.Date

/**
 * Pure mapping apart from the two repository reads. The result depends on the current cart cache
 * and toggle values at call time, so calling again after the cart changes can give different
 * inCartCount, chips and selected discount tiers.
 */
internal fun GoodsRepositoryImpl.buildGoodsResponse(details: CatalogItemDetails): GoodsResponse {
    // The cart entry is matched by the item id rendered as a string, and find takes the first
    // match if there are several. A null cache or a missing entry makes inCartCount, chips and
    // chipsPerItem all fall back to 0.
    val cachedGoods = cartCache.getGoods()?.find { it.id == details.id.toString() }
    val inCartCount = cachedGoods?.inCartCount ?: 0
    val chips = cachedGoods?.chips ?: 0
    val chipsPerItem = cachedGoods?.chipsPerItem ?: 0

    // Each image badge becomes a Nameplate whose id and kind are both the badge id as a string. A
    // Tooltip is created only when the badge's tooltip has a non-null description, so a tooltip
    // without text is dropped.
    val imageBadges =
        details.badges.image.map { badge ->
            Goods.Nameplate(
                id = badge.id.toString(),
                backgroundColor = badge.backgroundColor,
                title = badge.title,
                tooltip = badge.tooltip?.description?.let { Goods.Tooltip(it) },
                webLink = badge.webLink,
                deeplink = badge.deeplink,
                modal =
                    badge.modal?.let {
                        // The modal is optional and is built only when the payload carries one,
                        // copying its button title, text and image URL.
                        Goods.BadgeModal(
                            buttonTitle = it.buttonTitle,
                            text = it.text,
                            imageUrl = it.imageUrl,
                        )
                    },
                bannerUrl = badge.bannerUrl,
                kind = badge.id.toString(),
            )
        }

    // Leading zeros are stripped so the override SKUs compare against the plain item id
    val currentBadgeOverride =
        togglesRepository
            .badgesOverride()
            ?.map { it.copy(skus = it.skus.map { sku -> sku.dropWhile { it == '0' } }) }
            ?.find { details.id.toString() in it.skus }
    // Discount nameplates get a null id and only colour and title. The image list is replaced only
    // when the experiment flag is on and an override matched this item. If either is missing, the
    // API badges pass through unchanged.
    val badges =
        Goods.Badges(
            discount =
                details.badges.discount.map { badge ->
                    Goods.Nameplate(
                        id = null,
                        backgroundColor = badge.backgroundColor,
                        title = badge.title,
                    )
                },
            image =
                if (togglesRepository.expBadgesOverride() && currentBadgeOverride != null) {
                    // The override badge supplies its own text colour, which the API image badges
                    // built above never set.
                    val overrideBadge = currentBadgeOverride.badge
                    // Example: API image badge titles are A and B, and the override's hide list
                    // contains B. The resulting list is the override nameplate followed by A.
                    buildList {
                        // The override nameplate is added first, so it precedes every API badge in
                        // the list.
                        add(
                            Goods.Nameplate(
                                backgroundColor = overrideBadge.backgroundColor,
                                title = overrideBadge.title,
                                textColor = overrideBadge.textColor,
                            ),
                        )
                        // Hiding compares by exact title, so an API badge whose title differs in
                        // case or spacing from a hide entry stays in the list.
                        addAll(
                            imageBadges
                                .filter { it.title !in currentBadgeOverride.hide },
                        )
                    }
                } else {
                    // Either no override matched or the experiment is off, so the API order is
                    // kept.
                    imageBadges
                },
        )

    // Several fields come from different positions in the same list. goodsCategoryId uses the last
    // category, categoryName uses the first, and category uses the first one flagged isMain (null
    // when none is). The first image supplies the icon, small and preview URLs, which become empty
    // strings when there are no images. imageLabelText is the first discount badge title.
    // vendorId, nutritionValue, composition and description each take the first attribute matching
    // either the listed numeric id or the alias. The unit name is "кг" for weighed goods and "шт"
    // otherwise. The same Badges object serves both badges and badgesForCart. priceTotal,
    // errorCode and isAuto are fixed defaults.
    return GoodsResponse(
        goods =
            Goods(
                id = details.id.toString(),
                name = details.name,
                goodsCategoryId = details.categories.lastOrNull()?.id?.toString(),
                rootCategoryId = null,
                imageIconUrl = details.images.firstOrNull()?.icon ?: "",
                imageSmallUrl = details.images.firstOrNull()?.preview ?: "",
                imageUrls = details.images.map { it.large },
                imagePreviewUrls = details.images.map { it.preview },
                inFavorites = details.features.isFavorite,
                inDepoCount = details.count.toInt(),
                inCartCount = inCartCount,
                imageLabelText = badges.discount.firstOrNull()?.title,
                pack = details.weight.`package`,
                packlessName =
                    buildPacklessName(
                        displayName = details.name,
                        pack = details.weight.`package`,
                        isMeasuredByWeight = details.features.isWeight,
                        amount = BigDecimal(details.weight.net),
                    ),
                rating = GoodsRating(rate = details.rating.rate.toFloat(), votes = details.rating.votes),
                vendorId =
                    details.attributes
                        .firstOrNull { it.id.toString() == "236" || it.alias == "vendorId" }
                        ?.value,
                nutritionValue =
                    details.attributes
                        .firstOrNull { it.id.toString() == "234" || it.alias == "nutritionalValue" }
                        ?.value,
                composition =
                    details.attributes
                        .firstOrNull { it.id.toString() == "232" || it.alias == "ingredients" }
                        ?.value,
                description =
                    details.attributes
                        .firstOrNull { it.id.toString() == "242" || it.alias == "description" }
                        ?.value,
                prices =
                    Goods.Prices(
                        cost = BigDecimal(details.prices.cost).divide(HUNDRED),
                        costRegular = BigDecimal(details.prices.costRegular).divide(HUNDRED),
                        price = BigDecimal(details.prices.price).divide(HUNDRED),
                        priceRegular = BigDecimal(details.prices.priceRegular).divide(HUNDRED),
                        isLoyaltyCardPrice = details.prices.isLoyaltyCardPrice,
                        isPromoactionPrice = details.prices.isPromoactionPrice,
                        isSubscriptionPrice = details.prices.isSubscriptionPrice,
                        priceInfo =
                            Goods.PriceInfo(
                                title = details.priceInfo.title,
                                rows =
                                    details.priceInfo.rows.map {
                                        // Each price-info row is scaled by HUNDRED like the
                                        // top-level prices, and the row's text is stored as its
                                        // name.
                                        Goods.PriceInfoRow(
                                            price = BigDecimal(it.price).divide(HUNDRED),
                                            role = it.role,
                                            name = it.text,
                                        )
                                    },
                            ),
                    ),
                otherProperties =
                    details.attributes.map {
                        // Every attribute is kept here, including the four already extracted into
                        // dedicated fields above, so those values appear twice.
                        Goods.Property(
                            id = it.id.toString(),
                            title = it.name,
                            value = it.value,
                            alias = it.alias,
                            valueId = it.valueId.toInt(),
                        )
                    },
                netWeight = BigDecimal(details.weight.net).divide(THOUSAND),
                isWeight = details.features.isWeight,
                saleLimit =
                    Goods.SaleLimit(
                        maxSaleQuantity = details.saleLimit.maxSaleQuantity,
                        minSaleQuantity = details.saleLimit.minSaleQuantity,
                        foldQuantity = details.saleLimit.foldQuantity,
                    ),
                previewImageUrl = details.images.firstOrNull()?.medium ?: "",
                goodsUnitList =
                    listOf(
                        Goods.GoodsUnit(
                            unitType = null,
                            price = null,
                            oldPrice = null,
                            unitName = if (details.features.isWeight) "кг" else "шт",
                            type = null,
                        ),
                    ),
                isPurchased = details.features.isPurchased,
                isReviewable = details.features.isReviewable,
                chips = chips,
                chipsPerItem = chipsPerItem,
                categoryName = details.categories.firstOrNull()?.name,
                subcategoryName = null,
                promoChipsPrices =
                    details.chipsPrices.map {
                        // Each chips price converts percent to Float and scales its price by
                        // HUNDRED, matching the other money fields.
                        Goods.GoodsPromoChipsPrice(
                            percent = it.percent.toFloat(),
                            chips = it.chips,
                            price = BigDecimal(it.price).divide(HUNDRED),
                        )
                    },
                isPromo = details.features.isPromo,
                isPartner = details.features.isPartner,
                badges = badges,
                isAdult = details.features.isAdult,
                badgesForCart = badges,
                isBlockedForSale = details.features.isBlockedForSale,
                priceTotal = BigDecimal.ZERO,
                errorCode = "",
                isAuto = false,
                isOnlyPickup = details.features.isOnlyPickup,
                category =
                    details.categories
                        .find { it.isMain == true }
                        ?.let { category ->
                            Category(
                                id = category.id.toString(),
                                name = category.name,
                                level = category.level,
                                parentId = category.parentId.toString(),
                                parentName = category.parentName,
                                imageUrl = category.imageUrl,
                                imageWebUrl = category.imageWebUrl,
                                iconUrl = category.iconUrl,
                                hasChildren = category.hasChildren,
                                isMain = category.isMain,
                                isAdult = category.isAdult,
                                ui =
                                    CategoryUI(
                                        showType = category.ui.showType,
                                        alignment = category.ui.alignment,
                                        openMode = category.ui.openMode,
                                        backgroundColor = category.ui.backgroundColor,
                                        fontColor = category.ui.fontColor,
                                    ),
                            )
                        },
                slug = details.slug,
                modelType = details.personalization.modelType,
                isPersonalPrice = details.features.isPersonalPrice,
                ruleId = details.personalization.ruleId,
                videos =
                    details.videos.map {
                        // Videos are copied one to one, keeping the payload's ids, positions and
                        // order.
                        Goods.Video(id = it.id, position = it.position, url = it.url)
                    },
                images =
                    details.images.map {
                        // images and imagesMedium are built from the same source list with
                        // identical ids and positions. They differ only in using the large versus
                        // the medium URL, so the two lists line up index by index.
                        Goods.Image(id = it.id, position = it.position, url = it.large)
                    },
                imagesMedium =
                    details.images.map {
                        Goods.Image(id = it.id, position = it.position, url = it.medium)
                    },
                quantityDiscountPromo =
                    details.quantityDiscountPromo.map {
                        // An empty cart selects the tier that starts at one item
                        val isSelected =
                            if (inCartCount == 0 && it.quantityStart == 1) {
                                // This branch only applies to a tier whose start is exactly 1.
                                // With an empty cart and tiers starting at 2, no tier is selected.
                                true
                            } else {
                                // The BigDecimal range is inclusive at both ends. Example: with 3
                                // in the cart, a tier 1..2 is not selected and a tier 3..5 is.
                                // Overlapping tiers can both end up selected, because each tier is
                                // checked independently.
                                BigDecimal(inCartCount) in
                                    BigDecimal(it.quantityStart)..BigDecimal(
                                        it.quantityEnd,
                                    )
                            }

                        // Tier cost and price are scaled by HUNDRED. Tier bounds, name and
                        // discount value are copied as given.
                        Goods.QuantityDiscountPromo(
                            quantityStart = it.quantityStart,
                            quantityEnd = it.quantityEnd,
                            name = it.name,
                            discountValue = it.discountValue,
                            cost = BigDecimal(it.cost).divide(HUNDRED),
                            price = BigDecimal(it.price).divide(HUNDRED),
                            isSelected = isSelected,
                        )
                    },
                isQuantityDiscount = details.features.isQuantityDiscount,
                isFd = details.features.isFd,
                mandatoryCertification = details.mandatoryCertification,
                certificates = details.certificates.map { it.link },
                isSizeChartVisible = details.features.isSizeChartVisible,
                nutrition =
                    Goods.Nutrition(
                        calories = details.nutrition.calories,
                        protein = details.nutrition.protein,
                        fat = details.nutrition.fat,
                        carbs = details.nutrition.carbs,
                    ),
                isPinned = details.features.isPinned,
            ),
        comments =
            details.reviews.map {
                // A missing createdAt yields a null date, and a missing isReviewOwner is treated
                // as false. Vote counts, user rating and stars stay null when absent. The id and
                // parentId are narrowed to Int.
                Comment(
                    author = it.userName,
                    created = it.createdAt?.let { createdAt -> Date.from(createdAt.toInstant()) },
                    id = it.id.toInt(),
                    parentId = it.parentId?.toInt(),
                    rateDown = it.downvote?.toInt(),
                    rateUp = it.upvote?.toInt(),
                    isReviewOwner = it.isReviewOwner ?: false,
                    text = it.text,
                    userPic = it.userPic,
                    userRating = it.userRating?.toInt(),
                    stars = it.rating?.toInt(),
                    selfCommentRate =
                        when (it.userRating?.toInt()) {
                            // The viewer's own reaction is derived from userRating. A value of 1
                            // means an up vote and 2 a down vote.
                            1 -> SelfReactedState.RATE_UP
                            // Any other value, including null, falls to NOT_REACTED. For example,
                            // 0 or 3 both give NOT_REACTED.
                            2 -> SelfReactedState.RATE_DOWN
                            else -> SelfReactedState.NOT_REACTED
                        },
                )
            },
        navigationList =
            details.navigation.map {
                // Each navigation entry keeps only its row and rack, in payload order.
                ShopNavigation(
                    row = it.row,
                    rack = it.rack,
                )
            },
        multicard =
            Multicard(
                id = details.multicard.id,
                attributes =
                    details.multicard.attributes.map {
                        // The values of each multicard attribute are copied with their selected
                        // and selectable flags and the item id they point to.
                        MulticardAttribute(
                            id = it.id,
                            name = it.name,
                            propertyValues =
                                it.propertyValues.map { value ->
                                    MulticardAttributeValue(
                                        id = value.id,
                                        name = value.name,
                                        selected = value.selected,
                                        selectable = value.selectable,
                                        itemId = value.itemId,
                                        imageUrl = value.imageUrl,
                                    )
                                },
                            showType =
                                if (it.showType.equals("IMAGE", ignoreCase = true)) {
                                    // The show type is compared case-insensitively, so "image" and
                                    // "Image" both map to IMAGE.
                                    ShowType.IMAGE
                                } else {
                                    // Any other value, including an unknown one, is displayed as
                                    // text.
                                    ShowType.TEXT
                                },
                        )
                    },
            ),
    )
}
