/*
 * Dispatches on classId. With 0 it logs the given Exception through the application's lentaLogger
 * under the "AnalyticsUserData" tag. With any other value it turns a SoftUpdateIntent into a
 * SoftUpdateEffect and passes it to the view model's model. A target or argument of the wrong type
 * throws ClassCastException.
 */
package ru.talrolor

import com.torletor.platform.inappupdate.soft.SoftUpdateViewModel
import com.torletor.platform.inappupdate.soft.intent.SoftUpdateIntent
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect

class AnalyticsCallback(private val target: Any, private val classId: Int) :  (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                (target as CommonApplication).lentaLogger.logError(
                    p1 as Exception,
                    null, null, "AnalyticsUserData",
                )
                return Unit
            }
            else -> {
                (target as SoftUpdateViewModel).model.effect(
                    when (p1 as SoftUpdateIntent) {
                        // Each intent maps to the effect of the same name, and the when covers all
                        // four.
                        SoftUpdateIntent.Recheck -> SoftUpdateEffect.Recheck
                        SoftUpdateIntent.Shown -> SoftUpdateEffect.Shown
                        SoftUpdateIntent.StartDownload -> SoftUpdateEffect.StartDownload
                        SoftUpdateIntent.InstallApk -> SoftUpdateEffect.InstallApk
                    },
                )
                return Unit
            }
        }
    }
}
