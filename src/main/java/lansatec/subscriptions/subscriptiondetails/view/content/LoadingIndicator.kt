/*
 * Draws an indeterminate circular progress spinner centred in whatever space its parent gives it,
 * with its size, colour and stroke width taken from the app theme's composition locals at the call
 * site.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun LoadingIndicator() {
    // Because the Box fills its parent, centre alignment puts the spinner in the middle of the
    // whole area rather than at its top-left corner.
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}
