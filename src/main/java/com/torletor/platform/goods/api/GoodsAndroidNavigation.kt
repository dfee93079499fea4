/*
 * Declares the navigation calls the goods screens make and leaves all routing to an implementer.
 * Most screens are reached by passing a fragment that is already built. Listings, similar goods,
 * phone auth and deeplinks are opened from plain parameters instead, so the implementation builds
 * those destinations itself. Tab bar visibility, back and exit are separate calls, and this
 * interface requires no order among them.
 */
package com.torletor.platform.goods.api

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.clickablebadge.ClickableBadgeFragment
import com.torletor.platform.goods.comments.all.CommentsAllFragment
import com.torletor.platform.goods.comments.create.CommentCreateFragment
import com.torletor.platform.goods.customquantity.CustomQtySheetFragment
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.platform.goods.details.ShowNavigationHintFragment
import com.torletor.platform.goods.details.customqtyonboarding.CustomQtyOnboardingFragment
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.goods.reportcomment.ReportCommentFragment
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationFragment

interface GoodsAndroidNavigation {
    fun back()
    fun exit()
    fun hideTabBar()
    fun showTabBar()
    fun backToGoodsDetails()
    fun navigateToGoodsDetails(fragment: GoodsDetailsFragment)
    fun navigateToClickableBadge(fragment: ClickableBadgeFragment)
    fun navigateToCustomQtyOnboarding(fragment: CustomQtyOnboardingFragment)
    fun navigateToCustomQuantity(fragment: CustomQtySheetFragment)
    fun navigateToShopNavigationOnboarding(fragment: ShowNavigationHintFragment)
    fun navigateToShopNavigationPopUp(fragment: ShowPopUpNavigationFragment)
    fun navigateToCreateComment(fragment: CommentCreateFragment)
    fun navigateToAllCommentsList(fragment: CommentsAllFragment)
    fun navigateToReportComment(fragment: ReportCommentFragment)
    /**
     * Unlike the other fragment calls, this one also takes a tag, the same kind of String key that
     * dismissDialog accepts.
     */
    fun navigateToAvailabilityOverlay(fragment: BottomSheetDialogFragment, tag: String)

    /**
     * mainId is required, while both category analytics values may be null.
     */
    fun openSimilarGoods(
        categoryAnalytics: CategoryAnalytics?,
        subcategoryAnalytics: CategoryAnalytics?,
        mainId: String,
        isRelated: Boolean,
    )

    /**
     * mode is typed as GoodsListingMode.Related, so no other listing mode compiles here, and
     * goodsCategoryId may be null while relatedGoodsIds must always be given.
     */
    fun openAllRelatedGoods(
        goodsCategoryId: String?,
        appBarText: String,
        listingName: GoodsListingName?,
        categoryAnalytics: CategoryAnalytics?,
        subcategoryAnalytics: CategoryAnalytics?,
        relatedGoodsIds: List<String>,
        mode: GoodsListingMode.Related,
        recommendationListId: String?,
        needShowIconsInAppBar: Boolean,
    )

    fun openAuthEnterPhone(
        source: EnterPhoneSource,
        backNavigationScreenKey: String?
    )

    /**
     * Brands are identified by an Int, whereas categories in openCategoryListing use a String id.
     */
    fun openBrandListing(
        brandId: Int,
        listingName: GoodsListingName?,
        appBarText: String
    )

    fun openCategoryListing(
        goodsCategoryId: String,
        appBarText: String,
        listingName: GoodsListingName?,
        source: String?,
    )

    fun openDeeplink(deeplink: String)

    fun dismissDialog(tag: String)
}
