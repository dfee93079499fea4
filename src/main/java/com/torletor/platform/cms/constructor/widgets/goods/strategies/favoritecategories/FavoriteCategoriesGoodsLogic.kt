/*
 * Maps the store stream for one widget instance into goods-widget effects, and reduces the
 * favorite-categories analytics state. observeWidget turns each entry into a Base effect (hidden,
 * error or loading) or a Loaded effect that carries the widget. A widget of another type is logged
 * as a warning and then emitted as an error. reduceSpecific merges visible items into a map or
 * clears it, and leaves the state unchanged for every other effect. reduceWidgetEffect does
 * nothing.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

class FavoriteCategoriesGoodsLogic(
	private val logger: LentaLogger
) : GoodsWidgetLogic<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect, FavoriteCategoriesGoodsSpecificState> {
	
	/**
	 * Emits exactly one effect per store entry, so the downstream state tracks the store entry by
	 * entry.
	 */
	override fun observeWidget(
		reader: CmsConstructorWidgetsReader,
		id: CmsWidgetInstanceId
	): Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> =
		reader.stream(id).transform { entry ->
			val onBase: (BaseCmsWidgetEffect) -> GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect> =
				{ GoodsWidgetEffect.Base(it) }
			val onContent: (CmsConstructorWidget.FavoriteCategoriesGoods) -> GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect> =
				{ GoodsWidgetEffect.Loaded(it) }
			
			when (entry) {
				is CmsWidgetStoreEntry.Hidden -> emit(onBase(BaseCmsWidgetEffect.SetHidden()))
				
				is CmsWidgetStoreEntry.Error -> emit(onBase(BaseCmsWidgetEffect.SetError(error = entry.error)))
				
				// A null entry, meaning nothing is stored for this id yet, is shown the same way
				// as Loading.
				null,
				is CmsWidgetStoreEntry.Loading,
				-> emit(onBase(BaseCmsWidgetEffect.SetLoading))
				
				is CmsWidgetStoreEntry.Initializing,
				is CmsWidgetStoreEntry.Content,
				-> {
					// Initializing and Content are both handled by looking at the widget they
					// hold, so a null widget still shows loading rather than content.
					when (val widget = entry.widget) {
						null -> emit(onBase(BaseCmsWidgetEffect.SetLoading))
						
						is CmsConstructorWidget.FavoriteCategoriesGoods -> emit(onContent(widget))
						
						else -> {
							// The error and the warning both use full JVM class names: the
							// expected name is always this nested widget class, and the actual one
							// is whatever other subtype the store holds for this id.
							val expectedWidgetType = CmsConstructorWidget.FavoriteCategoriesGoods::class.java.name
							val actualWidgetType = widget::class.java.name
							val error = CmsWidgetTypeMismatchError(
								widgetInstanceId = id,
								expectedWidgetType = expectedWidgetType,
								actualWidgetType = actualWidgetType
							)
							logger.logWarning(
								tag = FavoriteCategoriesGoodsLogic::class.java.simpleName,
								message = buildWidgetTypeMismatchWarningMessage(
									widgetInstanceId = id,
									expectedWidgetType = expectedWidgetType,
									actualWidgetType = actualWidgetType
								),
								t = null,
							)
							// The mismatch becomes a SetError effect, so the widget shows an error
							// instead of the flow throwing.
							emit(onBase(BaseCmsWidgetEffect.SetError(error = error)))
						}
					}
				}
			}
		}
	
	override val initialSpecificState: FavoriteCategoriesGoodsSpecificState =
		FavoriteCategoriesGoodsSpecificState()
	
	override fun reduceSpecific(
		effect: FavoriteCategoriesGoodsSpecificEffect,
		state: FavoriteCategoriesGoodsSpecificState
	): FavoriteCategoriesGoodsSpecificState? =
		when (effect) {
			is FavoriteCategoriesGoodsSpecificEffect.Analytics.AddVisibleItems -> {
				// An empty batch returns the same state instance unchanged.
				if (effect.items.isEmpty()) {
					state
				} else {
					// Map plus lets incoming keys overwrite existing ones, for example {a=1} plus
					// {a=2, b=3} gives {a=2, b=3}, so an item that is already visible is not
					// duplicated.
					FavoriteCategoriesGoodsSpecificState(
						visibleItemsState = state.visibleItemsState + effect.items
					)
				}
			}
			FavoriteCategoriesGoodsSpecificEffect.Analytics.ClearVisibleItems -> {
				FavoriteCategoriesGoodsSpecificState(visibleItemsState = emptyMap())
			}
			// These analytics effects return the current state, so this reducer never yields null.
			FavoriteCategoriesGoodsSpecificEffect.Analytics.SendVisibleItems,
			FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselShown,
			FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselPressed,
			-> state
		}
	
	override fun reduceWidgetEffect(
		effect: FavoriteCategoriesGoodsSpecificEffect,
		state: GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>
	) {
		// Listing every subtype keeps the when exhaustive, and every branch is Unit.
		when (effect) {
			is FavoriteCategoriesGoodsSpecificEffect.Analytics.AddVisibleItems,
			is FavoriteCategoriesGoodsSpecificEffect.Analytics.ClearVisibleItems,
			is FavoriteCategoriesGoodsSpecificEffect.Analytics.SendVisibleItems,
			is FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselShown,
			is FavoriteCategoriesGoodsSpecificEffect.Analytics.CarouselPressed,
			-> Unit
		}
	}
}
