/*
 * Holds the header widget state as the shared base state alone. copyWithBase lets generic code
 * that works on WidgetStateWithBase rebuild this type from a new base, and nothing is lost because
 * base is the only field.
 */
package com.torletor.platform.cms.constructor.widgets.header

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsHeaderWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Header>,
) : WidgetStateWithBase<CmsHeaderWidgetState, CmsConstructorWidget.Header> {

    override fun copyWithBase(state: WidgetBaseState<CmsConstructorWidget.Header>): CmsHeaderWidgetState =
        CmsHeaderWidgetState(state)
}
