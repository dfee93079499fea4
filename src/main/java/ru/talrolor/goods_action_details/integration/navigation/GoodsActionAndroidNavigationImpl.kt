/*
 * Implements goods-action navigation by passing fragment pushes, top replacement and back to a
 * Navigator, with each fragment tagged by a fixed string; the advertising sheet instead goes
 * through a Router obtained from a function.
 */
package ru.talrolor.goods_action_details.integration.navigation

import com.torletor.platform.goods_action.GoodsActionAndroidNavigation
import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsFragment
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListFragment
import com.torletor.platform.goods_action.legacy.ActionDetailFragment
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand

import ru.talrolor.navigation.Navigator

class GoodsActionAndroidNavigationImpl(
    val navigator: Navigator,
    val routerProvider: () -> Router,
) : GoodsActionAndroidNavigation {

    override fun navigateToActionDetailLegacy(fragment: ActionDetailFragment) {
        // The tag is a literal rather than derived from the class, so renaming the fragment class
        // leaves the tag as it is.
        navigator.navigateTo(fragment, tag = "ActionDetailFragment")
    }

    override fun navigateToGoodsActionDetails(fragment: ActionDetailsFragment) {
        // This tag differs from the legacy one only by the plural "Details", which is what keeps
        // the two detail screens apart by tag.
        navigator.navigateTo(fragment, tag = "ActionDetailsFragment")
    }

    override fun navigateToGoodsActionList(fragment: GoodsActionsListFragment) {
        navigator.navigateTo(fragment, tag = "GoodsActionsListFragment")
    }

    override fun replaceTopWithGoodsActionList(fragment: GoodsActionsListFragment) {
        // Uses replaceTop instead of navigateTo but the same tag as navigateToGoodsActionList, so
        // either path leaves the list under one tag.
        navigator.replaceTop(fragment, tag = "GoodsActionsListFragment")
    }

    override fun back() {
        navigator.back()
    }
    /**
     * Goes through the router instead of the navigator. The router is fetched on every call, and
     * the title is always empty.
     */
    override fun navigateToAdvertisingBottomSheet(
        advertisingFundingText: String?,
        advertisingReferenceText: String?,
    ) {
        // orEmpty turns null texts into empty strings, so the command never carries null; a null
        // funding text gives an empty advertisingInfoText.
        routerProvider().navigate(
            SharedOverlayCommand.OpenAdvertisingInfo(
                title = "",
                advertisingInfoText = advertisingFundingText.orEmpty(),
                advertisingReference = advertisingReferenceText.orEmpty(),
            ),
        )
    }
}
