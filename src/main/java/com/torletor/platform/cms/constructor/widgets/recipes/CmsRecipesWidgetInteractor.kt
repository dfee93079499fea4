/*
 * Joins the MVI model contract for recipes widget state and effects with a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsRecipesWidgetInteractor : Model<CmsRecipesWidgetState, CmsRecipesWidgetEffect>, CoroutineScope
