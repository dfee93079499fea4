/*
 * Holds the status widget's state as a single base state typed to the CMS status entity.
 * copyWithBase lets code that only knows the base-state interface rebuild this concrete type
 * around a new base.
 */
package com.torletor.platform.cms.constructor.widgets.status

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsStatusWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Status>,
) : WidgetStateWithBase<CmsStatusWidgetState, CmsConstructorWidget.Status> {
    override fun copyWithBase(
        base: WidgetBaseState<CmsConstructorWidget.Status>,
    ): CmsStatusWidgetState = copy(
        base = base,
    )
}
