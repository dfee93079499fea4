/*
 * For id 0, builds a new AppNotifications from the container's network module, core analytics and
 * logger, and feature resources; any other id runs a no-argument callback and returns Unit.
 */
package com.torletor.kmp.root.app

class AppContainerLambda30(
    val _receiver: Any,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> {
            val container = _receiver as AppContainer
            val core = container.core
            AppNotifications(container.networkModule, core.analytics, core.logger, container.resources.features)
        }
        else -> {
            (_receiver as () -> Unit)()
            Unit
        }
    }
}
