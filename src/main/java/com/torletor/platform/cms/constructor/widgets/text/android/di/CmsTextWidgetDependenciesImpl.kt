/*
 * Supplies the text widget's dependencies from constructor values. The dispatchers, logger and
 * widgets reader satisfy the CmsTextWidgetDependencies interface, while the payload source is held
 * privately and not exposed through it.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader

class CmsTextWidgetDependenciesImpl(
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    private val cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
) : CmsTextWidgetDependencies
