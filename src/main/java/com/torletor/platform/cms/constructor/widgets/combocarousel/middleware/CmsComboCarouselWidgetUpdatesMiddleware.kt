/*
 * Turns the store stream for one widget instance into effects for the combo-carousel reducer,
 * emitting exactly one effect per store entry and in the same order. Entries holding a
 * combo-carousel widget become CarouselDataLoaded, while each other case maps to a base effect for
 * loading, hidden or error. A widget of any other type is logged as a warning and reported as a
 * type-mismatch error.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Maps widget store stream into combo-carousel widget effects.
 *
 * Flow:
 * - store stream
 * - -> entry states (Initializing/Content/Error/Hidden/Loading)
 * - -> concrete effect for store reducer.
 */
public class CmsComboCarouselWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger,
) : (Flow<CmsComboCarouselWidgetEffect>, Flow<CmsComboCarouselWidgetState>) -> Flow<CmsComboCarouselWidgetEffect> {

    override fun invoke(
        intents: Flow<CmsComboCarouselWidgetEffect>,
        stateFlow: Flow<CmsComboCarouselWidgetState>,
    ): Flow<CmsComboCarouselWidgetEffect> = flow {
        // The returned flow is cold, so the store is read only once something collects it, and
        // collection lasts as long as the reader's stream keeps emitting.
        cmsConstructorWidgetsReader.stream(widgetInstanceId).collect { entry ->
            when (entry) {
                is CmsWidgetStoreEntry.Content,
                is CmsWidgetStoreEntry.Initializing,
                -> {
                    val widget = entry.widget
                    // A Content or Initializing entry that has no widget yet is shown as loading
                    // rather than as empty content.
                    if (widget == null) {
                        emit(CmsComboCarouselWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                    } else if (widget is CmsConstructorWidget.ComboCarousel) {
                        emit(CmsComboCarouselWidgetEffect.CarouselDataLoaded(widget))
                    } else {
                        // These are JVM class names, so a nested subtype such as ComboCarousel
                        // appears with a dollar sign between the outer and inner class names.
                        val expectedWidgetType = CmsConstructorWidget.ComboCarousel::class.java.name
                        val actualWidgetType = widget.javaClass.name
                        val error = CmsWidgetTypeMismatchError(
                            widgetInstanceId = widgetInstanceId,
                            expectedWidgetType = expectedWidgetType,
                            actualWidgetType = actualWidgetType,
                        )
                        val message =
                            buildWidgetTypeMismatchWarningMessage(
                                widgetInstanceId = widgetInstanceId,
                                expectedWidgetType = expectedWidgetType,
                                actualWidgetType = actualWidgetType,
                            )
                        // The warning is logged before the error effect is emitted, with no
                        // throwable attached.
                        logger.logWarning(LOG_TAG, message, null)
                        emit(CmsComboCarouselWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                    }
                }

                is CmsWidgetStoreEntry.Hidden -> {
                    emit(CmsComboCarouselWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                }

                is CmsWidgetStoreEntry.Error -> {
                    // The store's own error is passed on as it is, without logging.
                    emit(CmsComboCarouselWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
                }

                is CmsWidgetStoreEntry.Loading,
                null,
                -> {
                    emit(CmsComboCarouselWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                }
            }
        }
    }

    private companion object {
        /**
         * The tag is the class name, so warnings can be traced to this middleware.
         */
        private const val LOG_TAG = "CmsComboCarouselWidgetUpdatesMiddleware"
    }
}
