/*
 * Navigation operations the rate-app feature calls on its Android host.
 */
package com.torletor.platform.rate.app.api

import com.torletor.platform.rate.app.RateAppFragment

interface RateAppAndroidNavigation {
    fun dismissDialog(dialogKey: String)
    fun navigateToRateApp(screen: RateAppFragment)
    fun navigateToHde()
}
