/*
 * Turns the widget store's stream of entries for one widget instance into status widget effects.
 * Every branch yields an effect, so each emitted entry maps to exactly one effect. Loading, hidden
 * and error entries become base effects. An entry that carries a Status widget becomes
 * StatusLoaded. A widget of any other type is logged as a warning and turned into a type mismatch
 * error effect.
 */
package com.torletor.platform.cms.constructor.widgets.status.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class CmsStatusWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger
) : (Flow<Any?>, Flow<Any?>) -> Flow<CmsStatusWidgetEffect> {

    override fun invoke(
        actions: Flow<Any?>,
        states: Flow<Any?>
    ): Flow<CmsStatusWidgetEffect> = cmsConstructorWidgetsReader.stream(widgetInstanceId).mapNotNull { widgetEntry ->
        when (widgetEntry) {
            is CmsWidgetStoreEntry.Loading, null -> CmsStatusWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
            is CmsWidgetStoreEntry.Hidden -> CmsStatusWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden())
            is CmsWidgetStoreEntry.Error -> CmsStatusWidgetEffect.Base(BaseCmsWidgetEffect.SetError(widgetEntry.error))
            is CmsWidgetStoreEntry.Content, is CmsWidgetStoreEntry.Initializing -> {
                // Both Content and Initializing entries expose a widget, which may still be
                // absent.
                val widget = widgetEntry.widget
                // While the entry has no widget yet, the widget stays in loading, even for a
                // Content entry.
                if (widget == null) {
                    CmsStatusWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
                } else {
                    // A safe cast sends a widget of the wrong type to the error branch instead of
                    // throwing.
                    val status = widget as? CmsConstructorWidget.Status
                    if (status != null) {
                        status.produceContentEffect()
                    } else {
                        // The error and the warning below are built from the same instance id,
                        // expected class name and actual class name, so the log matches the
                        // reported error.
                        val error = CmsWidgetTypeMismatchError(
                            widgetInstanceId,
                            CmsConstructorWidget.Status::class.java.name,
                            widget::class.java.name
                        )

                        logger.logWarning(
                            "CmsStatusWidgetUpdatesMiddleware",
                            buildWidgetTypeMismatchWarningMessage(
                                widgetInstanceId,
                                CmsConstructorWidget.Status::class.java.name,
                                widget::class.java.name
                            ),
                            null
                        )

                        CmsStatusWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error))
                    }
                }
            }
        }
    }

    /**
     * Wraps the Status widget itself as the loaded effect's data.
     */
    private fun CmsConstructorWidget.Status.produceContentEffect() = CmsStatusWidgetEffect.StatusLoaded(
        data = this
    )
}
