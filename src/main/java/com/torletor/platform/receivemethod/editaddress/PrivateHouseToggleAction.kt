/*
 * Adapts a Boolean change callback to onToggle, which runs on every call whatever Boolean is
 * received.
 */
package com.torletor.platform.receivemethod.editaddress

internal class PrivateHouseToggleAction(
    private val onToggle: () -> Unit
) : ((Boolean)) -> Unit {
    override fun invoke(value: Boolean) {
        onToggle()
    }
}
