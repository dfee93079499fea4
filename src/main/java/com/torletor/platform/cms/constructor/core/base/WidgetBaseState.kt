/*
 * The state shared by every CMS widget: its instance id, load phase, refresh and error flags,
 * visibility hint and last-update time. The base reducer produces new copies of it.
 */
package com.torletor.platform.cms.constructor.core.base

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.widget.CmsWidgetVisibilityHint

data class WidgetBaseState<T>(
    val widgetInstanceId: CmsWidgetInstanceId,
    val phase: WidgetPhase<T>,
    val isRefreshing: Boolean,
    val error: BaseError?,
    val cmsWidgetVisibilityHint: CmsWidgetVisibilityHint,
    val lastUpdatedMillis: Long = 0L,
) {
    /**
     * Starts a fresh widget with refreshing off, no error, hint Prefetch and lastUpdatedMillis 0.
     */
    constructor(id: CmsWidgetInstanceId, phase: WidgetPhase<T>) : this(id, phase, false, null, CmsWidgetVisibilityHint.Prefetch)
}
