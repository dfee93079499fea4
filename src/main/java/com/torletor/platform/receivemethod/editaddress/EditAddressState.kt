/*
 * Holds the edit-address screen's raw inputs and progress flags; the mapper compares these inputs
 * with the selected address to build the view state and enable saving.
 */
package com.torletor.platform.receivemethod.editaddress

data class EditAddressState(
    val id: Long?,
    val flatInput: String,
    val isFlatInputError: Boolean,
    val entranceInput: String,
    val floorInput: String,
    val isPrivateHouse: Boolean,
    val isDeletingRequest: Boolean,
    val isSaving: Boolean,
    val comment: String,
    val saveAddressFlowStatus: SaveAddressFlowStatus,
    val intercomInput: String?,
    val useOnlineReceiveFlow: Boolean,
    val editAddressBackNavigation: String,
    val isAuthorized: Boolean
)
