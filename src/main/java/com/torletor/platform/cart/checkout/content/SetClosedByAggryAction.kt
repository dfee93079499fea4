/*
 * Writes AGGRY into the shared closed-by state on every call, replacing null or any earlier value.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.entity.analytics.ClosedBy

private class SetClosedByAggryAction(
    private val state: MutableState<ClosedBy?>,
) : Function0<Unit> {
    override fun invoke() {
        state.value = ClosedBy.AGGRY
    }
}
