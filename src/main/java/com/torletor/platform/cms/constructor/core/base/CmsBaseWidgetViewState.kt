/*
 * The view states a widget renders. Covariance and Nothing let Loading and Hidden fit any content
 * type.
 */
package com.torletor.platform.cms.constructor.core.base

sealed interface CmsBaseWidgetViewState<out U> {
    data object Loading : CmsBaseWidgetViewState<Nothing>
    data class Content<U>(val contentViewState: U) : CmsBaseWidgetViewState<U>
    data object Hidden : CmsBaseWidgetViewState<Nothing>
}
