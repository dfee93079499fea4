/*
 * Wraps a callback so each CMS host state is stored in the holder, then forwarded.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.host.CmsConstructorHostState

/**
 * The listener accepts null, but the returned lambda only ever passes non-null states.
 */
private fun CmsHostStateCaptureFun(
    holder: MutableState<CmsConstructorHostState?>,
    onStateChanged: (CmsConstructorHostState?) -> Unit
): (CmsConstructorHostState) -> Unit = { state ->
    holder.value = state; onStateChanged(state)
}
