package com.torletor.platform.cms.constructor.widgets.links

import com.torletor.platform.mvi.model.Model

/**
 * MVI contract for CMS Links widget behavior.
 */
interface CmsLinksWidgetInteractor : Model<CmsLinksWidgetState, CmsLinksWidgetEffect>
