package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.mvi.model.Model

/**
 * Fixes the widget's state and effect types for Model.
 */
interface CmsComboCarouselWidgetInteractor :
    Model<CmsComboCarouselWidgetState, CmsComboCarouselWidgetEffect>
