/*
 * Turns the store's stream of entries for one widget instance into banner widget effects, emitting
 * exactly one effect per entry. The work runs inside a cold flow, so the reader's stream is only
 * subscribed to when the returned flow is collected, and it ends when that stream ends. Loading,
 * hidden and error entries become base effects. Initializing or content entries that carry a
 * banners widget become a loaded effect. Any other widget type is logged and surfaced as a
 * type-mismatch error.
 */
package com.torletor.platform.cms.constructor.widgets.banners.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements a plain function type over two flows, so an instance can be passed wherever such a
 * middleware function is expected.
 */
class CmsBannersWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsBannersWidgetEffect> {

    override fun invoke(
        actions: Flow<*>,
        effectHandler: Flow<*>
    ): Flow<CmsBannersWidgetEffect> = flow {
        cmsConstructorWidgetsReader
            .stream(widgetInstanceId)
            .collect { entry ->
                when (entry) {
                    null, is CmsWidgetStoreEntry.Loading -> {
                        // A null entry is handled like Loading, so the widget shows a loading
                        // state before the store has anything for this id.
                        emit(CmsBannersWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                    }
                    is CmsWidgetStoreEntry.Hidden -> {
                        emit(CmsBannersWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                    }
                    is CmsWidgetStoreEntry.Error -> {
                        emit(CmsBannersWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
                    }
                    is CmsWidgetStoreEntry.Initializing,
                    is CmsWidgetStoreEntry.Content -> {
                        // The elvis fallback only fires when the entry has no widget, because the
                        // let block returns Unit from emit and is never null. For example, an
                        // Initializing entry without a widget still emits SetLoading.
                        entry.widget
                            ?.let { widget ->
                                when (widget) {
                                    is CmsConstructorWidget.Banners -> {
                                        emit(CmsBannersWidgetEffect.BannersLoaded(widget))
                                    }
                                    else -> {
                                        // Fully qualified JVM class names let the error and the
                                        // log name the exact subclasses involved.
                                        val expectedWidgetType =
                                            CmsConstructorWidget.Banners::class.java.name
                                        val actualWidgetType = widget::class.java.name
                                        val error = CmsWidgetTypeMismatchError(
                                            widgetInstanceId = widgetInstanceId,
                                            expectedWidgetType = expectedWidgetType,
                                            actualWidgetType = actualWidgetType
                                        )
                                        // The warning uses the class name as its tag and passes no
                                        // throwable. The same mismatch is then emitted as an error
                                        // effect, so the widget leaves the loading state instead
                                        // of waiting forever.
                                        logger.logWarning(
                                            "CmsBannersWidgetUpdatesMiddleware",
                                            buildWidgetTypeMismatchWarningMessage(
                                                widgetInstanceId = widgetInstanceId,
                                                expectedWidgetType = expectedWidgetType,
                                                actualWidgetType = actualWidgetType
                                            ),
                                            null
                                        )
                                        emit(
                                            CmsBannersWidgetEffect.Base(
                                                BaseCmsWidgetEffect.SetError(error)
                                            ))
                                    }
                                }
                            }
                            ?: emit(CmsBannersWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                    }
                }

            }
    }
}
