/*
 * Converts generated API widget models into CmsConstructorWidget domain values, with one branch
 * per WidgetTypeId, and converts catalog item lists into Goods for widgets that carry product
 * lists. Both converters take the same three inputs: a list of already built Goods, whose cart
 * count and chip fields are copied in by matching id; the badge override list; and a flag that
 * turns overriding on. The widget converter calls the list converter for the featured, purchased
 * and cart recommendation widgets. The same badge override steps appear inline in the goods branch
 * and in the list converter. Widgets whose content loads later come back with empty lists and a
 * pagination state ready for a first page load.
 */
package com.torletor.platform.cms.constructor.data.mapper

import com.torletor.platform.cart.entity.order.OrderStatus
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts
import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetCell
import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetRow
import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetRowType
import com.torletor.platform.cms.constructor.state.ClosableBannerState
import com.torletor.platform.cms.constructor.state.DescriptionState
import com.torletor.platform.cms.constructor.state.SelectionGoodsState
import com.torletor.platform.entity.ImageSize
import com.torletor.platform.entity.getUrlBySize
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.entity.cmsfavoritecategories.CmsFavoriteCategoriesBanner
import com.torletor.platform.entity.cmsfavoritecategories.CmsFavoriteCategory
import com.torletor.platform.entity.main.Banner
import com.torletor.platform.entity.main.ClosableBanner
import com.torletor.platform.entity.main.Link
import com.torletor.platform.entity.receipe.Recipe
import com.torletor.platform.entity.receipe.RecipeDifficultType
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.buildPacklessName
import com.torletor.platform.goods.entity.GoodsRating
import com.torletor.platform.goods.entity.mapper.toDomain as catalogItemToGoods
import com.torletor.platform.goods.mapper.HUNDRED
import com.torletor.platform.goods.mapper.THOUSAND
import com.torletor.platform.inappstories.InAppStoryState
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.toggle.values.BadgesOverrideValue

import java.math.BigDecimal

import org.openapitools.client.models.CatalogItem
import org.openapitools.client.models.ImageWithPlatformFull
import org.openapitools.client.models.PersonalPromoTypeWidget
import org.openapitools.client.models.WidgetTypeId

/**
 * Maps one widget by its typeId and reads only the payload field that belongs to that type. A
 * recognised type whose payload field is null makes kotlin.error throw an IllegalStateException,
 * so callers get an exception for a malformed widget rather than a null. Any typeId without a
 * branch, such as _10, _13 or _21, yields null, which callers can use to drop unsupported widgets.
 * Every non-null result takes relationId from the payload through toInt().
 */
@Suppress("DuplicatedCode")
internal fun org.openapitools.client.models.Widget.toDomain(
    goodsFromServer: List<Goods>,
    badgesOverride: List<BadgesOverrideValue>?,
    badgesOverrideEnabled: Boolean
): CmsConstructorWidget? {
    // Each branch uses the same shape: a let on the type's payload field builds the widget, and
    // the elvis after it throws when that field is absent.
    return when (typeId) {
        // Builds link buttons from buttonWidget, with each item's image URL resolved at SIZE_BIG
        // and the numeric id turned into a String.
        WidgetTypeId._1 -> {
            // The items are sorted by their sort value after mapping, so the server's order in the
            // array does not matter; sortedBy is stable, so equal sort values keep their payload
            // order.
            buttonWidget?.let { widget ->
                CmsConstructorWidget.Links(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    items = widget.items.map { item ->
                        Link(
                            id = item.id.toString(),
                            name = item.text,
                            image = item.image.url.getUrlBySize(ImageSize.SIZE_BIG),
                            deeplink = item.link,
                            sort = item.sort
                        )
                    }.sortedBy { it.sort }
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds a banner carousel from bannerWidget, sorted by sort like the links above, and
        // passes the autoscroll flag through unchanged.
        WidgetTypeId._2 -> {
            // Each banner id comes from the item's relationId, not from a separate id field.
            // markingToken and markingAdvertiser become the advertising reference and text.
            bannerWidget?.let { widget ->
                CmsConstructorWidget.Banners(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    items = widget.items.map { item ->
                        Banner(
                            imageUrl = item.images
                                .firstOrNull {
                                    // Only the image whose platformId is _1 is used. When no such
                                    // image exists, or it has no URL, an empty string is passed to
                                    // getUrlBySize instead of a null.
                                    it.platformId == ImageWithPlatformFull.PlatformId._1
                                }?.image?.url.orEmpty().getUrlBySize(ImageSize.SIZE_BIG),
                            name = item.name,
                            advtReference = item.markingToken,
                            advtText = item.markingAdvertiser,
                            deeplink = item.link,
                            id = item.relationId.toString(),
                            sort = item.sort
                        )
                    }.sortedBy { it.sort },
                    denyAutoscroll = widget.denyAutoscroll
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds the goods carousel from goodsWidget, converting each raw goods entry inline
        // rather than through the list converter at the bottom of this file.
        WidgetTypeId._3 -> {
            // The two flags below set up paging. An empty goods list with a collectionId means the
            // goods still have to be fetched for that collection. A full first page of 24 or more
            // goods means more may follow.
            goodsWidget?.let { widget ->
                val isCollectionWidgetNotFullyLoaded =
                    widget.goods.isEmpty() && widget.collectionId != null
                // Worked cases: 0 goods with a collectionId gives true; 30 goods gives true; 10
                // goods gives false; 0 goods without a collectionId gives false.
                val isMoreGoodsAvailable = isCollectionWidgetNotFullyLoaded ||
                    (widget.goods.isNotEmpty() && widget.goods.size >= 24)
                // The value named isPagingAvailable is the negation, and it is what becomes
                // isEndReached below. In the 10 goods case it is true, so the list counts as
                // complete. In the 30 goods case it is false, so another page is expected.
                val isPagingAvailable = isMoreGoodsAvailable.not()

                // isFirstPageLoading is true only in the empty-with-collection case, so the first
                // page is still to be requested. loadedItemsCount is the number of goods in the
                // payload, and totalItemsCount is left unknown.
                CmsConstructorWidget.Goods(
                    relationId = widget.relationId.toInt(),
                    title = widget.title,
                    widgetName = widget.name,
                    actionId = widget.actionId,
                    actionLink = widget.actionLink,
                    paginationState = CmsConstructorWidget.PaginationState(
                        nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(isPagingAvailable),
                        isNextPageHasAlreadyBeenRequested = false,
                        loadedItemsCount = widget.goods.size,
                        isEndReached = isPagingAvailable,
                        totalItemsCount = null,
                        isFirstPageLoading = isCollectionWidgetNotFullyLoaded
                    ),
                    goods = widget.goods.map { goods ->
                        val goodsFromDb = goodsFromServer.find { it.id == goods.id.toString() }
                        // Cart count and chip values come from the matching entry in
                        // goodsFromServer, found by comparing ids as strings. When no entry
                        // matches, all three fall back to 0. find scans the whole list for each
                        // goods entry and takes the first match.
                        val inCartCount = goodsFromDb?.inCartCount ?: 0
                        // chips and chipsPerItem are copied onto the new Goods as they are. This
                        // payload does not carry them.
                        val chip = goodsFromDb?.chips ?: 0
                        // The per-item chip value falls back to 0 in the same way as the cart
                        // count.
                        val chipPerItem = goodsFromDb?.chipsPerItem ?: 0
                        // Copies the server's discount and image badges into Goods.Badges. A null
                        // list on either side becomes an empty list, so later code can filter
                        // without null checks.
                        val nameplates = Goods.Badges(
                            discount = goods.badges.discount?.map {
                                // Discount badges keep only background colour and title, and no
                                // text colour is set here.
                                Goods.Nameplate(
                                    backgroundColor = it.backgroundColor,
                                    title = it.title
                                )
                            }.orEmpty(),
                            image = goods.badges.image?.map {
                                // Image badges are mapped the same way. These are the only badges
                                // that the override below can replace or hide.
                                Goods.Nameplate(
                                    backgroundColor = it.backgroundColor,
                                    title = it.title
                                )
                            }.orEmpty()
                        )
                        // Override SKUs are matched without leading zeros
                        val badgesOverrideForGoods = badgesOverride
                            ?.map {
                                // The skus are trimmed on copies, so the caller's override objects
                                // are left as they were. Example: an override listing "000123"
                                // matches goods id 123, because Long.toString never has leading
                                // zeros.
                                it.copy(
                                    skus = it.skus.map {
                                        // trimStart removes every leading zero, so a sku made only
                                        // of zeros becomes an empty string.
                                        it.trimStart('0')
                                    }
                                )
                            }
                            ?.firstOrNull {
                                // When several overrides list the same goods id, the first one in
                                // badgesOverride wins. The lookup runs even when the flag is off,
                                // but its result is used only when the flag is on.
                                it.skus.contains(goods.id.toString())
                            }
                        // The override applies only when the feature flag is on and a matching
                        // override exists. Otherwise the badges stay as the server sent them.
                        val transformedNameplates = if (
                            badgesOverrideEnabled &&
                            badgesOverrideForGoods != null
                        ) {
                            // The override badge always goes first in the new image list. It is
                            // the only place in this branch that sets a text colour.
                            val newIcons = mutableListOf<Goods.Nameplate>().apply {
                                // It is added before the filtered server badges, so it shows first
                                // wherever the image badges are shown in list order.
                                add(
                                    Goods.Nameplate(
                                        backgroundColor = badgesOverrideForGoods.badge.backgroundColor,
                                        title = badgesOverrideForGoods.badge.title,
                                        textColor = badgesOverrideForGoods.badge.textColor
                                    )
                                )
                                // Server image badges whose title appears in the override's hide
                                // list are dropped, and the rest keep their order. Example: image
                                // badges A and B with hide containing B give the list override, A.
                                val filteredIconBadges = nameplates.image.filter { icon ->
                                    badgesOverrideForGoods.hide.contains(icon.title).not()
                                }
                                // Discount badges are not filtered. The override affects the image
                                // list only.
                                addAll(filteredIconBadges)
                            }
                            // copy keeps the original discount list and swaps in only the rebuilt
                            // image list.
                            nameplates.copy(
                                image = newIcons
                            )
                        } else {
                            // Without an override the unmodified badges are used for both badges
                            // and badgesForCart.
                            nameplates
                        }
                        // Fields this payload does not carry, such as priceTotal and errorCode, are
                        // filled with empty or zero defaults. Prices,
                        // chip prices and quantity tier prices are divided by HUNDRED, and
                        // netWeight by THOUSAND. badges and badgesForCart both receive the
                        // overridden nameplates, but imageLabelText reads the first title of the untouched
                        // discount list.
                        Goods(
                            id = goods.id.toString(),
                            name = goods.name,
                            imageIconUrl = goods.images.firstOrNull()?.icon.orEmpty(),
                            imageSmallUrl = goods.images.firstOrNull()?.preview.orEmpty(),
                            imageUrls = goods.images.map { it.large },
                            imagePreviewUrls = goods.images.map { it.preview },
                            inFavorites = goods.features.isFavorite,
                            inDepoCount = goods.count,
                            inCartCount = inCartCount,
                            imageLabelText = nameplates.discount.firstOrNull()?.title,
                            pack = goods.`package`,
                            packlessName = buildPacklessName(
                                goods.name,
                                goods.`package`,
                                goods.features.isWeight,
                                goods.netWeight.toBigDecimal()
                            ),
                            rating = GoodsRating(
                                rate = goods.rating.rate.toFloat(),
                                votes = goods.rating.votes
                            ),
                            prices = Goods.Prices(
                                cost = goods.prices.cost.toBigDecimal().divide(HUNDRED),
                                costRegular = goods.prices.costRegular.toBigDecimal().divide(
                                    HUNDRED
                                ),
                                price = goods.prices.price.toBigDecimal().divide(HUNDRED),
                                priceRegular = goods.prices.priceRegular.toBigDecimal().divide(
                                    HUNDRED
                                ),
                                isLoyaltyCardPrice = goods.prices.isLoyaltyCardPrice,
                                isPromoactionPrice = goods.prices.isPromoactionPrice,
                                priceInfo = Goods.PriceInfo.EMPTY
                            ),
                            netWeight = goods.netWeight.toBigDecimal().divide(THOUSAND),
                            isWeight = goods.features.isWeight,
                            saleLimit = Goods.SaleLimit(
                                maxSaleQuantity = goods.saleLimit.maxSaleQuantity,
                                minSaleQuantity = goods.saleLimit.minSaleQuantity,
                                foldQuantity = goods.saleLimit.foldQuantity
                            ),
                            previewImageUrl = goods.images.firstOrNull()?.medium.orEmpty(),
                            goodsUnitList = listOf(
                                Goods.GoodsUnit(
                                    unitType = null,
                                    price = null,
                                    oldPrice = null,
                                    type = null,
                                    unitName = if (goods.features.isWeight) {
                                        "кг"
                                    } else {
                                        "шт"
                                    }
                                )
                            ),
                            isPurchased = goods.features.isPurchased,
                            isReviewable = goods.features.isReviewable,
                            chips = chip,
                            chipsPerItem = chipPerItem,
                            promoChipsPrices = goods.chipsPrices.map {
                                // Each chip price tier converts its percent to Float and its chips
                                // count to Int, and its price is divided by HUNDRED like the other
                                // prices.
                                Goods.GoodsPromoChipsPrice(
                                    percent = it.percent.toFloat(),
                                    chips = it.chips.toInt(),
                                    price = it.price.toBigDecimal().divide(HUNDRED)
                                )
                            },
                            isPromo = goods.features.isPromo,
                            isPartner = goods.features.isPartner,
                            badges = transformedNameplates,
                            isAdult = goods.features.isAdult,
                            badgesForCart = transformedNameplates,
                            isBlockedForSale = goods.features.isBlockedForSale,
                            priceTotal = BigDecimal.ZERO,
                            errorCode = "",
                            isOnlyPickup = goods.features.isOnlyPickup,
                            slug = goods.slug,
                            isPersonalPrice = goods.features.isPersonalPrice,
                            videos = goods.videos.map {
                                // Videos are copied field by field, keeping the server's position
                                // values rather than reordering them.
                                Goods.Video(
                                    id = it.id,
                                    position = it.position,
                                    url = it.url
                                )
                            },
                            images = goods.images.map {
                                // images holds the large variant of every picture, while
                                // imagesMedium below holds the medium variant of the same
                                // pictures, with the same ids and positions.
                                Goods.Image(
                                    id = it.id,
                                    position = it.position,
                                    url = it.large
                                )
                            },
                            imagesMedium = goods.images.map {
                                // The medium variant list runs parallel to the large one, entry
                                // for entry.
                                Goods.Image(
                                    id = it.id,
                                    position = it.position,
                                    url = it.medium
                                )
                            },
                            quantityDiscountPromo = goods.quantityDiscountPromo.map {
                                // Tier cost and price are scaled by HUNDRED, the same as the main
                                // prices of the goods.
                                val costGoods = it.cost
                                    .toBigDecimal()
                                    .divide(HUNDRED)
                                // The tier price is scaled in the same way, so a tier can be
                                // compared directly with the main prices.
                                val priceGoods = it.price
                                    .toBigDecimal()
                                    .divide(HUNDRED)

                                // A tier is marked selected in one of two ways. If nothing is in
                                // the cart, the tier that starts at 1 is preselected. Otherwise
                                // the cart count must lie within the tier's bounds, both ends
                                // included.
                                val isActive = if (inCartCount == 0 && it.quantityStart == 1) {
                                    true
                                } else {
                                    // Worked example: with 3 in the cart, a 2 to 5 tier is
                                    // selected and a 6 to 10 tier is not. With 0 in the cart, only
                                    // tiers starting at 1, or tiers whose range includes 0, are
                                    // selected.
                                    val quantityStart = it.quantityStart.toBigDecimal()
                                    // Both bounds and the count are compared as BigDecimal, so the
                                    // comparison does not depend on the numeric type the payload
                                    // uses.
                                    val quantityEnd = it.quantityEnd.toBigDecimal()
                                    // inCartCount is the value taken from goodsFromServer above,
                                    // or 0 when nothing matched.
                                    val inCartCountPromo = inCartCount.toBigDecimal()
                                    // Nothing here stops overlapping tiers, so more than one tier
                                    // can end up selected.
                                    inCartCountPromo >= quantityStart && inCartCountPromo <= quantityEnd
                                }
                                // The tier keeps its raw bounds, name and discount value, plus the
                                // scaled cost and price and the computed selection.
                                Goods.QuantityDiscountPromo(
                                    quantityStart = it.quantityStart,
                                    quantityEnd = it.quantityEnd,
                                    name = it.name,
                                    discountValue = it.discountValue,
                                    cost = costGoods,
                                    price = priceGoods,
                                    isSelected = isActive
                                )
                            },
                            isQuantityDiscount = goods.features.isQuantityDiscount,
                            isFd = goods.features.isFd,
                            isPinned = goods.features.isPinned

                        )
                    }.map { GoodsWithAnimation(false, it) },
                    backgroundColor = widget.color,
                    recommendationId = null,
                    collectionId = widget.collectionId,
                    showOnlyPromoGoods = widget.showOnlyPromoGoods
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds a stories widget from storyWidget. Only storyId and tags come from the payload.
        // The rest of InAppStoryState is filled with fixed positional values: four flags, a zero
        // Long and an empty string.
        WidgetTypeId._4 -> {
            // name becomes widgetName, and nothing else in the story payload is read.
            storyWidget?.let { widget ->
                CmsConstructorWidget.Stories(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    state = InAppStoryState(
                        false,
                        true,
                        false,
                        false,
                        0L,
                        "",
                        widget.storyId,
                        widget.tags
                    )
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds a closable single banner from singleBannerWidget. The same platformId _1 image
        // supplies the URL and the dimensions.
        WidgetTypeId._5 -> {
            // The banner starts shown and not loading, with no hide reason. Whether the user may
            // close it comes from canBeHidden.
            singleBannerWidget?.let { widget ->
                val image = widget.images
                    .firstOrNull {
                        // When no platform _1 image exists, image is null, so the URL, width and
                        // height below are all null.
                        it.platformId == ImageWithPlatformFull.PlatformId._1
                    }
                    ?.image
                // Unlike the carousel banners, a missing URL stays null here instead of becoming
                // an empty string.
                val imageUrl = image
                    ?.url
                    ?.getUrlBySize(ImageSize.SIZE_BIG)

                // The inner banner reuses relationId as its id and the widget name as its name.
                // Width and height are narrowed to Int.
                CmsConstructorWidget.ClosableBanner(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    bannerState = ClosableBannerState(
                        isLoading = false,
                        banner = ClosableBanner(
                            id = widget.relationId.toString(),
                            name = widget.name,
                            image = imageUrl,
                            imageWidth = image?.width?.toInt(),
                            deepLink = widget.link,
                            imageHeight = image?.height?.toInt()
                        ),
                        reason = null,
                        show = true,
                        canBeHidden = widget.canBeHidden,
                        advtReference = widget.markingToken,
                        advtText = widget.markingAdvertiser
                    )
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Video reviews carry only identity here: relationId and name.
        WidgetTypeId._6 -> {
            // No review content is read from videoReviewWidget at this point.
            videoReviewWidget?.let { widget ->
                CmsConstructorWidget.Reviews(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name
                )
            } ?: kotlin.error("Required value was null.")
        }

        // The search line widget likewise maps only relationId and name.
        WidgetTypeId._7 -> {
            // Everything else in searchLineWidget is ignored.
            searchLineWidget?.let { widget ->
                CmsConstructorWidget.Search(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds recipe cards from recipesWidget, keeping the order of recipeList.
        WidgetTypeId._8 -> {
            // The difficulty is looked up from the text form of complexity. Both images are
            // resolved at SIZE_BIG, viewImage is always empty, and a null comment becomes an empty
            // string.
            recipesWidget?.let { widget ->
                CmsConstructorWidget.Recipes(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    recipes = widget.recipeList.map { recipe ->
                        Recipe(
                            id = recipe.id.toString(),
                            url = recipe.url,
                            name = recipe.name,
                            difficult = RecipeDifficultType.byServerValue(recipe.complexity.toString()),
                            numberPersons = recipe.numberPersons.toString(),
                            image = recipe.image.getUrlBySize(ImageSize.SIZE_BIG),
                            viewImage = "",
                            imageNewUI = recipe.imageNewUi.getUrlBySize(ImageSize.SIZE_BIG),
                            description = recipe.description,
                            comment = recipe.comment.orEmpty()
                        )
                    }
                )
            } ?: kotlin.error("Required value was null.")
        }

        // The promo list starts empty with no chip selected; only the promo type and the
        // background colour come from the payload.
        WidgetTypeId._9 -> {
            // The promo type is the only mapped field that needs a decision.
            personalPromoWidget?.let { widget ->
                CmsConstructorWidget.PersonalPromo(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    promoType = when (widget.promoType) {
                        // A missing promoType is treated the same as ALL.
                        PersonalPromoTypeWidget.PromoType.ALL,
                        null -> PersonalPromoRequestType.ALL

                        // Every other server type maps one to one onto the request type with the
                        // same name.
                        PersonalPromoTypeWidget.PromoType.DELIVERY -> PersonalPromoRequestType.DELIVERY
                        // PICKUP maps the same way.
                        PersonalPromoTypeWidget.PromoType.PICKUP -> PersonalPromoRequestType.PICKUP
                        // HAPPY maps the same way.
                        PersonalPromoTypeWidget.PromoType.HAPPY -> PersonalPromoRequestType.HAPPY
                        // BAR maps the same way.
                        PersonalPromoTypeWidget.PromoType.BAR -> PersonalPromoRequestType.BAR
                        // ZOO maps the same way. The when has no else branch, so a new server enum
                        // value would stop this from compiling until a branch is added.
                        PersonalPromoTypeWidget.PromoType.ZOO -> PersonalPromoRequestType.ZOO
                    },
                    promo = listOf(),
                    selectedChipType = null,
                    initOrUpdateFlag = false,
                    backgroundColor = widget.backgroundColor
                )
            } ?: kotlin.error("Required value was null.")
        }

        // The coupon widget keeps only its relationId. Coupons start null and no name is passed.
        WidgetTypeId._11 -> {
            // No other field of couponWidget is read.
            couponWidget?.let { widget ->
                CmsConstructorWidget.Coupons(
                    relationId = widget.relationId.toInt(),
                    coupons = null
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Wraps the widget's text in a DescriptionState.
        WidgetTypeId._12 -> {
            // name becomes widgetName, and text is the only other field read.
            textBlockWidget?.let { widget ->
                CmsConstructorWidget.Text(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    descriptionState = DescriptionState(
                        text = widget.text
                    )
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Featured products go through the list converter below, so they get the same cart, chip
        // and badge override handling as the other product lists.
        WidgetTypeId._14 -> {
            // A null items list becomes an empty goods list, and every product starts with its
            // animation flag false.
            featuredProductsWidget?.let { widget ->
                val products = widget.items
                    ?.toDomain(goodsFromServer, badgesOverride, badgesOverrideEnabled)
                    ?.map { GoodsWithAnimation(false, it) }.orEmpty()
                // Only relationId and the converted goods are passed on.
                CmsConstructorWidget.FeaturedProducts(
                    relationId = widget.relationId.toInt(),
                    goods = products
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Purchased products are converted exactly as the featured products above.
        WidgetTypeId._15 -> {
            // Null items again give an empty list, and each item is wrapped with its animation
            // flag false.
            purchasedProductsWidget?.let { widget ->
                val products = widget.items
                    ?.toDomain(goodsFromServer, badgesOverride, badgesOverrideEnabled)
                    ?.map { GoodsWithAnimation(false, it) }.orEmpty()
                // As above, the widget carries only relationId and goods.
                CmsConstructorWidget.PurchasedProducts(
                    relationId = widget.relationId.toInt(),
                    goods = products
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Cart recommendations use the list converter and the same threshold of 24 as the goods
        // widget, but without the collection case.
        WidgetTypeId._16 -> {
            // items is not null-checked here, unlike the featured and purchased branches.
            cartRecommendationListWidget?.let { widget ->
                val guessedYouAddProducts =
                    widget.items.toDomain(goodsFromServer, badgesOverride, badgesOverrideEnabled)
                // Worked cases: 24 or more converted goods means another page may exist; fewer,
                // including none, means the list is complete.
                val isMoreGoodsAvailable = guessedYouAddProducts.isNotEmpty() &&
                    guessedYouAddProducts.size >= 24
                // As in the goods branch, this negation becomes isEndReached.
                val isPagingAvailable = isMoreGoodsAvailable.not()

                // isFirstPageLoading is always false, because this payload already contains the
                // first page. recommendationId is passed on for later page requests.
                CmsConstructorWidget.CartRecommendationsList(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    goods = guessedYouAddProducts.map { GoodsWithAnimation(false, it) },
                    recommendationId = widget.recommendationId,
                    paginationState = CmsConstructorWidget.PaginationState(
                        nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(isPagingAvailable),
                        isNextPageHasAlreadyBeenRequested = false,
                        loadedItemsCount = guessedYouAddProducts.size,
                        isEndReached = isPagingAvailable,
                        totalItemsCount = null,
                        isFirstPageLoading = false
                    )
                )
            } ?: kotlin.error("Required value was null.")
        }

        // The header keeps relationId, name and text.
        WidgetTypeId._17 -> {
            // No other field of headerWidget is read.
            headerWidget?.let { widget ->
                CmsConstructorWidget.Header(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    text = widget.text
                )
            } ?: kotlin.error("Required value was null.")
        }

        // A goods selection widget starts with an empty SelectionGoodsState. Its goods are found
        // later through collectionId and the promo-only flag.
        WidgetTypeId._18 -> {
            // Only relationId, name, collectionId and showOnlyPromoGoods come from the payload.
            selectionGoodsWidget?.let { widget ->
                CmsConstructorWidget.SelectionGoods(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    collectionId = widget.collectionId,
                    showOnlyPromoGoods = widget.showOnlyPromoGoods,
                    selectionGoodsState = SelectionGoodsState(emptyList())
                )
            } ?: kotlin.error("Required value was null.")
        }

        // The status widget passes statusType and text through unchanged.
        WidgetTypeId._19 -> {
            // No conversion is applied to statusType.
            statusWidget?.let { widget ->
                CmsConstructorWidget.Status(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    statusType = widget.statusType,
                    text = widget.text
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds a banner grid from bannerSetWidget: rows of cells, each row keeping its sort
        // value.
        WidgetTypeId._20 -> {
            // Rows and cells keep the payload's order. Sort values are copied but not applied
            // here.
            bannerSetWidget?.let { widget ->
                CmsConstructorWidget.BannerSet(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    rows = widget.rows.map { row ->
                        BannerSetRow(
                            id = row.id,
                            type = BannerSetRowType.entries
                                .firstOrNull { it.type == row.type.value }
                                ?: BannerSetRowType.ONE_THIRD_WIDTH_WIDE,
                            name = row.name,
                            title = row.title,
                            sort = row.sort,
                            cells = row.cells.map { cell ->
                                BannerSetCell(
                                    id = cell.id,
                                    name = cell.name,
                                    link = cell.link,
                                    sort = cell.sort,
                                    markingToken = cell.markingToken,
                                    markingAdvertiser = cell.markingAdvertiser,
                                    image = cell.images
                                        .firstOrNull {
                                            // A cell without a platform _1 image, or without a
                                            // URL, gets a null image, not an empty string.
                                            it.platformId == ImageWithPlatformFull.PlatformId._1
                                        }?.image?.url
                                        ?.getUrlBySize(ImageSize.SIZE_BIG)
                                )
                            }
                        )
                    }
                )
            } ?: kotlin.error("Required value was null.")
        }

        // A recommendation feed starts empty, in a Loading state, with the first page still to
        // load and the end not reached.
        WidgetTypeId._22 -> {
            // Its goods are fetched later using collectionId and the promo-only flag.
            recommendationFeedWidget?.let { widget ->
                CmsConstructorWidget.RecommendationFeed(
                    relationId = widget.relationId.toInt(),
                    collectionId = widget.collectionId,
                    widgetName = widget.name,
                    title = widget.title,
                    showOnlyPromoGoods = widget.showOnlyPromoGoods,
                    paginationState = CmsConstructorWidget.PaginationState(
                        nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Loading,
                        isNextPageHasAlreadyBeenRequested = false,
                        loadedItemsCount = 0,
                        isEndReached = false,
                        totalItemsCount = null,
                        isFirstPageLoading = true
                    ),
                    goods = listOf()
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds the favourite categories widget, filling in defaults where the payload may be
        // null.
        WidgetTypeId._23 -> {
            // Defaults: isNewLoyaltyProgramMember null gives false, month null gives 1, and
            // categories null stays null rather than becoming an empty list.
            favoriteCategoriesWidget?.let { widget ->
                CmsConstructorWidget.FavoriteCategories(
                    relationId = widget.relationId.toInt(),
                    name = widget.name,
                    isNewLoyaltyProgramMember = widget.isNewLoyaltyProgramMember ?: false,
                    banner = widget.images
                        .firstOrNull { it.platformId == ImageWithPlatformFull.PlatformId._1 }
                        ?.image?.let {
                            // The banner exists only when a platform _1 image is present. Its
                            // width and height are narrowed to Int, and its URL is used as is,
                            // without getUrlBySize.
                            CmsFavoriteCategoriesBanner(
                                image = it.url,
                                imageWidth = it.width.toInt(),
                                imageHeight = it.height.toInt()
                            )
                        },
                    month = widget.month?.toInt() ?: 1,
                    categories = widget.categories?.map {
                        CmsFavoriteCategory(
                            id = it.category.id,
                            imageUrl = it.category.imageUrl
                        )
                    }
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Favourite category goods start with the same empty first-page pagination as the
        // recommendation feed.
        WidgetTypeId._24 -> {
            // A null title or colour becomes an empty string.
            favoriteCategoriesGoodsWidget?.let { widget ->
                CmsConstructorWidget.FavoriteCategoriesGoods(
                    relationId = widget.relationId.toInt(),
                    title = widget.title.orEmpty(),
                    widgetName = widget.name,
                    paginationState = CmsConstructorWidget.PaginationState(
                        nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Loading,
                        isNextPageHasAlreadyBeenRequested = false,
                        loadedItemsCount = 0,
                        isEndReached = false,
                        totalItemsCount = null,
                        isFirstPageLoading = true
                    ),
                    goods = listOf(),
                    backgroundColor = widget.color.orEmpty()
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Builds a combo carousel whose previews list the goods ids of each combo. Combo contents
        // load later into loadedCombos.
        WidgetTypeId._25 -> {
            // A blank colour becomes null. totalItemsCount is the number of combos, so paging
            // knows how many previews there are to fill.
            comboCarouselWidget?.let { widget ->
                CmsConstructorWidget.ComboCarousel(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    title = widget.title,
                    backgroundColor = widget.color.ifBlank { null },
                    previews = widget.combos.map { combo ->
                        CmsConstructorWidget.ComboCarousel.ComboPreview(
                            id = combo.id,
                            title = combo.title,
                            description = combo.description,
                            imageUrl = combo.image,
                            comboGoodsIds = combo.comboGoods,
                        )
                    },
                    loadedCombos = emptyMap(),
                    paginationState = CmsConstructorWidget.PaginationState(
                        nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Loading,
                        isNextPageHasAlreadyBeenRequested = false,
                        loadedItemsCount = 0,
                        isEndReached = false,
                        totalItemsCount = widget.combos.size,
                        isFirstPageLoading = true
                    )
                )
            } ?: kotlin.error("Required value was null.")
        }

        // The combo goods widget keeps the combo id and its goods. The combo itself starts null
        // and is filled in later.
        WidgetTypeId._26 -> {
            // comboGoods is passed through as the payload gives it.
            comboGoodsWidget?.let { widget ->
                CmsConstructorWidget.ComboGoods(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    comboId = widget.comboId,
                    comboGoods = widget.comboGoods,
                    combo = null
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Promocodes keep their text, title and link, and each numeric id becomes a String.
        WidgetTypeId._27 -> {
            // The items keep the payload's order.
            promocodeCarouselWidget?.let { widget ->
                CmsConstructorWidget.PromocodeCarousel(
                    relationId = widget.relationId.toInt(),
                    widgetName = widget.name,
                    items = widget.items.map { promocode ->
                        CmsConstructorWidget.PromocodeCarousel.Promocode(
                            id = promocode.id.toString(),
                            promocode = promocode.promocode,
                            title = promocode.title,
                            link = promocode.link
                        )
                    }
                )
            } ?: kotlin.error("Required value was null.")
        }

        // Each recent order gets defaults for missing parts: an empty id, a null state, an UNKNOWN
        // status with empty text, and false for a null updating flag.
        WidgetTypeId._28 -> {
            // A null statusOfLatestOrders gives an empty list.
            statusOfLatestOrdersWidget?.let { widget ->
                CmsConstructorWidget.StatusOfLatestOrders(
                    relationId = widget.relationId.toInt(),
                    recentOrdersStatuses = widget.statusOfLatestOrders.orEmpty().map { order ->
                        RecentOrderStatus(
                            id = order.orderId.orEmpty(),
                            state = order.state?.run {
                                // The state's code is parsed into OrderStateCode, while codeRaw
                                // keeps the server string so unknown codes are not lost.
                                OrderState(
                                    code = OrderStateCode.byServerValue(code),
                                    codeRaw = code,
                                    title = title,
                                    description = description,
                                    descriptionQr = descriptionQr,
                                    buttonName = buttonName,
                                    deeplink = deeplink
                                )
                            },
                            status = order.status?.run {
                                // The status code is parsed the same way, and a missing status
                                // falls back to UNKNOWN.
                                OrderStatus(
                                    code = OrderStatusCode.byServerValue(code),
                                    text = text
                                )
                            } ?: OrderStatus(code = OrderStatusCode.UNKNOWN, text = ""),
                            deliveryType = order.deliveryType,
                            isOrderUpdating = order.isOrderUpdating == true
                        )
                    }
                )
            } ?: kotlin.error("Required value was null.")
        }

        else -> null
    }
}

/**
 * Converts catalog items into Goods through the catalog mapper, adds cart and chip data from the
 * matching known goods, then applies the same badge override rule as the goods widget branch. The
 * output keeps the input order, one Goods per item.
 */
internal fun List<CatalogItem>.toDomain(
    goodsFromServer: List<Goods>,
    badgesOverride: List<BadgesOverrideValue>?,
    badgesOverrideEnabled: Boolean
): List<Goods> {
    // Each item is converted on its own, so one item's override does not affect another.
    return map { product: CatalogItem ->
        val goodsFromDb = goodsFromServer.find { it.id.toLong() == product.id }
        // The cart count becomes the quantity passed to the catalog mapper. It is 0 when no known
        // goods match.
        val stock = goodsFromDb?.inCartCount ?: 0
        // The known chips value is passed as maxCapacity.
        val chip = goodsFromDb?.chips ?: 0
        // The per-item chip value is passed as minCapacity. Both fall back to 0 like the cart
        // count.
        val chipPerItem = goodsFromDb?.chipsPerItem ?: 0
        // The cart count is passed as quantityToBuy; catalogItemToGoods receives the count of
        // this item in the cart.
        val goods = product.catalogItemToGoods(
            quantityToBuy = stock,
            maxCapacity = chip,
            minCapacity = chipPerItem
        )
        // The badges come from the catalog mapper's result rather than from the raw item, so the
        // override works on badges that are already mapped.
        val badges = goods.badges

        // Override SKUs are matched without leading zeros
        val badgesOverrideForGoods = badgesOverride
            ?.map {
                // Leading zeros are trimmed on copies of the overrides, as in the goods widget
                // branch.
                it.copy(
                    skus = it.skus.map {
                        // A sku such as "00042" becomes "42", which matches goods id "42".
                        it.trimStart('0')
                    }
                )
            }
            ?.firstOrNull {
                // Here the match is against goods.id, which is already a String, rather than a
                // converted Long.
                it.skus.contains(goods.id)
            }
        // The same gate applies as in the goods branch: the flag must be on and a matching
        // override must exist.
        val transformedNameplates = if (
            badgesOverrideEnabled &&
            badgesOverrideForGoods != null
        ) {
            // The override badge is placed first, followed by the server image badges that are not
            // hidden.
            val newIcons = mutableListOf<Goods.Nameplate>().apply {
                // It includes the override's text colour, which the server badges do not set in
                // this file.
                add(
                    Goods.Nameplate(
                        backgroundColor = badgesOverrideForGoods.badge.backgroundColor,
                        title = badgesOverrideForGoods.badge.title,
                        textColor = badgesOverrideForGoods.badge.textColor
                    )
                )
                // Image badges whose title is in the hide list are removed, and the others keep
                // their order.
                val filteredIconBadges = badges.image.filter { icon ->
                    badgesOverrideForGoods.hide.contains(icon.title).not()
                }
                // Discount badges are not touched by the override.
                addAll(filteredIconBadges)
            }
            // copy swaps in only the rebuilt image list.
            badges.copy(
                image = newIcons
            )
        } else {
            // With no active override the mapper's badges are kept.
            badges
        }
        // Only badges is replaced. Every other field, badgesForCart included, keeps what the
        // catalog mapper produced.
        goods.copy(
            badges = transformedNameplates
        )
    }
}
