/*
 * Turns the stored entry of one CMS widget instance into effects for the search widget. The
 * incoming action and state flows are never read. Output comes only from the reader's stream for
 * this instance id. Each collected entry becomes one effect: loading, hidden, an error, the loaded
 * search data, or a type-mismatch error that is first logged as a warning.
 */
package com.torletor.platform.cms.constructor.widgets.search.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetEffect
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CmsSearchWidgetUpdatesMiddleware(
    val widgetInstanceId: CmsWidgetInstanceId,
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    val logger: LentaLogger
) :
    (Flow<CmsSearchWidgetEffect>, Flow<CmsSearchWidgetState>) -> Flow<CmsSearchWidgetEffect> {

    @Suppress("CyclomaticComplexMethod")
    override fun invoke(
        action: Flow<CmsSearchWidgetEffect>,
        state: Flow<CmsSearchWidgetState>
    ): Flow<CmsSearchWidgetEffect> {
        // The stream is obtained here, but the flow below is cold. The reader is collected only
        // when the result is collected, and again for each new collector.
        val widgetDataFlow = cmsConstructorWidgetsReader.stream(widgetInstanceId)
        return flow {
            widgetDataFlow.collect {
                when {
                    // A null entry counts the same as Loading, so an entry that is absent yet
                    // shows a spinner, not an error.
                    it == null || it is CmsWidgetStoreEntry.Loading ->
                        emit(CmsSearchWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))

                    it is CmsWidgetStoreEntry.Hidden -> emit(
                        CmsSearchWidgetEffect.Base(
                            BaseCmsWidgetEffect.SetHidden()
                        )
                    )

                    it is CmsWidgetStoreEntry.Error -> emit(
                        CmsSearchWidgetEffect.Base(
                            BaseCmsWidgetEffect.SetError(it.error)
                        )
                    )

                    // Initializing and Content are handled alike. In both, a null widget still
                    // means loading, and a present widget must be a Search.
                    it is CmsWidgetStoreEntry.Initializing || it is CmsWidgetStoreEntry.Content -> {
                        val widgetEntity = it.widget
                        if (widgetEntity == null) {
                            emit(CmsSearchWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        } else {
                            // A safe cast, so any other widget subtype takes the error branch
                            // instead of throwing.
                            val searchWidgetEntity = widgetEntity as? CmsConstructorWidget.Search
                            if (searchWidgetEntity != null) {
                                emit(
                                    CmsSearchWidgetEffect.SearchDataLoaded(
                                        searchWidgetEntity
                                    )
                                )
                            } else {
                                // These are Java binary class names, so a nested class such as
                                // Search is named with a dollar sign between the outer and inner
                                // names.
                                val expectedType = CmsConstructorWidget.Search::class.java.name
                                val actualType = widgetEntity::class.java.name
                                val error = CmsWidgetTypeMismatchError(
                                    widgetInstanceId = widgetInstanceId,
                                    expectedWidgetType = expectedType,
                                    actualWidgetType = actualType
                                )
                                val message = buildWidgetTypeMismatchWarningMessage(
                                    widgetInstanceId = widgetInstanceId,
                                    expectedWidgetType = expectedType,
                                    actualWidgetType = actualType
                                )
                                // The warning is logged with this class name as its tag and no
                                // throwable. This happens before the error effect is emitted.
                                logger.logWarning(
                                    "CmsSearchWidgetUpdatesMiddleware",
                                    message,
                                    null
                                )
                                // The error carries the same expected and actual type names as the
                                // logged message, so the two can be matched.
                                emit(CmsSearchWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                            }
                        }
                    }
                }
            }
        }
    }
}
