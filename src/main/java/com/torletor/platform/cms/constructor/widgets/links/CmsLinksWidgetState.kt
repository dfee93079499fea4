/*
 * Holds a links widget's state as nothing more than its shared base state; copyWithBase lets
 * generic base-reduction code rebuild this type from a new base.
 */
package com.torletor.platform.cms.constructor.widgets.links

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsLinksWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Links>,
) : WidgetStateWithBase<CmsLinksWidgetState, CmsConstructorWidget.Links> {

    override fun copyWithBase(base: WidgetBaseState<CmsConstructorWidget.Links>) =
        CmsLinksWidgetState(base)
}
