/*
 * Runs one of four actions chosen by classId. Ids 0 to 2 pass a fixed effect to a captured effect
 * handler: BottomSheetSummaryShown, Nutrition.ExpandClick or MyAddressesEffect.Init. Any other id
 * reads whether the offline subscription price is shown.
 */
package com.torletor.platform.cart.finish.content

import com.lansatec.subscriptions.di.SubscriptionsDependencies
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

private class BottomSheetContentLambda8(
    /* 0 */
    private val captured: Any,
    private val classId: Int
) : Function0<Any> {
    // classId selects which of the merged lambdas runs
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any = when (classId) {
      // Ids 0 to 2 return Unit from the handler. The fallback returns a Boolean, which is false
      // when subscriptionStatusRuntime is null.
      0 -> (captured as Function1<Any, Unit>).invoke(CartFinishEffect.BottomSheetSummaryShown)
      1 -> (captured as Function1<Any, Unit>).invoke(GoodsDetailsEffect.Nutrition.ExpandClick)
      2 -> (captured as Function1<Any, Unit>).invoke(MyAddressesEffect.Init)
      else -> (captured as SubscriptionsDependencies).subscriptionStatusRuntime?.isOfflineSubscriptionPriceShown() ?: false
    }
}
