/*
 * Binds the widget's state and effect types to one model that is also a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsPromocodeWidgetInteractor : Model<CmsPromocodeWidgetState, CmsPromocodeWidgetEffect>, CoroutineScope
