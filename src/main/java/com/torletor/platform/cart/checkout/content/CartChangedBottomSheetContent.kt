package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.entity.analytics.ClosedBy

private class CartChangedBottomSheetContent(
    private val state: CheckoutViewStateOld.BottomSheetViewState,
    private val mutableState: MutableState<ClosedBy?>,
    private val function: (CheckoutEffect) -> Unit,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Re-runs the composable with the captured arguments. The lowest changed bit is always
        // set, and the incoming flags argument is ignored.
        CartChangedBottomSheetLaunchedEffect(state, mutableState, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
