/*
 * Shows an in-app soft update banner whose look follows the presentation held in the view model's
 * state. SoftUpdate builds the view model from a component taken from the Application, collects
 * its uiState and registers a Recheck intent with LifecycleOnResumeObserver. SoftUpdateContent
 * then picks one of three 58dp banner rows or nothing at all. The first-shown event and any taps
 * go back to the view model as SoftUpdateIntent values through a single onIntent callback.
 */
package com.torletor.platform.inappupdate.soft.compose

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdatePresentation
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState
import com.torletor.platform.inappupdate.InAppUpdateApi
import com.torletor.platform.inappupdate.soft.SoftUpdateViewModel
import com.torletor.platform.inappupdate.soft.SoftUpdateViewModelFactory
import com.torletor.platform.inappupdate.soft.intent.SoftUpdateIntent
import com.torletor.platform.view.state.android.LifecycleOnResumeObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Banner for a finished download. Tapping the row sends InstallApk, and the chevron marks it as
 * tappable. The text column holds only a title, unlike ReadyToStartDownload, which adds a caption.
 */
@Composable
internal fun DownloadSuccess(
    onIntent: (SoftUpdateIntent) -> Unit,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .background(colors.translucentBlack80)
            .padding(horizontal = 16.dp)
            .clickableWithoutIndication { onIntent(SoftUpdateIntent.InstallApk) }
            .testTag("soft_download_success"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Texts.FootnoteBold(
                text = stringResource(id = R.string.soft_update_title_ready_install),
                color = colors.textTertiary,
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            contentDescription = "",
            tint = colors.backgroundPrimary,
        )
    }
}

/**
 * Banner shown while the update is in progress: a 32dp spinner with a loading label, centred in
 * the row. It takes no callback, so nothing can be tapped while it is on screen.
 */
@Composable
internal fun Loading() {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .background(colors.translucentBlack80)
            .padding(horizontal = 16.dp)
            .testTag("soft_loading"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(end = 10.dp)
                .size(32.dp),
            color = colors.backgroundPrimary,
        )
        Texts.FootnoteBold(
            text = stringResource(id = R.string.soft_update_title_loading),
            color = colors.textTertiary,
        )
    }
}

/**
 * Banner that offers the download. Tapping it sends StartDownload.
 */
@Composable
internal fun ReadyToStartDownload(
    onIntent: (SoftUpdateIntent) -> Unit,
) {
    // With Unit as the key, this effect runs once each time the banner enters composition, not on
    // every recomposition. If the presentation leaves Show and later returns to it, Shown is sent
    // again.
    LaunchedEffect(Unit) {
        onIntent(SoftUpdateIntent.Shown)
    }
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .background(colors.translucentBlack80)
            .padding(horizontal = 16.dp)
            .clickableWithoutIndication { onIntent(SoftUpdateIntent.StartDownload) }
            .testTag("soft_ready_to_start"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Texts.FootnoteBold(
                text = stringResource(id = R.string.soft_update_title_ready_download),
                color = colors.textTertiary,
            )
            Texts.CaptionMedium(
                text = stringResource(id = R.string.soft_update_subtitle_ready_download),
                color = colors.textTertiary,
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            contentDescription = "",
            tint = colors.backgroundPrimary,
        )
    }
}

/**
 * Public entry point. Both parameters have defaults, so callers can pass their own factory or
 * model in place of the ones built here.
 */
@Composable
public fun SoftUpdate(
    factory: SoftUpdateViewModelFactory = run {
        val context = LocalContext.current
        // Without keys, remember keeps the factory across recompositions, so the component lookup
        // runs once while this composable stays in composition.
        remember {
            val inAppUpdateApi: InAppUpdateApi =
                (context.applicationContext as Application).getComponent(InAppUpdateApi::class.java)
            SoftUpdateViewModelFactory(inAppUpdateApi.softUpdateComponentFactory)
        }
    },
    model: SoftUpdateViewModel = viewModel(factory = factory),
) {
    // Keeps one lambda instance across recompositions, so children get the same callback object
    // each time.
    val onIntent: (SoftUpdateIntent) -> Unit = remember { { model.onIntent(it) } }
    // The delegate reads the collected value, so each new uiState emission recomposes SoftUpdate
    // and passes the new state down.
    val state by model.uiState.collectAsState()
    LifecycleOnResumeObserver { onIntent(SoftUpdateIntent.Recheck) }
    SoftUpdateContent(
        state = state,
        onIntent = onIntent,
    )
}

/**
 * Stateless: it draws only from the given state and reports through onIntent. For example, a
 * presentation of Loading draws the spinner row, and Show draws the download offer.
 */
@Composable
internal fun SoftUpdateContent(
    state: SoftUpdateState,
    onIntent: (SoftUpdateIntent) -> Unit,
) {
    Box(
        modifier = Modifier
            .background(LocalAppColors.current.backgroundPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        val presentation = state.presentation
        when (presentation) {
            SoftUpdatePresentation.DownloadSuccess -> DownloadSuccess(onIntent)
            SoftUpdatePresentation.Show -> ReadyToStartDownload(onIntent)
            SoftUpdatePresentation.Loading -> Loading()
            // Hide leaves the Box with no children, so no banner is drawn.
            SoftUpdatePresentation.Hide -> Unit
        }
    }
}
