/*
 * A composable lambda with no captured state that shows Loading.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable

class ImageBlockLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Loading()
    }
}
