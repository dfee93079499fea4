/*
 * Composable lambda that renders OrderDetailsScreenContent with its stored effect callbacks, view
 * state and launcher each time it runs, with no skip check of its own.
 */
package com.torletor.platform.orderdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class OrderDetailsContentLambda(
    val onEffect: Function1<OrderDetailsEffect, Unit>,
    val state: OrderDetailsViewState,
    val sendEffect: Function1<OrderDetailsEffect, Unit>,
    val doofinderLauncher: Function0<Unit>,
    changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // The properties are read-only, so each instance always shows the state it was built with;
        // showing new state takes a new instance.
        OrderDetailsScreenContent(onEffect, state, sendEffect, doofinderLauncher, composer, updateChangedFlags(3463))
    }
}
