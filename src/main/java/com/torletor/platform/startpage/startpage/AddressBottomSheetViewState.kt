package com.torletor.platform.startpage.startpage

data class AddressBottomSheetViewState(
    val addressState: String,
    val isAuthorized: Boolean,
    val isLoadingData: Boolean,
)
