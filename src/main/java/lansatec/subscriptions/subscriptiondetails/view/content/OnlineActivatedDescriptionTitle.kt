/*
 * Shows the given title as medium body text padded on every side, and emits nothing when the title
 * is empty.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun OnlineActivatedDescriptionTitle(title: String) {

    // Returning here also drops the padding, so an empty title takes no space.
    if (title.isEmpty()) return
    val modifier = Modifier.padding(
        all = LocalAppDimens.current.largeSpacing
    )

    Texts.BodyMedium(
        text = title,
        modifier = modifier
    )
}
