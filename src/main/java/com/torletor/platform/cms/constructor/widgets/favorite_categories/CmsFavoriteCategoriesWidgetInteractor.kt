/*
 * Joins the MVI model contract over widget state and effects with a coroutine scope that its owner
 * can cancel.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsFavoriteCategoriesWidgetInteractor : Model<CmsFavoriteCategoriesWidgetState, CmsFavoriteCategoriesWidgetEffect>, CoroutineScope
