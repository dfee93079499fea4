package com.torletor.platform.cms.constructor.core.analytics

/**
 * Слепок экрана.
 *
 * @property screenType тип экрана.
 * @property screenId идентификатор конкретного экземпляра экрана; по умолчанию `null`.
 * @property params дополнительные параметры; по умолчанию пусты.
 */
data class CmsScreenContext(
    val screenType: CmsScreenType,
    val screenId: String? = null,
    val params: Map<String, Any> = emptyMap(),
) {
    /**
     * Стабильный строковый ключ формата `"<screenType>"` либо `"<screenType>:<screenId>"`.
     * Параметры не включены — два контекста с одним `screenType` и `screenId`, но разными
     * `params` дают одинаковый ключ.
     */
    fun stableKey(): String =
        buildString {
            append(screenType.name)
            // With a null screenId nothing follows the type name; an empty screenId still adds the
            // colon, so the key becomes "<screenType>:".
            screenId?.let {
                append(':')
                append(it)
            }
        }
}
