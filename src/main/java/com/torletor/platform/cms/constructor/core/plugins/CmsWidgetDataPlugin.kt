package com.torletor.platform.cms.constructor.core.plugins

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Точка расширения для поддержки конкретного типа списка.
 * Плагин обслуживает один [type] и отвечает за начальную догрузку
 * и инкрементальную подгрузку страниц данных для таких виджетов.
 */
public interface CmsWidgetDataPlugin {

    /** Тип списка, действия которого обрабатывает плагин. */
    public val type: WidgetType

    /** Доступен ли плагин. */
    public fun isAvailable(): Boolean {
        // By default every plugin reports itself available.
        return true
    }

    /** Проверяет, нужно ли подготовить начальные данные для виджета. */
    @Suppress("UNUSED_PARAMETER")
    public fun shouldEnsure(route: WidgetRoute, id: CmsWidgetInstanceId, widget: CmsConstructorWidget?): Boolean {
        // By default initial data is ensured for every widget, including a null one.
        return true
    }

    /** Проверяет, нужно ли подготовить начальные данные для предзагруженного виджета. */
    public fun shouldEnsurePreload(relationId: Int, instanceId: CmsWidgetInstanceId, preload: CmsConstructorWidget?): Boolean {
        // A preload has no route, so a default route from pageId and type is passed; overriding
        // shouldEnsure alone changes both checks.
        return shouldEnsure(
            route = CmsDefaultRoute(relationId, type),
            id = instanceId,
            widget = preload
        )
    }

    /**
     * Гарантирует, что начальные данные виджета доступны.
     */
    public suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError>

    /**
     * Загружает очередную страницу данных для списка.
     */
    public suspend fun nextPage(route: WidgetRoute, offsetLimit: OffsetLimit, widget: CmsConstructorWidget?): PageResult
}
