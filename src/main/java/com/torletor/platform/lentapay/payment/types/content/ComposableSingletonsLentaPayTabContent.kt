/*
 * Holds the fixed content lambdas for the LentaPay tab. There is a LazyItemScope header over the
 * subscriptions list and four RowScope button labels: negative, positive, notification settings
 * and cancel. There is also a title and a body for the subscription-change dialog and for the
 * allow-notifications dialog. Each lambda resolves its string resource when it composes, so the
 * text follows the current locale. The header stacks a fixed 12dp top padding on top of the
 * vertical smallSpacing, so its total top inset is 12dp plus smallSpacing.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import androidx.compose.ui.unit.dp

/**
 * Заголовок над списком подписок.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda1981118305: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.lp_lentapay_subscriptions),
            modifier = Modifier.padding(top = 12.dp)
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.smallSpacing,
                ),
            color = LocalAppColors.current.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

/**
 * Кнопка негативного результата.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambdaNeg863061508: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.lp_lentapay_negative))
    }

/**
 * Кнопка позитивного результата.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda2026714110: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.lp_lentapay_positive))
    }

/**
 * Заголовок для диалога смены подписки.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda1996231810 =
    @Composable
    {
        // The change-dialog title uses the H2Medium style, while the notification-dialog title
        // below uses Headline, so the two dialog titles differ in style.
        Texts.H2Medium(stringResource(R.string.lp_lentapay_subscription_change_dialog_title))
    }

/**
 * Текст с подсказкой для диалога смены подписки.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda1293635971 =
    @Composable
    {
        // The colour is a fixed constant rather than a LocalAppColors entry. The
        // notification-dialog body also uses this constant, so changing it restyles both dialog
        // bodies.
        Texts.BodyMedium(
            text = stringResource(R.string.lp_lentapay_subscription_change_dialog_subtitle),
            color = LENTA_PAY_SUBSCRIPTION_CHANGE_DIALOG_SUBTITLE_COLOR,
        )
    }

/**
 * Кнопка, которая ведет в настройки для разрешения отправки уведомлений.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda450680912: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.lp_lentapay_subscription_add_allow_notification_dialog_settings_button)
        Text(text = text)
    }

/**
 * Кнопка отмены.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambdaNeg954510766: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.lp_lentapay_cancel))
    }

/**
 * Заголовок для диалога разрешения отправки уведомлений.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambdaNeg984993066 =
    @Composable
    {
        // This title uses the Headline style rather than the H2Medium style of the
        // subscription-change dialog title.
        Texts.Headline(
            text = stringResource(R.string.lp_lentapay_subscription_add_allow_notification_dialog_title),
        )
    }

/**
 * Текст с объяснением зачем нужно разрешение и как его разрешить для отображения уведомлений.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambdaNeg1687588905 =
    @Composable
    {
        // This body reuses the subscription-change subtitle colour constant, so both dialog bodies
        // always share one colour.
        Texts.BodyMedium(
            text = stringResource(R.string.lp_lentapay_subscription_add_allow_notification_dialog_body),
            color = LENTA_PAY_SUBSCRIPTION_CHANGE_DIALOG_SUBTITLE_COLOR,
        )
    }
