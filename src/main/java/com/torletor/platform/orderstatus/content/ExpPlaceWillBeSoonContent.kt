/*
 * A stateless wrapper whose Content() only renders ExpPlaceWillBeSoon, with no inputs.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable

private class ExpPlaceWillBeSoonContent {
    @Composable
    fun Content() {
        ExpPlaceWillBeSoon()
    }
}
