package lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions

import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

@Composable
internal fun LineDivider() {
    Divider(
        modifier = Modifier.height(1.dp),
        color = LocalAppColors.current.backgroundSecondary,
    )
}
