package com.torletor.platform.cms.constructor.host

/**
 * Поведение хоста, когда для типа виджета нет зарегистрированной записи.
 */
sealed interface CmsUnknownWidgetPolicy {
    /**
     * These apply only to widget types that have no registered entry.
     */
    data object Skip : CmsUnknownWidgetPolicy
    data object Placeholder : CmsUnknownWidgetPolicy
}
