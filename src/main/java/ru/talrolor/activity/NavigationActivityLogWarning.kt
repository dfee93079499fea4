package ru.talrolor.activity

/**
 * Логирует предупреждение о том, что экран навигации не удалось восстановить.
 */
internal class NavigationActivityLogWarning(
    private val activity: NavigationActivity,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Uses a fixed tag and no throwable, and appends the message to the fixed text.
        activity.logger.logWarning(
            "NavigationActivity",
            "Не удалось восстановить экран навигации: $message",
            null,
        )
    }
}
