/*
 * Adapts a composable body to lazy-list item content, dropping the item scope and incoming flags
 * and passing 0 as flags.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ContentLambda57(private val content: Function2<Composer?, Int, Unit>) :
    Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer?, flags: Int) {
        content.invoke(composer, 0b0)
    }
}
