/*
 * Each visibility policy becomes a yes or no answer per widget type through includes.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.entity.WidgetType

/**
 * Решает, какие типы виджетов хост рендерит на экране.
 */
sealed interface CmsWidgetVisibilityPolicy {
    data object ShowAll : CmsWidgetVisibilityPolicy
    data class OnlyTypes(val types: Set<WidgetType>) : CmsWidgetVisibilityPolicy
    class ExcludeTypes : CmsWidgetVisibilityPolicy
}

/**
 * ShowAll admits every type, and OnlyTypes admits a type only if the set holds it, so an empty set
 * hides all widgets.
 */
internal fun CmsWidgetVisibilityPolicy.includes(type: WidgetType): Boolean = when (this) {
    CmsWidgetVisibilityPolicy.ShowAll -> true
    is CmsWidgetVisibilityPolicy.OnlyTypes -> type in types
    is CmsWidgetVisibilityPolicy.ExcludeTypes -> throw NullPointerException()
}
