/*
 * Immutable value pairing a widget instance with its visible fraction and full-visibility flag.
 */
package com.torletor.platform.cms.constructor.core.android

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

public data class VisibilityEvent(
    val widgetInstanceId: CmsWidgetInstanceId,
    val fractionVisible: Float,
    val fullyVisible: Boolean,
)
