/*
 * Wraps a MyAddressesViewModel in a composable function object that renders
 * MyAddressesScreenContent for that model whenever it is invoked.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewModel

class MyAddressesScreenContentLambda0(
    private val model: MyAddressesViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MyAddressesScreenContent(model)
    }
}
