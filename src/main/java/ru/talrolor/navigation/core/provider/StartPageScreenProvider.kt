package ru.talrolor.navigation.core.provider

import com.torletor.platform.startpage.startpage.StartPageFragment

interface StartPageScreenProvider {
    /**
     * Callers must handle null; the renderer then leaves the container as it is.
     */
    fun getFragment(): StartPageFragment?
    fun isSupported(): Boolean
}
