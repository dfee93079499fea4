/*
 * State of the hide-reason bottom sheet: whether it is shown, an immutable list of options each
 * pairing a drawable icon and name with a reason type, and the nullable current choice.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import androidx.annotation.DrawableRes
import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType
import kotlinx.collections.immutable.ImmutableList

data class ClosableBannerHideReasonBottomSheetViewState(
    val isShow: Boolean,
    val choices: ImmutableList<ChoiceItem>,
    val choice: ClosableBannerHideReasonType?,
) {

    data class ChoiceItem(
        @DrawableRes val iconId: Int,
        val name: String,
        val type: ClosableBannerHideReasonType,
    )
}
