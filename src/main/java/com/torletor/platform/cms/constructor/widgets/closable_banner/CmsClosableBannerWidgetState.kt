/*
 * Holds the immutable widget state: the shared base state (instance id and phase), whether the
 * hide-reason sheet is visible, and the chosen reason, which is null when none is chosen.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsClosableBannerWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.ClosableBanner>,
    val isChooseHideReasonBottomSheetVisible: Boolean,
    val hideReasonChoice: ClosableBannerHideReasonType? = null,
) : WidgetStateWithBase<CmsClosableBannerWidgetState, CmsConstructorWidget.ClosableBanner> {

    /**
     * Lets generic base reducers such as reduceBase replace the base and still get back this
     * concrete state type.
     */
    override fun copyWithBase(base: WidgetBaseState<CmsConstructorWidget.ClosableBanner>) =
        copy(base = base)
}
