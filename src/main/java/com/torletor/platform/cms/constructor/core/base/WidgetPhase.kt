/*
 * A widget's load phase. Only Content carries data with its DataMeta, while Loading and Hidden fit
 * any T.
 */
package com.torletor.platform.cms.constructor.core.base

sealed interface WidgetPhase<out T> {
    data object Loading : WidgetPhase<Nothing>
    data class Content<T>(val data: T, val meta: DataMeta) : WidgetPhase<T>
    data object Hidden : WidgetPhase<Nothing>
}
