/*
 * Search widget model contract: state and effect types, plus a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.search

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsSearchWidgetInteractor :
    Model<CmsSearchWidgetState, CmsSearchWidgetEffect>, CoroutineScope
