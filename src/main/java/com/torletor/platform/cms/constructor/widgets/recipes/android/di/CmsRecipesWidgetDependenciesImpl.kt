/*
 * Passes the host's router, dispatchers, logger and CMS widgets reader straight through as a plain
 * implementation of the recipes widget dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.navigation.Router

/**
 * Each constructor parameter overrides the matching interface property, so nothing is computed or
 * cached here.
 */
public class CmsRecipesWidgetDependenciesImpl(
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
) : CmsRecipesWidgetDependencies
