/*
 * Builds click handlers for a cart block. The comment handler emits two bottom-sheet effects. The
 * navigation handler rebuilds shop-navigation arguments from a fragment's argument bundle. Both
 * return lambdas, so no effect is sent and no bundle is read until the lambda runs.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods.ShowPopUpNavigationArguments
import com.torletor.platform.goods.entity.ShopNavigation
import com.torletor.platform.goods.shopnavigation.ShopNavigationParcelable
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationArgumentsParcelable
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationFragment

/**
 * Sends the open-state effect before ShowComment, so the sheet is marked open when the comment
 * content is requested.
 */
private fun ExpLoadedCartBlockCommentAction(
    onEvent: (CartFinishEffect) -> Unit
) = {
    onEvent(CartFinishEffect.BottomSheet.State(true))
    onEvent(CartFinishEffect.BottomSheet.ShowComment)
}

/**
 * When invoked, requireArguments throws if the fragment has no bundle. A missing parcelable under
 * the key throws "Arguments must be set". Otherwise every ShopNavigationParcelable is copied into
 * a new ArrayList of ShopNavigation, keeping row and rack.
 */
private fun ExpLoadedCartBlockAction(
    fragment: ShowPopUpNavigationFragment
): () -> ShowPopUpNavigationArguments = {
    fragment
        .requireArguments()
        .getParcelable<ShowPopUpNavigationArgumentsParcelable>("SHOP_NAVIGATION_ARGUMENTS")
        ?.let { arg: ShowPopUpNavigationArgumentsParcelable ->
            ShowPopUpNavigationArguments(
                goodsId = arg.goodsId,
                itemName = arg.itemName,
                navigationList = arg.navigationList.mapTo(ArrayList()) { it: ShopNavigationParcelable ->
                    ShopNavigation(
                        row = it.row,
                        rack = it.rack,
                    )
                }
            )
        } ?: error("Arguments must be set")
}
