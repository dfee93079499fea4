/*
 * Turns the store's entry stream for one widget instance into effects for the links widget. Each
 * entry is mapped by its store state: a missing or loading entry gives a loading effect, and
 * hidden and error entries become the matching base effects. Initializing and content entries emit
 * the widget only when it is a links widget. The actions and state arguments are never read, so
 * only the reader's stream drives the output.
 */
package com.torletor.platform.cms.constructor.widgets.links.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Implements the two-flow function type, so callers invoke an instance directly with the actions
 * and state flows.
 */
class CmsLinksWidgetUpdatesMiddleware(
    val widgetInstanceId: CmsWidgetInstanceId,
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    val logger: LentaLogger,
) : (Flow<Unit>, Flow<Unit>) -> Flow<CmsLinksWidgetEffect> {

    override fun invoke(actions: Flow<Unit>, state: Flow<Unit>): Flow<CmsLinksWidgetEffect> {
        // Every branch below emits exactly one effect, so the output follows the reader's stream
        // one entry for one effect.
        return cmsConstructorWidgetsReader.stream(widgetInstanceId).transform { entry ->
            when (entry) {
                // A null entry, meaning nothing is stored yet for this instance, is shown the same
                // way as an explicit loading entry.
                null, is CmsWidgetStoreEntry.Loading ->
                    emit(CmsLinksWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                is CmsWidgetStoreEntry.Hidden ->
                    emit(CmsLinksWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                is CmsWidgetStoreEntry.Error ->
                    emit(CmsLinksWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
                is CmsWidgetStoreEntry.Initializing, is CmsWidgetStoreEntry.Content -> {
                    val widget = entry.widget
                    // An initializing or content entry that carries no widget yet shows loading
                    // rather than an error.
                    if (widget == null) {
                        emit(CmsLinksWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                    } else {
                        val links = widget as? CmsConstructorWidget.Links
                        if (links != null) {
                            emit(CmsLinksWidgetEffect.LinksLoaded(links))
                        } else {
                            // The stored widget is not a links widget: log it and report a type mismatch error
                            val expectedName = CmsConstructorWidget.Links::class.java.name
                            // The same expected and actual class names feed both the error and the
                            // warning text, so the two always agree.
                            val actualName = widget.javaClass.name
                            val error = CmsWidgetTypeMismatchError(widgetInstanceId, expectedName, actualName)
                            val message = buildWidgetTypeMismatchWarningMessage(widgetInstanceId, expectedName, actualName)
                            logger.logWarning("CmsLinksWidgetUpdatesMiddleware", message, null)
                            emit(CmsLinksWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                        }
                    }
                }
            }
        }
    }
}
