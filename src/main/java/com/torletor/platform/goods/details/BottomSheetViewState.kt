/*
 * Describes whether a bottom sheet is shown and which of three content kinds it carries: multicard
 * attributes with a loading flag, certificate strings, or a subscription prices row. Body is
 * sealed, so a when over it can cover every case without else.
 */
package com.torletor.platform.goods.details

import kotlinx.collections.immutable.ImmutableList

data class BottomSheetViewState(val isShow: Boolean, val body: Body) {
    sealed class Body {
        /**
         * Only hashCode and toString are overridden; equals and copy still come from all three
         * constructor properties, so equal instances share a hash.
         */
        data class MulticardBottomSheetViewState(
            val title: String,
            val attributes: ImmutableList<MulticardAttributeViewState>,
            val isLoading: Boolean
        ) : Body() {
            // Hash and text list isLoading before attributes, unlike the constructor order.
            override fun hashCode(): Int =
                (title.hashCode() * 31 + isLoading.hashCode()) * 31 + attributes.hashCode()

            override fun toString(): String =
                "MulticardBottomSheetViewState(title=$title, isLoading=$isLoading, attributes=$attributes)"
        }

        data class CertificatesBottomSheetViewState(
            val title: String,
            val certificates: ImmutableList<String>
        ) : Body()

        data class SubscriptionBottomSheetViewState(
            val title: String,
            val subscription: SubscriptionPricesRowViewState
        ) : Body()
    }
}
