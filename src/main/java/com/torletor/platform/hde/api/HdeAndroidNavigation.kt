/*
 * Declares two navigation calls: one shows a given HdeFragment and one goes back.
 */
package com.torletor.platform.hde.api

import com.torletor.platform.hde.hde.android.HdeFragment

interface HdeAndroidNavigation {
    fun openHde(fragment: HdeFragment)
    fun navigationBack()
}
