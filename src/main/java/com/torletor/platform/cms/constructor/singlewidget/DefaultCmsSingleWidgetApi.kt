/*
 * Implements CmsSingleWidgetApi over the shared widgets store and constructor coordinator, with
 * data plugins keyed by widget type and a content generation tracker.
 */
package com.torletor.platform.cms.constructor.singlewidget

import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetApi

/**
 * The plugin map allows at most one plugin per widget type. tracker is a plain constructor
 * parameter, not a stored property.
 */
internal class DefaultCmsSingleWidgetApi(
    private val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore,
    private val cmsConstructorCoordinator: CmsConstructorCoordinator,
    private val widgetDataPlugins: Map<WidgetType, @JvmSuppressWildcards CmsWidgetDataPlugin>,
    tracker: CmsSingleWidgetContentGenerationTracker
) : CmsSingleWidgetApi
