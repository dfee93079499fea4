package com.torletor.platform.cart.android.common.content.button

public data class WaitingForClientData(
    val isReceiptButtonVisible: Boolean,
    val willBeSoonButtonEnabled: Boolean,
    val isFindPickupLocationButtonVisible: Boolean = false,
    val listeners: Listeners
) {


    /**
     * A plain class, so equality is by reference: two WaitingForClientData values are equal only
     * when they share the same Listeners instance.
     */
    public class Listeners(
        onRetryClick: () -> Unit,
        onCancelClick: () -> Unit,
        onReceiptClick: () -> Unit,
        onWillBeSoonClick: () -> Unit,
        onFaqClick: () -> Unit,
        onSupportClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {

        public val onCancelClick: () -> Unit = onCancelClick
        public val onReceiptClick: () -> Unit = onReceiptClick
        public val onWillBeSoonClick: () -> Unit = onWillBeSoonClick
        public val onFaqClick: () -> Unit = onFaqClick
        public val onSupportClick: () -> Unit = onSupportClick

    }

}
