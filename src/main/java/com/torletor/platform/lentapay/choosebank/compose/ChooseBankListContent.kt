/*
 * Shows a bank-selection screen in Compose. The public composable collects the view model's state
 * flow and passes the current list of BankDictionary entries to an internal stateless overload.
 * That overload draws a close-button app bar above a lazy list of tappable bank cards, each with
 * an asynchronously loaded logo and the bank name. The system back gesture and the app bar close
 * action both end in onBack, and tapping a card passes that entry to onBankClick.
 */
package com.torletor.platform.lentapay.choosebank.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R as CoreUIKitR
import com.torletor.platform.lentapay.choosebank.ChooseBankViewModel
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch
import sbp.payments.sdk.entity.BankDictionary

/**
 * Fixed ARGB fill for every bank card, so the card background does not follow the LocalAppColors
 * theme that supplies text and icon colours.
 */
private val BANK_ITEM_BACKGROUND_COLOR = Color(0xFFF4F4F4)

/**
 * Reads the bank list from the view model state and recomposes on each emission. Back navigation
 * goes through onBack, which the screen's fragment hands in.
 */
@Composable
fun ChooseBankListContent(
    model: ChooseBankViewModel,
    onBack: () -> Unit,
    onBankClick: (BankDictionary) -> Unit
) {
    // collectAsState on a StateFlow starts from the flow's current value, so the first composition
    // already has a list, and each later emission recomposes the overload below.
    val list by model.stateFlow.collectAsState()
    ChooseBankListContent(
        list = list,
        onBack = onBack,
        onBankClick = onBankClick,
    )
}

/**
 * Stateless overload that takes a plain list, so it renders the same whether or not the list comes
 * from the view model.
 */
@Composable
internal fun ChooseBankListContent(
    list: List<BankDictionary>,
    onBack: () -> Unit,
    onBankClick: (BankDictionary) -> Unit
) {
    UIKitTheme {
        DefaultApplicationBackground {
            // The scope is tied to this composition, so a launched onBack call is cancelled if the
            // screen leaves composition first.
            val scope = rememberCoroutineScope()
            // Intercepts the system back press while this content is composed and routes it to
            // onBack through the scope; the app bar close button calls onBack directly instead.
            BackHandler {
                scope.launch {
                    onBack()
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ChooseBankAppBar(
                    onBack = onBack,
                )
                // largeSpacing pads the whole list content and mediumSpacing separates consecutive
                // items.
                val paddingSize = LocalAppDimens.current.largeSpacing
                val spaceSize = LocalAppDimens.current.mediumSpacing
                LazyColumn(
                    modifier = Modifier.testTag("BanksList"),
                    contentPadding = PaddingValues(paddingSize),
                    verticalArrangement = Arrangement.spacedBy(spaceSize),
                ) {
                    // Zero-height leading item; because spacedBy inserts a gap between items, it
                    // adds one extra mediumSpacing above the first bank card, on top of the
                    // content padding.
                    item { }
                    // Each entry's dboLink is its item key, so keys must be unique across the
                    // list; LazyColumn rejects duplicate keys at runtime.
                    items(
                        count = list.size,
                        key = { list[it].dboLink },
                    ) { index ->
                        val bankItem = list[index]

                        val context = LocalContext.current
                        // The same placeholder drawable is shown while the logo loads and again if
                        // loading fails.
                        val imageRequest = ImageRequest.Builder(context)
                            .data(bankItem.logoURL)
                            .placeholder(CoreUIKitR.drawable.lp_core_uikit_ic_goods_image_placeholder_with_padding)
                            .error(CoreUIKitR.drawable.lp_core_uikit_ic_goods_image_placeholder_with_padding)
                            .build()
                        val painter = rememberAsyncImagePainter(imageRequest)

                        // Background and clickable come before padding, so the whole 70dp rounded
                        // card is filled and tappable, while the padding only insets the row
                        // inside it.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(70.dp)
                                .background(
                                    color = BANK_ITEM_BACKGROUND_COLOR,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .clickable {
                                    // Hands back the full BankDictionary entry captured for this
                                    // index, not just its name or link.
                                    onBankClick(bankItem)
                                }
                                .padding(
                                    horizontal = LocalAppDimens.current.largeSpacing,
                                    vertical = 12.dp,
                                )
                                .testTag("BankItem")
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // contentDescription is null because the bank name text beside the
                                // logo already identifies the item.
                                Image(
                                    painter = painter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(48.dp)
                                        .clip(RoundedCornerShape(12.dp))
                                )
                                // fillMaxWidth takes the row width left after the 48dp logo, and
                                // the start padding keeps the name off the logo.
                                Texts.BodySemiBold(
                                    text = bankItem.bankName,
                                    color = LocalAppColors.current.textPrimary,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(
                                            start = LocalAppDimens.current.largeSpacing,
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ChooseBankAppBar(
    onBack: () -> Unit,
) {
    // The title slot is empty, and the close icon tint is read from the theme inside a lambda when
    // the icon is drawn.
    CustomTitleAppBar(
        title = {},
        navigationAction = NavigationAction.Close(
            iconTint = { LocalAppColors.current.mainPrimary },
            onCloseClick = onBack
        ),
    )
}
