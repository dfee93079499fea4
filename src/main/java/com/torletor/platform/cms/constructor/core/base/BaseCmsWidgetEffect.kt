/*
 * Effects a CMS widget's base state reacts to: lifecycle signals (prefetch, display, end of
 * display, refresh) and commands that set the hidden, loading, refreshing or error state.
 */
package com.torletor.platform.cms.constructor.core.base

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.widget.CmsWidgetVisibilityHint

sealed interface BaseCmsWidgetEffect {
    data object Prefetch : BaseCmsWidgetEffect
    data object WillDisplay : BaseCmsWidgetEffect
    data object DidEndDisplaying : BaseCmsWidgetEffect
    data object Refresh : BaseCmsWidgetEffect
    /**
     * Without an explicit hint, hiding records DidEndDisplaying as the visibility reason.
     */
    data class SetHidden(val hint: CmsWidgetVisibilityHint = CmsWidgetVisibilityHint.DidEndDisplaying) : BaseCmsWidgetEffect
    data object SetLoading : BaseCmsWidgetEffect
    class SetRefreshing : BaseCmsWidgetEffect
    data class SetError(val error: BaseError) : BaseCmsWidgetEffect
}
