/*
 * Turns the store's stream of entries for one widget instance into a stream of ComboGoods widget
 * effects. Every incoming entry yields exactly one effect: loading, a loaded widget, hidden, or an
 * error. A widget of another type is logged as a warning and reported as an error instead of being
 * shown.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Store'dan [CmsWidgetStoreEntry] состояние ComboGoods-виджета превращает в эффекты виджета.
 */
class CmsComboGoodsWidgetUpdatesMiddleware(
    val widgetInstanceId: CmsWidgetInstanceId,
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsComboGoodsWidgetEffect> {

    /**
     * Both incoming flows are ignored, so the output depends only on the reader's stream for
     * widgetInstanceId.
     */
    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<CmsComboGoodsWidgetEffect> {
        return cmsConstructorWidgetsReader.stream(widgetInstanceId).transform { entry ->
            when (entry) {
                // An absent entry is handled like Loading, so the widget shows a loader until the
                // store holds something for this id.
                null, is CmsWidgetStoreEntry.Loading -> {
                    emit(CmsComboGoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                }
                is CmsWidgetStoreEntry.Initializing, is CmsWidgetStoreEntry.Content -> {
                    // Initializing and Content share handling, so an Initializing entry that
                    // already carries a ComboGoods widget is shown as loaded.
                    val widget = entry.widget
                    when {
                        // A missing widget means still loading, not an error.
                        widget == null -> emit(CmsComboGoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        widget is CmsConstructorWidget.ComboGoods -> {
                            emit(CmsComboGoodsWidgetEffect.ComboGoodsLoaded(widget))
                        }
                        else -> {
                            // The error records the expected and the actual runtime class names,
                            // so a mismatch such as a different CmsConstructorWidget subtype can
                            // be identified.
                            val error = CmsWidgetTypeMismatchError(
                                widgetInstanceId,
                                CmsConstructorWidget.ComboGoods::class.java.name,
                                widget::class.java.name
                            )
                            // The warning is logged with the same names and no throwable, before
                            // the error effect is emitted.
                            logger.logWarning(
                                "CmsComboGoodsWidgetUpdatesMiddleware",
                                buildWidgetTypeMismatchWarningMessage(
                                    widgetInstanceId,
                                    CmsConstructorWidget.ComboGoods::class.java.name,
                                    widget::class.java.name
                                ),
                                null
                            )
                            // A type mismatch ends in the same SetError effect that a store Error
                            // entry produces below.
                            emit(CmsComboGoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                        }
                    }
                }
                is CmsWidgetStoreEntry.Hidden -> emit(CmsComboGoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                is CmsWidgetStoreEntry.Error -> emit(CmsComboGoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
            }
        }
    }
}
