/*
 * Joins the status model's state and effect contract with a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.status

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsStatusWidgetInteractor : Model<CmsStatusWidgetState, CmsStatusWidgetEffect>, CoroutineScope
