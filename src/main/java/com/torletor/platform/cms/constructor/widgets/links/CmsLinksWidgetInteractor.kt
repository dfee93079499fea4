package com.torletor.platform.cms.constructor.widgets.links

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

/**
 * MVI contract for CMS Links widget behavior.
 */
interface CmsLinksWidgetInteractor : Model<CmsLinksWidgetState, CmsLinksWidgetEffect>, CoroutineScope
