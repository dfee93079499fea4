/*
 * Declares the screen operations that GoodsActionNavigator delegates to once it has handled a
 * command. Apart from back and the bottom sheet, every method receives a fragment whose arguments
 * are already set.
 */
package com.torletor.platform.goods_action

import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsFragment
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListFragment
import com.torletor.platform.goods_action.legacy.ActionDetailFragment

interface GoodsActionAndroidNavigation {
    fun back()

    fun navigateToGoodsActionList(goodsActionsListFragment: GoodsActionsListFragment)

    fun replaceTopWithGoodsActionList(goodsActionsListFragment: GoodsActionsListFragment)

    /**
     * Both texts are nullable here, yet the navigator only passes the non-null values of
     * OpenAdvertisingBottomSheet.
     */
    fun navigateToAdvertisingBottomSheet(
        advertisingFundingText: String?,
        advertisingReferenceText: String?,
    )

    fun navigateToActionDetailLegacy(actionDetailFragment: ActionDetailFragment)

    fun navigateToGoodsActionDetails(actionDetailsFragment: ActionDetailsFragment)
}
