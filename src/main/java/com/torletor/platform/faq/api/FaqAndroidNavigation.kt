/*
 * Declares the Android navigation the FAQ feature relies on: going back, showing list or details
 * fragments with a full-screen flag, opening a URL, and showing the support chat.
 */
package com.torletor.platform.faq.api

import com.torletor.platform.faq.details.FaqDetailsFragment
import com.torletor.platform.faq.list.FaqListFragment
import com.torletor.platform.hde.hde.android.HdeFragment

interface FaqAndroidNavigation {
    fun back()
    fun navigateToFaq(fragment: FaqListFragment, isFullScreen: Boolean)
    fun navigateToFaqDetails(fragment: FaqDetailsFragment, isFullScreen: Boolean)
    fun navigateToUrl(url: String)
    fun navigateToSupportChat(fragment: HdeFragment)
}
