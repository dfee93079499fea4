/*
 * Turns the store entries for one widget instance into effects for the closable banner widget. The
 * incoming action and state flows are ignored; only the reader's stream for the fixed instance id
 * drives the output. Each entry becomes exactly one effect: loading, hidden, error, or the loaded
 * banner. A widget of another type is logged as a warning and reported as a type-mismatch error
 * instead.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The instance id, reader and logger are fixed at construction, so one middleware instance serves
 * exactly one widget.
 */
class CmsClosableBannerWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsClosableBannerWidgetEffect> {

    /**
     * The result is a cold flow: nothing is read from the store until it is collected, and each
     * collector starts its own collection of the reader stream.
     */
    override fun invoke(
        action: Flow<*>,
        state: Flow<*>
    ): Flow<CmsClosableBannerWidgetEffect> = cmsConstructorWidgetsReader.stream(widgetInstanceId)
        .let { widgetEntry ->
            flow {
                // Effects are emitted inside this collect, in the same order the entries arrive,
                // and collection continues after error entries.
                widgetEntry.collect { entry ->
                    when (entry) {
                        // A missing entry is handled like Loading, so a widget with no store entry
                        // yet shows a loading state rather than an error.
                        null,
                        is CmsWidgetStoreEntry.Loading -> {
                            emit(CmsClosableBannerWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        }

                        is CmsWidgetStoreEntry.Hidden -> {
                            emit(CmsClosableBannerWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                        }

                        is CmsWidgetStoreEntry.Error -> {
                            emit(CmsClosableBannerWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
                        }

                        is CmsWidgetStoreEntry.Initializing,
                        is CmsWidgetStoreEntry.Content -> {
                            // Initializing and Content are handled alike; either one with a null
                            // widget still yields SetLoading.
                            entry
                                .widget
                                .let { widget ->
                                    if (widget == null) {
                                        emit(CmsClosableBannerWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                                    } else {
                                        (widget as? CmsConstructorWidget.ClosableBanner)
                                            .let { banner ->
                                                if (banner == null) {
                                                    // The same expected and actual class names feed both
                                                    // the error and the log message, so the two always
                                                    // describe the mismatch identically.
                                                    val expectedTypeName =
                                                        CmsConstructorWidget.ClosableBanner::class.java.name

                                                    val error = CmsWidgetTypeMismatchError(
                                                        widgetInstanceId = widgetInstanceId,
                                                        expectedWidgetType = expectedTypeName,
                                                        actualWidgetType = widget::class.java.name
                                                    )

                                                    val message = buildWidgetTypeMismatchWarningMessage(
                                                        widgetInstanceId = widgetInstanceId,
                                                        expectedWidgetType = expectedTypeName,
                                                        actualWidgetType = widget::class.java.name
                                                    )

                                                    // No exception is involved here, so the warning is
                                                    // logged with a null throwable.
                                                    logger.logWarning(
                                                        tag = "CmsClosableBannerWidgetUpdatesMiddleware",
                                                        message = message,
                                                        t = null
                                                    )

                                                    // The mismatch is surfaced as an ordinary error
                                                    // effect and does not stop the stream; a later entry
                                                    // of the right type still produces the banner.
                                                    emit(CmsClosableBannerWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                                                } else {
                                                    // This is the only branch that passes the banner
                                                    // model itself downstream.
                                                    emit(CmsClosableBannerWidgetEffect.ClosableBannerLoaded(banner))
                                                }
                                            }
                                    }
                                }
                        }
                    }
                }
            }
        }
}
