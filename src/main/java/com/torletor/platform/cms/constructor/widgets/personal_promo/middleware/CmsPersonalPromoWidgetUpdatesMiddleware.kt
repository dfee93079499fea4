/*
 * Turns the stored state of one widget instance into personal-promo widget effects. The middleware
 * is a function over the actions and state flows, but its output is built only from the widgets
 * reader's stream for the given instance id. Each emitted store entry yields exactly one effect.
 * Loading, hidden and error entries become base effects, and a promo widget becomes a loaded
 * effect. A widget of any other type is logged and reported as a type-mismatch error.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal class CmsPersonalPromoWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger,
) : (Flow<*>, Flow<*>) -> Flow<CmsPersonalPromoWidgetEffect> {

    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>,
    ): Flow<CmsPersonalPromoWidgetEffect> {
        val logWarning: (String, String) -> Unit = { tag, message ->
            logger.logWarning(tag, message, null)
        }
        val mapBaseEffect: (BaseCmsWidgetEffect) -> CmsPersonalPromoWidgetEffect =
            CmsPersonalPromoWidgetEffect::Base
        val mapSuccessEffect: (CmsConstructorWidget.PersonalPromo) -> CmsPersonalPromoWidgetEffect =
            { promo -> CmsPersonalPromoWidgetEffect.PersonalPromoLoaded(promo) }

        // Maps the stored widget state to widget effects.
        return cmsConstructorWidgetsReader.stream(widgetInstanceId).transform { entry ->
            when (entry) {
                // A missing entry is handled like a loading one, so a loading effect is emitted
                // until the store holds an entry for this id.
                null, is CmsWidgetStoreEntry.Loading ->
                    emit(mapBaseEffect(BaseCmsWidgetEffect.SetLoading))
                is CmsWidgetStoreEntry.Hidden ->
                    emit(mapBaseEffect(BaseCmsWidgetEffect.SetHidden()))
                is CmsWidgetStoreEntry.Error ->
                    emit(mapBaseEffect(BaseCmsWidgetEffect.SetError(entry.error)))
                is CmsWidgetStoreEntry.Initializing, is CmsWidgetStoreEntry.Content -> {
                    val widget = entry.widget
                    // Initializing and content entries may both lack a widget, and that case
                    // counts as loading rather than as an error.
                    if (widget == null) {
                        emit(mapBaseEffect(BaseCmsWidgetEffect.SetLoading))
                    } else {
                        // With a safe cast, any widget type other than PersonalPromo gives null
                        // and falls into the mismatch branch instead of throwing.
                        val promo = widget as? CmsConstructorWidget.PersonalPromo
                        if (promo != null) {
                            emit(mapSuccessEffect(promo))
                        } else {
                            // Both names are JVM class names, so the error and the warning compare
                            // the expected promo class with the stored widget's runtime class.
                            val expectedType = CmsConstructorWidget.PersonalPromo::class.java.name
                            val actualType = widget.javaClass.name
                            val error = CmsWidgetTypeMismatchError(widgetInstanceId, expectedType, actualType)
                            val message = buildWidgetTypeMismatchWarningMessage(
                                widgetInstanceId,
                                expectedType,
                                actualType,
                            )
                            // The warning is logged before the error effect is emitted, with the
                            // class name as its tag.
                            logWarning("CmsPersonalPromoWidgetUpdatesMiddleware", message)
                            emit(mapBaseEffect(BaseCmsWidgetEffect.SetError(error)))
                        }
                    }
                }
            }
        }
    }
}
