/*
 * Composable lambda that renders LoadedContent with its captured context, three mutable states,
 * view state, effect and action handlers, and value. Only the composer comes from the call, and
 * the int argument is ignored.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class LoadedContentLambda(
    private val changed: Int,
    private val value: Long,
    private val context: Context,
    private val state: MutableState<*>,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
    private val viewState: OrderStatusViewState,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val onAction: (OrderStatusEffect) -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        i: Int,
    ) {
        // The captured changed flags go in with the lowest bit set, and the argument order differs
        // from the constructor: the flags, value and context come before the composer.
        LoadedContent(
            updateChangedFlags(changed or 1),
            value,
            this.context,
            composer,
            this.state,
            this.state1,
            this.state2,
            this.viewState,
            this.onEffect,
            this.onAction,
        )
    }
}
