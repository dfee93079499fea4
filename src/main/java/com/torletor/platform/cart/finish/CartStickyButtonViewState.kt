/*
 * Immutable description of a cart's sticky button area, where the sealed Body hierarchy selects
 * exactly one layout and each variant carries only the fields that layout needs. There are seven
 * concrete variants: two pinned, two unpinned, two banners and an empty-cart state.
 */
package com.torletor.platform.cart.finish

/**
 * isV3UnpinnedStyle defaults to false and is stored independently of body, so it can be set even
 * when body is a pinned or banner variant.
 */
data class CartStickyButtonViewState(
    val body: Body,
    val isV3UnpinnedStyle: Boolean = false
) {
    /**
     * Body and its nested CartPinned and CartUnpinned are sealed, so a when over Body can be
     * exhaustive without an else branch.
     */
    sealed class Body {

        // region Pinned layout

        sealed class CartPinned : Body() {
            /**
             * WithMinOrderText narrows bodyStart to BodyStart.Price, so Loading and
             * PriceWithSavings can only appear in the Default variant.
             */
            abstract val bodyStart: BodyStart
            abstract val bodyEnd: BodyEnd

            data class BodyEnd(
                val buttonActive: Boolean,
                val buttonLoading: Boolean,
                val buttonText: String,
                val isSecondary: Boolean = false
            )

            sealed interface BodyStart {
                /**
                 * As a data object there is a single instance, so equality checks and an is check
                 * match it the same way.
                 */
                data object Loading : BodyStart
                data class Price(val priceText: String) : BodyStart
                data class PriceWithSavings(val priceText: String) : BodyStart
            }

            /**
             * default pinned
             */
            data class Default(
                override val bodyStart: BodyStart,
                override val bodyEnd: BodyEnd
            ) : CartPinned()

            /**
             * pinned with min order restriction
             */
            data class WithMinOrderText(
                override val bodyStart: BodyStart.Price,
                override val bodyEnd: BodyEnd,
                val minOrderText: String?
            ) : CartPinned()

        }

        // region Unpinned layout

        sealed class CartUnpinned : Body() {

            /**
             * "Checkout" unpinned
             */
            data class UnpinnedCheckoutTitle(
                val buttonActive: Boolean,
                val buttonLoading: Boolean,
                val buttonText: String,
                val buttonTextMaxLines: Int,
                val priceText: String,
                val isSecondary: Boolean = false
            ) : CartUnpinned()

            /**
             * "add more to checkout(min button)" unpinned
             */
            data class UnpinnedAddMoreToCheckout(
                val buttonActive: Boolean,
                val buttonLoading: Boolean,
                val buttonText: String,
                val buttonTextMaxLines: Int,
                val priceText: String,
                val isSecondary: Boolean = false
            ) : CartUnpinned()

        }


        data class ShopOnlineOrderBanner(
            val text: String,
            val shortText: String
        ) : Body()

        data class MissionUnavailableBanner(
            val statusText: String,
            val actionText: String
        ) : Body()

        data class EmptyCart(
            val bodyCenter: BodyCenter
        ) : Body() {

            /**
             * Unlike the pinned and unpinned variants, the empty-cart state carries no price text
             * and no active flag, only the button text and its loading flag.
             */
            data class BodyCenter(
                val buttonText: String,
                val buttonLoading: Boolean
            )
        }
    }
}
