/*
 * Renders a CMS combo-goods widget: the entry composable gets the feature API from the
 * application, builds a view model for one widget instance and collects its view state. The state
 * is then drawn as a list of product rows, nothing when hidden, or a skeleton placeholder while
 * loading. Item clicks go back to the view model's interactor as a navigation effect carrying the
 * goods id.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewSlim
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.loading

@Composable
fun CmsComboGoodsWidget(id: CmsWidgetInstanceId, modifier: Modifier = Modifier) {
    val context = LocalContext.current.applicationContext as Application
    // The lookup is remembered per application context, so it runs once rather than on every
    // recomposition.
    val api = remember(context) { context.getComponent(CmsComboGoodsWidgetApi::class.java) }

    val cmsScreenContext = LocalCmsScreenContext.current
    // The factory is rebuilt only when the api, the widget id or the screen context changes.
    val factory = remember(api, id, cmsScreenContext) {
        CmsComboGoodsWidgetViewModelFactory(api.comboGoodsWidgetComponent, id, cmsScreenContext)
    }

    // Keying by the instance id gives each combo widget on the same screen its own view model;
    // without a key, two such widgets under one store owner would share one instance and one
    // state.
    val viewModel = viewModel<CmsComboGoodsWidgetViewModel>(
        key = id.value,
        factory = factory,
    )

    // Each new emission of the state flow triggers a recomposition of this widget.
    val viewState by viewModel.viewStateFlow.collectAsState()
    // Remembering the lambda keyed on the view model keeps one stable callback, instead of handing
    // the rows a fresh lambda on every recomposition.
    val onGoodClick = remember(viewModel) {
        { goodsId: String ->
            viewModel.interactor.effect(CmsComboGoodsWidgetEffect.Navigation.GoodsClicked(goodsId))
        }
    }

    Box(modifier = modifier) {
        ComboGoodsWidgetView(viewState, onGoodClick)
    }
}

@Composable
internal fun ComboGoodsWidgetView(
    viewState: CmsBaseWidgetViewState<ComboGoodsUi>,
    onGoodClick: (goodsId: String) -> Unit,
) {
    // A hidden state draws nothing, so only the outer Box with the caller's modifier stays in the
    // layout.
    when (viewState) {
        is CmsBaseWidgetViewState.Content -> {
            ComboGoodsContent(viewState.contentViewState.items, onGoodClick)
        }

        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Loading -> ComboGoodsLoading()
    }
}

@Composable
internal fun ComboGoodsContent(list: List<ComboGoodsUi.Item>, onGoodsClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ComboGoodsWidgetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // For three items, lastIndex is 2, so dividers follow indices 0 and 1 only. For an empty
        // list the loop never runs and the column stays empty.
        list.forEachIndexed { index, item ->
            HorizontalProductPreviewSlim(
                data = item.data,
                modifier = Modifier.testTag("ComboGoodsItem${item.goodsId}"),
                onClick = { onGoodsClick(item.goodsId) },
            )
            // Divider between items, none after the last one
            if (index != list.lastIndex) {
                // The divider is a 1dp line inset by the large spacing on both sides, so it does
                // not reach the row edges.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .height(1.dp)
                        .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
                )
            }
        }
    }
}

@Composable
fun ComboGoodsLoading() {
    SharedLoadingAnimation {
        // One params value is built here and shared by all placeholder rows, so they animate with
        // the same colour and easing.
        val params = AnimationParams(
            LocalAppColors.current.backgroundSecondary,
            EaseOutEasing,
            0,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing
                )
                .testTag("ComboGoodsWidgetLoading"),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Four rows of 96dp are drawn no matter how many items the content will later hold.
            repeat(4) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(96.dp)
                        .loading(
                            params,
                            16.dp,
                        ),
                )
            }
        }
    }
}
