/*
 * Disposable-effect body that registers nothing on entry. When the effect leaves composition or
 * its keys change, it reports the captured code to onDispose.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class DynamicHeightListingProductPreviewLambda18(
    private val code: String,
    private val onDispose: (String) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        return disposableEffectScope.onDispose { onDispose(code) }
    }
}
