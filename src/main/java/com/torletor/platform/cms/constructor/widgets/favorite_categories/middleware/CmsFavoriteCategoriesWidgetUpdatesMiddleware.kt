/*
 * Turns the stored entry for one widget instance into effects for the favorite categories widget.
 * invoke returns a cold flow that, once collected, follows the reader's stream for
 * widgetInstanceId and maps each entry to exactly one effect: loading, hidden, error or the loaded
 * widget. The actions and states flows passed in are never read. A widget of another type is
 * logged as a warning and becomes an error effect instead of an exception.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements the two-flow function type, so an instance can be called directly with the action and
 * state flows.
 */
class CmsFavoriteCategoriesWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsFavoriteCategoriesWidgetEffect> {

    override fun invoke(
        actions: Flow<*>,
        states: Flow<*>
    ): Flow<CmsFavoriteCategoriesWidgetEffect> {
        // Nothing runs until the returned flow is collected, and each collector starts its own
        // subscription to the reader stream.
        return flow {
            cmsConstructorWidgetsReader.stream(widgetInstanceId).collect { widgetEntry ->
                when (widgetEntry) {
                    // A null entry is handled like Loading, so a missing store entry shows the
                    // loading state rather than an error.
                    null, is CmsWidgetStoreEntry.Loading -> {
                        emit(CmsFavoriteCategoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                    }

                    is CmsWidgetStoreEntry.Hidden -> {
                        emit(CmsFavoriteCategoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                    }

                    is CmsWidgetStoreEntry.Error -> {
                        emit(
                            CmsFavoriteCategoriesWidgetEffect.Base(
                                BaseCmsWidgetEffect.SetError(widgetEntry.error)
                            )
                        )
                    }

                    is CmsWidgetStoreEntry.Initializing,
                    is CmsWidgetStoreEntry.Content -> {
                        // Initializing and Content share this branch because both expose a widget,
                        // and the choice below depends only on that widget's runtime type.
                        val widget = widgetEntry.widget

                        // With no widget yet, either entry type yields SetLoading, the same effect
                        // as a null entry.
                        if (widget == null) {
                            emit(CmsFavoriteCategoriesWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        } else if (widget is CmsConstructorWidget.FavoriteCategories) {
                            emit(CmsFavoriteCategoriesWidgetEffect.FavoriteCategoriesLoaded(widget))
                        } else {
                            // Fully qualified JVM class names go into both the error and the
                            // warning.
                            val expectedEntityName = CmsConstructorWidget.FavoriteCategories::class.java.name
                            val actualEntityName = widget.javaClass.name
                            val error = CmsWidgetTypeMismatchError(
                                widgetInstanceId,
                                expectedEntityName,
                                actualEntityName
                            )

                            // The warning is logged with no throwable, and the error is then
                            // emitted as an effect so the stream keeps going.
                            logger.logWarning(
                                "CmsFavoriteCategoriesWidgetUpdatesMiddleware",
                                buildWidgetTypeMismatchWarningMessage(
                                    widgetInstanceId,
                                    expectedEntityName,
                                    actualEntityName
                                ),
                                null
                            )

                            emit(
                                CmsFavoriteCategoriesWidgetEffect.Base(
                                    BaseCmsWidgetEffect.SetError(error)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
