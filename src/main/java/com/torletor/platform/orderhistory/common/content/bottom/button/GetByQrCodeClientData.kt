package com.torletor.platform.orderhistory.common.content.bottom.button

class GetByQrCodeClientData(
    val isFindPickupLocationButtonVisible: Boolean,
    val listeners: Listeners
) {

    /**
     * Listeners does not override equals, so two instances are equal only when they share the same
     * Listeners object and flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetByQrCodeClientData) return false
        return isFindPickupLocationButtonVisible == other.isFindPickupLocationButtonVisible &&
            listeners == other.listeners
    }

    // The receipt button is never visible, so it takes part as a fixed false.
    override fun hashCode(): Int {
        var result = false.hashCode()
        result = result * 31 + isFindPickupLocationButtonVisible.hashCode()
        return result * 31 + listeners.hashCode()
    }

    /**
     * Receipt visibility is printed as a fixed false, matching hashCode.
     */
    override fun toString(): String =
        "GetByQrCodeClientData(isReceiptButtonVisible=false, isFindPickupLocationButtonVisible=" +
            isFindPickupLocationButtonVisible + ", listeners=" + listeners + ")"

    // The first and third listeners are accepted but not kept.
    class Listeners(
        onReceiptClick: () -> Unit,
        val onCancelClick: () -> Unit,
        onExtraActionClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onGetByQrCodeClick: () -> Unit,
        val onFindPickupLocationClick: () -> Unit
    )
}
