/*
 * Holds the screen-local inputs that the phone-entry mapper combines with the shared public state:
 * FAQ links, launch arguments, bottom-sheet flags, promo overrides and experiment switches.
 */
package com.torletor.platform.auth.phone.viewstate

import com.torletor.platform.auth.phone.EnterPhoneArguments
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.entity.toggles.NewPromoOverrideData

data class EnterPhoneLocalUiState(
    val faqLinks: FaqLinks,
    val arguments: EnterPhoneArguments,
    val supportBottomSheetState: SupportBottomSheetViewState,
    val isShowInfoForDeleteUserBottomSheet: Boolean,
    val newPromoOverrideData: List<NewPromoOverrideData>?,
    val expNewOfferNewUser: Boolean,
    val expNon9: Boolean,
    val expAuthCall: Boolean,
)
