package lansatec.subscriptions.subscriptiondetails.view.content.columncontent

import lansatec.subscriptions.scan.SubscriptionScanCell
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens

/** Lazy list item with the scan cell. */
internal fun onlineActivatedScanCellItem(
    onScanClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    SubscriptionScanCell(
        modifier = Modifier.padding(
            top = LocalAppDimens.current.mediumSpacing,
            start = LocalAppDimens.current.largeSpacing,
            end = LocalAppDimens.current.largeSpacing
        ),
        onClick = onScanClick
    )
}
