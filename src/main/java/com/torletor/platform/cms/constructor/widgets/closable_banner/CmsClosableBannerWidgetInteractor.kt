/*
 * Widget model typed by closable banner state and effect, which also acts as its own coroutine
 * scope.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsClosableBannerWidgetInteractor :
    Model<CmsClosableBannerWidgetState, CmsClosableBannerWidgetEffect>, CoroutineScope
