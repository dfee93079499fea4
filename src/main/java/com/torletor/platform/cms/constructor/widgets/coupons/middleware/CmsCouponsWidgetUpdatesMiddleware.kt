/*
 * Turns the store's stream of entries for one widget instance into coupons widget effects and
 * ignores the incoming actions and state flows. Each entry is mapped as it arrives. Loading,
 * hidden and error entries become wrapped base effects, and a coupons widget becomes a loaded
 * effect. Any other widget type is logged as a warning and reported as a type-mismatch error.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.middleware

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements a function of two flows, so instances are invoked directly. The returned flow is
 * built with `flow {}`, so each collection starts a new subscription to the reader's stream.
 */
class CmsCouponsWidgetUpdatesMiddleware(
    val widgetInstanceId: CmsWidgetInstanceId,
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsCouponsWidgetEffect?> {

    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<CmsCouponsWidgetEffect?> {
        val onBase: (BaseCmsWidgetEffect) -> CmsCouponsWidgetEffect = CmsCouponsWidgetEffect::Base
        // Always yields null, which is why the flow's element type is nullable.
        val onError: (BaseError) -> CmsCouponsWidgetEffect? = { null }
        return flow {
            cmsConstructorWidgetsReader.stream(widgetInstanceId).collect { storeEntry ->
                when (storeEntry) {
                    // A missing entry is shown as loading, the same as an explicit loading entry.
                    null, is CmsWidgetStoreEntry.Loading -> {
                        emit(onBase(BaseCmsWidgetEffect.SetLoading))
                    }
                    is CmsWidgetStoreEntry.Hidden -> {
                        emit(onBase(BaseCmsWidgetEffect.SetHidden()))
                    }
                    is CmsWidgetStoreEntry.Error -> {
                        emit(onBase(BaseCmsWidgetEffect.SetError(storeEntry.error)))
                        // Error entries produce two emissions, the wrapped SetError first and then
                        // this null.
                        emit(onError(storeEntry.error))
                    }
                    is CmsWidgetStoreEntry.Initializing, is CmsWidgetStoreEntry.Content -> {
                        val widget = storeEntry.widget
                        when {
                            // An initializing or content entry that does not carry a widget yet
                            // still shows loading.
                            widget == null -> {
                                emit(onBase(BaseCmsWidgetEffect.SetLoading))
                            }
                            widget is CmsConstructorWidget.Coupons -> {
                                emit(CmsCouponsWidgetEffect.CouponsLoaded(widget))
                            }
                            else -> {
                                // Full JVM class names are used, so the warning and the error both
                                // name the exact subtype that arrived.
                                val expectedType = CmsConstructorWidget.Coupons::class.java.name
                                val actualType = widget.javaClass.name
                                val e = CmsWidgetTypeMismatchError(widgetInstanceId, expectedType, actualType)
                                logger.logWarning(
                                    "CmsCouponsWidgetUpdatesMiddleware",
                                    buildWidgetTypeMismatchWarningMessage(widgetInstanceId, expectedType, actualType),
                                    null
                                )
                                // No CouponsLoaded is emitted for a mismatched entry; the next
                                // entry from the stream is mapped independently.
                                emit(onBase(BaseCmsWidgetEffect.SetError(e)))
                            }
                        }
                    }
                }
            }
        }
    }
}
