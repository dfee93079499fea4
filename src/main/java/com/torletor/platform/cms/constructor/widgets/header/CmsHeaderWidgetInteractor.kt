/*
 * Ties the header MVI model contract to a coroutine scope that the implementation owns.
 */
package com.torletor.platform.cms.constructor.widgets.header

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsHeaderWidgetInteractor : Model<CmsHeaderWidgetState, CmsHeaderWidgetEffect>, CoroutineScope
