/*
 * Turns each favorites operation result into a shared goods-widget effect and mirrors the
 * resulting favorite flag into this widget instance's stored content. The mapResult lambda first
 * derives the new flag from the result kind and operation type. It then reads the store entry,
 * rewrites the matching goods item and writes the entry back. Finally it builds the Favorites
 * effect of the same kind, wrapped as a shared effect. Store errors are caught and logged, so the
 * effect is emitted whether or not the sync succeeded.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware.adapters

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsWriter
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetStrategy
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

/**
 * Flag rule: Accepted and Success give true only for ADD, while Fail inverts this. A failed ADD
 * therefore gives false, and a failed operation of any other type gives true.
 */
class SharedFavoriteChangeListenerMiddlewareAdapter<W : CmsConstructorWidget.GoodsWidget, SpecificEffect>(
    id: CmsWidgetInstanceId,
    strategy: GoodsWidgetStrategy<W>,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val cmsConstructorWidgetsWriter: CmsConstructorWidgetsWriter,
    private val logger: LentaLogger,
) : FavoriteChangeListenerMiddleware.Adapter<GoodsWidgetEffect<W, SpecificEffect>>(
    mapResult = { result ->
        when (result) {
            is FavoritesResult.Accepted -> result.type == OperationType.ADD
            is FavoritesResult.Fail -> result.type != OperationType.ADD
            is FavoritesResult.Success -> result.type == OperationType.ADD
        }.run { result.goodsId to this }
            .let { (goodsId, isFavoriteNew) ->
                runCatching {
                    // Синхронизируем признак избранного в хранилище виджетов.
                    val entry = cmsConstructorWidgetsReader.get(id) as? CmsWidgetStoreEntry.Content
                    // The sync runs only when the entry is Content and the strategy can read it as
                    // type W. A missing entry or another widget type leaves the store untouched.
                    val state = entry?.let { strategy.typedFrom(it.contentWidget) }
                    if (entry != null && state != null) {
                        // Only items whose goods id equals the result's id get the new flag. For
                        // example, with goods ids 1 and 2 and a Success ADD for 2, item 2 becomes
                        // inFavorites = true and item 1 is kept as is.
                        val updatedGoods = state.goods.map { widget ->
                            if (widget.goods.id == goodsId) {
                                widget.copy(
                                    goods = widget.goods.copy(
                                        inFavorites = isFavoriteNew,
                                    ),
                                )
                            } else {
                                widget
                            }
                        }
                        // Записываем только если список изменился
                        if (updatedGoods != state.goods) {
                            // The strategy puts the new list into a copy of the widget, and
                            // entry.copy keeps every other entry field, so only the goods list
                            // changes in the store.
                            val newState = strategy.copyWithGoods(state, updatedGoods)
                            val newEntry = entry.copy(contentWidget = newState)
                            cmsConstructorWidgetsWriter.putEntry(id, newEntry)
                        }
                    }
                }.onFailure {
                    // Errors from reading, converting or writing are logged as warnings and not
                    // rethrown, so the effect below is still produced.
                    logger.logWarning(
                        tag = "SharedFavoriteChangeListenerMiddlewareAdapter",
                        message = "Failed to sync favorites state into widgetsStore.",
                        t = it,
                    )
                }
                // The effect kind matches the result kind one to one and carries the derived flag;
                // Fail also passes on the result's error.
                when (result) {
                    is FavoritesResult.Accepted -> GoodsSharedEffect.Favorites.Accepted(
                        goodsId = result.goodsId,
                        inFavorites = isFavoriteNew,
                    )

                    is FavoritesResult.Fail -> GoodsSharedEffect.Favorites.Fail(
                        goodsId = result.goodsId,
                        inFavorites = isFavoriteNew,
                        error = result.error,
                    )

                    is FavoritesResult.Success -> GoodsSharedEffect.Favorites.Success(
                        goodsId = result.goodsId,
                        inFavorites = isFavoriteNew,
                    )
                }
            }.let<GoodsSharedEffect, GoodsWidgetEffect<W, SpecificEffect>> { GoodsWidgetEffect.Shared(it) }
    },
)
