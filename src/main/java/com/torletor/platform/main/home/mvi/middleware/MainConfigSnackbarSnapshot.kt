/*
 * Bundles lifecycle state, delivery type and the receive-method initialization flag, and
 * data-class equality compares all three.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.view.state.LifecycleState

internal data class MainConfigSnackbarSnapshot(
    val lifecycleState: LifecycleState,
    val deliveryType: DeliveryType,
    val isReceiveMethodInitialized: Boolean,
)
