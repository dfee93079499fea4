package com.torletor.platform.cms.constructor.core.stores

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

/**
 * [CmsConstructorPageWidgetsIndex] stores the mapping between CMS pages and widgets they contain.
 */
interface CmsConstructorPageWidgetsIndex {

    /**
     * Registers widget ids for a page.
     */
    fun registerPage(key: CmsPageKey, widgetIds: List<CmsWidgetInstanceId>)

    /**
     * Unregisters page [key] and returns a set of widget ids.
     */
    fun unregisterPage(key: CmsPageKey): Set<CmsWidgetInstanceId>

    fun clear()

    fun contains(key: CmsPageKey, widgetId: CmsWidgetInstanceId): Boolean

    /**
     * Returns a Set, so an id registered more than once for a page appears once.
     */
    fun widgetIds(key: CmsPageKey): Set<CmsWidgetInstanceId>

    /**
     * Takes ids without a page key, so removal is not limited to one page.
     */
    fun remove(widgetIds: List<CmsWidgetInstanceId>)
}
