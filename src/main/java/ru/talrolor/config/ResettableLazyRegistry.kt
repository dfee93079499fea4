/*
 * Holds the reset callbacks that resettableLazy appends while locking this object.
 */
package ru.talrolor.config

internal object ResettableLazyRegistry {
    val resetHandlers: MutableList<() -> Unit> = mutableListOf()
}
