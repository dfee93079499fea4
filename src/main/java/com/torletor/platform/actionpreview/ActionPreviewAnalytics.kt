/*
 * Declares the analytics events for the action preview screen: the screen being shown, and presses
 * on the change, address and new address or store buttons.
 */
package com.torletor.platform.actionpreview

import com.torletor.kmp.receivemethod.data.DeliveryType

interface ActionPreviewAnalytics {

    fun previewActionShown(pageId: Int)
    fun previewActionChangePressed(deliveryType: DeliveryType?, alias: Int?)
    fun previewActionNewAddressPressed()
    fun previewActionAddressPressed()
    fun previewActionAddressShown()
    fun previewActionNewStoreAddressPressed()
}
