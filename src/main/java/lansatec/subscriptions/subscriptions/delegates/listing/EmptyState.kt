/*
 * Draws the empty subscriptions screen: a cat illustration above a bold heading, both centered on
 * the screen.
 */
package lansatec.subscriptions.subscriptions.delegates.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun EmptyState() {
    // The lazy column holds a single item, and its centered vertical arrangement places that item
    // in the middle of the viewport whenever the item is shorter than the viewport.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // The horizontal padding uses the large spacing from LocalAppDimens, so it follows the
            // current theme dimensions rather than a fixed dp value.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                contentAlignment = Alignment.Center
            ) {
                // The column aligns its children to the start, but both visible children override
                // this with their own CenterHorizontally alignment.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 200 dp image is decorative, and its null content description keeps
                    // accessibility services from announcing it.
                    Image(
                        painterResource(id = R.drawable.ic_empty_cat),
                        contentDescription = null,
                        modifier = Modifier
                            .size(200.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // This is a fixed 32 dp gap between the illustration and the heading.
                    Spacer(
                        modifier = Modifier.height(32.dp)
                    )
                    // TextAlign.Center centers each wrapped line of a long message, while the
                    // align modifier centers the text block within the column.
                    Texts.H1Bold(
                        text = stringResource(id = R.string.empty_subscriptions),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
