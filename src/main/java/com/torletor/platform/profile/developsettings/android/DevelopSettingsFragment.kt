/*
 * Compose fragment that hosts the developer settings screen and restarts the whole app whenever
 * the screen invokes its callback.
 */
package com.torletor.platform.profile.developsettings.android

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.compose.runtime.Composable
import com.lansatec.core.ui.ComposeFragment

class DevelopSettingsFragment: ComposeFragment() {

    @Composable
    override fun Content() {
        DevelopSettingsScreen {
            // Restarts the app after a short delay so that new settings take effect
            Handler(Looper.getMainLooper()).postDelayed({
                val packageManager: PackageManager = requireContext().packageManager
                val intent: Intent = packageManager.getLaunchIntentForPackage(
                    requireContext().packageName
                )!!
                // The restart intent clears the existing task and relaunches the launcher activity
                // as its new root.
                val mainIntent: Intent = Intent.makeRestartActivityTask(intent.component)
                requireContext().startActivity(mainIntent)

                // Killing this process after launching forces a fresh process, so settings cached
                // in memory are reloaded on start.
                Process.killProcess(Process.myPid())
            }, 300)
        }
    }
}
