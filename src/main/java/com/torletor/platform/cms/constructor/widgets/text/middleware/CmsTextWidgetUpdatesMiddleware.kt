/*
 * Turns the stored state of one widget instance into effects for the text widget's store. Invoking
 * the middleware starts collecting the reader's stream for its own instance id. Each entry maps to
 * exactly one effect: loading, hidden, error, loaded text, or a type-mismatch error. Effects are
 * emitted in the order entries arrive, for as long as the reader's stream keeps producing them.
 */
package com.torletor.platform.cms.constructor.widgets.text.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Has the store's middleware function shape, taking action and effect flows and returning a cold
 * flow of text widget effects.
 */
internal class CmsTextWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsTextWidgetEffect> {

    override fun invoke(
        actions: Flow<*>,
        effects: Flow<*>
    ): Flow<CmsTextWidgetEffect> = flow {
        cmsConstructorWidgetsReader.stream(widgetInstanceId = widgetInstanceId).collect { entry ->
            when {
                // A missing entry is treated like an explicit loading entry, so the widget shows
                // loading until data arrives.
                entry == null || entry is CmsWidgetStoreEntry.Loading -> {
                    emit(CmsTextWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                }

                entry is CmsWidgetStoreEntry.Hidden -> {
                    emit(CmsTextWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                }

                entry is CmsWidgetStoreEntry.Error -> {
                    emit(CmsTextWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
                }

                else -> {
                    // Any remaining entry carries a widget, and a null widget still means loading
                    // rather than an error.
                    val widget = entry.widget
                    when {
                        widget == null -> {
                            emit(CmsTextWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        }

                        widget is CmsConstructorWidget.Text -> {
                            emit(widget.asCmsTextWidgetContentEffect())
                        }

                        else -> {
                            // Both sides use fully qualified JVM class names, so the error and the
                            // log show exactly which widget class arrived.
                            val expectedType = CmsConstructorWidget.Text::class.java.name
                            val actualType = widget::class.java.name
                            val error = CmsWidgetTypeMismatchError(
                                widgetInstanceId = widgetInstanceId,
                                expectedWidgetType = expectedType,
                                actualWidgetType = actualType
                            )
                            // The mismatch is logged as a warning without a throwable and is also
                            // sent to the UI as an error, and the outer collect keeps running for
                            // later entries.
                            logger.logWarning(
                                "CmsTextWidgetUpdatesMiddleware",
                                buildWidgetTypeMismatchWarningMessage(widgetInstanceId, expectedType, actualType),
                                null
                            )
                            emit(CmsTextWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps the text widget model as it is in the loaded effect.
 */
private fun CmsConstructorWidget.Text.asCmsTextWidgetContentEffect(): CmsTextWidgetEffect =
    CmsTextWidgetEffect.TextLoaded(this)
