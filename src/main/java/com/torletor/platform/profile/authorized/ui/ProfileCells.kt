/*
 * Builds the rows of the authorized profile screen as stateless Compose functions. Every cell
 * except FooterButtons renders one CellButtons.CellButton with a start icon or image, a centre
 * title (sometimes with a subtitle) and a clickable end element. Each click forwards a fixed
 * AuthorizedIntent to the caller's onIntent callback, so the screen that owns the callback decides
 * what happens next. A few cells choose their centre or end content from their arguments: a flag,
 * an address or a counter. FooterButtons places the FAQ and support buttons side by side under the
 * cells.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

/**
 * Shows a two-line omni history title when isOmniHistory is true, and otherwise a single title
 * from a different string resource. Clicking the end chevron sends AuthorizedIntent.Orders either
 * way. The testTag "OrdersHistoryBlock" is set on the modifier, so UI tests can find this row
 * whichever variant is shown.
 */
@Composable
fun OrdersHistoryCell(
    onIntent: (AuthorizedIntent) -> Unit,
    isOmniHistory: Boolean,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_shopping_cart_24)),
            bodyCenter = if (isOmniHistory) {
                BodyCenter.TitleWithSubtitle(
                    title = stringResource(R.string.lp_profile_omni_history_title),
                    subtitle = stringResource(R.string.lp_profile_omni_history_subtitle),
                )
            } else {
                BodyCenter.Title(title = stringResource(R.string.lp_profile_monetka_history_title))
            },
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.Orders)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        ),
        modifier = Modifier.testTag("OrdersHistoryBlock"),
    )
}

/**
 * Always renders a title with a subtitle, and clicking the end chevron sends
 * AuthorizedIntent.Favourites. No modifier is passed, so this row has no test tag.
 */
@Composable
fun MyChoiceCell(
    onIntent: (AuthorizedIntent) -> Unit,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_add_to_list_24)),
            bodyCenter = BodyCenter.TitleWithSubtitle(
                title = stringResource(R.string.lp_profile_my_choice_title_exp_new_my_goods),
                subtitle = stringResource(R.string.lp_profile_my_choice_subtitle_exp_new_my_goods),
            ),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.Favourites)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        )
    )
}

/**
 * Both the start settings icon and the end chevron are tinted mainPrimary. The tint is given as a
 * lambda, so LocalAppColors.current is read only when the cell calls that lambda, not when this
 * function builds the parameters. Clicking the chevron sends AuthorizedIntent.Settings.
 */
@Composable
fun SettingsCell(
    onIntent: (AuthorizedIntent) -> Unit,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_settings_24),
                tint = { LocalAppColors.current.mainPrimary },
            ),
            bodyCenter = BodyCenter.Title(title = stringResource(R.string.lp_profile_settings)),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.Settings)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        )
    )
}

/**
 * This is the only cell that takes a caller modifier and an enabled flag. isEnabled goes straight
 * into CellButtonBodyParameters.enabled, while every other cell here passes true. Clicking the
 * chevron sends AuthorizedIntent.Preferences.
 */
@Composable
fun UserPreferences(
    modifier: Modifier,
    onIntent: (AuthorizedIntent) -> Unit,
    isEnabled: Boolean,
) {
    CellButtons.CellButton(
        modifier = modifier,
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_filters_24),
                tint = { LocalAppColors.current.mainPrimary },
            ),
            bodyCenter = BodyCenter.Title(title = stringResource(R.string.lp_profile_user_preferences)),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.Preferences)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = isEnabled,
        )
    )
}

/**
 * The start image comes from PlatformPaletteContainer.get().drawables.info, which is looked up on
 * every composition, so the picture follows whatever palette the container returns at that time.
 * It uses BodyStart.Image with no tint. Clicking the chevron sends AuthorizedIntent.AboutService.
 */
@Composable
fun AboutCell(
    onIntent: (AuthorizedIntent) -> Unit,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Image(painter = painterResource(id = PlatformPaletteContainer.get().drawables.info)),
            bodyCenter = BodyCenter.Title(title = stringResource(R.string.lp_profile_about_service)),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.AboutService)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        )
    )
}

/**
 * The start drawable has 32 in its resource name, but exactlySize draws it at 24.dp, the size in
 * the names of the other cells' icon resources. Clicking the chevron sends
 * AuthorizedIntent.Vacancies.
 */
@Composable
fun Vacancies(
    onIntent: (AuthorizedIntent) -> Unit,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_lenta_hyper_32),
                exactlySize = 24.dp,
            ),
            bodyCenter = BodyCenter.Title(title = stringResource(R.string.lp_profile_vacancies)),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.Vacancies)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        )
    )
}

/**
 * The end element depends on count. For example, count = 3 shows BodyEnd.Counter with 3, while
 * count = 0 or any negative value falls to the chevron branch. Both branches send
 * AuthorizedIntent.Notifications, so only the end visual changes, not the intent sent on click.
 */
@Composable
fun NotificationsCell(
    onIntent: (AuthorizedIntent) -> Unit,
    count: Int,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_notifications_on_24)),
            bodyCenter = BodyCenter.TitleWithSubtitle(
                title = stringResource(R.string.lp_profile_notifications_title),
                subtitle = stringResource(R.string.lp_profile_notifications_subtitle)
            ),
            bodyEnd = if (count > 0) {
                BodyEnd.Counter(
                    count = count,
                    onClick = {
                        onIntent.invoke(AuthorizedIntent.Notifications)
                    }
                )
            } else {
                BodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                    onClick = {
                        onIntent.invoke(AuthorizedIntent.Notifications)
                    },
                    tint = { LocalAppColors.current.mainPrimary },
                )
            },
            enabled = true,
        )
    )
}

/**
 * A null address gives a title-only row. Any non-null value, even a blank one, goes to the
 * TitleWithSubtitle branch and is shown as the subtitle exactly as passed. Both branches use the
 * same title resource, and clicking the chevron sends AuthorizedIntent.Address.
 */
@Composable
fun MyAddressesCell(
    address: String?,
    onIntent: (AuthorizedIntent) -> Unit,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_place_24)),
            bodyCenter = if (address == null) {
                BodyCenter.Title(title = stringResource(R.string.lp_profile_my_addresses_title))
            } else {
                BodyCenter.TitleWithSubtitle(
                    title = stringResource(R.string.lp_profile_my_addresses_title),
                    subtitle = address,
                )
            },
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.Address)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        )
    )
}

/**
 * Renders a fixed title with a credit-card icon, and clicking the chevron sends
 * AuthorizedIntent.Payment. It takes no state, so it looks the same on every composition.
 */
@Composable
fun PaymentMethodsCell(
    onIntent: (AuthorizedIntent) -> Unit,
) {
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_credit_card_24)),
            bodyCenter = BodyCenter.Title(title = stringResource(R.string.lp_profile_payments_methods_title)),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = {
                    onIntent.invoke(AuthorizedIntent.Payment)
                },
                tint = { LocalAppColors.current.mainPrimary },
            ),
            enabled = true,
        )
    )
}

/**
 * Expression-bodied: the function returns whatever Row returns. The two padding calls stack, so
 * the row gets 34.dp above, 32.dp below and LocalAppDimens.current.largeSpacing on each side.
 * Arrangement.SpaceEvenly then spreads the two buttons within the remaining width.
 */
@Composable
fun FooterButtons(
    state: SupportViewState,
    onIntent: (AuthorizedIntent) -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = 34.dp, bottom = 32.dp)
        .padding(horizontal = LocalAppDimens.current.largeSpacing),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.Top
) {
    // The FAQ click wraps SupportCommand.Faq(FaqSource.PROFILE) inside AuthorizedIntent.Support,
    // so the intent handler receives the profile as the FAQ source. The support button below
    // instead sends the plain AuthorizedIntent.OpenSupport.
    FaqButton(
        modifier = Modifier.testTag("Help"),
        onClick = {
            onIntent.invoke(AuthorizedIntent.Support(SupportCommand.Faq(FaqSource.PROFILE)))
        }
    )
    // The SupportViewState from the caller is passed to SupportButton unchanged. This row holds no
    // state of its own, so the button's appearance depends only on what the caller supplies.
    SupportButton(
        modifier = Modifier.testTag("Support"),
        state = state,
        onClick = {
            onIntent.invoke(AuthorizedIntent.OpenSupport)
        }
    )
}
