package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.main.home.HomeViewState

import kotlinx.coroutines.flow.SharedFlow

/**
 * Calls [HomeScreenContentNew] with the given arguments.
 */
@Composable
internal fun HomeScreenContentNewComposableFun(
    homeViewState: HomeViewState,
    onEffect: (Any?) -> Unit,
    onProfileAlertTrigger: (Any?) -> Unit,
    onProfileAlertTriggerHandled: (Any?) -> Unit,
    onOpenCmsQr: (Any?) -> Unit,
    cmsHostStateHolder: MutableState<CmsConstructorHostState?>,
    cmsEmbeddingActionsHolder: MutableState<CmsHostEmbeddingActions?>,
    campaignCacheClearSignals: SharedFlow<Unit>
) = HomeScreenContentNew(
    homeViewState,
    onEffect,
    onProfileAlertTrigger,
    onProfileAlertTriggerHandled,
    cmsHostStateHolder,
    cmsEmbeddingActionsHolder,
    onOpenCmsQr,
    campaignCacheClearSignals
)
