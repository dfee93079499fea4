package com.torletor.platform.cms.constructor.host.repository

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.models.errors.DataPluginNotFoundError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.netcliententity.NetworkResult

internal class WidgetEnsureExecutor(
	private val cmsConstructorGateway: CmsConstructorGateway,
	private val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore,
	private val cmsConstructorWidgetDataPlugins: Map<WidgetType, CmsWidgetDataPlugin>,
	private val logger: LentaLogger,
) {

	// Общий результат подготовки ветки `ensure`, чтобы выбор стратегии не перечитывал store.
	data class EnsureContext(
		val cachedContentEntry: CmsWidgetStoreEntry.Content?,
		val cachedErrorEntry: CmsWidgetStoreEntry.Error?,
		val staleContentEntry: CmsWidgetStoreEntry.Content?,
		val cachedWidgetSnapshot: CmsConstructorWidget?,
		val forceEnsure: Boolean,
		val isHidden: Boolean,
	) {
		val hasFreshContent: Boolean = cachedContentEntry != null && !cachedContentEntry.isStale
	}

	// Обновляет hot-состояние для конкретного плагина по локальному route, runtime-instance id и уже
	// извлечённому cache snapshot, если требуется refresh.
	suspend fun ensure(
		route: WidgetRoute,
		id: CmsWidgetInstanceId,
	): NetworkResult<Unit, BaseError> {
		// Снимок текущего hot-state нужен и для проверки свежего контента, и для stale fallback после неуспешной
		// перезагрузки, поэтому читаем его один раз на ветку ensure.
		val cachedEntry = cmsConstructorWidgetsStore.get(id)
		// Initializing and Loading always force a reload, stale Error or Content entries force one
		// too, and any other entry type (Hidden included) leaves the decision to the plugin's
		// shouldEnsure.
		val context = EnsureContext(
			cachedContentEntry = cachedEntry as? CmsWidgetStoreEntry.Content,
			cachedErrorEntry = cachedEntry as? CmsWidgetStoreEntry.Error,
			staleContentEntry = (cachedEntry as? CmsWidgetStoreEntry.Content)?.takeIf { entry -> entry.isStale },
			cachedWidgetSnapshot = cachedEntry?.widget,
			forceEnsure = when (cachedEntry) {
				is CmsWidgetStoreEntry.Error -> cachedEntry.isStale
				is CmsWidgetStoreEntry.Content -> cachedEntry.isStale
				is CmsWidgetStoreEntry.Initializing,
				is CmsWidgetStoreEntry.Loading,
					-> true

				else -> false
			},
			isHidden = cachedEntry is CmsWidgetStoreEntry.Hidden,
		)

		// Скрытый виджет не требует сетевого долива и остаётся в текущем terminal state.
		if (context.isHidden) {
			return NetworkResult.Success(Unit, null)
		}

		// Не stale error-state остаётся как есть и не перезагружается.
		val cachedErrorEntry = context.cachedErrorEntry
		// A stale error falls through, so the load is retried.
		if (cachedErrorEntry != null && !cachedErrorEntry.isStale) {
			return NetworkResult.Success(Unit, null)
		}

		val plugin = cmsConstructorWidgetDataPlugins[route.widgetType]
		if (plugin == null) {
			return ensureViaDefaultCmsGateway(route, id, context)
		}

		return ensureViaPlugin(plugin, route, id, context)
	}

	// Загружает данные через CMS gateway для routes без data plugin; не CMS routes получают ошибку
	// об отсутствии плагина.
	suspend fun ensureViaDefaultCmsGateway(
		route: WidgetRoute,
		id: CmsWidgetInstanceId,
		context: EnsureContext,
	): NetworkResult<Unit, BaseError> {
		// The gateway path has no shouldEnsure check, so fresh content alone is what skips the
		// network call here.
		if (context.hasFreshContent) {
			return NetworkResult.Success(Unit, null)
		}

		if (route !is CmsDefaultRoute) {
			logger.logWarning(
				"CMSConstructor",
				"Data plugin not found: widgetType=${route.widgetType} route=$route widgetInstanceId=$id",
				null,
			)
			// The error is stored as well as returned, so the instance ends up in an error state
			// rather than waiting in Loading or Initializing.
			cmsConstructorWidgetsStore.putError(
				id = id,
				cause = DataPluginNotFoundError,
			)
			return NetworkResult.Error(error = DataPluginNotFoundError)
		}

		return when (val result = cmsConstructorGateway.loadWidgetData(route.relationId, null)) {
			is NetworkResult.Success -> {
				val data = result.data
				if (data != null) {
					cmsConstructorWidgetsStore.put(id = id, widget = data)
				} else {
					// Empty data leaves the store unchanged, apart from writing stale content
					// back.
					clearStaleContent(id, context.staleContentEntry)
				}
				NetworkResult.Success(Unit, result.traceId)
			}
			is NetworkResult.Error -> {
				val cachedContentEntry = context.cachedContentEntry
				if (cachedContentEntry != null) {
					// Content reaching this point is always stale, because fresh content returned
					// early. It is written back so the widget keeps its last data instead of
					// switching to an error.
					cmsConstructorWidgetsStore.putEntry(
						id = id,
						entry = cachedContentEntry.copy(),
					)
				} else {
					cmsConstructorWidgetsStore.putError(
						id = id,
						cause = result.error,
					)
				}
				NetworkResult.Error(error = result.error, traceId = result.traceId)
			}
		}
	}

	// Передаёт в plugin не только route/id, но и уже извлечённый `cachedWidgetSnapshot`, чтобы он не читал
	// `cmsConstructorWidgetsStore` сам. Решение на `Upsert` реализует executor, а не plugin.
	// `EnsureUpdate.Upsert` применяет update поверх существующего snapshot целевого инстанса
	// либо поверх null, если его ещё нет в store.
	suspend fun ensureViaPlugin(
		plugin: CmsWidgetDataPlugin,
		route: WidgetRoute,
		id: CmsWidgetInstanceId,
		context: EnsureContext,
	): NetworkResult<Unit, BaseError> {
		if (!context.forceEnsure && !plugin.shouldEnsure(route, id, context.cachedWidgetSnapshot)) {
			return NetworkResult.Success(Unit, null)
		}

		return when (val result = plugin.ensure(route, id, context.cachedWidgetSnapshot)) {
			is NetworkResult.Success -> {
				when (val update = result.data) {
					is EnsureUpdate.Upsert -> {
						val target = update.id
						// The update may target a different instance than id, so the base widget
						// is read from the store for that target rather than taken from the
						// snapshot in context.
						val baseWidget = cmsConstructorWidgetsStore.get(target)?.widget
						val widget = update.transform(baseWidget)
						if (widget != null) {
							cmsConstructorWidgetsStore.put(target, widget)
						} else {
							// A null result writes stale content back under id, not under the
							// update target.
							clearStaleContent(id, context.staleContentEntry)
						}
					}
					// `WithoutUpdate` означает, что данные не изменились: свежий contentEntry остаётся собой,
					// а stale-запись переписывается через clearStaleContent.
					EnsureUpdate.WithoutUpdate -> {
						clearStaleContent(id, context.staleContentEntry)
					}
				}
				NetworkResult.Success(Unit, result.traceId)
			}
			is NetworkResult.Error -> {
				val staleContentEntry = context.staleContentEntry
				// Unlike the gateway path, only stale content is kept on failure. With no cached
				// content, or with a fresh content entry, the error is stored.
				if (staleContentEntry != null) {
					clearStaleContent(id, staleContentEntry)
				} else {
					cmsConstructorWidgetsStore.putError(id, result.error)
				}
				NetworkResult.Error(error = result.error, traceId = result.traceId)
			}
		}
	}

	// Сохраняет копию stale-записи обратно в store; без stale-контента ничего не делает.
	fun clearStaleContent(
		id: CmsWidgetInstanceId,
		staleContentEntry: CmsWidgetStoreEntry.Content?,
	) {
		// With no stale entry the store is left as it is.
		if (staleContentEntry == null) {
			return
		}

		cmsConstructorWidgetsStore.putEntry(
			id = id,
			entry = staleContentEntry.copy(),
		)
	}

}
