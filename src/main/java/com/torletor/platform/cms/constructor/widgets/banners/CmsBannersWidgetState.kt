/*
 * Holds the banners widget's state: the shared base state for the banners widget plus lifecycle
 * state, scrolling settings and a counter for the main banner's auto-scroll.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.toggles.BannersScrollingSettings
import com.torletor.platform.view.state.LifecycleState

data class CmsBannersWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Banners>,
    val lifecycleState: LifecycleState,
    val bannersScrollingSettings: BannersScrollingSettings,
    val bannerMainAutoScrollCounter: Long
) : WidgetStateWithBase<CmsBannersWidgetState, CmsConstructorWidget.Banners> {
    /**
     * Lets shared code that only knows the base swap it in; the data-class copy keeps lifecycle,
     * settings and counter unchanged.
     */
    override fun copyWithBase(state: WidgetBaseState<CmsConstructorWidget.Banners>): CmsBannersWidgetState {
        return copy(base = state)
    }
}
