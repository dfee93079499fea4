package ru.talrolor.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.lansatec.core.error.android.error.ErrorScreen

@Composable
internal fun NavigationActivity.PassportAuthErrorHost() {
    val mainState = mainActivityInteractor.stateFlow.collectAsState()
    if (mainState.value.isPassportCheckFailed) {
        val onRetry = remember(this) { NavigationActivityLambda21(this) }
        ErrorScreen(
            modifier = Modifier.padding(bottom = 56.dp),
            title = getString(R.string.lp_core_uikit_server_error_title),
            subtitle = getString(R.string.lp_core_uikit_server_error_subtitle),
            buttonText = getString(R.string.lp_core_uikit_refresh),
            showRetry = false,
            error = mainState.value.passportCheckError,
            errorOrigin = "passport_token_check",
            onAction = onRetry,
        )
    }
}
