/*
 * Holds the goods id, optional item name and shop navigation entries for the pop-up navigation
 * screen, with value equality written by hand.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.ShopNavigation

class ShowPopUpNavigationArguments(
    val goodsId: String,
    val itemName: String?,
    val navigationList: ArrayList<ShopNavigation>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPopUpNavigationArguments) return false
        // ArrayList equality is element-wise, so lists with equal entries in the same order match.
        return navigationList == other.navigationList &&
            goodsId == other.goodsId &&
            itemName == other.itemName
    }

    override fun hashCode(): Int {
        var result = navigationList.hashCode()
        result = result * 31 + goodsId.hashCode()
        // A null name adds 0, consistent with equals treating two nulls as equal.
        result = result * 31 + (itemName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ShowPopUpNavigationArguments(navigationList=$navigationList, goodsId=$goodsId, itemName=$itemName)"
}
