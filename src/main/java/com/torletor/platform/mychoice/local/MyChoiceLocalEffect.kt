/*
 * Defines the closed set of local effects for the MyChoice screen as a sealed interface, so a when
 * over MyChoiceLocalEffect can be exhaustive. CustomQty and Stamps are sealed sub-interfaces, so
 * their effects can be matched as one group or case by case.
 */
package com.torletor.platform.mychoice.local

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.view.state.LifecycleState

/**
 * Every implementation is a data object or data class, so effects compare by value.
 */
sealed interface MyChoiceLocalEffect {

    data object ScreenShown : MyChoiceLocalEffect

    /**
     * Equality compares the ArrayList by contents, so two effects with equal goods, tab and query
     * are equal even when the lists are different instances.
     */
    data class ListingChanged(
        val goods: ArrayList<Goods>,
        val tab: TabName,
        val searchQuery: String?
    ) : MyChoiceLocalEffect

    data class LifecycleChanged(val lifecycleState: LifecycleState) : MyChoiceLocalEffect

    data class ChangeTabBarElevationVisibility(val visible: Boolean) : MyChoiceLocalEffect

    data class TabBarVisibility(val visible: Boolean) : MyChoiceLocalEffect

    data class AvailableStampsLoaded(val availableStamps: Int) : MyChoiceLocalEffect

    data class FakeDoorPressed(val goodsId: String) : MyChoiceLocalEffect

    data object StampsNotEnough : MyChoiceLocalEffect

    sealed interface CustomQty : MyChoiceLocalEffect {
        data class Open(val params: CustomQtyParams) : CustomQty
        data class OnboardingStatus(val canShow: Boolean) : CustomQty
        data class ShowOnboarding(val params: CustomQtyOnboardingParams) : CustomQty
        data class Click(val goodsId: String) : CustomQty
    }

    /**
     * This plain object does not implement MyChoiceLocalEffect and only namespaces Select and
     * Selected, so unlike CustomQty or Stamps they cannot be matched as one group.
     */
    object QuantityDiscount {
        data class Select(val index: Int, val goodsId: String) : MyChoiceLocalEffect
        data class Selected(val index: Int, val goodsId: String) : MyChoiceLocalEffect
    }

    sealed interface Stamps : MyChoiceLocalEffect {
        data class ShowSheet(val goodsId: String) : Stamps
        data class SheetVisibility(val isShow: Boolean) : Stamps
        data class Select(val index: Int) : Stamps
        data class Selected(val index: Int, val canAddToCart: Boolean) : Stamps
    }

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : MyChoiceLocalEffect

    /**
     * Same fields as StartGoodsOperation; only the type tells a handler which path to take.
     */
    data class StartGoodsOperationWithStampsCheck(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : MyChoiceLocalEffect

    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : MyChoiceLocalEffect

}
