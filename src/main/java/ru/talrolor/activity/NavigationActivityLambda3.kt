/*
 * Composable content that shows a full error screen when the main interactor's state reports a
 * failed passport check, and renders nothing otherwise. The interactor's state flow is collected
 * as Compose state, so a change in the failure flag recomposes this content. The retry button runs
 * a NavigationActivityLambda21, which hides the error container and restarts the passport check.
 */
package ru.talrolor.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R

internal class NavigationActivityLambda3(private val activity: NavigationActivity) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Runs the body unless the change bits show nothing changed and the composer can skip; in
        // that case skipToGroupEnd below keeps the previous output.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val mainState = activity.mainActivityInteractor.stateFlow.collectAsState()
            if (mainState.value.isPassportCheckFailed) {
                // Each branch opens its own replace group with a distinct key, so Compose treats
                // the error screen and the empty branch as separate content.
                composer.startReplaceGroup(38692506)
                val modifier = Modifier.padding(bottom = 56.dp)
                val title = activity.getString(R.string.lp_core_uikit_server_error_title)
                val subtitle = activity.getString(R.string.lp_core_uikit_server_error_subtitle)
                val buttonTitle = activity.getString(R.string.lp_core_uikit_refresh)
                val passportCheckError = mainState.value.passportCheckError

                // The retry callback is remembered and only recreated when the activity instance changes
                val changedInstance = composer.changedInstance(activity)
                var onRetry = composer.rememberedValue()
                if (changedInstance || onRetry == Composer.Empty) {
                    onRetry = NavigationActivityLambda21(activity)
                    composer.updateRememberedValue(onRetry)
                }

                // Texts come from string resources, the stored passport check error is shown as
                // the message, and the button runs the remembered retry callback.
                ErrorScreen(modifier, null, null, title, 0, subtitle, 0, buttonTitle, false,
                    errorMessageText = passportCheckError, screenName = "passport_token_check",
                    onClickButton = onRetry as () -> Unit)

                composer.endReplaceGroup()
            } else {
                // An empty group keeps the group structure balanced when no error is shown.
                composer.startReplaceGroup(39792851)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
