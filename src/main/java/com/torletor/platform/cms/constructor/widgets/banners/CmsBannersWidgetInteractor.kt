/*
 * Exposes the banners widget as a model of banners state and effects that is also a coroutine
 * scope.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsBannersWidgetInteractor :
    Model<CmsBannersWidgetState, CmsBannersWidgetEffect>, CoroutineScope
