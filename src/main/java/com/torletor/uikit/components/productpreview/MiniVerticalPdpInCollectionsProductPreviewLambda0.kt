/*
 * Returns null for every input string, whatever its value.
 */
package com.torletor.uikit.components.productpreview

internal class MiniVerticalPdpInCollectionsProductPreviewLambda0 : Function1<String, String?> {
    override fun invoke(value: String): String? = null
}
