/*
 * Turns the stored state of one widget instance into effects for the stories widget. invoke reads
 * neither of its two input flows. It collects the reader's stream for widgetInstanceId and maps
 * each store entry to a loading, hidden, error or data effect. Each data effect, on its way out,
 * also writes its story tags into the shared analytics holder. Nothing is read from the store
 * until the returned flow is collected.
 */
package com.torletor.platform.cms.constructor.widgets.stories.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetEffect
import com.torletor.platform.inappstories.InAppStoryAnalyticsContextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * The class has the shape of a function from two flows to an effect flow, so it can be used
 * wherever middleware of that type is expected.
 */
class CmsStoriesWidgetUpdatesMiddleware(
    val widgetInstanceId: CmsWidgetInstanceId,
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsStoriesWidgetEffect> {
    override fun invoke(
        userActions: Flow<*>,
        updateMessages: Flow<*>
    ): Flow<CmsStoriesWidgetEffect> = flow {
        // Each store entry gives exactly one effect, in arrival order, and the returned flow lasts
        // as long as this stream does.
        cmsConstructorWidgetsReader.stream(widgetInstanceId = widgetInstanceId).collect { storeEntry ->
            when (storeEntry) {
                // A missing entry is shown the same way as one that is still loading.
                null,
                is CmsWidgetStoreEntry.Loading -> emit(
                    CmsStoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
                )
                is CmsWidgetStoreEntry.Hidden -> emit(
                    CmsStoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden())
                )
                is CmsWidgetStoreEntry.Error -> emit(
                    CmsStoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error = storeEntry.error))
                )
                is CmsWidgetStoreEntry.Content,
                is CmsWidgetStoreEntry.Initializing -> {
                    val widget = storeEntry.widget
                    // A Content or Initializing entry that has no widget yet still shows loading,
                    // not empty content.
                    if (widget == null) {
                        emit(CmsStoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                    } else {
                        // The safe cast sends a widget of another type to the mismatch branch
                        // instead of throwing ClassCastException.
                        val stories = widget as? CmsConstructorWidget.Stories
                        if (stories != null) {
                            emit(CmsStoriesWidgetEffect.StoriesDataLoaded(data = stories))
                        } else {
                            // The store holds a widget of another type under this id
                            val expectedType = CmsConstructorWidget.Stories::class.java.name
                            // Both names are fully qualified JVM class names, and they feed both
                            // the error and the log text.
                            val actualType = widget.javaClass.name
                            val error = CmsWidgetTypeMismatchError(widgetInstanceId, expectedType, actualType)
                            logger.logWarning(
                                "CmsStoriesWidgetUpdatesMiddleware",
                                buildWidgetTypeMismatchWarningMessage(widgetInstanceId, expectedType, actualType),
                                null
                            )
                            // The mismatch is logged as a warning with no throwable, and it also
                            // reaches the UI as an error state.
                            emit(CmsStoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error = error)))
                        }
                    }
                }
            }
        }
    }
        .onEach {
            // The holder is written statically, so the tags from whichever data effect came last
            // replace any earlier value.
            if (it is CmsStoriesWidgetEffect.StoriesDataLoaded) {
                InAppStoryAnalyticsContextHolder.tags = it.data.state.tags
            }
        }
}
