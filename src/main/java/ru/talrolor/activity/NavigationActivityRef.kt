/*
 * Exposes the activity's snackbar container as a nullable View supplier.
 */
package ru.talrolor.activity

import android.view.View

/**
 * Возвращает контейнер снэкбаров [NavigationActivity].
 */
class NavigationActivityRef(
    val activity: NavigationActivity,
) : () -> View? {
    override fun invoke(): View? = activity.snackbarContainer
}
