/*
 * Renders one promocode carousel widget instance in Compose and turns its UI events into effects
 * on a view model. It looks up the widget component from the Application, builds a view model
 * factory for this instance id and screen context, and collects the view model's view state for
 * the view. Lifecycle changes and the shown, click and copy callbacks all go through the same
 * effect function. A click sends the analytics effect before the navigation effect, so the press
 * is recorded before the link opens.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.view.state.android.LifecycleObserver

@Composable
fun CmsPromocodeWidget(modifier: Modifier = Modifier, id: CmsWidgetInstanceId) {
    val context = LocalContext.current
    val application = context.applicationContext as Application
    // Keyed on the application, so the component lookup is not repeated on every recomposition.
    val api = remember(application) {
        application.getComponent<CmsPromocodeWidgetApi>()
    }

    val provider = LocalCmsScreenContextProvider.current

    // The factory is rebuilt only when the component or the instance id changes; a new provider
    // alone does not rebuild it.
    val factory = remember(api, id) {
        CmsPromocodeWidgetViewModelFactory(
            factory = api.promocodeWidgetComponent,
            widgetInstanceId = id,
            screenContextProvider = provider,
        )
    }
    // Keying by id.value gives each widget instance its own view model in the same owner; without
    // the key, two promocode widgets on one screen would share a view model and its state.
    val viewModel: CmsPromocodeWidgetViewModel = viewModel(key = id.value, factory = factory)
    // Remembering the method reference keeps the callbacks below pointing at the same function
    // across recompositions.
    val effect = remember(viewModel) { viewModel::effect }
    val state = viewModel.viewStateFlow.collectAsState()
    LifecycleObserver { lifecycleState ->
        effect(CmsPromocodeWidgetEffect.LifecycleChanged(lifecycleState))
    }
    Box(modifier = modifier) {
        PromocodeWidgetView(
            state = state.value,
            id = id,
            onShownItem = { item, position ->
                effect(CmsPromocodeWidgetEffect.Analytics.WidgetShown(couponCode = item.promocode, promocodeNumber = position))
            },
            onClickItem = { item, position ->
                effect(CmsPromocodeWidgetEffect.Analytics.Pressed(couponCode = item.promocode, promocodeNumber = position))
                effect(CmsPromocodeWidgetEffect.Navigation.OpenLink(item.link))
            },
            onClickAddButton = { item, position ->
                effect(CmsPromocodeWidgetEffect.Clipboard.CopyRequested(promocode = item.promocode, promocodeNumber = position))
            },
        )
    }
}
