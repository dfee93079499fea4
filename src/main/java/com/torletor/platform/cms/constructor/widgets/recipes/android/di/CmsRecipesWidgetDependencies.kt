/*
 * Declares what the recipes widget needs from its host: navigation, coroutine dispatchers, logging
 * and a reader for CMS constructor widget data.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.navigation.Router

/**
 * Any host implementing this can be handed to the container's factory to build the component.
 */
public interface CmsRecipesWidgetDependencies : Dependencies {
    public val router: Router
    public val dispatchers: AppDispatchers
    public val logger: LentaLogger
    public val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
}
