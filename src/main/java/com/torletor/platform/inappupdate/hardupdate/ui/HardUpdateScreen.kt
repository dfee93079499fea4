/*
 * Shows a blocking screen that asks the user to update the app, and connects a view model to a
 * stateless layout. InAppUpdateScreen gets or builds the view model and maps each intent to an
 * effect on its inner model. It reports the screen as shown once the lifecycle reaches CREATED and
 * passes the collected state down to InAppUpdateScreenContent. The content draws an image, a
 * title, a description and an update button whose loading indicator follows state.showProgress.
 * Button taps flow back out through onIntent.
 */
package com.torletor.platform.inappupdate.hardupdate.ui

import android.app.Application
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.tools.action.SafeClick
import com.icemobile.lenta.prod.R
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState
import com.torletor.platform.inappupdate.InAppUpdateApi
import com.torletor.platform.inappupdate.hardupdate.HardUpdateViewModel
import com.torletor.platform.inappupdate.hardupdate.HardUpdateViewModelFactory
import com.torletor.platform.inappupdate.hardupdate.intent.HardUpdateIntent
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
public fun InAppUpdateScreen(
    modifier: Modifier = Modifier,
    factory: HardUpdateViewModelFactory = LocalContext.current.let { context ->
        remember {
            // Remembered so the component lookup is not repeated on recomposition; the cast
            // requires the context's applicationContext to be an Application.
            HardUpdateViewModelFactory(
                (context.applicationContext as Application).getComponent(InAppUpdateApi::class.java)
                    .hardUpdateComponentFactory
            )
        }
    },
    model: HardUpdateViewModel = viewModel(factory = factory),
    hardUpdateText: String?,
) {
    // Remembered with no keys, so the lambda keeps the model captured on the first composition
    // even if a different model is passed later.
    val onIntent: (HardUpdateIntent) -> Unit = remember {
        { intent: HardUpdateIntent ->
            when (intent) {
                is HardUpdateIntent.Shown -> model.model.effect(
                    HardUpdateEffect.HardUpdateShown(
                        text = intent.text
                    )
                )

                // The button's intent becomes the Update effect; what that effect does is left to
                // the model.
                HardUpdateIntent.Update -> model.model.effect(HardUpdateEffect.Update)
            }
        }
    }
    // Each new state from uiState recomposes the screen, which is how showProgress reaches the
    // button.
    val state by model.uiState.collectAsState()
    // The callback is keyed on hardUpdateText, so a changed text yields a callback that reports
    // the current value rather than a stale one.
    LifecycleObserver(
        onLifecycleChanged = remember(hardUpdateText) {
            { lifecycleState: LifecycleState ->
                when (lifecycleState) {
                    // Only CREATED is reported; all other lifecycle states are ignored. The raw
                    // text, which may be null or blank, is sent rather than the fallback
                    // description shown on screen.
                    LifecycleState.CREATED -> onIntent(HardUpdateIntent.Shown(hardUpdateText))
                    else -> Unit
                }
            }
        }
    )
    InAppUpdateScreenContent(
        modifier = modifier,
        state = state,
        onIntent = onIntent,
        hardUpdateText = hardUpdateText
    )
}

/**
 * Stateless layout: it reads only its parameters and reports user actions through onIntent, so it
 * can be driven directly in previews or UI tests using the test tags below.
 */
@Composable
public fun InAppUpdateScreenContent(
    modifier: Modifier,
    state: HardUpdateState,
    onIntent: (HardUpdateIntent) -> Unit,
    hardUpdateText: String?,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this column all the height left after the button, keeping the
                // button pinned at the bottom while the image and texts are centred in the
                // remaining space.
                Column(
                    modifier = Modifier.weight(1f).fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null contentDescription marks the image as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(id = PlatformPaletteContainer.get().drawables.appUpdateWarning),
                        contentDescription = null,
                        modifier = Modifier.size(202.dp).testTag("image")
                    )

                    Spacer(Modifier.height(5.dp))

                    Texts.H1Bold(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Theme.dimens.largeSpacing,
                                end = Theme.dimens.largeSpacing
                            )
                            .testTag("title"),
                        text = stringResource(
                            R.string.lp_inappupdate_update_app
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Falls back to the default description when no text was provided
                    val hardUpdateDescription = if (!hardUpdateText.isNullOrBlank()) {
                        // For example, null, an empty string or "   " all fall through to the
                        // string resource; any text with a visible character is shown as given.
                        hardUpdateText
                    } else {
                        stringResource(R.string.lp_inappupdate_update_app_description)
                    }

                    Texts.BodyMedium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Theme.dimens.largeSpacing,
                                end = Theme.dimens.largeSpacing,
                                top = Theme.dimens.mediumSpacing
                            )
                            .testTag("description"),
                        text = hardUpdateDescription,
                        color = Theme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 20.sp
                    )

                    Spacer(Modifier.height(36.dp))
                }

                // While state.showProgress is true the button shows its loading state.
                Buttons.PrimaryButton(
                    modifier = Modifier
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            end = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.mediumSpacing
                        )
                        .testTag("button"),
                    text = stringResource(R.string.lp_inappupdate_update),
                    onClick = {
                        // Ignore repeated taps within one second
                        if (System.currentTimeMillis() - SafeClick.lastClick > 1000L) {
                            // The timestamp lives in the shared SafeClick object, so the
                            // one-second window also covers any other code that reads or writes
                            // it. For example, with lastClick at 1000, a tap at 1800 (gap 800) is
                            // dropped and a tap at 2100 (gap 1100) goes through.
                            onIntent(HardUpdateIntent.Update)
                            // The time is taken again after onIntent returns, so the window starts
                            // when the intent has been handled, not when the tap began.
                            SafeClick.lastClick = System.currentTimeMillis()
                        }
                    },
                    isLoading = state.showProgress
                )
            }
        }
    }
}
