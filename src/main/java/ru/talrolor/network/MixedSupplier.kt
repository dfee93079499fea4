/*
 * Serves three unrelated values behind one supplier. Id 0 yields a passport session from its
 * provider. Id 1 yields the scan component factory from the application's catalog component. Any
 * other id sends OpenTutorial to a callback.
 */
package ru.talrolor.network

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.scan.ScanFragment
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import javax.inject.Provider

internal class MixedSupplier(
    private val value: Any,
    private val classId: Int,
) : () -> Any? {
    // classId selects which of the merged suppliers runs on value
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                (value as Provider<PassportSession>).get()
            }
            1 -> {
                // requireContext throws unless the fragment is attached, and the cast assumes the
                // application context is an Application.
                val applicationContext = (value as ScanFragment).requireContext().applicationContext
                (applicationContext as Application).getComponent(CatalogApi::class.java).scanComponentFactory
            }
            else -> {
                (value as (AchievementsEffect) -> Unit).invoke(AchievementsEffect.Navigation.OpenTutorial)
            }
        }
    }
}
