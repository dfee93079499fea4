/*
 * Holds the text widget's state as a single base state typed to text widget data. copyWithBase
 * lets shared base reducers return a CmsTextWidgetState carrying the new base.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

public data class CmsTextWidgetState internal constructor(
    override val base: WidgetBaseState<CmsConstructorWidget.Text>,
) : WidgetStateWithBase<CmsTextWidgetState, CmsConstructorWidget.Text> {

    override fun copyWithBase(state: WidgetBaseState<CmsConstructorWidget.Text>): CmsTextWidgetState {
        return copy(base = state)
    }
}
