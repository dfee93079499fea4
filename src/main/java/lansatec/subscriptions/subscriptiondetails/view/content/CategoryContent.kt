/*
 * Emits one cell for each subscription category, in list order, showing a 32.dp image loaded from
 * the category's image through Coil and the category's title. No container is created here, so the
 * caller's layout decides how the cells stack, and an empty list emits nothing.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.SubscriptionCategory
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun CategoryContent(
    list: List<SubscriptionCategory>
) {
    // The cells carry no explicit key, so each one keeps its remembered image painter only by its
    // position in the list.
    list.forEach {
        val contect = LocalContext.current
        // The same placeholder drawable is shown while the image loads and when loading fails, so
        // every cell always has an icon.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Image(
                    modifier = Modifier.Companion.size(32.dp),
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(contect)
                            .data(it.image)
                            .error(R.drawable.lp_core_uikit_ic_category_placeholder)
                            .placeholder(R.drawable.lp_core_uikit_ic_category_placeholder)
                            .build()
                    )
                ),
                bodyCenter = CellBodyCenter.Title(title = it.title),
                bodyEnd = CellBodyEnd.Empty {},
                false
            )
        )
    }
}
