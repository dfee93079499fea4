/*
 * One class serves two lambdas: kind 0 writes true into a boolean state, and any other kind builds
 * an availability overlay component for a fake door sheet. The target must match the kind, or its
 * cast throws.
 */
package com.torletor.platform.cart.checkout.content

import android.app.Application
import androidx.compose.runtime.MutableState
import com.lansatec.core.feature.getComponent
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.availability.fakedoor.FakeDoorSheetFragment

// Shared by two call sites: kind 0 sets the flag, any other kind creates the availability overlay component.
private class FakeDoorOrStateAction(
    private val target: Any,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (target as MutableState<Boolean>).value = true
                return Unit
            }
            else -> {
                val applicationContext = (target as FakeDoorSheetFragment).requireContext().applicationContext
                // Gets the goods feature component from the Application and casts it to the
                // internal API to reach the overlay factory.
                return ((applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
                    .goodsAvailabilityOverlayComponentFactory.create()
            }
        }
    }
}
