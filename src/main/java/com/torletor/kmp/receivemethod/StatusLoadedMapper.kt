package com.torletor.kmp.receivemethod

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetEffect

/**
 * Maps a [CmsConstructorWidget.Status] to a [CmsStatusWidgetEffect.StatusLoaded] effect.
 */
internal val StatusLoadedMapper: (CmsConstructorWidget.Status) -> CmsStatusWidgetEffect =
    { status -> CmsStatusWidgetEffect.StatusLoaded(status) }
