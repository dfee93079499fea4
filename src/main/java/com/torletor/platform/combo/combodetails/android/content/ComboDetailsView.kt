package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostChannels
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.cms.constructor.host.CmsHostPresentationPolicy
import com.torletor.platform.cms.constructor.host.rememberCmsHostDefaultDecorateWidget
import com.torletor.platform.cms.constructor.host.rememberCmsHostItems
import com.torletor.platform.combo.combodetails.android.ComboDetailsViewState
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

private const val COMBO_DETAILS_PAGE_TYPE_ID = 11

@Composable
internal fun ComboDetailsViewComposable(
    state: ComboDetailsViewState,
    effectHandler: (ComboDetailsEffect) -> Unit,
) {
    val effectState = remember { mutableStateOf(effectHandler) }.apply { value = effectHandler }
    LifecycleFixedBackHandler(onBack = { effectState.value(ComboDetailsEffect.Navigation.Back) })

    val listState = rememberLazyListState()
    val isTitleVisible = remember(listState) { derivedStateOf(ScrolledPastFirstItem(listState)) }
    val hostActions = remember { mutableStateOf<CmsHostEmbeddingActions?>(null) }
    val hostState = remember { mutableStateOf<CmsConstructorHostState?>(null) }

    val screenContext = remember(state.comboId) {
        CmsScreenContext(CmsScreenType.COMBO_DETAILS, state.comboId.toString())
    }
    val query = remember(state.comboId) {
        CmsPageQuery(typeId = COMBO_DETAILS_PAGE_TYPE_ID, pageId = state.comboId)
    }
    val channels = remember {
        CmsHostChannels(
            onHostState = { cmsState ->
                hostState.value = cmsState
                ComboDetailsStateChanged(effectState.value)(cmsState)
            },
            onHostActions = CmsActionsHandler { actions -> hostActions.value = actions },
        )
    }
    val items = rememberCmsHostItems(
        query = query,
        context = screenContext,
        policy = CmsHostPresentationPolicy(decorateWidget = rememberCmsHostDefaultDecorateWidget()),
        channels = channels,
    )

    ObserveHostState(hostState, remember { ComboGoodsExtractor(0) }) {
        ComboExtractConsumer(InfoFetchedEmitter(effectState), ComboGoodsDescriptorEmitter(effectState))
    }
    ObserveHostState(hostState, remember { HeaderTextFinder() }) {
        { text: Any? -> text?.let { HeaderLoadedEmitter(effectState).invoke(it) } }
    }
    ObserveHostState(hostState, remember { StructureNameFinder() }) {
        PageNameForwarder(PageNameLoadedEmitter(effectState))
    }
    ObserveHostState(hostState, remember { NoComboGoodsCheck() }) {
        UnitSignalInvoker(EmptyEmitter(effectState))
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ComboDetailsAppBar(
            title = state.pageTitle,
            isTitleVisible = isTitleVisible.value,
            onEffect = effectHandler,
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            CmsConstructorViewport(modifier = Modifier.fillMaxSize()) {
                ComboDetailsList(state = listState, content = items)
            }
            when (val contentState = state.contentState) {
                ComboDetailsViewState.ContentState.Loading -> ComboDetailsLoading()
                ComboDetailsViewState.ContentState.Empty -> ComboDetailsEmpty()
                is ComboDetailsViewState.ContentState.Error -> ComboDetailsError(
                    e = contentState,
                    onActionClick = RetryAction(contentState, hostActions.value, effectHandler),
                )
                is ComboDetailsViewState.ContentState.Content ->
                    contentState.stickyState?.let { ComboStickyBottom(it, effectHandler) }
            }
        }
    }
}

@Composable
private fun ObserveHostState(
    hostState: State<CmsConstructorHostState?>,
    finder: (Any?) -> Any?,
    consumer: () -> (Any?) -> Any?,
) {
    val onValue = remember { consumer() }
    LaunchedEffect(finder) {
        snapshotFlow { hostState.value }
            .filterNotNull()
            .map { finder(it) }
            .distinctUntilChanged()
            .collect { onValue(it) }
    }
}
