/*
 * Turns goods-feature navigation requests into calls on two mechanisms. A Navigator handles back
 * steps, the tab bar, dialogs, deeplinks and fragment screens. A Router, obtained from
 * routerProvider on each call, receives catalog and auth commands. Fragments are pushed or shown
 * under fixed string tags, and backToGoodsDetails relies on the same tag that
 * navigateToGoodsDetails registers. The listing methods build OpenGoodsListing commands that
 * differ in the ids, mode and search source they carry.
 */
package ru.talrolor.ui.goods.integration

import android.net.Uri
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.api.GoodsAndroidNavigation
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
import com.torletor.platform.navigation.Router
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

/** Реализация навигации в фичу goods. */
class GoodsAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router
) : GoodsAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun exit() {
        // Exiting does not pop the stack. It reselects the current tab instead.
        navigator.reselectCurrentTab()
    }

    override fun showTabBar() {
        navigator.showTabBar()
    }

    override fun hideTabBar() {
        navigator.hideTabBar()
    }

    override fun dismissDialog(tag: String) {
        navigator.dismissDialog(tag)
    }

    override fun openDeeplink(deeplink: String) {
        // Uri.parse does not validate the string. The second DeeplinkData field is always null
        // here.
        val deeplinkData = DeeplinkData(Uri.parse(deeplink), null)
        val context = DeeplinkNavigationContext(deeplinkData)
        navigator.navigateByDeeplink(context)
    }

    override fun navigateToGoodsDetails(fragment: GoodsDetailsFragment) {
        // This tag must stay identical to the one backToGoodsDetails uses, or the return target is
        // not found.
        navigator.navigateTo(fragment, "GoodsDetailsFragment")
    }

    override fun backToGoodsDetails() {
        // Returns to the screen pushed under the details tag, then shows the tab bar again.
        navigator.backTo("GoodsDetailsFragment")
        showTabBar()
    }

    override fun navigateToReportComment(fragment: ReportCommentFragment) {
        navigator.showDialog(fragment, "ReportCommentFragment", true)
    }

    override fun navigateToAllCommentsList(fragment: CommentsAllFragment) {
        navigator.navigateTo(fragment, "CommentsAllFragment")
    }

    /**
     * Unlike the other dialogs, which use fixed class-name tags, this one takes its tag from the
     * caller.
     */
    override fun navigateToAvailabilityOverlay(fragment: BottomSheetDialogFragment, tag: String) {
        navigator.showDialog(fragment, tag, true)
    }

    override fun navigateToCustomQuantity(fragment: CustomQtySheetFragment) {
        navigator.showDialog(fragment, "CustomQtySheetFragment", true)
    }

    override fun navigateToCustomQtyOnboarding(fragment: CustomQtyOnboardingFragment) {
        navigator.showDialog(fragment, "CustomQtyOnboardingFragment", true)
    }

    override fun navigateToClickableBadge(fragment: ClickableBadgeFragment) {
        navigator.showDialog(fragment, "ClickableBadgeFragment", true)
    }

    override fun navigateToShopNavigationOnboarding(fragment: ShowNavigationHintFragment) {
        navigator.showDialog(fragment, "ShowNavigationHintFragment", true)
    }

    override fun navigateToShopNavigationPopUp(fragment: ShowPopUpNavigationFragment) {
        navigator.showDialog(fragment, "ShowPopUpNavigationFragment", true)
    }

    override fun navigateToCreateComment(fragment: CommentCreateFragment) {
        // Comment creation opens full screen, while the all-comments list is pushed with
        // navigateTo.
        navigator.navigateToFullScreen(fragment, "CommentCreateFragment")
    }

    override fun openCategoryListing(goodsCategoryId: String, appBarText: String, listingName: GoodsListingName?, source: String?) {
        // A null source or an unknown enum name falls back to CATALOG. For example, "BRAND"
        // resolves to SearchSource.BRAND, but "brand" falls back because valueOf is
        // case-sensitive.
        val searchSource: SearchSource = if (source != null) {
            try {
                SearchSource.valueOf(source)
            } catch (e: Exception) {
                SearchSource.CATALOG
            }
        } else {
            SearchSource.CATALOG
        }

        val openListing = CatalogNavigationCommand.OpenGoodsListing(
            appBarText = appBarText,
            pageId = goodsCategoryId,
            goodsIds = null,
            subcategoryAnalytics = null,
            categoryAnalytics = null,
            listingName = listingName,
            source = searchSource,
        )
        // The provider is invoked at call time, so the Router current at that moment gets the
        // command.
        routerProvider().navigate(openListing)
    }

    override fun openBrandListing(brandId: Int, listingName: GoodsListingName?, appBarText: String) {
        // A brand listing carries the brand id with no page id, and its source is always BRAND.
        val openListing = CatalogNavigationCommand.OpenGoodsListing(
            appBarText = appBarText,
            pageId = null,
            brandId = brandId,
            goodsIds = null,
            subcategoryAnalytics = null,
            categoryAnalytics = null,
            listingName = listingName,
            source = SearchSource.BRAND,
        )
        routerProvider().navigate(openListing)
    }

    override fun openAllRelatedGoods(
        goodsCategoryId: String?,
        appBarText: String,
        listingName: GoodsListingName?,
        categoryAnalytics: CategoryAnalytics?,
        subcategoryAnalytics: CategoryAnalytics?,
        relatedGoodsIds: List<String>,
        mode: GoodsListingMode.Related,
        recommendationListId: String?,
        needShowIconsInAppBar: Boolean,
    ) {
        // Related goods open as a listing restricted to the given ids in the given mode, with the
        // source fixed to SIMILAR_PRODUCTS.
        routerProvider().navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                appBarText = appBarText,
                pageId = goodsCategoryId,
                goodsIds = relatedGoodsIds,
                mode = mode,
                subcategoryAnalytics = subcategoryAnalytics,
                categoryAnalytics = categoryAnalytics,
                listingName = listingName,
                needShowIconsInAppBar = needShowIconsInAppBar,
                recommendationListId = recommendationListId,
                source = SearchSource.SIMILAR_PRODUCTS,
            )
        )
    }

    override fun openSimilarGoods(
        categoryAnalytics: CategoryAnalytics?,
        subcategoryAnalytics: CategoryAnalytics?,
        mainId: String,
        isRelated: Boolean,
    ) {
        // Similar goods use a separate command that carries only the analytics, the main id and
        // the related flag.
        routerProvider().navigate(
            CatalogNavigationCommand.OpenSimilarGoods(
                categoryAnalytics = categoryAnalytics,
                subcategoryAnalytics = subcategoryAnalytics,
                mainId = mainId,
                isRelated = isRelated,
            )
        )
    }

    override fun openAuthEnterPhone(source: EnterPhoneSource, backNavigationScreenKey: String?) {
        // A null backNavigationScreenKey is passed through unchanged.
        val command = AuthCommand.OpenEnterPhone(
            source = source,
            backNavigationScreenKey = backNavigationScreenKey
        )
        routerProvider().navigate(command)
    }

}
