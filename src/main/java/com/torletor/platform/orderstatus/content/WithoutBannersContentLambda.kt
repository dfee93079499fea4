/*
 * Composable lambda that renders WithoutBannersContent with its captured view state, context,
 * effect and action handlers, enabled flag, two mutable states and density. Only the composer is
 * taken from the call, and the int argument is ignored.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Density
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class WithoutBannersContentLambda(
    private val viewState: OrderStatusViewState,
    private val context: Context,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val onAction: (OrderStatusEffect) -> Unit,
    private val enabled: Boolean,
    private val state: MutableState<*>,
    private val state1: MutableState<*>,
    private val density: Density,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        i: Int,
    ) {
        // Arguments follow the constructor order with the composer inserted before the flags. The
        // captured changed flags get their lowest bit set on every invocation.
        WithoutBannersContent(
            this.viewState,
            this.context,
            this.onEffect,
            this.onAction,
            this.enabled,
            this.state,
            this.state1,
            this.density,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
