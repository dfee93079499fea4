/*
 * Yields a value picked by classId from an untyped target. For id 0 it sends two effects through a
 * callback and returns Unit; otherwise it rebuilds GoodsActionListArguments from the fragment's
 * stored arguments. A target of the wrong type fails at the cast.
 */
package com.torletor.platform.cart.finish.content

import android.os.Parcelable
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionListArgumentsParcelable
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListFragment
import com.torletor.platform.goods_action.model.GoodsActionListArguments

// classId 0 opens the delivery price info; any other id reads the fragment's list arguments.
private class ScrollableBlockSource(
    private val classId: Int,
    private val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val function = target as (Any?) -> Unit
                // Pressed analytics is sent first and the delivery price info navigation second,
                // because apply runs only after the first call returns.
                function.invoke(CartFinishEffect.UpSaleAnalytics.Pressed).apply {
                    function.invoke(CartFinishEffect.Navigation.OpenDeliveryPriceInfo)
                }
            }
            else -> {
                val fragment = target as GoodsActionsListFragment
                // requireArguments throws when the fragment has no bundle; a bundle without the
                // "ARGUMENTS" entry reaches the error below as an IllegalStateException. Only
                // source and place are copied into the result.
                val parcelable: Parcelable? = fragment.requireArguments().getParcelable("ARGUMENTS")
                if (parcelable != null) {
                    val parcelable1 = parcelable as GoodsActionListArgumentsParcelable
                    GoodsActionListArguments(parcelable1.source, parcelable1.place)
                } else {
                    error("Arguments must be set")
                }
            }
        }
    }
}
