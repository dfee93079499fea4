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

    /**
     * Leaving the feature reselects the current tab instead of popping one screen as back() does.
     */
    override fun exit() {
        navigator.reselectCurrentTab()
    }

    override fun showTabBar() {
        navigator.showTabBar()
    }

    override fun hideTabBar() {
        navigator.hideTabBar()
    }

    override fun dismissDialog(dialogTag: String) {
        navigator.dismissDialog(dialogTag)
    }

    override fun openDeeplink(deeplink: String) {
        // The deeplink is handled as coming from outside the app (fromInnerScreen = false).
        val deeplinkData = DeeplinkData(Uri.parse(deeplink), null)
        val context = DeeplinkNavigationContext(
            deeplinkData,
            fromInnerScreen = false,
        )
        navigator.navigateByDeeplink(context)
    }

    override fun navigateToGoodsDetails(fragment: GoodsDetailsFragment) {
        // backToGoodsDetails uses the same tag. Keep both strings equal, or backTo will not find
        // this screen.
        navigator.navigateTo(fragment, "GoodsDetailsFragment")
    }

    override fun backToGoodsDetails() {
        navigator.backTo("GoodsDetailsFragment")
        // The tab bar is shown again after the return, whatever state the screens above left it
        // in.
        showTabBar()
    }

    override fun navigateToReportComment(fragment: ReportCommentFragment) {
        // Dialog tags here are the fragment class names. dismissDialog must get the same string to
        // close them.
        navigator.showDialog(fragment, "ReportCommentFragment", true)
    }

    override fun navigateToAllCommentsList(fragment: CommentsAllFragment) {
        navigator.navigateTo(fragment, "CommentsAllFragment")
    }

    /**
     * The caller chooses the tag. Later dismissDialog calls must pass the same value.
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
        navigator.navigateToFullScreen(fragment, "CommentCreateFragment")
    }

    override fun openCategoryListing(categoryCode: String, name: String, listingName: GoodsListingName, searchSource: String?) {
        // A null or unknown name falls back to CATALOG. valueOf matches enum names exactly and is
        // case-sensitive. It throws IllegalArgumentException on a mismatch, and the catch absorbs
        // it.
        val source: SearchSource = if (searchSource != null) {
            try {
                SearchSource.valueOf(searchSource)
            } catch (e: Exception) {
                SearchSource.CATALOG
            }
        } else {
            SearchSource.CATALOG
        }

        val openListing = CatalogNavigationCommand.OpenGoodsListing(
            toolbarTitle = name,
            categoryCode = categoryCode,
            goodsIds = null,
            subCategoryAnalytics = null,
            categoryAnalytics = null,
            goodsListingName = listingName,
            searchSource = source,
        )
        // routerProvider is called on every navigation, so no Router instance is kept in this
        // class.
        routerProvider().navigate(openListing)
    }

    override fun openBrandListing(brandCode: Int, listingName: GoodsListingName, name: String) {
        // A brand listing has no category code, and its search source is always BRAND.
        val openListing = CatalogNavigationCommand.OpenGoodsListing(
            toolbarTitle = name,
            categoryCode = null,
            brandId = brandCode,
            goodsIds = null,
            subCategoryAnalytics = null,
            categoryAnalytics = null,
            goodsListingName = listingName,
            searchSource = SearchSource.BRAND,
        )
        routerProvider().navigate(openListing)
    }

    override fun openAllRelatedGoods(
        categoryCode: String,
        toolbarTitle: String,
        listingName: GoodsListingName,
        subCategoryAnalytics: CategoryAnalytics?,
        categoryAnalytics: CategoryAnalytics?,
        goodsIds: List<String>,
        fromComponent: GoodsListingMode.Related,
        tag: String?,
        isFromSearch: Boolean,
    ) {
        // Related goods always report SIMILAR_PRODUCTS as the search source, even when
        // isFromSearch is true.
        routerProvider().navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                toolbarTitle = toolbarTitle,
                categoryCode = categoryCode,
                goodsIds = goodsIds,
                mode = fromComponent,
                subCategoryAnalytics = subCategoryAnalytics,
                categoryAnalytics = categoryAnalytics,
                goodsListingName = listingName,
                isFromSearch = isFromSearch,
                tag = tag,
                searchSource = SearchSource.SIMILAR_PRODUCTS,
            )
        )
    }

    override fun openSimilarGoods(
        subcategoryAnalytics: CategoryAnalytics?,
        categoryAnalytics: CategoryAnalytics,
        embeddings: String,
        isFromBlock: Boolean,
    ) {
        routerProvider().navigate(
            CatalogNavigationCommand.OpenSimilarGoods(
                subcategoryAnalytics = subcategoryAnalytics,
                categoryAnalytics = categoryAnalytics,
                embeddings = embeddings,
                isFromBlock = isFromBlock,
            )
        )
    }

    override fun openAuthEnterPhone(source: EnterPhoneSource, tag: String?) {
        // The tag is passed through unchanged as backNavigationScreenKey and may be null.
        val command = AuthCommand.OpenEnterPhone(
            source = source,
            backNavigationScreenKey = tag
        )
        routerProvider().navigate(command)
    }

}
