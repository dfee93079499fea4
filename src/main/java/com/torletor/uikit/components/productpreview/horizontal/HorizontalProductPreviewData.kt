/*
 * Holds the immutable state for one horizontal product preview: image, prices, texts, badges,
 * like, battery control, delivery type and flags. It also holds a Type, a sealed hierarchy whose
 * purchased, cart and history branches each carry only the texts their case needs, so a `when`
 * over it can be exhaustive.
 */
package com.torletor.uikit.components.productpreview.horizontal

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.LikeData

data class HorizontalProductPreviewData(
    val imageData: Any?,
    val labelText: List<BadgesImage>?,
    val priceText: String,
    val discountedText: String,
    val descriptionText: String,
    val batteryState: BatteryButtons.BatteryState,
    val type: Type,
    val goodsId: String,
    val likeData: LikeData?,
    val stampsPerItem: Int,
    val isAdult: Boolean,
    val isPromoactionPrice: Boolean,
    val isLoyaltyCardPrice: Boolean,
    val badges: List<BadgesImage>?,
    val deliveryType: DeliveryType,
    val isPromocodeApplied: Boolean,
    val descriptionPack: String? = null,
    val isHighlighted: Boolean = false
) {
    sealed class Type {
        sealed class Purchased : Type() {
            data class Regular(
                val headerText: String
            ) : Purchased()
            data class WithAnExplanation(
                val headerText: String,
                val explanation: String
            ) : Purchased()
        }

        /**
         * The constructor parameter is not stored here; each subclass overrides the abstract
         * property with its own field, so the value takes part in that data class's equals and
         * copy.
         */
        sealed class Cart(weightingText: String) : Type() {
            abstract val weightingText: String

            data class Regular(override val weightingText: String) : Cart(weightingText)
            data class Stamps(override val weightingText: String, val stampsText: String?) : Cart(weightingText)
            data class Deleted(
                override val weightingText: String,
                val stampsText: String?,
                val deletedText: String
            ) : Cart(weightingText)
            data class OutOfStock(
                override val weightingText: String,
                val outOfStockText: String
            ) : Cart(weightingText)
        }

        sealed class History : Type() {
            /**
             * Plain class without fields, so two instances compare by identity, not by value.
             */
            class OutOfStock : History()
        }
    }
}
