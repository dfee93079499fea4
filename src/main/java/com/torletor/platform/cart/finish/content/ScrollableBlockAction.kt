/*
 * Runs one of two actions picked by classId on an untyped target and returns the result as Any?.
 * The target's real type must match the id, or the cast throws a ClassCastException.
 */
package com.torletor.platform.cart.finish.content

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods_action.GoodsActionApi
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListFragment

// classId 0 opens the comment bottom sheet; any other id resolves the goods action list factory.
private class ScrollableBlockAction(
    private val classId: Int,
    private val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val function = target as (Any?) -> Unit
                // apply runs the second call only after the first returns, so the open state is
                // sent before ShowComment; the result is Unit.
                function.invoke(CartFinishEffect.BottomSheet.State(true)).apply {
                    function.invoke(CartFinishEffect.BottomSheet.ShowComment)
                }
            }
            else -> {
                val fragment = target as GoodsActionsListFragment
                // requireContext throws if the fragment is not attached.
                val application = fragment.requireContext().applicationContext as Application
                application.getComponent(GoodsActionApi::class.java).goodsActionListFactory
            }
        }
    }
}
