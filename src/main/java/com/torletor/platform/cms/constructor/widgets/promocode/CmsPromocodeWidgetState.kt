/*
 * Holds the promocode widget's state: the shared base state for a promocode carousel, the last
 * lifecycle state seen, and the promocode last copied, which is null when none is marked.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.view.state.LifecycleState

data class CmsPromocodeWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.PromocodeCarousel>,
    val lifecycleState: LifecycleState,
    val copiedPromocode: String?,
) : WidgetStateWithBase<CmsPromocodeWidgetState, CmsConstructorWidget.PromocodeCarousel> {
    /**
     * Lets shared base reduction swap in a new base while keeping lifecycleState and
     * copiedPromocode as they are.
     */
    override fun copyWithBase(state: WidgetBaseState<CmsConstructorWidget.PromocodeCarousel>): CmsPromocodeWidgetState =
        copy(base = state)
}
