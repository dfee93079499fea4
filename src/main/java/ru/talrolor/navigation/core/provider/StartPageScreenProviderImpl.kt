/*
 * Implements StartPageScreenProvider from one policy flag. When the shell start page is enabled,
 * it reports support and creates a new StartPageFragment on each getFragment call; otherwise
 * getFragment returns null.
 */
package ru.talrolor.navigation.core.provider

import com.torletor.platform.application.type.runtime.StartPageShellPolicy
import com.torletor.platform.startpage.startpage.StartPageFragment

internal class StartPageScreenProviderImpl(
    val startPageShellPolicy: StartPageShellPolicy
) : StartPageScreenProvider {

    override fun getFragment(): StartPageFragment? {
        val enabled = startPageShellPolicy.isShellStartPageEnabled
        return if (enabled) StartPageFragment() else null
    }

    override fun isSupported(): Boolean {
        return startPageShellPolicy.isShellStartPageEnabled
    }
}
