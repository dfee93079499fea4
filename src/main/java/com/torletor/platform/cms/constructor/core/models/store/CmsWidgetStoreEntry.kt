/*
 * Models the state of one widget in a store as a closed set of cases, so a when over
 * CmsWidgetStoreEntry can be exhaustive. Every case exposes a widget, which may be null, and an
 * isStale flag.
 */
package com.torletor.platform.cms.constructor.core.models.store

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType

public sealed interface CmsWidgetStoreEntry {
    public val widget: CmsConstructorWidget?
    public val isStale: Boolean

    public data object Hidden : CmsWidgetStoreEntry {
        override val widget: CmsConstructorWidget? = null
        override val isStale: Boolean = false
    }

    public data class Initializing(
        override val widget: CmsConstructorWidget?
    ) : CmsWidgetStoreEntry {
        override val isStale: Boolean = false
    }

    public data class Loading(
        override val widget: CmsConstructorWidget? = null
    ) : CmsWidgetStoreEntry {
        override val isStale: Boolean = false
    }

    public data class Content(
        val contentWidget: CmsConstructorWidget,
        val widgetType: WidgetType,
        override val isStale: Boolean
    ) : CmsWidgetStoreEntry {
        /**
         * Content always holds a widget, so this narrows the nullable widget to a non-null one by
         * reusing contentWidget.
         */
        override val widget: CmsConstructorWidget = contentWidget
    }

    /**
     * As in Content, isStale here comes from the caller, while every other case fixes it to false.
     */
    public data class Error(
        val error: BaseError,
        override val widget: CmsConstructorWidget?,
        override val isStale: Boolean
    ) : CmsWidgetStoreEntry
}
