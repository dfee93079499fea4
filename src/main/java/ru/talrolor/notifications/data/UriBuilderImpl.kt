package ru.talrolor.notifications.data

/**
 * Has no constructor parameters and is kept in NotificationComponents as uriBuilder.
 */
internal class UriBuilderImpl {

    // Schemes treated as dangerous
    internal val dangerousSchemes = listOf("javascript:", "file:", "content:", "intent:", "data:")
}
