/*
 * Concrete holder that satisfies CmsPromocodeWidgetDependencies by taking each required service as
 * a constructor property, so the host app can pass one object to CmsPromocodeWidgetContainer.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.CmsPromocodeWidgetAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository

/**
 * Each parameter overrides the matching interface property one to one. A property added to the
 * interface needs a new parameter here, or this class no longer compiles.
 */
class CmsPromocodeWidgetAppDependencies(
    override val context: Context,
    override val router: Router,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val copiedPromocodeCache: CopiedPromocodeCache,
    override val togglesRepository: TogglesRepository,
    override val analytics: CmsPromocodeWidgetAnalytics,
) : CmsPromocodeWidgetDependencies
