/*
 * Adapts the shared Like component to a product preview by binding the product id into its click
 * callbacks.
 */
package com.torletor.uikit.components.productpreview.parts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.Like
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.LikePainters

@Composable
fun PreviewLike(
    modifier: Modifier,
    productId: String,
    painters: LikePainters,
    data: LikeData,
    onClick: (productId: String) -> Unit,
    onLongClick: ((productId: String, isFill: Boolean) -> Unit)?
) {
    // Taps are ignored when productId is empty, and a null onLongClick makes long clicks do
    // nothing.
    Like(
        data,
        { if (productId.isNotEmpty()) onClick(productId) },
        modifier,
        painters,
        { onLongClick?.invoke(productId, it) }
    )
}
