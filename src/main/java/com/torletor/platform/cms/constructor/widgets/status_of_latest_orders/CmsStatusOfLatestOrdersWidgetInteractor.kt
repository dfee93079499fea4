/*
 * Joins the widget's state-and-effect model contract with CoroutineScope, so implementers must
 * also supply a coroutine context.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsStatusOfLatestOrdersWidgetInteractor :
    Model<CmsStatusOfLatestOrdersWidgetState, CmsStatusOfLatestOrdersWidgetEffect>, CoroutineScope
