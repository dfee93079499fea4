/*
 * Declares the state behind the action preview: whether to show it, the user's delivery-mode data
 * as UserUtmData, and the stored utm parameters, each exposed as a StateFlow that may hold null.
 */
package com.torletor.platform.actionpreview

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import kotlinx.coroutines.flow.StateFlow

interface ActionPreviewUTMRepository {
    suspend fun setStateToShowActionPreview()

    /**
     * All parameters are optional; isVisible alone defaults to true rather than null.
     */
    suspend fun updateDeliveryModeResult(
        store: UserUtmData.Store? = null,
        isSelected: Boolean? = null,
        type: DeliveryType? = null,
        address: UserUtmData.Address? = null,
        isVisible: Boolean? = true,
    )

    fun clearStateShowActionPreview()
    suspend fun setDeliveryModeResult(deliveryModeResult: DeliveryModeResult)
    suspend fun setUtmData(utmData: LinkedHashMap<String, String>?)
    val deliveryModeResult: StateFlow<UserUtmData?>
    val utmData: StateFlow<Map<String, String>?>
    val showActionPreview: StateFlow<Boolean?>
}
