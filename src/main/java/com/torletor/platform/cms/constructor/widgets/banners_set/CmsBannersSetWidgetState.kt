/*
 * Wraps all banner-set widget state in a single base. Through copyWithBase, generic code typed
 * against WidgetStateWithBase can swap in a new base and still get this concrete type back.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsBannersSetWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.BannerSet>
) : WidgetStateWithBase<CmsBannersSetWidgetState, CmsConstructorWidget.BannerSet> {

    override fun copyWithBase(
        state: WidgetBaseState<CmsConstructorWidget.BannerSet>
    ): CmsBannersSetWidgetState = copy(base = state)
}
