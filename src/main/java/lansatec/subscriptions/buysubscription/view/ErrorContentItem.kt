/*
 * Renders one lazy-list entry reporting that bank accounts could not be loaded, with a refresh
 * button. The class takes its enabled flag and callback at construction and is then called like a
 * function with the item scope, so a list can hold it as a value and invoke it inside an item
 * block.
 */
package lansatec.subscriptions.buysubscription.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton

/**
 * isEnabled becomes the button's enabled state, so refresh taps have no effect while it is false.
 */
internal class ErrorContentItem(
    private val isEnabled: Boolean,
    private val onRefresh: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Padding comes before background, so the secondary colour and rounded shape fill only the
        // inset area, leaving large-spacing gaps above and on both sides.
        ErrorWithRefreshButton(
            modifier = Modifier
                .padding(top = LocalAppDimens.current.largeSpacing)
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = LocalAppShapes.current.labelShapes.medium
                ),
            buttonText = stringResource(R.string.refresh),
            title = stringResource(R.string.cannot_load_bank_accounts),
            onClick = onRefresh,
            enabled = isEnabled
        )
    }
}
