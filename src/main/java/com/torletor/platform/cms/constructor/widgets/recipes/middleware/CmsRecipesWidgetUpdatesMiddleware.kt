/*
 * Turns the store entries for one widget instance into recipes widget effects. invoke ignores both
 * flows passed to it and returns the reader's stream for the fixed widgetInstanceId, emitting
 * exactly one effect per entry: loading, hidden, error, loaded recipes, or a type-mismatch error.
 * A mismatch is also logged as a warning before its error effect is emitted. Each invoke builds a
 * new transformed flow with no state shared between calls.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Слушает изменения в [CmsConstructorWidgetsReader]
 * и сам делает [CmsRecipesWidgetEffect]
 */
internal class CmsRecipesWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<CmsRecipesWidgetEffect> {

    /**
     * Neither parameter is read, so the timing and content of effects follow only the reader's
     * stream for this id.
     */
    override operator fun invoke(
        state: Flow<*>,
        effect: Flow<*>
    ): Flow<CmsRecipesWidgetEffect> =
        cmsConstructorWidgetsReader.stream(widgetInstanceId)
            .transform<CmsWidgetStoreEntry?, CmsRecipesWidgetEffect> { entry ->
                when (entry) {
                    // A null entry, with nothing stored yet for the id, is shown the same as
                    // Loading.
                    null, is CmsWidgetStoreEntry.Loading -> emit(
                        CmsRecipesWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
                    )
                    is CmsWidgetStoreEntry.Hidden -> emit(
                        CmsRecipesWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden())
                    )
                    is CmsWidgetStoreEntry.Error -> emit(
                        CmsRecipesWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error))
                    )
                    is CmsWidgetStoreEntry.Initializing, is CmsWidgetStoreEntry.Content -> {
                        // Both Initializing and Content carry a widget, and the same type check
                        // applies to each.
                        when (val _widget = entry.widget) {
                            // An entry without a widget still shows loading rather than an error.
                            null -> emit(CmsRecipesWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                            is CmsConstructorWidget.Recipes -> {
                                // Only a Recipes widget reaches the loaded state.
                                emit(CmsRecipesWidgetEffect.RecipesLoaded(_widget))
                            }
                            else -> {
                                // Java class names are used, so a nested class appears with a
                                // dollar separator, such as Outer$Recipes.
                                val expected = CmsConstructorWidget.Recipes::class.java.name
                                // Taken from the runtime object, so it names the concrete subclass
                                // actually received.
                                val actual = _widget.javaClass.name
                                val typeMismatchError = CmsWidgetTypeMismatchError(
                                    widgetInstanceId = widgetInstanceId,
                                    expectedWidgetType = expected,
                                    actualWidgetType = actual
                                )
                                // No throwable is passed, because a mismatch is detected by type
                                // and not by a caught exception.
                                logger.logWarning(
                                    "CmsRecipesWidgetUpdatesMiddleware",
                                    buildWidgetTypeMismatchWarningMessage(
                                        widgetInstanceId = widgetInstanceId,
                                        expectedWidgetType = expected,
                                        actualWidgetType = actual
                                    ),
                                    null
                                )
                                // The stream keeps running, so a later entry of the right type
                                // replaces this error.
                                emit(CmsRecipesWidgetEffect.Base(BaseCmsWidgetEffect.SetError(typeMismatchError)))
                            }
                        }
                    }
                }
            }
}
