package ru.talrolor.activity

import android.widget.FrameLayout

/**
 * Контейнер для отображения сообщения
 * Предоставляет [FrameLayout] [NavigationActivity], в который размещается снэкбар; не имеет бизнес-логики
 */
internal class NavigationActivitySnackbarContainerProvider(
    private val activity: NavigationActivity,
) : () -> FrameLayout? {
    /**
     * Returns null while the activity has no snackbar container, so callers must handle null.
     */
    override fun invoke(): FrameLayout? = activity.snackbarContainer
}
