/*
 * Turns goods-related navigation commands into screen transitions. execute dispatches each command
 * either straight to a GoodsAndroidNavigation call or to a private route method. Each route method
 * creates a fragment, copies the command's data into parcelables or plain values, stores them in
 * the fragment's arguments bundle under a fixed string key, and passes the fragment to the
 * matching navigation method. The availability sheets (blocked for sale, pickup only, delivery
 * only, fake door) share one overlay method that also takes a tag string. The only state is the
 * injected navigation object, so calls need no particular order.
 */
package com.torletor.platform.goods

import androidx.core.os.bundleOf
import com.torletor.platform.cart.android.dto.toParcelable
import com.torletor.platform.goods.android.parcelable.GoodsBadgeModalParcelable
import com.torletor.platform.goods.api.GoodsAndroidNavigation
import com.torletor.platform.goods.api.parcelable.toParcelable
import com.torletor.platform.goods.availability.blockedforsale.BlockedForSaleSheetFragment
import com.torletor.platform.goods.availability.deliveryonly.DeliveryOnlySheetFragment
import com.torletor.platform.goods.availability.fakedoor.FakeDoorSheetArguments
import com.torletor.platform.goods.availability.fakedoor.FakeDoorSheetFragment
import com.torletor.platform.goods.availability.pickuponly.PickupOnlySheetFragment
import com.torletor.platform.goods.clickablebadge.ClickableBadgeArgumentsParcelable
import com.torletor.platform.goods.clickablebadge.ClickableBadgeFragment
import com.torletor.platform.goods.comments.all.CommentsAllArgumentsParcelable
import com.torletor.platform.goods.comments.all.CommentsAllFragment
import com.torletor.platform.goods.comments.create.CommentCreateFragment
import com.torletor.platform.goods.customquantity.CustomQtySheetArguments
import com.torletor.platform.goods.customquantity.CustomQtySheetFragment
import com.torletor.platform.goods.details.GoodsDetailsArgumentsParcelable
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.platform.goods.details.ShowNavigationHintFragment
import com.torletor.platform.goods.details.customqtyonboarding.CustomQtyOnboardingFragment
import com.torletor.platform.goods.details.customqtyonboarding.CustomQtyOnboardingParamsParcelable
import com.torletor.platform.goods.reportcomment.ReportCommentArgumentsParcelable
import com.torletor.platform.goods.reportcomment.ReportCommentFragment
import com.torletor.platform.goods.shopnavigation.ShopNavigationParcelable
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationArgumentsParcelable
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.useraddress.data.parcelable.toParcelable

/**
 * Stateless adapter between goods commands and GoodsAndroidNavigation; every route ends in exactly
 * one call on androidNavigation.
 */
class GoodsNavigator(
    val androidNavigation: GoodsAndroidNavigation
) : Navigator {

    /**
     * Accepts only GoodsNavigationCommand instances, including all of its subtypes, so execute can
     * rely on this check having passed.
     */
    override fun canExecute(command: Command): Boolean =
        command is GoodsNavigationCommand

    /**
     * Each branch makes at most one navigation call; several commands map one to one onto
     * androidNavigation methods with their fields forwarded in order.
     */
    override fun execute(command: Command) {
        // The cast is unchecked: a non-goods command throws ClassCastException here. After it,
        // command is smart-cast, so the branches below can test goods subtypes directly.
        command as GoodsNavigationCommand
        // Branches without "is" match by equality and carry no data. The "is" branches read the
        // command's fields.
        when (command) {
            is GoodsNavigationCommand.OpenGoodsDetails -> routeToGoodsDetails(command)
            is GoodsNavigationCommand.OpenGoodsComments -> routeToAllCommentsList(command)
            // Back and Exit carry no data and go straight to the matching navigation calls.
            GoodsNavigationCommand.Back -> androidNavigation.back()
            GoodsNavigationCommand.Exit -> androidNavigation.exit()
            is GoodsNavigationCommand.ViewAllRelatedGoods -> androidNavigation.openAllRelatedGoods(
                command.goodsCategoryId,
                command.appBarText,
                command.listingName,
                command.categoryAnalytics,
                command.subcategoryAnalytics,
                command.relatedGoodsIds,
                command.mode,
                command.recommendationListId,
                command.needShowIconsInAppBar
            )
            is GoodsNavigationCommand.ToSimilarGoods -> androidNavigation.openSimilarGoods(
                command.categoryAnalytics,
                command.subcategoryAnalytics,
                command.mainId,
                command.isRelated
            )
            is GoodsNavigationCommand.OpenGoodsCreateComment -> routeToCreateComment(command)
            // Returns to the goods details screen through the navigation layer and builds no
            // fragment.
            GoodsNavigationCommand.BackToDetails -> androidNavigation.backToGoodsDetails()
            is GoodsNavigationCommand.OpenAuthEnterPhone -> androidNavigation.openAuthEnterPhone(
                command.source,
                command.backNavigationScreenKey,
            )
            is GoodsNavigationCommand.ShowNavigationOnboarding -> routeToShopNavigationOnboarding(command)
            is GoodsNavigationCommand.ShowCustomQtyOnboarding -> routeToCustomQtyOnboarding(command)
            is GoodsNavigationCommand.ShowNavigationPopUp -> routeToShopNavigationPopUp(command)
            is GoodsNavigationCommand.HideTabBar -> androidNavigation.hideTabBar()
            is GoodsNavigationCommand.ShowTabBar -> androidNavigation.showTabBar()
            is GoodsNavigationCommand.BrandListing -> androidNavigation.openBrandListing(
                command.brandId, command.listingName, command.appBarText,
            )
            is GoodsNavigationCommand.CategoryListing -> androidNavigation.openCategoryListing(
                command.goodsCategoryId, command.appBarText, command.listingName, command.source,
            )
            is GoodsNavigationCommand.OpenReportComment -> routeToReportComment(command)
            // The report-comment sheet is found for dismissal only by this literal tag string.
            // Renaming ReportCommentFragment does not change it.
            GoodsNavigationCommand.DismissReportCommentBottomSheet -> androidNavigation.dismissDialog("ReportCommentFragment")
            // The same lookup by literal tag applies to the clickable-badge sheet.
            GoodsNavigationCommand.DismissClickableBadgeBottomSheet -> androidNavigation.dismissDialog("ClickableBadgeFragment")
            is GoodsNavigationCommand.OpenClickableBadge -> routeToClickableBadge(command)
            is GoodsNavigationCommand.OpenBlockedForSale -> routeToBlockedForSale(command)
            is GoodsNavigationCommand.OpenPickupOnly -> routeToPickupOnly(command)
            is GoodsNavigationCommand.OpenDeliveryOnly -> routeToDeliveryOnly(command)
            is GoodsNavigationCommand.OpenFakeDoorOverlay -> routeToFakeDoor(command)
            is GoodsNavigationCommand.OpenCustomQuantity -> routeToCustomQuantity(command)
            is GoodsNavigationCommand.OpenDeeplink -> androidNavigation.openDeeplink(command.deeplink)
        }
    }

    /**
     * Copies every field of the command's arguments one to one into
     * GoodsDetailsArgumentsParcelable. The one exception is allPreviousLocalGoods, which is cut
     * down to a single entry.
     */
    private fun routeToGoodsDetails(command: GoodsNavigationCommand.OpenGoodsDetails) {
        // The fragment is created and configured inside apply, then handed to
        // navigateToGoodsDetails through the let call below.
        GoodsDetailsFragment().apply {
            // allPreviousLocalGoods keeps only the entry for the current goodsId. For example, a
            // map {A: x, B: y} with goodsId A becomes {A: parcel of x}. If there is no entry for
            // goodsId, or toParcelable returns null, an empty map is passed instead.
            val parcelable = command.arguments.let { arg ->
                GoodsDetailsArgumentsParcelable(
                    bannerPlace = arg.bannerPlace,
                    pageVisitSource = arg.pageVisitSource,
                    actionPlace = arg.actionPlace,
                    marketingInstrumentPlace = arg.marketingInstrumentPlace,
                    productPageSource = arg.productPageSource,
                    reviewEnabled = arg.reviewEnabled,
                    isPinned = arg.isPinned,
                    itemRating = arg.itemRating,
                    reviewsAmount = arg.reviewsAmount,
                    sourcePosition = arg.sourcePosition,
                    bannerNumber = arg.bannerNumber,
                    selectedQuantityDiscountIndex = arg.selectedQuantityDiscountIndex,
                    carouselId = arg.carouselId,
                    waterfallGoodsId = arg.waterfallGoodsId,
                    goodsId = arg.goodsId,
                    category = arg.category,
                    categoryId = arg.categoryId,
                    subcategory = arg.subcategory,
                    subcategoryId = arg.subcategoryId,
                    itemName = arg.itemName,
                    bannerId = arg.bannerId,
                    bannerName = arg.bannerName,
                    actionId = arg.actionId,
                    actionName = arg.actionName,
                    recipeId = arg.recipeId,
                    recipeName = arg.recipeName,
                    setId = arg.setId,
                    discount = arg.discount,
                    discountHyper = arg.discountHyper,
                    recommendationListId = arg.recommendationListId,
                    carouselName = arg.carouselName,
                    mainSku = arg.mainSku,
                    listingName = arg.listingName,
                    recommendationId = arg.recommendationId,
                    searchRequest = arg.searchRequest,
                    waterfallGoodsName = arg.waterfallGoodsName,
                    goodsCollectionId = arg.goodsCollectionId,
                    comboId = arg.comboId,
                    comboName = arg.comboName,
                    widgetId = arg.widgetId,
                    widgetName = arg.widgetName,
                    itemPrice = arg.itemPrice,
                    allPreviousLocalGoods = arg.allPreviousLocalGoods[arg.goodsId]?.toParcelable()?.let { mapOf(arg.goodsId to it) }
                        ?: emptyMap(),
                    hasStamps = arg.hasStamps,
                    quantityDiscount = arg.quantityDiscount,
                    needAddToHistory = arg.needAddToHistory
                )
            }
            // The bundle key is a plain literal, so any code that reads this bundle must use the
            // same spelling.
            arguments = bundleOf("ARGUMENTS" to parcelable)

        }.let(androidNavigation::navigateToGoodsDetails)
    }

    /**
     * Builds the all-comments screen. goods and localGoods are turned into parcelables, and the
     * remaining analytics and stamp fields are copied as they are.
     */
    private fun routeToAllCommentsList(command: GoodsNavigationCommand.OpenGoodsComments) {
        // Several toParcelable extensions are imported from different packages. Kotlin picks the
        // right one for each call by the receiver's type, so a changed field type can silently
        // switch which conversion runs.
        CommentsAllFragment().apply {
            // All comment-list data travels as one parcelable under "COMMENTS_ALL_ARGS".
            arguments = bundleOf(
                "COMMENTS_ALL_ARGS" to command.arguments.let { arg ->
                    CommentsAllArgumentsParcelable(
                        category = arg.category,
                        categoryId = arg.categoryId,
                        subcategory = arg.subcategory,
                        subcategoryId = arg.subcategoryId,
                        goods = arg.goods.toParcelable(),
                        localGoods = arg.localGoods.toParcelable(),
                        previousSelectedStampsPerItem = arg.previousSelectedStampsPerItem,
                        bannerId = arg.bannerId,
                        bannerName = arg.bannerName,
                        bannerNumber = arg.bannerNumber,
                        bannerPlace = arg.bannerPlace,
                        recipeId = arg.recipeId,
                        recipeName = arg.recipeName,
                        setId = arg.setId,
                        canBuyUsingStamps = arg.canBuyUsingStamps
                    )
                }
            )
        }.let(androidNavigation::navigateToAllCommentsList)
    }

    /**
     * Opens comment creation with three separate bundle entries rather than one parcelable.
     */
    private fun routeToCreateComment(command: GoodsNavigationCommand.OpenGoodsCreateComment) {
        CommentCreateFragment().apply {
            // source is stored as its name string, not as an object. For example, a value named
            // PRODUCT is stored as "PRODUCT". Renaming the value therefore changes the stored
            // string.
            arguments = bundleOf(
                "GOODS_ARG" to command.goods.toParcelable(),
                "PRESELECTED_RATING_ARG" to command.preselectedRating,
                "SOURCE_ARG" to command.source.name
            )
        }.let(androidNavigation::navigateToCreateComment)
    }

    /**
     * The hint overlay needs only the vertical offset from the command.
     */
    private fun routeToShopNavigationOnboarding(command: GoodsNavigationCommand.ShowNavigationOnboarding) {
        ShowNavigationHintFragment().apply {
            // yOffset is put into the bundle as it is, with no conversion or range check.
            arguments = bundleOf("Y_OFFSET_ARGUMENT" to command.yOffset)
        }.let(androidNavigation::navigateToShopNavigationOnboarding)
    }

    /**
     * Packs the on-screen rectangle and two captions for the custom-quantity onboarding.
     */
    private fun routeToCustomQtyOnboarding(command: GoodsNavigationCommand.ShowCustomQtyOnboarding) {
        CustomQtyOnboardingFragment().apply {
            val p = command.params
            // The parcelable is built by position in the order x, y, width, height, topText,
            // bottomText. Swapping two arguments of the same type would compile without error and
            // misplace the overlay.
            arguments = bundleOf(
                "PARAM" to CustomQtyOnboardingParamsParcelable(
                    p.x,
                    p.y,
                    p.width,
                    p.height,
                    p.topText,
                    p.bottomText,
                )
            )
        }.let(androidNavigation::navigateToCustomQtyOnboarding)
    }

    /**
     * Builds the shop-navigation pop-up from the item's id, its name and its shelf locations.
     */
    private fun routeToShopNavigationPopUp(command: GoodsNavigationCommand.ShowNavigationPopUp) {
        ShowPopUpNavigationFragment().apply {
            // Each navigation entry is reduced to its row and rack and collected into a new
            // ArrayList. An empty navigationList gives an empty list, not null.
            this.arguments = bundleOf(
                "SHOP_NAVIGATION_ARGUMENTS" to ShowPopUpNavigationArgumentsParcelable(
                    goodsId = command.goodsId,
                    itemName = command.itemName,
                    navigationList = ArrayList(command.navigationList.map { ShopNavigationParcelable(it.row, it.rack) })
                )
            )
        }.let(androidNavigation::navigateToShopNavigationPopUp)
    }

    /**
     * Only the comment id is forwarded to the report sheet.
     */
    private fun routeToReportComment(command: GoodsNavigationCommand.OpenReportComment) {
        ReportCommentFragment().apply {
            arguments = bundleOf(
                "REPORT_COMMENT_ARGUMENTS" to ReportCommentArgumentsParcelable(
                    commentId = command.arguments.commentId
                )
            )
        }.let(androidNavigation::navigateToReportComment)
    }

    /**
     * Copies the badge deeplink, item, badge name, source and modal content into one parcelable.
     */
    private fun routeToClickableBadge(command: GoodsNavigationCommand.OpenClickableBadge) {
        ClickableBadgeFragment().apply {
            // The modal is rebuilt field by field as GoodsBadgeModalParcelable, so a field added
            // to the modal reaches the sheet only if it is copied here too.
            arguments = bundleOf(
                "CLICKABLE_BADGE_ARGUMENTS" to ClickableBadgeArgumentsParcelable(
                    deeplink = command.arguments.deeplink,
                    modal = GoodsBadgeModalParcelable(
                        buttonTitle = command.arguments.modal.buttonTitle,
                        text = command.arguments.modal.text,
                        imageUrl = command.arguments.modal.imageUrl
                    ),
                    itemId = command.arguments.itemId,
                    badgeName = command.arguments.badgeName,
                    source = command.arguments.source
                )
            )
        }.let(androidNavigation::navigateToClickableBadge)
    }

    /**
     * Each availability route below passes its fragment together with its class name as a literal
     * tag to navigateToAvailabilityOverlay.
     */
    private fun routeToBlockedForSale(command: GoodsNavigationCommand.OpenBlockedForSale) {
        BlockedForSaleSheetFragment().apply {
            // goodsIds is flattened with joinToString's default ", " separator. For example, [11,
            // 12] becomes "11, 12". A null list stores a null value under the key, and an empty
            // list stores "".
            arguments = bundleOf(
                "blockedForSaleCategoryId" to command.categoryId,
                "blockedForSaleGoodsId" to command.goodsId,
                "blockedForSaleGoodsIds" to command.goodsIds?.joinToString(),
                "blockedForSaleSimilarButton" to command.similarAvailable
            )
        }.let { androidNavigation.navigateToAvailabilityOverlay(it, "BlockedForSaleSheetFragment") }
    }

    /**
     * Shows the pickup-only sheet for a single item.
     */
    private fun routeToPickupOnly(command: GoodsNavigationCommand.OpenPickupOnly) {
        PickupOnlySheetFragment().apply {
            // A null userStore is stored as null; otherwise its parcelable form is stored. source
            // is stored by its name string.
            arguments = bundleOf(
                "pickupOnlyGoodsId" to command.goodsId,
                "pickupOnlyUserStore" to command.userStore?.toParcelable(),
                "pickupOnlySource" to command.source.name,
                "pickupOnlyStock" to command.stock
            )
        }.let { androidNavigation.navigateToAvailabilityOverlay(it, "PickupOnlySheetFragment") }
    }

    /**
     * Shows the delivery-only sheet for a single item.
     */
    private fun routeToDeliveryOnly(command: GoodsNavigationCommand.OpenDeliveryOnly) {
        DeliveryOnlySheetFragment().apply {
            // backNavigationScreenKey is forwarded as it is, next to the goods id, source name and
            // stock.
            arguments = bundleOf(
                "deliveryOnlyGoodsId" to command.goodsId,
                "deliveryOnlySource" to command.source.name,
                "deliveryOnlyStock" to command.stock,
                "deliveryOnlyBackNavigationScreenKey" to command.backNavigationScreenKey
            )
        }.let { androidNavigation.navigateToAvailabilityOverlay(it, "DeliveryOnlySheetFragment") }
    }

    /**
     * Builds FakeDoorSheetArguments first, then wraps it into the fragment's bundle.
     */
    private fun routeToFakeDoor(command: GoodsNavigationCommand.OpenFakeDoorOverlay) {
        // bundleOf accepts the object only if its type is one a Bundle can hold. Otherwise
        // bundleOf throws IllegalArgumentException when the bundle is built.
        FakeDoorSheetArguments(
            goodsId = command.goodsId,
            source = command.source
        ).let { arguments ->
            FakeDoorSheetFragment().apply {
                // "this." is needed because the lambda parameter named arguments shadows the
                // fragment's property. Without it, the line would try to assign to the read-only
                // lambda parameter.
                this.arguments = bundleOf(
                    "args" to arguments
                )
            }.let { androidNavigation.navigateToAvailabilityOverlay(it, "FakeDoorSheetFragment") }
        }
    }

    /**
     * Copies every field of command.params into CustomQtySheetArguments and shows the sheet
     * through navigateToCustomQuantity, which takes no tag.
     */
    private fun routeToCustomQuantity(command: GoodsNavigationCommand.OpenCustomQuantity) {
        // Named arguments keep the similar quantity fields (min, max, fold, countAdded) from being
        // mixed up when this constructor changes.
        CustomQtySheetArguments(
            goodsId = command.params.goodsId,
            isWeight = command.params.isWeight,
            minSaleQuantity = command.params.minSaleQuantity,
            maxSaleQuantity = command.params.maxSaleQuantity,
            foldQuantity = command.params.foldQuantity,
            weightNet = command.params.weightNet,
            countAdded = command.params.countAdded,
            name = command.params.name,
            cost = command.params.cost,
            costRegular = command.params.costRegular,
            source = command.params.source,
            searchRequest = command.params.searchRequest,
            categoryId = command.params.categoryId,
            subcategoryId = command.params.subcategoryId
        ).let { arguments ->
            CustomQtySheetFragment().apply {
                // As in the fake-door route, "this." is needed because the arguments lambda
                // parameter shadows the fragment's property.
                this.arguments = bundleOf(
                    "args" to arguments
                )
            }.let(androidNavigation::navigateToCustomQuantity)
        }
    }
}
