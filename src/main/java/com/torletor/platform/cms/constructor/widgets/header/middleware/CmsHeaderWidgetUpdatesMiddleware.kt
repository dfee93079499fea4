/*
 * Turns the store's stream of entries for one header widget instance into header widget effects.
 * Each entry read from CmsConstructorWidgetsReader.stream for this instance yields exactly one
 * effect. Loading, hidden and error entries become base effects, and an entry holding a header
 * widget becomes HeaderLoaded. A widget of any other type becomes a type mismatch error effect and
 * is also logged as a warning.
 */
package com.torletor.platform.cms.constructor.widgets.header.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Written as a function type so an instance can be passed wherever a middleware taking action and
 * state flows is expected; each instance serves a single widget instance id.
 */
internal class CmsHeaderWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger,
) : (Flow<*>, Flow<*>) -> Flow<CmsHeaderWidgetEffect> {

    // Maps every store entry of this widget instance to a header widget effect.
    override fun invoke(
        actions: Flow<*>,
        state: Flow<*>
    ): Flow<CmsHeaderWidgetEffect> {
        // transform emits one effect per store entry, so effects follow the store's entries in
        // order.
        return cmsConstructorWidgetsReader.stream(
            widgetInstanceId = widgetInstanceId
        ).transform { entry ->
            emit(
                when (entry) {
                    // A null entry gets the same loading state as Loading until the store holds an
                    // entry for this instance.
                    null, is CmsWidgetStoreEntry.Loading -> CmsHeaderWidgetEffect.Base(
                        effect = BaseCmsWidgetEffect.SetLoading
                    )

                    is CmsWidgetStoreEntry.Hidden -> CmsHeaderWidgetEffect.Base(
                        effect = BaseCmsWidgetEffect.SetHidden()
                    )

                    is CmsWidgetStoreEntry.Error -> CmsHeaderWidgetEffect.Base(
                        effect = BaseCmsWidgetEffect.SetError(
                            error = entry.error
                        )
                    )

                    is CmsWidgetStoreEntry.Initializing, is CmsWidgetStoreEntry.Content -> {
                        val rawWidget = entry.widget
                        // Even a Content entry with no widget yet shows as loading, not as an
                        // error.
                        if (rawWidget == null) {
                            CmsHeaderWidgetEffect.Base(
                                effect = BaseCmsWidgetEffect.SetLoading
                            )
                        } else if (rawWidget is CmsConstructorWidget.Header) {
                            CmsHeaderWidgetEffect.HeaderLoaded(
                                data = rawWidget
                            )
                        } else {
                            // Java class names are compared as text; a nested class such as Header
                            // is named with '$', ending in CmsConstructorWidget$Header.
                            val expectedNativeType = CmsConstructorWidget.Header::class.java.name
                            val actualNativeType = rawWidget::class.java.name
                            CmsHeaderWidgetEffect.Base(
                                effect = BaseCmsWidgetEffect.SetError(
                                    error = CmsWidgetTypeMismatchError(
                                        widgetInstanceId = widgetInstanceId,
                                        expectedWidgetType = expectedNativeType,
                                        actualWidgetType = actualNativeType
                                    )
                                ).apply {
                                    // apply logs the warning while the error effect is built, then
                                    // returns that same effect, so each mismatching entry is
                                    // logged once.
                                    logger.logWarning(
                                        TAG,
                                        buildWidgetTypeMismatchWarningMessage(
                                            widgetInstanceId = widgetInstanceId,
                                            expectedWidgetType = expectedNativeType,
                                            actualWidgetType = actualNativeType
                                        ),
                                        null
                                    )
                                }
                            )
                        }
                    }
                }
            )
        }
    }

    private companion object {
        /**
         * Tag for the type mismatch warnings.
         */
        private const val TAG = "CmsHeaderWidgetUpdatesMiddleware"
    }
}
