/*
 * Turns the stored state of one widget instance into effects for the banners-set widget. It
 * subscribes to the widgets reader's stream for the configured instance id and maps each store
 * entry to a loading, hidden or error effect, or to a loaded effect carrying the banner set. A
 * widget of any other type is logged as a warning and reported as a type-mismatch error effect.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetEffect
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Implements the middleware function type, so it is called with the action and state flows and
 * returns the flow of effects it produces.
 */
internal class CmsBannersSetWidgetUpdatesMiddleware(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    private val logger: LentaLogger
) : (Flow<CmsBannersSetWidgetEffect>, Flow<CmsBannersSetWidgetState>) -> Flow<CmsBannersSetWidgetEffect> {
    override fun invoke(
        actions: Flow<CmsBannersSetWidgetEffect>,
        states: Flow<CmsBannersSetWidgetState>
    ): Flow<CmsBannersSetWidgetEffect> {
        // Each branch below emits one effect per entry from the store, so the effect flow follows
        // every update of this widget instance.
        return cmsConstructorWidgetsReader.stream(widgetInstanceId).transform { widgetEntry ->
            when (widgetEntry) {
                // A missing entry is treated the same as one still loading
                null, is CmsWidgetStoreEntry.Loading ->
                    CmsBannersSetWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading).let { emit(it) }

                is CmsWidgetStoreEntry.Hidden ->
                    CmsBannersSetWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()).let { emit(it) }

                is CmsWidgetStoreEntry.Error ->
                    CmsBannersSetWidgetEffect.Base(BaseCmsWidgetEffect.SetError(widgetEntry.error)).let { emit(it) }

                is CmsWidgetStoreEntry.Initializing, is CmsWidgetStoreEntry.Content -> {
                    // Both Initializing and Content carry a widget that can be null; a null widget
                    // is shown as loading rather than as an error.
                    val widget = widgetEntry.widget

                    if (widget == null) {
                        CmsBannersSetWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading).let { emit(it) }
                    } else {
                        // The safe cast yields null for any other widget type instead of throwing,
                        // which sends that case to the mismatch branch.
                        val bannersSet = (widget as? CmsConstructorWidget.BannerSet)

                        if (bannersSet == null) {
                            // These are JVM class names, so the nested expected type ends in
                            // CmsConstructorWidget$BannerSet; they feed both the error and the
                            // warning text.
                            val expectedWidgetClassName = CmsConstructorWidget.BannerSet::class.java.name
                            val actualWidgetClassName = widget.javaClass.name
                            val typeMismatchError = CmsWidgetTypeMismatchError(
                                widgetInstanceId,
                                expectedWidgetClassName,
                                actualWidgetClassName
                            )

                            // The warning uses a fixed tag and no throwable, and it repeats the
                            // data that also goes into the emitted error.
                            logger.logWarning(
                                "CmsBannersSetWidgetUpdatesMiddleware",
                                buildWidgetTypeMismatchWarningMessage(
                                    widgetInstanceId,
                                    expectedWidgetClassName,
                                    actualWidgetClassName
                                ),
                                null
                            )

                            CmsBannersSetWidgetEffect.Base(
                                BaseCmsWidgetEffect.SetError(typeMismatchError)
                            ).let { emit(it) }
                        }

                        // This check is the complement of the one above, so exactly one of the
                        // error or loaded effects is emitted.
                        if (bannersSet != null) {
                            CmsBannersSetWidgetEffect.BannersSetLoaded(
                                bannersSet
                            ).let { emit(it) }
                        }
                    }
                }
            }
        }
    }
}
