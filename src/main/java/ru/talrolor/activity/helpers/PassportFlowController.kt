/*
 * Handles the passport check after the splash screen. It reads the interactor's current state
 * first. If the check has already ended, it shows either the error container or palette-colored
 * system bars right away. Otherwise it shows the loader (hiding the system bars only when the
 * splash has finished), sets the request gate's waiting flag, suspends until the state flow
 * reports ready or failed, clears the flag and then applies the same two outcomes. onPassportReady
 * is called only on the ready outcome and never on failure.
 */
package ru.talrolor.activity.helpers

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.palette.PlatformPaletteContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.talrolor.main.mvi.MainActivityInteractor

class PassportFlowController(
    private val mainActivityInteractor: MainActivityInteractor,
    private val passportRequestGate: PassportRequestGate,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val window: Window,
    private val passportLoaderContainer: View?,
    private val passportAuthErrorContainer: View?,
) {
    /**
     * A new controller is built on every read instead of being cached; each instance targets the
     * same window and decor view.
     */
    private val insetsController: WindowInsetsControllerCompat
        get() = WindowInsetsControllerCompat(window, window.decorView)

    /**
     * isSplashFinished only decides whether the waiting phase hides the system bars and later
     * shows them again. The work runs in a coroutine launched on the given lifecycle scope.
     */
    fun runAfterSplash(isSplashFinished: Boolean, onPassportReady: () -> Unit) {
        lifecycleScope.launch {
            // This is a snapshot of the current value; when either flag is already set, no waiting
            // and no gate flag are needed.
            val stateAfterSplash = mainActivityInteractor.stateFlow.value
            if (stateAfterSplash.isPassportReady || stateAfterSplash.isPassportCheckFailed) {
                if (stateAfterSplash.isPassportCheckFailed) {
                    passportLoaderContainer?.visibility = View.GONE
                    passportAuthErrorContainer?.visibility = View.VISIBLE
                    insetsController.isAppearanceLightNavigationBars = true
                    insetsController.isAppearanceLightStatusBars = true
                    insetsController.show(WindowInsetsCompat.Type.systemBars())
                    ViewCompat.requestApplyInsets(window.decorView)
                } else {
                    passportLoaderContainer?.visibility = View.GONE
                    passportAuthErrorContainer?.visibility = View.GONE

                    // Both bars take the palette's main primary color. A luminance above 0.5 (pure
                    // white gives 1.0, pure black 0.0) means a light background, so
                    // light-appearance bars with dark icons are requested.
                    val bottomBarColor = PlatformPaletteContainer.get().lightColors.mainPrimary.toArgb()
                    window.statusBarColor = bottomBarColor
                    window.navigationBarColor = bottomBarColor
                    val needDarkBars = ColorUtils.calculateLuminance(bottomBarColor) > 0.5
                    insetsController.isAppearanceLightNavigationBars = needDarkBars
                    insetsController.isAppearanceLightStatusBars = needDarkBars
                    insetsController.show(WindowInsetsCompat.Type.systemBars())
                    ViewCompat.requestApplyInsets(window.decorView)
                    onPassportReady()
                }
                return@launch
            }

            // Only a finished splash gets the full-screen loader: the bars are hidden and can be
            // revealed briefly by swiping.
            if (isSplashFinished) {
                passportLoaderContainer?.visibility = View.VISIBLE
                insetsController.hide(WindowInsetsCompat.Type.systemBars())
                insetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                ViewCompat.requestApplyInsets(window.decorView)
            }

            passportAuthErrorContainer?.visibility = View.GONE
            insetsController.isAppearanceLightNavigationBars = false
            insetsController.isAppearanceLightStatusBars = false

            // The flag is set before suspending and cleared in finally, so it returns to false
            // even if the coroutine is cancelled while waiting.
            passportRequestGate.setWaitingForPassportCheck(true)
            val finalState = try {
                // Suspends until the first emission where either flag is set; a value that is
                // already current counts.
                mainActivityInteractor.stateFlow.first { state ->
                    state.isPassportReady || state.isPassportCheckFailed
                }
            } finally {
                passportRequestGate.setWaitingForPassportCheck(false)
            }

            passportLoaderContainer?.visibility = View.GONE
            // The bars are shown again only when the branch above hid them.
            if (isSplashFinished) {
                insetsController.show(WindowInsetsCompat.Type.systemBars())
                ViewCompat.requestApplyInsets(window.decorView)
            }

            // On failure onPassportReady is not called, and light-appearance bars are forced over
            // the error container.
            if (finalState.isPassportCheckFailed) {
                passportAuthErrorContainer?.visibility = View.VISIBLE
                insetsController.isAppearanceLightNavigationBars = true
                insetsController.isAppearanceLightStatusBars = true
                insetsController.show(WindowInsetsCompat.Type.systemBars())
                ViewCompat.requestApplyInsets(window.decorView)
            } else {
                passportAuthErrorContainer?.visibility = View.GONE

                val bottomBarColor = PlatformPaletteContainer.get().lightColors.mainPrimary.toArgb()
                window.statusBarColor = bottomBarColor
                window.navigationBarColor = bottomBarColor
                val needDarkBars = ColorUtils.calculateLuminance(bottomBarColor) > 0.5
                insetsController.isAppearanceLightNavigationBars = needDarkBars
                insetsController.isAppearanceLightStatusBars = needDarkBars
                insetsController.show(WindowInsetsCompat.Type.systemBars())
                ViewCompat.requestApplyInsets(window.decorView)

                onPassportReady()
            }
        }
    }
}
