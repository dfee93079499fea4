package com.torletor.platform.cms.constructor.widgets.text.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader

/**
 * Зависимости фичи для работы виджета.
 */
interface CmsTextWidgetDependencies : Dependencies {
    /**
     * Диспетчеры
     *
     * @see AppDispatchers
     */
    val dispatchers: AppDispatchers

    /**
     * Логгер
     *
     * @see LentaLogger
     */
    val logger: LentaLogger

    /**
     * Хранилище данных виджетов, представлений, блоков
     *
     * @see CmsConstructorWidgetsReader
     */
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
}
