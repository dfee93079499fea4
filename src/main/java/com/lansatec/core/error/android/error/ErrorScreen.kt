/*
 * Renders a fullscreen error page backed by a view model whose state decides whether an app-update
 * variant is shown. The view model comes from a factory built on an application-level component,
 * or from a preview factory in IDE inspection mode. In the update variant, the subtitle becomes a
 * string resource, the main button sends a store-navigation effect through the interactor, and the
 * top content becomes an app bar with a refresh icon. An analytics effect is sent whenever the
 * shown error details change. A caller-supplied actions slot replaces the whole fullscreen layout.
 */
package com.lansatec.core.error.android.error

import android.app.Application
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.di.ErrorScreenApi
import com.lansatec.core.error.android.mvi.ErrorScreenEffect
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.FullscreenError

@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(R.drawable.lp_core_error_android_fullscreen_error),
    imageModifier: Modifier = Modifier.size(180.dp),
    title: String,
    titleLines: Int = 2,
    subtitle: String,
    subtitleLines: Int = 5,
    buttonText: String,
    showRetry: Boolean = true,
    showButton: Boolean = true,
    icon: @Composable () -> Unit = { LPI24IconWarning() },
    actions: @Composable (() -> Unit)? = null,
    error: BaseError? = null,
    throwable: Throwable? = null,
    errorOrigin: String? = null,
    footerText: String? = null,
    isLoading: Boolean = false,
    onRetry: () -> Unit = {},
    onAction: (() -> Unit)? = null
) {
    val isPreview = LocalInspectionMode.current
    // In inspection mode the preview factory is used, so the Application cast and component lookup
    // below never run.
    val factory = if (isPreview) {
        remember { PreviewErrorScreenViewModelFactory }
    } else {
        val context = LocalContext.current
        // Not keyed, so the first factory is kept for the life of this composition.
        remember {
            ErrorScreenViewModelFactory(
                (context.applicationContext as Application)
                    .getComponent(ErrorScreenApi::class.java)
                    .errorScreenComponentFactory
            )
        }
    }

    val viewModel: ErrorScreenViewModel = viewModel(factory = factory)
    val scope = rememberCoroutineScope()
    // The mapped flow is built once and given the composition's scope; without remember, every
    // recomposition would create a new mapped flow.
    val stateFlow = remember {
        viewModel.stateFlow.map(
            scope = scope,
            mapper = viewModel.stateToViewStateMapper
        )
    }
    val state by stateFlow.collectAsState()

    val shouldShowAppUpdate = state.shouldShowAppUpdate
    val subtitleText = if (shouldShowAppUpdate) {
        stringResource(R.string.lp_core_uikit_error_android_outdated_version_subtitle)
    } else {
        subtitle
    }

    // With no onAction given, both the main button outside the update variant and the refresh icon
    // in the app bar do nothing.
    val onActionFail = onAction ?: {}
    // An outdated app sends the main action to the store; the app bar icon keeps the caller's action
    val onActionClick: () -> Unit = if (shouldShowAppUpdate) {
        // Keyed on viewModel so the same lambda instance survives recompositions.
        remember(viewModel) {
            { viewModel.interactor.effect(ErrorScreenEffect.Navigation.OpetStore) }
        }
    } else {
        onActionFail
    }

    val onRetryIcon: @Composable () -> Unit = if (shouldShowAppUpdate) {
        {
            LentaAppBar(
                title = "",
                navigationAction = NavigationAction.Empty,
                actions = {
                    IconButton(
                        onClick = onActionFail,
                        modifier = Modifier.testTag("UpdateRetryIcon")
                    ) {
                        IconRefresh()
                    }
                },
                showDivider = false
            )
        }
    } else {
        icon
    }

    // The effect reruns only when one of these keys changes, so a recomposition caused by
    // something else, such as isLoading, does not resend ErrorShown. Using subtitleText as a key
    // means switching to the update variant sends a new event carrying the resource subtitle.
    LaunchedEffect(
        title,
        subtitleText,
        error,
        throwable,
        errorOrigin
    ) {
        viewModel.interactor.effect(
            ErrorScreenEffect.Analytics.ErrorShown(
                title,
                subtitleText,
                error,
                throwable,
                errorOrigin
            )
        )
    }

    // When actions is given, only it is drawn, but the analytics effect above has already been
    // launched.
    if (actions != null) {
        actions.invoke()
    } else {
        FullscreenError(
            modifier = modifier,
            painter = painter,
            imageModifier = imageModifier,
            title = title,
            titleMaxLines = titleLines,
            message = subtitleText,
            messageMaxLines = subtitleLines,
            buttonText = buttonText,
            buttonEnabled = showButton && !isLoading,
            content = onRetryIcon,
            secondaryButtonText = if (showRetry) footerText else null,
            onSecondaryClick = if (showRetry) onRetry else ({}),
            onButtonClick = onActionClick
        )
    }
}
