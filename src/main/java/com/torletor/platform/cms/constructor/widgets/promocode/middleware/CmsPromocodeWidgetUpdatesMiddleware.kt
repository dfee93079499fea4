/*
 * Maps the store stream of one widget instance into effects for the promocode widget. Each store
 * entry yields exactly one effect. Error gives SetError and Hidden gives SetHidden. Loading or a
 * null entry gives SetLoading. Initializing or Content gives ContentLoaded when the widget is a
 * PromocodeCarousel, SetLoading when no widget is present yet, and otherwise a logged warning plus
 * a SetError with a type-mismatch error.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function from the action and state flows to an effect flow, bound to one widget
 * instance id and store reader.
 */
class CmsPromocodeWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    val logger: LentaLogger
) : (Flow<Any>, Flow<Any>) -> Flow<CmsPromocodeWidgetEffect> {
    /**
     * The action and state flows are never read, so the output depends only on the store entries
     * for widgetInstanceId.
     */
    override fun invoke(
        action: Flow<Any>,
        state: Flow<Any>
    ): Flow<CmsPromocodeWidgetEffect> {
        // The flow is cold, so the store stream is collected only when a collector subscribes, and
        // separately for each collector.
        return flow {
            cmsConstructorWidgetsReader.stream(widgetInstanceId).collect { entry ->
                when (entry) {
                    is CmsWidgetStoreEntry.Error ->
                        emit(
                            CmsPromocodeWidgetEffect.Base(
                                BaseCmsWidgetEffect.SetError(
                                    error = entry.error
                                )
                            )
                        )

                    is CmsWidgetStoreEntry.Hidden ->
                        emit(
                            CmsPromocodeWidgetEffect.Base(
                                BaseCmsWidgetEffect.SetHidden()
                            )
                        )

                    is CmsWidgetStoreEntry.Loading,
                    null ->
                        emit(
                            CmsPromocodeWidgetEffect.Base(
                                BaseCmsWidgetEffect.SetLoading
                            )
                        )

                    is CmsWidgetStoreEntry.Initializing,
                    is CmsWidgetStoreEntry.Content -> {
                        // Both Initializing and Content entries expose a widget, and either one
                        // may not have it yet.
                        val content = entry.widget
                        // A missing widget is shown as loading rather than as an error.
                        if (content == null) {
                            emit(
                                CmsPromocodeWidgetEffect.Base(
                                    BaseCmsWidgetEffect.SetLoading
                                )
                            )
                            // Ends handling of this entry only, and collection continues with the
                            // next entry.
                            return@collect
                        }
                        // A smart cast lets the carousel be passed directly as the loaded data.
                        if (content is CmsConstructorWidget.PromocodeCarousel) {
                            emit(CmsPromocodeWidgetEffect.ContentLoaded(data = content))
                        } else {
                            // The same Java class names go into both the error and the log
                            // message, so the two always match.
                            val expected = CmsConstructorWidget.PromocodeCarousel::class
                            val error =
                                CmsWidgetTypeMismatchError(
                                    widgetInstanceId = widgetInstanceId,
                                    expectedWidgetType = expected.java.name,
                                    actualWidgetType = content::class.java.name
                                )
                            // Logged with no throwable, because the mismatch is detected here and
                            // not caught from an exception.
                            logger.logWarning(
                                tag = "CmsPromocodeWidgetUpdatesMiddleware",
                                message =
                                    buildWidgetTypeMismatchWarningMessage(
                                        widgetInstanceId = widgetInstanceId,
                                        expectedWidgetType = expected.java.name,
                                        actualWidgetType = content::class.java.name
                                    ),
                                t = null
                            )
                            // Emitted after logging, so the warning is recorded even if the
                            // downstream collector fails or cancels on this error.
                            emit(
                                CmsPromocodeWidgetEffect.Base(
                                    BaseCmsWidgetEffect.SetError(error = error)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
