/*
 * Satisfies CmsPlacesDependencies by passing each constructor argument straight through as the
 * matching override, with no logic of its own.
 */
package com.torletor.platform.cms.constructor.places.di

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController

internal class CmsPlacesDependenciesImpl(
    override val cmsConstructorCoordinator: CmsConstructorCoordinator,
    override val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore,
    override val cmsPlacesPageLifecycleController: CmsPlacesPageLifecycleController,
    override val placeLoadGenerationTracker: CmsPlaceLoadGenerationTracker,
    override val entrypoints: Map<WidgetType, @JvmSuppressWildcards CmsWidgetEntrypoint>
) : CmsPlacesDependencies
