package com.torletor.platform.cms.constructor.core.android

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Оверлей, регистрируемый в [CmsExcludeOverlayRegistry], вместе с его координатами.
 */
class CmsExcludeOverlayHandle {
    /**
     * Volatile, so a write on one thread is visible to readers on others.
     */
    @Volatile
    var coords: LayoutCoordinates? = null
}
