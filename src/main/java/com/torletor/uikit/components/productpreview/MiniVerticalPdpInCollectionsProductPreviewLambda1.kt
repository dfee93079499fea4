/*
 * Accepts a string and does nothing, serving as an empty callback.
 */
package com.torletor.uikit.components.productpreview

internal class MiniVerticalPdpInCollectionsProductPreviewLambda1 : Function1<String, Unit> {
    override fun invoke(value: String): Unit = Unit
}
