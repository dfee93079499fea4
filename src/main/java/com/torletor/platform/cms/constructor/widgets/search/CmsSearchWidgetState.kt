/*
 * Holds the search widget's state, which is the shared base state plus an optional custom hint.
 * Shared reducers can swap in a new base through copyWithBase.
 */
package com.torletor.platform.cms.constructor.widgets.search

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsSearchWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Search>,
    val customSearchHint: String?,
    // Never set; always null.
    val animatedSearchHint: String? = null
) : WidgetStateWithBase<CmsSearchWidgetState, CmsConstructorWidget.Search> {

    /**
     * Keeps customSearchHint when shared logic replaces the base.
     */
    override fun copyWithBase(state: WidgetBaseState<CmsConstructorWidget.Search>): CmsSearchWidgetState {
        return copy(base = state)
    }
}
