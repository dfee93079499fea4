/*
 * Holds only the shared base state, which carries the widget id and a phase with recipes data.
 * copyWithBase lets code typed against WidgetStateWithBase replace the base and still get this
 * concrete type back.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class CmsRecipesWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Recipes>,
) : WidgetStateWithBase<CmsRecipesWidgetState, CmsConstructorWidget.Recipes> {

    override fun copyWithBase(
        baseState: WidgetBaseState<CmsConstructorWidget.Recipes>,
    ): CmsRecipesWidgetState {
        return copy(base = baseState)
    }

}
