/*
 * Composable function object that draws the default application background and nests
 * MyAddressesScreenContentLambda3, built from the same onEvent and state, as that background's
 * content.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState

class MyAddressesScreenContentLambda1(
    private val onEvent: (MyAddressesEffect) -> Unit,
    private val state: MyAddressesViewState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A fresh Lambda3 is constructed on every invocation, so the content always reflects the
        // state captured here.
        DefaultApplicationBackground(
            content = MyAddressesScreenContentLambda3(onEvent, state),
        )
    }
}
