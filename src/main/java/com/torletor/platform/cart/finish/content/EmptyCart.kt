/*
 * Renders the empty-cart screen as a lazy column inside a CmsConstructorViewport. It shows fixed
 * spacers, an image, a title and subtitle, then whatever items the caller's updateInsets adds, and
 * a closing spacer. Scroll position comes from listState, which is resolved from an enclosing
 * receiver rather than created here.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun CartFinishLoadedData.EmptyCartBlock(updateInsets: LazyListScope.() -> Unit) {
    CmsConstructorViewport(modifier = Modifier.fillMaxWidth()) {
        // Bottom padding equals stickyBottomBarHeight from LocalAppDimens, which lets the last
        // item scroll clear of that height.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(bottom = LocalAppDimens.current.stickyBottomBarHeight),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = remember(updateInsets) {
                {
                    // The content lambda is remembered with updateInsets as its key, so it is
                    // rebuilt only when a different updateInsets instance is passed; items are
                    // emitted in the order written.
                    item {
                        Spacer(modifier = Modifier.height(13.dp))
                    }
                    item {
                        EmptyCartBasketImage()
                    }
                    item {
                        Spacer(modifier = Modifier.height(36.dp))
                    }
                    item {
                        // Title and subtitle share one lazy item, so they are composed and
                        // scrolled as a unit.
                        EmptyCartTitle()
                        EmptyCartSubtitle()
                    }
                    // Items added by updateInsets go after the text and before the final spacer,
                    // so the spacer always stays last.
                    updateInsets()
                    item {
                        EmptyCartSpacer()
                    }
                }
            }
        )
    }
}
