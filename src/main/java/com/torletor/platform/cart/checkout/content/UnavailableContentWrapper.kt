/*
 * Invoked in composition, it renders UnavailableContent with no arguments or state of its own.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.lansatec.clubs.zooclub.content.statusblock.UnavailableContent

class UnavailableContentWrapper {
    @Composable
    operator fun invoke() {
        UnavailableContent()
    }
}
