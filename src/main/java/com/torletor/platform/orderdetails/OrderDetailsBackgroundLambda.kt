/*
 * Composable body that registers a lifecycle observer tied to notifyScreen and then draws the
 * default application background with the order-details content inside. The observer's callback is
 * kept in the composition and rebuilt only when notifyScreen changes, so one instance survives
 * recompositions. The content lambda receives the same notifyScreen instance that feeds the
 * observer.
 */
package com.torletor.platform.orderdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.view.state.android.LifecycleObserver
import ru.talrolor.ui.loyalty.integrations.LoyaltyAnalyticsImplLifecycleLambda

class OrderDetailsBackgroundLambda(
    val state: OrderDetailsViewState,
    val onOpenDoofinder: Function0<Unit>,
    val notifyScreen: Function1<OrderDetailsEffect, Unit>,
    val uiEffect: Function1<OrderDetailsEffect, Unit>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            val function1 = notifyScreen
            val changed = composer.changed(function1)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks a slot that has not been filled yet, so the wrapper is created
            // on first composition or when the callback instance changed.
            if (changed || rememberedValue === Composer.Empty) {
                rememberedValue = LoyaltyAnalyticsImplLifecycleLambda(function1, 1)
                composer.updateRememberedValue(rememberedValue)
            }
            LifecycleObserver(rememberedValue as Function1<Any?, Unit>, composer, 0)
            DefaultApplicationBackground(null, 0L, rememberComposableLambda(-1970981468, OrderDetailsBackgroundContentLambda(state, onOpenDoofinder, function1, uiEffect), composer), composer, 384, 3)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
