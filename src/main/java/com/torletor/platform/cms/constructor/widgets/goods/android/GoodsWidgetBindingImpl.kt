/*
 * Connects a goods widget to the CMS rendering contract by getting a view model and handing its
 * state to the supplied renderers. Render stacks the optional sticky header above the body, or
 * draws the body alone when no header renderer exists. Body and header each look up the view model
 * in the current ViewModelStoreOwner under the same key, so they share one state flow and one
 * interactor. The header is drawn only while that state is Content.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetBinding

/**
 * W is limited to goods widgets, and the shared type parameters keep the factory's view model and
 * the renderers agreeing on effect and view state types.
 */
class GoodsWidgetBindingImpl<W, SpecificEffect : Any, SpecificState : Any, ViewState : GoodsWidgetContentViewState>(
    private val viewModelFactory: GoodsWidgetViewModelFactory<W, SpecificEffect, SpecificState, ViewState>,
    private val key: String,
    private val contentRenderer: GoodsWidgetContentRenderer<SpecificEffect, ViewState>,
    private val loadingRenderer: GoodsWidgetLoadingRenderer,
    private val stickyHeaderRenderer: GoodsWidgetStickyHeaderRenderer<SpecificEffect, ViewState>?,
    private val widgetTestName: String

) : GoodsWidgetBinding
        where W : CmsConstructorWidget.GoodsWidget {

    @Composable
    override fun Render(
        id: CmsWidgetInstanceId
    ) {
        // With no header renderer, the body is emitted directly, without a wrapping column.
        if (stickyHeaderRenderer == null) {
            RenderBody(id)
        } else {
            // The header comes first and the body below it, both in one full-width vertical
            // column.
            Column(modifier = Modifier.fillMaxWidth()) {
                RenderStickyHeader(id)
                RenderBody(id)
            }
        }
    }

    @Composable
    override fun RenderBody(
        id: CmsWidgetInstanceId
    ) {
        val model = rememberViewModel()
        GoodsWidget(
            id = id,
            model = model,
            renderer = contentRenderer,
            loadingRenderer = loadingRenderer,
            tagPrefix = widgetTestName,
        )
    }

    @Composable
    override fun RenderStickyHeader(
        id: CmsWidgetInstanceId
    ) {
        // Returns without drawing when no header renderer is configured, because this method can
        // also be called directly through the interface.
        val headerRenderer = stickyHeaderRenderer ?: return
        val model = rememberViewModel()
        // collectAsState recomposes the header each time the view model emits a new state.
        val state = model.viewStateFlow.collectAsState().value
        // Any state other than Content draws no header, because only Content carries a
        // contentViewState to render.
        if (state is CmsBaseWidgetViewState.Content<ViewState>) {
            val contentViewState = state.contentViewState
            // Specific effects are wrapped in Specific and shared effects in Shared, while
            // navigation effects pass through unchanged, all to the same interactor.
            headerRenderer.Header(
                contentViewState,
                onSpecificEffect = {
                    model.interactor.effect(GoodsWidgetEffect.Specific(it))
                },
                onSharedEffect = {
                    model.interactor.effect(GoodsWidgetEffect.Shared(it))
                },
                onNavigation = {
                    model.interactor.effect(it)
                }
            )
        }
    }

    @Composable
    private fun rememberViewModel(): GoodsWidgetViewModel<W, SpecificEffect, SpecificState, ViewState> {
        // Throws IllegalStateException through error when composition provides no
        // ViewModelStoreOwner.
        return LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            val factory = viewModelStoreOwner.run {
                // Owners that supply default creation extras pass them on to the factory, and all
                // other owners get empty extras.
                if (this is HasDefaultViewModelProviderFactory)
                    this.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty
            }
            // Returns the instance already stored under key in this owner, calling
            // viewModelFactory only when none exists yet, so body and header get the same model.
            viewModel<GoodsWidgetViewModel<W, SpecificEffect, SpecificState, ViewState>>(
                viewModelStoreOwner = viewModelStoreOwner,
                key = key,
                factory = viewModelFactory,
                extras = factory
            )

        } ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    }
}
