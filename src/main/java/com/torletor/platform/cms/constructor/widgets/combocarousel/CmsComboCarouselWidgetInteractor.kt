/*
 * Joins the carousel state and effect model with a coroutine scope for launching work.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsComboCarouselWidgetInteractor :
    Model<CmsComboCarouselWidgetState, CmsComboCarouselWidgetEffect>, CoroutineScope
