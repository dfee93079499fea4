/*
 * Declares the public surface of the places feature as a component, reached through a page
 * lifecycle controller, a slot API and widget entrypoints.
 */
package com.torletor.platform.cms.constructor.places.api

import com.lansatec.feature.api.Component
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotApi
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController

/**
 *  Contains only public API for the CmsPlaces feature.
 */
interface CmsPlacesAndroidApi : Component {
    val cmsPlacesPageLifecycleController: CmsPlacesPageLifecycleController
    val cmsPlaceSlotApi: CmsPlaceSlotApi
    /**
     * Map keys allow at most one entrypoint per widget type.
     */
    val entrypoints: Map<WidgetType, CmsWidgetEntrypoint>
}
