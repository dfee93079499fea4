/*
 * Pairs a successful missions state with a loading flag for the delivery-mission sheet.
 */
package com.torletor.platform.startpage.startpage

data class DeliveryMissionBottomSheetViewState(
    val missionsViewState: MissionsViewState.Success,
    val isLoadingData: Boolean
)
