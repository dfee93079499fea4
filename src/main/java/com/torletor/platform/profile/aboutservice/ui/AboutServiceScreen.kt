/*
 * Renders the about-service screen from an AboutServiceViewState and turns each user action into
 * an AboutServiceIntent sent through one callback. AboutServiceScreen collects the view model's
 * uiState and passes every intent to viewModel.accept. AboutServiceContent stacks the main section
 * and the version caption, and places the developer dialog alongside them. The composables never
 * change state themselves: taps, password edits and dismissals only send intents, so the dialog,
 * password text and error label change only after the view model publishes a new state.
 */
package com.torletor.platform.profile.aboutservice.ui

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.aboutservice.AboutServiceViewModel
import com.torletor.platform.profile.aboutservice.intent.AboutServiceIntent
import com.torletor.platform.profile.aboutservice.viewstate.AboutServiceViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun AboutServiceContent(
    state: AboutServiceViewState,
    onIntent: (AboutServiceIntent) -> Unit,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            Box(contentAlignment = Alignment.TopStart) {
                // With fillMaxSize and SpaceBetween, the main section sits at the top and the
                // version caption is pushed to the bottom edge.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AboutServiceMainSection(state = state, onIntent = onIntent)
                    AboutVersionBlock(state.appVersionName, onIntent)
                }

                // DeveloperDialog emits nothing unless devDialogShow is set, so it is harmless to
                // call it on every composition.
                DeveloperDialog(state, onIntent)
            }
        }
    }
}

@Composable
fun AboutServiceMainSection(
    state: AboutServiceViewState,
    onIntent: (AboutServiceIntent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on onIntent, the remembered lambda keeps the same instance across recompositions
        // and is rebuilt only when the callback itself changes.
        val onBackAction = remember(onIntent) {
            { onIntent(AboutServiceIntent.Back) }
        }
        LentaAppBar(
            title = stringResource(id = R.string.lp_profile_about_service),
            navigationAction = NavigationAction.Back(onBackAction)
        )

        // Собственный LifecycleObserver для выполнения действий на старте экрана
        val lifecycleOwner = LocalLifecycleOwner.current

        // The observer is removed in onDispose and registered again if lifecycleOwner changes, so
        // an old lifecycle cannot keep sending intents. ON_START arrives on every return to the
        // started state, so ViewAboutApp is sent each time the screen comes back, not just on
        // first composition. A lifecycle that is already started delivers ON_START when the
        // observer is added.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> onIntent.invoke(AboutServiceIntent.ViewAboutApp)
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // Both rating cells appear only for authorized users, while the legal info cell below is
        // always shown.
        if (state.isAuthorized) {
            val rateAppAction = remember(onIntent) {
                { onIntent.invoke(AboutServiceIntent.RateApp) }
            }
            AboutScreenCell(
                textRes = R.string.lp_profile_rate_app,
                modifier = Modifier.testTag("AboutServiceRateApp"),
                onClick = rateAppAction
            )

            val rateServiceAction = remember(onIntent) {
                { onIntent.invoke(AboutServiceIntent.RateService) }
            }
            AboutScreenCell(
                textRes = R.string.lp_profile_rate_service,
                modifier = Modifier.testTag("AboutServiceRateService"),
                onClick = rateServiceAction
            )
        }
        val legalInfoAction = remember(onIntent) {
            { onIntent.invoke(AboutServiceIntent.LegalInfo) }
        }
        AboutScreenCell(
            textRes = R.string.lp_profile_legal_info,
            modifier = Modifier.testTag("AboutServiceLegalInfo"),
            onClick = legalInfoAction
        )
    }
}

@Composable
fun AboutServiceScreen(
    viewModel: AboutServiceViewModel,
) {
    // collectAsState triggers a recomposition with the new value each time uiState emits.
    val stateValue = viewModel.uiState.collectAsState()
    AboutServiceContent(stateValue.value) {
        viewModel.accept(it)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AboutVersionBlock(
    versionName: String,
    onIntent: (AboutServiceIntent) -> Unit
) {
    // versionName and 13381 are passed as format arguments to lp_profile_installed_version.
    Texts.CaptionMedium(
        text = stringResource(
            id = R.string.lp_profile_installed_version,
            versionName,
            13381
        ),
        modifier = Modifier
            .padding(start = 18.dp, end = 18.dp, bottom = 26.dp)
            .fillMaxWidth(1f)
            .motionEventSpy { event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        onIntent.invoke(AboutServiceIntent.VersionTapDown)
                    }
                    MotionEvent.ACTION_UP -> {
                        onIntent.invoke(AboutServiceIntent.VersionTapUp)
                    }
                    else -> Unit
                }
            }
            .testTag("AboutServiceAppVersionText"),
        color = LocalAppColors.current.backgroundTertiary,
        textAlign = TextAlign.Center
    )
}

@Composable
fun DeveloperDialog(
    state: AboutServiceViewState,
    onIntent: (AboutServiceIntent) -> Unit
) {
    // Closing works only through state: onDismissRequest sends DismissDeveloperDialog, and the
    // dialog stays visible until the view model clears devDialogShow.
    if (state.devDialogShow) {
        val dismissDialogAction = remember(onIntent) {
            { onIntent(AboutServiceIntent.DismissDeveloperDialog) }
        }

        Dialog(onDismissRequest = dismissDialogAction) {
            Column(
                modifier = Modifier
                    .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
                    .padding(16.dp)
            ) {
                // The field is fully controlled. Each keystroke sends DeveloperPassword with the
                // whole new text, and the field shows the typed text only once state.devPassword
                // reflects it.
                TextField(
                    value = state.devPassword,
                    onValueChange = remember(onIntent) {
                        { onIntent(AboutServiceIntent.DeveloperPassword(it)) }
                    },
                    label = {
                        Text(
                            text = stringResource(
                                id = if (state.passError) {
                                    // While passError is set, the label switches to the
                                    // wrong-password text and isError gives the field its error
                                    // styling.
                                    R.string.lp_profile_password_wrong
                                } else {
                                    R.string.lp_profile_password_enter
                                }
                            )
                        )
                    },
                    isError = state.passError,
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors()
                )
                Spacer(Modifier.height(16.dp))
                Buttons.PrimaryButton(
                    text = stringResource(id = R.string.lp_profile_ok),
                    onClick = remember(onIntent, state) {
                        { onIntent(AboutServiceIntent.CheckDeveloperPassword(state.devPassword)) }
                    }
                )
            }
        }
    }
}
