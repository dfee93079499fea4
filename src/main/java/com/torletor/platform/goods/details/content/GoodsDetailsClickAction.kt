/*
 * One click handler serves two uses, chosen by kind. Kind 0 reads value as a goods id and sends a
 * ToggleFavorites click with the product-page source. Any other kind reads value as a Boolean
 * shown flag and reports the promo carousel as shown.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class GoodsDetailsClickAction(
    val kind: Int,
    val value: Any,
    val onEffect: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Here value must be a String; anything else makes the cast throw
                // ClassCastException.
                onEffect.invoke(
                    GoodsDetailsEffect.ToggleFavorites.OnClick(
                        value as String,
                        AddRemoveSource.PRODUCT_PAGE,
                        "GoodsDetailsFragment"
                    )
                )
            }
            else -> {
                val shown = value as MutableState<Boolean>
                // The flag guard sends Shown at most once for each state holder, because later
                // calls find the flag already true and do nothing.
                if (!shown.value) {
                    shown.value = true
                    onEffect.invoke(PersonalPromoDetailsEffect.PPCarousel.Shown)
                }
            }
        }
    }
}
