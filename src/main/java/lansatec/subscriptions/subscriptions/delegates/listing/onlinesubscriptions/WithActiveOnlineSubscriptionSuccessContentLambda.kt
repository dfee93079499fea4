package lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

// Lazy list item with the coupons subtitle for an active online subscription
internal val couponsSubtitleItem: @Composable LazyItemScope.() -> Unit = {
    Texts.Headline(
        modifier = Modifier
            .padding(start = LocalAppDimens.current.largeSpacing)
            .padding(top = 14.dp),
        text = stringResource(R.string.with_active_online_subscription_coupons_subtitle)
    )
}
