/*
 * Navigation actions the start page asks of its host; going to the main page needs a HomeFragment
 * instance.
 */
package com.torletor.platform.startpage.api

import com.torletor.platform.main.home.HomeFragment

interface StartPageAndroidNavigation {
    fun navigateToGame()
    fun navigateToMainPage(homeFragment: HomeFragment)

    fun navigateToStartPage()
    fun navigateToSupport()
    fun back()
}
