/*
 * Adapts one widget instance's store stream into effects for the status-of-latest-orders widget's
 * state machine. Calling invoke ignores both incoming flows and returns a cold flow. When that
 * flow is collected, it subscribes to the reader for the fixed instance id and emits exactly one
 * effect per store entry, in arrival order. Entries without usable content map to shared base
 * effects, while content is type-checked before it is passed on. Each new collection calls stream
 * again, so nothing is shared between collectors.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Turns the widget store stream for [widgetInstanceId] into [CmsStatusOfLatestOrdersWidgetEffect]s:
 * entries without content become wrapped [BaseCmsWidgetEffect]s, a
 * [CmsConstructorWidget.StatusOfLatestOrders] widget becomes
 * [CmsStatusOfLatestOrdersWidgetEffect.StatusOfLatestOrdersLoaded].
 *
 * A widget of any other type is logged and collapses to `SetError(CmsWidgetTypeMismatchError)`.
 */
internal class CmsStatusOfLatestOrdersWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger,
) : (
    Flow<*>,
    Flow<*>,
) -> Flow<CmsStatusOfLatestOrdersWidgetEffect> {

    /**
     * Neither actions nor responses is read, so the output ends only when the reader's stream
     * ends, and any exception from that stream reaches the collector.
     */
    override fun invoke(
        actions: Flow<*>,
        responses: Flow<*>,
    ): Flow<CmsStatusOfLatestOrdersWidgetEffect> = flow {
        // Each entry is fully handled, including its emit, before the next one is taken from the
        // stream.
        cmsConstructorWidgetsReader.stream(widgetInstanceId).collect { entry ->
            when (entry) {
                // A missing entry is treated like Loading, so the widget shows a loading state
                // until the store has something for this id.
                null -> emit(
                    CmsStatusOfLatestOrdersWidgetEffect.Base(
                        BaseCmsWidgetEffect.SetLoading,
                    ),
                )
                is CmsWidgetStoreEntry.Loading -> emit(
                    CmsStatusOfLatestOrdersWidgetEffect.Base(
                        BaseCmsWidgetEffect.SetLoading,
                    ),
                )
                is CmsWidgetStoreEntry.Hidden -> emit(
                    CmsStatusOfLatestOrdersWidgetEffect.Base(
                        BaseCmsWidgetEffect.SetHidden(),
                    ),
                )
                is CmsWidgetStoreEntry.Error -> emit(
                    CmsStatusOfLatestOrdersWidgetEffect.Base(
                        BaseCmsWidgetEffect.SetError(entry.error),
                    ),
                )
                is CmsWidgetStoreEntry.Initializing,
                is CmsWidgetStoreEntry.Content,
                -> {
                    // Initializing and Content share this branch because both expose widget, so an
                    // Initializing entry that carries a widget renders the same as Content.
                    val widget = entry.widget
                    when {
                        // Having no widget yet still means loading, even for a Content entry.
                        widget == null -> emit(
                            CmsStatusOfLatestOrdersWidgetEffect.Base(
                                BaseCmsWidgetEffect.SetLoading,
                            ),
                        )
                        widget !is CmsConstructorWidget.StatusOfLatestOrders -> {
                            // These are JVM binary names, so a nested type reads like
                            // CmsConstructorWidget$StatusOfLatestOrders with its package prefix.
                            val expected = CmsConstructorWidget.StatusOfLatestOrders::class.java.name
                            val actual = widget::class.java.name
                            val typeMismatch = CmsWidgetTypeMismatchError(
                                widgetInstanceId,
                                expected,
                                actual,
                            )
                            // The same id and names feed both the error and the warning, so the
                            // log matches the emitted state; no throwable is passed.
                            logger.logWarning(
                                TAG,
                                buildWidgetTypeMismatchWarningMessage(widgetInstanceId, expected, actual),
                                null,
                            )
                            // The stream keeps being collected after a mismatch, so a later entry
                            // of the right type still produces StatusOfLatestOrdersLoaded.
                            emit(
                                CmsStatusOfLatestOrdersWidgetEffect.Base(
                                    BaseCmsWidgetEffect.SetError(typeMismatch),
                                ),
                            )
                        }
                        else -> emit(
                            CmsStatusOfLatestOrdersWidgetEffect.StatusOfLatestOrdersLoaded(widget),
                        )
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * The tag is a literal copy of the class name and does not change if the class is renamed.
         */
        const val TAG = "CmsStatusOfLatestOrdersWidgetUpdatesMiddleware"
    }
}
