/*
 * Renders one CMS status widget. The composable gets the status component from the application,
 * builds a view model factory for the given widget instance, and collects that view model's view
 * state. Only the content state draws anything. StatusContent then draws a full-width rounded row
 * holding an icon and one line of text, coloured by the status variant.
 */
package com.torletor.platform.cms.constructor.widgets.status

import android.app.Application
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun CmsStatusWidget(
    id: CmsWidgetInstanceId,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Using the application context ties the component lookup to the application rather than to
    // the current activity or a wrapped context.
    val application = context.applicationContext as Application
    // The component is fetched once per application and reused across recompositions.
    val factoryApi = remember(application) {
        application.getComponent<CmsStatusWidgetApi>()
    }
    // The factory is rebuilt only when the component or the widget id changes, so a different id
    // gets a factory that binds that id.
    val factory = remember(factoryApi, id) {
        CmsStatusWidgetViewModelFactory(
            factory = factoryApi.statusWidgetComponent,
            widgetInstanceId = id,
        )
    }
    // Keying by id.value gives each widget instance its own view model in the shared owner;
    // without the key, two status widgets on one screen would share a single view model.
    val cmsStatusWidgetViewModel: CmsStatusWidgetViewModel = viewModel(
        key = id.value,
        factory = factory
    )
    // collectAsState recomposes this composable whenever a new view state is emitted.
    val state by cmsStatusWidgetViewModel.viewStateFlow.collectAsState()

    when (val viewState = state) {
        // Hidden and loading draw nothing, so no placeholder space is taken.
        CmsBaseWidgetViewState.Hidden -> {}
        CmsBaseWidgetViewState.Loading -> {}
        is CmsBaseWidgetViewState.Content<*> -> {
            Box(modifier = modifier) {
                StatusContent(
                    status = viewState.contentViewState as Status
                )
            }
        }
    }
}

@Composable
fun StatusContent(
    status: Status,
) {
    val variant = status.variant
    val statusImage = status.image

    // Only PINK gets the red background and red text; every other variant uses the secondary
    // background with primary text.
    val (backgroundColor, textColor) = when (variant) {
        Status.Variant.PINK -> LocalAppColors.current.secondaryRed to LocalAppColors.current.accentRed
        else -> LocalAppColors.current.backgroundSecondary to LocalAppColors.current.textPrimary
    }

    // Modifier order matters here: the first padding insets the background like a margin, the
    // background is drawn as a 12dp rounded shape, and the second padding keeps the icon and text
    // away from its edge.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                backgroundColor,
                RoundedCornerShape(12.dp)
            )
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.largeSpacing
            )
            .testTag("StatusWidgetContent")
    ) {
        // Only IconWithTint images are tinted with the main primary colour; other images keep
        // their own colours. The null description marks the icon as decorative for accessibility.
        Image(
            painter = painterResource(id = statusImage.icon),
            contentDescription = null,
            colorFilter = if (statusImage is Status.StatusImage.IconWithTint) ColorFilter.tint(LocalAppColors.current.mainPrimary) else null
        )
        // The text is limited to one line and spaced from the icon by start padding.
        Texts.BodyMedium(
            text = status.text,
            modifier = androidx.compose.ui.Modifier
                .padding(start = LocalAppDimens.current.largeSpacing)
                .testTag("StatusText"),
            color = textColor,
            maxLines = 1
        )
    }
}
