/*
 * Lists what the places feature needs from its host. Extending Dependencies lets the container
 * build the component from an instance of this interface.
 */
package com.torletor.platform.cms.constructor.places.di

import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController

/**
 * Dependencies for CmsPlaces.
 */
interface CmsPlacesDependencies : Dependencies {
    val cmsConstructorCoordinator: CmsConstructorCoordinator
    val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore
    /**
     * The lifecycle controller is supplied from outside the feature, and the same type appears on
     * the public API.
     */
    val cmsPlacesPageLifecycleController: CmsPlacesPageLifecycleController
    val placeLoadGenerationTracker: CmsPlaceLoadGenerationTracker
    /**
     * Keyed by widget type, so each type has at most one entrypoint; this is the same shape as the
     * public API's entrypoints.
     */
    val entrypoints: Map<WidgetType, CmsWidgetEntrypoint>
}
