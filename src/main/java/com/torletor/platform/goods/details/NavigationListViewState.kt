/*
 * Wraps a nullable list of ShopNavigation entries, where null is a separate state from an empty
 * list.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.entity.ShopNavigation
import kotlinx.collections.immutable.ImmutableList

data class NavigationListViewState(
    val navigationList: ImmutableList<ShopNavigation>?,
)
