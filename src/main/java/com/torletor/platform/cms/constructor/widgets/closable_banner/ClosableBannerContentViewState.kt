/*
 * Carries what the closable banner widget draws: the banner, whether it may be hidden, the
 * advertising label, the chosen hide reason and the reason sheet's state. Generated equals and
 * copy stay, while hashCode and toString fold in a fixed show flag set to true.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType

data class ClosableBannerContentViewState(
    val banner: BannerItem,
    val canBeHidden: Boolean,
    val advtReference: String,
    val advtText: String,
    val bannerHideReasonType: ClosableBannerHideReasonType?,
    val chooseReasonBottomSheetViewState: ClosableBannerHideReasonBottomSheetViewState,
) {

    // Признак show всегда true и учитывается в хеше
    override fun hashCode(): Int {
        var result = banner.hashCode()
        // true.hashCode() is 1231, so every state gets the same term here, and states that are
        // equal still hash equally.
        result = 31 * result + true.hashCode()
        result = 31 * result + canBeHidden.hashCode()
        result = 31 * result + advtReference.hashCode()
        result = 31 * result + advtText.hashCode()
        result = 31 * result + (bannerHideReasonType?.hashCode() ?: 0)
        result = 31 * result + chooseReasonBottomSheetViewState.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClosableBannerContentViewState(" +
            "banner=$banner, " +
            "show=true, " +
            "canBeHidden=$canBeHidden, " +
            "advtReference=$advtReference, " +
            "advtText=$advtText, " +
            "bannerHideReasonType=$bannerHideReasonType, " +
            "chooseReasonBottomSheetViewState=$chooseReasonBottomSheetViewState" +
            ")"
    }
}
