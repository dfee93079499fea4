/*
 * Whether the has-pet bottom sheet shows and its buttons load.
 */
package com.lansatec.clubs.zooclub.viewstate

data class HasPetBottomSheetViewState(
    val isShow: Boolean,
    val isButtonsLoading: Boolean
)
