/*
 * Updates the UTM repository and the start page after an address or delivery mode change. The
 * selected address is recorded first. Then, unless the context is pickup, the start-page shop
 * button state may be cleared and the new mode recorded.
 */
package com.torletor.platform.services.addresses.kmp

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.toggle.TogglesRepository

/**
 * Side effects that run after an address has been selected or the delivery mode changes.
 */
class AddressCopies(
    private val utm: ActionPreviewUTMRepository,
    private val startPage: StartPageRepository,
    private val toggles: TogglesRepository,
) {

    suspend fun afterAddressSelected(
        address: UserAddress,
        contextCode: String?,
        newMode: DeliveryType?,
    ) {
        // Record the selected address into the UTM repository
        val userAddress = UserUtmData.Address(
            townTitle = address.townTitle,
            isSelected = true,
            zoneType = contextCode,
            streetTitle = address.streetTitle,
            houseNumber = address.houseNumber,
            houseBuilding = address.houseBuilding,
        )
        utm.updateDeliveryModeResult(address = userAddress)

        // For pickup, only the address is recorded; the start page and the UTM mode type are left
        // unchanged.
        if (contextCode == "pickup") return // but do not switch mode
        // Passes delivery whatever newMode is, so the button state is cleared whenever the shop V2
        // toggle is off.
        beforeDeliveryModeChange(DeliveryType.delivery)
        afterDeliveryModeChange(newMode)
    }

    suspend fun afterDeliveryModeChange(mode: DeliveryType?) {
        utm.updateDeliveryModeResult(type = mode)
    }

    suspend fun beforeDeliveryModeChange(newMode: DeliveryType) {
        // Clears the state only when the toggle is off and the target mode is not shop.
        if (!toggles.expModeShopV2().isEnabled && newMode != DeliveryType.shop)
            startPage.clearStateIAmInShopButton()
    }
}
