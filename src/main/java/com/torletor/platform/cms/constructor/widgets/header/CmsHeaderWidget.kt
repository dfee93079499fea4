/*
 * Renders a CMS header widget in Compose. It resolves a component from the Application, builds a
 * view-model factory for the widget instance id, gets a view model keyed by that id and collects
 * its view state. Only the Content state draws anything: its text and the screen type from
 * LocalCmsScreenContext go to HeaderContent. HeaderContent picks a test tag and gives Header
 * either the shared title-position state or a local one.
 */
package com.torletor.platform.cms.constructor.widgets.header

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.android.header.Header
import com.torletor.platform.cms.constructor.android.header.HeaderViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.LocalCmsHeaderTitlePositionState
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun CmsHeaderWidget(
    id: CmsWidgetInstanceId,
    modifier: Modifier = Modifier,
) {
    // The cast throws ClassCastException if the application context is not an Application.
    val context = LocalContext.current.applicationContext as Application

    // Keyed on the context, so the component lookup runs again only when the context changes.
    val component = remember(context) { context.getComponent(CmsHeaderWidgetApi::class.java) }
    // The factory is rebuilt only when the component or the instance id changes.
    val factory = remember(component, id) { CmsHeaderWidgetViewModelFactory(component.headerWidgetComponent, id) }
    // Keying by id.value gives each widget instance its own view model in the same owner; without
    // a key, two header widgets on one screen would share one view model.
    val viewModel: CmsHeaderWidgetViewModel = viewModel(
        key = id.value,
        factory = factory,
    )
    val viewState by viewModel.viewStateFlow.collectAsState()
    val screenType = LocalCmsScreenContext.current.screenType
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (val state = viewState) {
            is CmsBaseWidgetViewState.Content -> {
                // The content view state is cast to HeaderUi, so any other content type throws
                // here.
                HeaderContent(
                    type = screenType,
                    s = (state.contentViewState as HeaderUi).text,
                )
            }

            is CmsBaseWidgetViewState.Hidden -> Unit
            is CmsBaseWidgetViewState.Loading -> Unit
        }
    }
}

@Composable
internal fun HeaderContent(
    s: String,
    type: CmsScreenType,
    modifier: Modifier = Modifier,
) {
    // Falls back to a local state when no title position state is provided
    val headerTitlePositionState = LocalCmsHeaderTitlePositionState.current
        ?: remember { mutableStateOf(0f) }
    // ACTION_DETAILS screens get the "ActionName" tag and every other screen type gets
    // "HeaderWidgetContent".
    val testTag = if (type == CmsScreenType.ACTION_DETAILS) "ActionName" else "HeaderWidgetContent"
    // The padding is largeSpacing at start, end and bottom, with no top padding.
    Header(
        modifier = modifier.testTag(testTag),
        state = HeaderViewState(s),
        padding = PaddingValues(
            start = LocalAppDimens.current.largeSpacing,
            top = 0.dp,
            end = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.largeSpacing,
        ),
        previousOffsetState = headerTitlePositionState,
    )
}
