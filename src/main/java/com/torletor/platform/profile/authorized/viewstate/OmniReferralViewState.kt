/*
 * Nested immutable state for a referral offer: a banner URL and referral type, plus a bottom sheet
 * pairing a visibility flag with its text content.
 */
package com.torletor.platform.profile.authorized.viewstate

import java.util.ArrayList

data class OmniReferralViewState(
    val bannerUrl: String,
    val bottomSheetViewState: OmniReferralBottomSheetViewState,
    val referralType: String
) {
    data class OmniReferralBottomSheetViewState(
        val isShow: Boolean,
        val content: Content,
    ) {
        /**
         * The instructions field is a java.util.ArrayList, which stays mutable, so changing it
         * also changes this object's equality and hash.
         */
        data class Content(
            val title: String,
            val description: String,
            val instructionsTitle: String,
            val instructions: ArrayList<InstructionsViewState>,
            val reward: String,
            val rules: String,
            val buttonName: String,
        ) {
            data class InstructionsViewState(
                val iconUrl: String,
                val step: String
            )
        }
    }

}
