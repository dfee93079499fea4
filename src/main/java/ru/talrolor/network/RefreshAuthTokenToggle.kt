/*
 * Reports the expBr1521RefreshAuthToken toggle as a Boolean function, reading the repository on
 * every call.
 */
package ru.talrolor.network

import com.torletor.platform.toggle.TogglesRepository

internal class RefreshAuthTokenToggle(
    private val repository: TogglesRepository,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return repository.expBr1521RefreshAuthToken()
    }
}
