package com.torletor.platform.startpage.startpage

import com.torletor.kmp.receivemethod.data.UserAddress

sealed interface AddressLocationPermissionViewState {
    data object Loading : AddressLocationPermissionViewState
    data class Success(
        val address: UserAddress?,
        val shouldShowLocationProposal: Boolean,
    ) : AddressLocationPermissionViewState
}
