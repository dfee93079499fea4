/*
 * Mutable holder slot for a provider that pairs a FragmentActivity with a lambda answering whether
 * the current screen may close.
 */
package ru.talrolor.navigation.core.provider

import androidx.fragment.app.FragmentActivity

class CanCloseCurrentScreenProviderHolder {
    var provider: CanCloseCurrentScreenProvider? = null
}

class CanCloseCurrentScreenProvider(
    val activity: FragmentActivity,
    private val canClose: () -> Boolean,
) : () -> Boolean {
    override fun invoke(): Boolean = canClose()
}
