/*
 * Navigation actions for update flows: going back, opening the store or a given URL, or showing a
 * fragment under a tag.
 */
package com.torletor.platform.inappupdate.api

import com.lansatec.core.ui.ComposeFragment

interface InAppUpdateAndroidNavigation {

    fun back()

    fun navigateToStore()

    fun navigateToStoreUseUrl(url: String)

    fun navigateToInAppUpdate(fragment: ComposeFragment, tag: String)
}
