/*
 * Places one goods widget into a lazy list as two entries, a sticky header and then the body item.
 * Each entry runs inside its caller-supplied wrapper and draws through the slot composables with
 * the widget id and the entry held here.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.android.CmsWidgetLazyEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.di.GoodsWidgetEntry

class GoodsWidgetLazyEntrypointImpl(
    private val entry: GoodsWidgetEntry,
) : CmsWidgetLazyEntrypoint {

    override fun place(
        scope: LazyListScope,
        id: CmsWidgetInstanceId,
        stickyHeaderWrapper: @Composable (content: @Composable () -> Unit) -> Unit,
        itemWrapper: @Composable (content: @Composable () -> Unit) -> Unit,
    ) {
        val raw = id.value
        // Префикс отделяет ключ заголовка от ключа тела с тем же id.
        scope.stickyHeader(key = "cms_sticky_$raw") {
            stickyHeaderWrapper {
                // Stretches the header slot across the full list width.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    GoodsWidgetStickyHeaderSlot(
                        id = id,
                        entry = entry,
                    )
                }
            }
        }

        // Lazy list keys must be unique, so each widget id can be placed only once per list.
        scope.item(key = raw) {
            itemWrapper {
                GoodsWidgetBodySlot(
                    id = id,
                    entry = entry,
                )
            }
        }
    }
}
