/*
 * Describes the address display as one of two states, both carrying the expNewAddressDesign flag.
 */
package com.torletor.platform.startpage.startpage

sealed interface AddressViewState {

    data class Loading(
        val expNewAddressDesign: Boolean,
    ) : AddressViewState

    /**
     * Only this state carries the address text and the delivery flags.
     */
    data class Success(
        val address: String,
        val isNeedToShowCantDeliveryWarning: Boolean,
        val expNewAddressDesign: Boolean,
        val canDelivery: Boolean,
        val addressSubtitle: String?,
    ) : AddressViewState

}
