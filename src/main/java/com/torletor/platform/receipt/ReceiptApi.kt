/*
 * Exposes the factory that creates receipt components to other features.
 */
package com.torletor.platform.receipt

import com.lansatec.feature.api.Component
import com.torletor.platform.cart.receipt.ReceiptComponent

interface ReceiptApi : Component {
    val receiptComponentFactory: ReceiptComponent.Factory
}
