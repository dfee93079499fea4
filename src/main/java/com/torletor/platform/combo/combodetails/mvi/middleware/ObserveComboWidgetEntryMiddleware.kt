/*
 * Turns the combo details state stream into combo-data effects by reading the CMS widget entry
 * that belongs to the state's combo-goods relation id. invoke watches only changes of that id,
 * derives a widget instance id from it and subscribes to the widgets reader. toEffects maps each
 * store entry to a Loading, Empty, Failed or Loaded effect. The actions flow is never read.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Наблюдает за состоянием CMS-виджета комбо и
 * возвращает эффекты загрузки для редюсера.
 */
internal class ObserveComboWidgetEntryMiddleware(
    private val widgetsReader: CmsConstructorWidgetsReader
) : Middleware<ComboDetailsEffect, ComboDetailsState> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(
        actions: Flow<ComboDetailsEffect>,
        states: Flow<ComboDetailsState>
    ): Flow<ComboDetailsEffect> {
        // distinctUntilChanged keeps state updates that leave the relation id unchanged from
        // restarting the subscription, and transformLatest cancels the previous widget stream when
        // the id changes, so entries for a stale id stop producing effects.
        return states
            .map { state -> state.comboGoodsRelationId }
            .distinctUntilChanged()
            .transformLatest { relationId ->
                emitAll(
                    if (relationId == null) {
                        // без id связи виджет не читается
                        emptyFlow()
                    } else {
                        // The key is the relation id appended to a fixed prefix, so relation id 42
                        // reads the entry stored under "cms:COMBO_GOODS:42".
                        val id = CmsWidgetInstanceId("cms:COMBO_GOODS:$relationId")
                        toEffects(widgetsReader.stream(id))
                    }
                )
            }
    }

    private fun toEffects(entries: Flow<CmsWidgetStoreEntry?>): Flow<ComboDetailsEffect> {
        return flow {
            entries.collect { entry ->
                when (entry) {
                    // A missing entry, an initializing entry and a loading entry all map to
                    // Loading, so the reducer shows progress until the store settles.
                    null -> {
                        emit(ComboDetailsEffect.ComboData.Loading)
                    }
                    is CmsWidgetStoreEntry.Initializing -> {
                        emit(ComboDetailsEffect.ComboData.Loading)
                    }
                    is CmsWidgetStoreEntry.Loading -> {
                        emit(ComboDetailsEffect.ComboData.Loading)
                    }
                    // Hidden is matched by identity, not with is, and reports Empty rather than an
                    // error.
                    CmsWidgetStoreEntry.Hidden -> {
                        emit(ComboDetailsEffect.ComboData.Empty)
                    }
                    is CmsWidgetStoreEntry.Error -> {
                        emit(ComboDetailsEffect.ComboData.Failed(error = entry.error))
                    }
                    is CmsWidgetStoreEntry.Content -> {
                        val cmsWidget = entry.contentWidget
                        // Content that holds a widget other than ComboGoods, or a ComboGoods
                        // widget without a combo, is reported as Empty instead of a failure.
                        val combo = (cmsWidget as? CmsConstructorWidget.ComboGoods)?.combo
                        if (combo == null) {
                            emit(ComboDetailsEffect.ComboData.Empty)
                        } else {
                            emit(ComboDetailsEffect.ComboData.Loaded(combo))
                        }
                    }
                }
            }
        }
    }
}
