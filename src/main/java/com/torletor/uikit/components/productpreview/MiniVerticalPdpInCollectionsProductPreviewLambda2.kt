/*
 * Handles a click on the preview, routing the id to the adult handler or the normal click handler.
 */
package com.torletor.uikit.components.productpreview

internal class MiniVerticalPdpInCollectionsProductPreviewLambda2(
    private val product: VerticalProductPreviewData,
    private val imageRef: String,
    private val onAdultClick: (String) -> Unit,
    private val onClick: (String) -> Unit,
    private val isAdultHidden: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val id: String = imageRef
        // An empty id triggers neither callback.
        if (id.length > 0) {
            // Adult products that are not hidden go to onAdultClick; every other product goes to
            // onClick.
            if (product.isAdult && !isAdultHidden) {
                onAdultClick.invoke(id)
            } else {
                onClick.invoke(id)
            }
        }
    }
}
