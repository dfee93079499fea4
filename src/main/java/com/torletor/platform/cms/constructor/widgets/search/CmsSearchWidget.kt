/*
 * Renders a CMS-driven search bar widget whose state comes from a view model built per widget
 * instance. The entry composable looks up a component from the Application, builds a keyed view
 * model and draws nothing until the state becomes Content. It then passes plain callbacks into
 * SearchContent, which turns them into interactor effects for navigation or analytics.
 * SearchContent lays out a read-only search preview, an optional microphone button, a scan button
 * and a list button. Remembered flags tie together the voice bottom sheet, the permission dialog
 * and the microphone click handler.
 */
package com.torletor.platform.cms.constructor.widgets.search

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.bounds.CmsBoundsTrackingMode
import com.torletor.platform.cms.constructor.core.android.bounds.cmsTrackBounds
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.voice.NoMicrophonePermissionDialog
import com.torletor.uikit.components.voice.VoiceSearchAiOverlayBottomSheet
import com.torletor.uikit.components.voice.hasAudioPermission

/**
 * Entry point for one widget instance: resolves dependencies, observes the view model's state flow
 * and maps each SearchContent callback to a CmsSearchWidgetEffect or a view model call.
 */
@Composable
fun CmsSearchWidget(id: CmsWidgetInstanceId) {
    // The explicit cast throws ClassCastException if the application context is not an
    // Application, because getComponent is called on Application.
    val application = LocalContext.current.applicationContext as Application
    // Remembered per application so the component lookup is not repeated on every recomposition.
    val api = remember(application) {
        application.getComponent<CmsSearchWidgetApi>()
    }
    val screenContext = LocalCmsScreenContext.current

    // The factory is rebuilt only when the component, widget id or screen context changes, so the
    // same inputs always give the same factory instance.
    val factory = remember(api, id, screenContext) {
        CmsSearchWidgetViewModelFactory(
            api.searchWidgetComponent,
            id,
            screenContext
        )
    }

    // Keying by id.value gives each widget instance its own ViewModel in the owner's store;
    // without a key, two search widgets on one screen would share the default class-name key and
    // one instance.
    val viewModel: CmsSearchWidgetViewModel = viewModel(
        key = id.value,
        factory = factory
    )
    // collectAsState starts from the flow's current value and triggers recomposition on each new
    // state.
    val uiState = viewModel.viewStateFlow.collectAsState().value

    // Hidden and Loading emit no UI, so the widget takes up no space until content arrives.
    when (uiState) {
        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Loading -> Unit
        is CmsBaseWidgetViewState.Content -> {
            // The generic content state is cast to SearchViewState; a different content type
            // throws ClassCastException here.
            val searchViewState = uiState.contentViewState as SearchViewState
            val hint = searchViewState.customSearchHint
            val isVoiceSearchEnabled = searchViewState.isVoiceSearchEnabled

            // Typed search is not wired here, because the preview field only reports taps.
            // onSearch is reached only from a confirmed voice query, so ToSearch always carries
            // isAiSearch = true from this path.
            SearchContent(
                hint = hint,
                isVoiceSearchEnabled = isVoiceSearchEnabled,
                onSearchClick = viewModel::sendAnalyticsOnSearch,
                onSearch = { query, isVoiceSearch ->
                    viewModel.interactor.effect(
                        CmsSearchWidgetEffect.Navigation.ToSearch(
                            searchText = query,
                            isAiSearch = isVoiceSearch
                        )
                    )
                },
                onScanClick = {
                    viewModel.interactor.effect(
                        CmsSearchWidgetEffect.Navigation.ToScan
                    )
                },
                onMyChoiceClick = {
                    viewModel.interactor.effect(
                        CmsSearchWidgetEffect.Navigation.ToMyChoice
                    )
                },
                onVoiceSearchShown = {
                    viewModel.interactor.effect(
                        CmsSearchWidgetEffect.Analytics.VoiceSearchShown
                    )
                },
                onVoiceSearchPressed = {
                    viewModel.interactor.effect(CmsSearchWidgetEffect.Analytics.VoiceSearchPressed)
                },
                onVoiceSearchCompleted = { query ->
                    viewModel.interactor.effect(
                        CmsSearchWidgetEffect.Analytics.VoiceSearchCompleted(query)
                    )
                },
            )
        }
    }
}

/**
 * Holds its voice-search UI flags internally and reports every user action through the passed
 * callbacks; the caller decides what each action does.
 */
@Composable
fun SearchContent(
    modifier: Modifier = Modifier,
    hint: String?,
    isVoiceSearchEnabled: Boolean,
    onSearchClick: () -> Unit,
    onSearch: (query: String, isVoiceSearch: Boolean) -> Unit,
    onScanClick: () -> Unit,
    onMyChoiceClick: () -> Unit,
    onVoiceSearchShown: () -> Unit,
    onVoiceSearchPressed: () -> Unit,
    onVoiceSearchCompleted: (query: String) -> Unit,
) {
    val context = LocalContext.current
    var isVoiceOverlayVisible by remember { mutableStateOf(false) }
    var isPermissionDialogVisible by remember { mutableStateOf(false) }
    // Set once the overlay reports missing permission, so later microphone taps without permission
    // go straight to the dialog instead of reopening the overlay.
    var isPermissionRequested by remember { mutableStateOf(false) }
    // Makes VoiceSearchShown fire at most once while this composable stays in composition, even if
    // the voice button leaves and re-enters the layout.
    var isVoiceShownSent by remember { mutableStateOf(false) }

    // The overlay closes on both dismiss and confirm; a blank or whitespace-only confirmed query
    // closes it without any analytics or navigation.
    VoiceSearchAiOverlayBottomSheet(
        visible = isVoiceOverlayVisible,
        onDismiss = {
            isVoiceOverlayVisible = false
        },
        onConfirmed = { query ->
            isVoiceOverlayVisible = false
            if (query.isNotBlank()) {
                // Completion analytics are sent before navigation starts, so the event is recorded
                // with the same query that is searched.
                onVoiceSearchCompleted(query)
                onSearch(query, true)
            }
        },
        onNoPermission = {
            isVoiceOverlayVisible = false
            isPermissionDialogVisible = true
            isPermissionRequested = true
        },
    )

    // Shown either from the overlay's no-permission callback or from a later microphone tap after
    // permission was already found missing.
    NoMicrophonePermissionDialog(
        visible = isPermissionDialogVisible,
        onDismiss = {
            isPermissionDialogVisible = false
        },
    )

    // The row's bounds are tracked in real time under a fixed anchor id, and it uses no vertical
    // padding, so its height comes from the search field and the buttons.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag(tag = "SearchWidgetContent")
            .cmsTrackBounds(
                anchorId = "home.search.root",
                mode = CmsBoundsTrackingMode.RealTime,
            )
            .background(Theme.colors.backgroundPrimary)
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = 0.dp,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null hint falls back to the palette's default catalog string; an empty string is not
        // null and is shown as is.
        val hintText = hint ?: stringResource(
            id = PlatformPaletteContainer.get().strings.catalogFindIn,
        )
        // A non-editable preview: tapping it calls onSearchClick only, and it has no built-in scan
        // button because the scan button is drawn separately below.
        Search(
            data = SearchData.NotEditable.Preview.NoScanButton(
                text = hintText,
                onClick = onSearchClick,
            ),
            modifier = Modifier
                .weight(1f)
                .testTag(tag = "SearchButton")
        )

        Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))

        // When voice search is disabled, both the microphone button and its trailing spacer are
        // omitted, so the scan button sits right after the first spacer.
        if (isVoiceSearchEnabled) {
            // A Unit key runs the effect each time this branch enters composition. For example,
            // toggling enabled true, false, true relaunches it, but the flag keeps the event count
            // at one.
            LaunchedEffect(Unit) {
                if (!isVoiceShownSent) {
                    isVoiceShownSent = true
                    onVoiceSearchShown()
                }
            }

            Box(
                modifier = Modifier
                    .cmsTrackBounds(
                        anchorId = "search.voice_button",
                        mode = CmsBoundsTrackingMode.RealTime,
                    )
                    .size(Theme.dimens.searchHeight)
                    .clip(RoundedCornerShape(Theme.dimens.roundedCorners.small))
                    .clickable {
                        // The permission is checked on each tap. If granted, VoiceSearchPressed is
                        // sent and the overlay opens. If missing on the first attempt, the overlay
                        // opens without the pressed event and can report onNoPermission. If
                        // missing after that, only the dialog opens.
                        val hasPermission = context.hasAudioPermission()
                        if (hasPermission) {
                            onVoiceSearchPressed()
                            isVoiceOverlayVisible = true
                        } else {
                            if (isPermissionRequested) {
                                isPermissionDialogVisible = true
                            } else {
                                isVoiceOverlayVisible = true
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified draws the drawable in its own colors instead of a theme tint.
                Icon(
                    painter = painterResource(R.drawable.ic_core_ai_microphone),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Theme.dimens.searchHeight),
                    tint = Color.Unspecified
                )
            }

            Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))
        }

        // The outer mainDisable fill shows only in the 1dp inset around the inner
        // backgroundPrimary fill, which produces an outline without a border modifier; clip comes
        // after the backgrounds so the click ripple stays inside the rounded shape.
        Box(
            modifier = Modifier
                .size(Theme.dimens.searchHeight)
                .background(
                    color = Theme.colors.mainDisable,
                    shape = RoundedCornerShape(Theme.dimens.roundedCorners.small)
                )
                .padding(1.dp) // simulate borders
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(Theme.dimens.roundedCorners.small)
                )
                .clip(RoundedCornerShape(Theme.dimens.roundedCorners.small))
                .clickable { onScanClick() },
            contentAlignment = Alignment.Center
        ) {
            // Smaller than its searchHeight container, so it sits centered with the simulated
            // outline around it, unlike the full-size microphone icon.
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_scan_24),
                contentDescription = null,
                modifier = Modifier
                    .size(Theme.dimens.iconsMediumSize),
                tint = Theme.colors.mainPrimary
            )
        }

        Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))

        // Drawn the same way as the scan button, but it carries a test tag and sends the
        // list-navigation effect through onMyChoiceClick.
        Box(
            modifier = Modifier
                .size(Theme.dimens.searchHeight)
                .background(
                    color = Theme.colors.mainDisable,
                    shape = RoundedCornerShape(Theme.dimens.roundedCorners.small)
                )
                .padding(1.dp) // simulate borders
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(Theme.dimens.roundedCorners.small)
                )
                .clip(RoundedCornerShape(Theme.dimens.roundedCorners.small))
                .clickable { onMyChoiceClick() }
                .testTag(tag = "MyChoiceButton"),
            contentAlignment = Alignment.Center
        ) {
            // Tinted with mainPrimary to match the scan icon.
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_add_to_list_24),
                contentDescription = null,
                modifier = Modifier
                    .size(Theme.dimens.iconsMediumSize),
                tint = Theme.colors.mainPrimary
            )
        }
    }
}
