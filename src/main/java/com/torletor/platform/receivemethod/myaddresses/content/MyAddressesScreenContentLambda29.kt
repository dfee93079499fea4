/*
 * Composable function object that captures one store's display data and renders StoreRow with it.
 * The six fields are passed positionally in declaration order, so reordering either these fields
 * or StoreRow's parameters could silently swap the three Boolean flags.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.Store

class MyAddressesScreenContentLambda29(
    private val store: Store,
    private val isSelected: Boolean,
    private val isCurrent: Boolean,
    private val subtitle: String,
    private val onEvent: (MyAddressesEffect) -> Unit,
    private val isEnabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StoreRow(
            store,
            isSelected,
            isCurrent,
            subtitle,
            onEvent,
            isEnabled,
        )
    }
}
