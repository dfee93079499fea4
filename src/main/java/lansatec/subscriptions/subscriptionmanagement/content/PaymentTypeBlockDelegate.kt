/*
 * Renders the payment-method block of the subscription management screen in Compose, choosing a
 * layout from the flags in PaymentTypeInfo. PaymentTypeBlock is the entry point: it picks loading
 * skeletons, an error with a retry button, the new payment-service cell, a saved payment card, or
 * an "add method" card, and passes the view model down. All taps in those branches send the
 * GoToPaymentMethods effect to the view model, except the error retry, which sends
 * PaymentInfo.Load. Each skeleton creates its own infinite fading color and reuses it for every
 * placeholder shape, so the shapes pulse in step. PaymentTypeBlockContent stands apart: it takes
 * no inputs and has no click handling.
 */
package lansatec.subscriptions.subscriptionmanagement.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.components.Texts
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewState.PaymentTypeInfo
import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewState.PaymentTypeInfo.PaymentType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * Fixed block held as a composable lambda value rather than a function. It draws an SBP icon row
 * with a go-to-pay label and a red notice underneath, and it reads only theme values and
 * resources.
 */
internal val PaymentTypeBlockContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(
            start = Theme.dimens.largeSpacing,
            top = 12.dp,
            end = Theme.dimens.largeSpacing,
            bottom = Theme.dimens.largeSpacing
        ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_sbp_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // weight(1f) gives the label all width left over after the two 24dp icons, which keeps
            // the arrow pinned to the row's end however long the text is.
            Texts.BodyMedium(
                text = stringResource(R.string.subscription_go_to_lenta_pay),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Theme.dimens.largeSpacing),
                color = Theme.colors.textPrimary
            )
            // size comes before padding, so the 12dp start padding is taken out of the 24dp box.
            // The arrow is therefore drawn 12dp wide, not 24dp.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_receipt_more_arrow),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 12.dp),
                colorFilter = ColorFilter.tint(Theme.colors.mainPrimary),
            )
        }
        // Modifier order matters here. The first padding leaves a gap above the notice. The
        // background is applied after fillMaxWidth, so the red rounded area spans the full width.
        // The second padding comes after the background, so it pads the text inside the colored
        // area.
        Texts.FootnoteMedium(
            text = stringResource(id = R.string.subscription_link_pay_account),
            modifier = Modifier
                .padding(top = Theme.dimens.largeSpacing)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Theme.colors.secondaryRed, RoundedCornerShape(8.dp))
                .padding(
                    horizontal = Theme.dimens.largeSpacing,
                    vertical = 12.dp
                ),
            textAlign = TextAlign.Center,
            color = Theme.colors.accentRed
        )
    }
}

/**
 * Делегат для отображения блока способа оплаты
 */
@Composable
fun PaymentTypeBlock(
    model: SubscriptionManagementViewModel,
    modifier: Modifier,
    paymentTypeInfo: PaymentTypeInfo,
) {
    // The checks in the when below run in order. First-time loading wins over an error, and an
    // error wins over the experiment flag. With the flag on, PaymentServiceContent is shown even
    // when mainPaymentType is set. For example, isFirstTimeLoading=false, isError=false, flag=true
    // and a non-null mainPaymentType gives PaymentServiceContent.
    val mainPaymentType = paymentTypeInfo.mainPaymentType
    val isExpSubscriptionsPaymentServiceEnabled =
        paymentTypeInfo.expSubscriptionsPaymentService

    Column(modifier = modifier) {
        when {
            paymentTypeInfo.isFirstTimeLoading -> {
                // The skeleton shown depends on the same flag that later selects the content, so
                // the placeholder matches the layout that replaces it.
                if (isExpSubscriptionsPaymentServiceEnabled) {
                    PaymentServiceLoadingState()
                } else {
                    PaymentTypeLoadingState()
                }
            }
            paymentTypeInfo.isError -> PaymentTypeErrorState(
                model = model,
                paymentTypeInfo = paymentTypeInfo
            )
            isExpSubscriptionsPaymentServiceEnabled -> PaymentServiceContent(
                model = model,
                paymentTypeInfo = paymentTypeInfo
            )
            // mainPaymentType is only consulted when the flag is off. If it is null, the
            // add-method card is shown.
            mainPaymentType != null -> PaymentTypeCard(
                model = model,
                type = mainPaymentType
            )
            else -> EmptyPaymentTypeCard(model = model)
        }
    }
}

/**
 * Состояние загрузки для способа оплаты (текст + скелетон)
 */
@Composable
fun PaymentTypeLoadingState() {
    // One animation state backs every placeholder below. Each shape reads animationState.value,
    // which is based on backgroundSecondary, so all of them fade together.
    val animationState = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing)
    )
    val dimensions = LocalAppDimens.current

    Column(
        modifier = Modifier.padding(horizontal = dimensions.largeSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Заголовок "Способ оплаты"
        Box(
            modifier = Modifier
                .width(126.dp)
                .height(18.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                )
        ) {
            // The 6dp vertical padding above and below plus the 6dp bar height add up to 18dp.
            // That exactly fills the white header box's height.
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensions.largeSpacing, vertical = 6.dp)
                    .width(52.dp)
                    .height(6.dp)
                    .background(
                        color = animationState.value,
                        shape = RoundedCornerShape(4.dp)
                    )
            )
        }

        // Скелетон карточки способа оплаты
        Box(
            modifier = Modifier
                .padding(top = dimensions.largeSpacing)
                .fillMaxWidth()
                .height(68.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // The Row aligns children to the top, so the two text bars start at the card's top
            // edge. The icon placeholder overrides this with CenterVertically.
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                verticalAlignment = Alignment.Top

            ) {
                // Иконка карты
                Box(
                    modifier = Modifier
                        .padding(start = dimensions.largeSpacing)
                        .align(Alignment.CenterVertically)
                        .size(24.dp)
                        .background(
                            color = animationState.value,
                            shape = RoundedCornerShape(12.dp)
                        )
                )
                Column(
                    modifier = Modifier
                        .padding(start = dimensions.largeSpacing)
                        .fillMaxSize()
                ) {
                    // Two bars imitate a title and a subtitle line. Each bar is 60% of the
                    // available width, with 12dp of space above it, inside the 68dp-high card.
                    repeat(2) {
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth(0.6f)
                                .height(dimensions.largeSpacing)
                                .background(
                                    color = animationState.value,
                                    shape = RoundedCornerShape(8.dp)
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Контент для нового платежного сервиса
 */
@Composable
fun PaymentServiceContent(
    model: SubscriptionManagementViewModel,
    paymentTypeInfo: PaymentTypeInfo,
) {
    // One lambda serves both the cell and its end element, so tapping either one navigates to the
    // payment methods in the same way.
    val handleClick = {
        model.effect(SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods)
    }
    val paymentServiceBinding = paymentTypeInfo.paymentServiceBinding
    Column {
        Texts.Footnote1SemiBold(
            text = stringResource(
                R.string.subscription_management_payment_method_title
            ),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 0.dp)
        )
        // With no binding, both the whole cell and the plus icon are clickable, and
        // enabledOverride forces the cell to be enabled. With a binding, only the "change" action
        // text has an onClick, and the Cell itself is given none.
        when (paymentServiceBinding) {
            null -> {
                Cells.Cell(
                    parameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Empty,
                        bodyCenter = CellBodyCenter.Title(
                            title = stringResource(R.string.add_payment_method)
                        ),
                        bodyEnd = CellBodyEnd.Icon(
                            painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24),
                            onClick = handleClick
                        )
                    ),
                    onClick = handleClick,
                    enabledOverride = true,
                )
            }

            else -> {
                val clickablePaymentService =
                    CellBodyEnd.ActionText(
                        text = stringResource(R.string.subscription_management_change),
                        onClick = handleClick
                    )
                Cells.Cell(
                    parameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Image(
                            painter = painterResource(paymentServiceBinding.iconRes),
                            imageSize = 32.dp
                        ),
                        bodyCenter = CellBodyCenter.Title(
                            title = paymentServiceBinding.title
                        ),
                        bodyEnd = clickablePaymentService
                    )
                )
            }
        }
    }
}

@Composable
fun PaymentServiceLoadingState() {
    // This skeleton fades with backgroundPrimary, while PaymentTypeLoadingState uses
    // backgroundSecondary.
    val animationState = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            color = LocalAppColors.current.backgroundPrimary,
            easing = EaseOutEasing
        )
    )

    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
    ) {
        // A full-width bar stands in for the section title.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(1f)
                .height(18.dp)
                .background(
                    color = animationState.value,
                    shape = RoundedCornerShape(12.dp)
                )
        )
        // Скелетон строки платежного сервиса
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalAppDimens.current.mediumSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 32dp circle, the weighted title bar and the 24dp end circle mirror the icon,
            // title and action of the payment-service cell.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = animationState.value,
                        shape = CircleShape
                    )
            )
            Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(21.dp)
                    .background(
                        color = animationState.value,
                        shape = RoundedCornerShape(12.dp)
                    )
            )
            Spacer(modifier = Modifier.width(22.dp))
            Box(
                Modifier
                    .size(24.dp)
                    .background(
                        color = animationState.value,
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Основная карта способа оплаты - используем Cells
 */
@Composable
fun PaymentTypeCard(
    model: SubscriptionManagementViewModel,
    type: PaymentType
) {
    // The Coil request loads type.image and uses the same placeholder drawable while loading and
    // on failure. A missing or broken image therefore still shows an icon.
    val imageLoader = ImageRequest.Builder(LocalContext.current)
        .data(type.image)
        .placeholder(R.drawable.lp_core_uikit_ic_image_placeholder)
        .error(R.drawable.lp_core_uikit_ic_image_placeholder)
        .build()
    // The painter loads asynchronously and updates the Cell's start image when the request
    // finishes.
    val painter = rememberAsyncImagePainter(imageLoader)

    Column {
        // Заголовок "Способ оплаты"
        Texts.Footnote1SemiBold(
            text = stringResource(R.string.payment_method_block_title),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 0.dp)
        )

        // Карточка с реквизитами
        Card(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = 0.dp
                ),
            shape = LocalAppShapes.current.cardShape,
            backgroundColor = LocalAppColors.current.backgroundPrimary,
            elevation = LocalAppDimens.current.elevationDefault
        ) {
            // Only the chevron icon carries an onClick, and the Cell gets none, so tapping
            // elsewhere on the card does nothing. The tint is passed as a composable lambda so it
            // can read LocalAppColors.
            Cells.Cell(
                parameters = CellBodyParameters(
                    // PaymentImage
                    bodyStart = CellBodyStart.Image(
                        painter = painter,
                        imageSize = 24.dp,
                    ),
                    // Заголовок и подзаголовок
                    bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = type.title,
                        subtitle = type.subtitle,
                    ),
                    bodyEnd =
                        CellBodyEnd.Icon(
                            painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                            onClick = { model.effect(SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods) },
                            tint = { LocalAppColors.current.mainPrimary }
                        ),
                )
            )
        }
    }
}

/**
 * Состояние ошибки для способа оплаты
 */
@Composable
fun PaymentTypeErrorState(
    model: SubscriptionManagementViewModel,
    paymentTypeInfo: PaymentTypeInfo
) {
    // The button is disabled while isLoading is true, so a retry can't be started again while a
    // load is already running. Tapping it sends PaymentInfo.Load.
    ErrorWithRefreshButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = LocalAppShapes.current.labelShapes.medium
            ),
        title = stringResource(R.string.cannot_load_bank_accounts),
        buttonText = stringResource(R.string.refresh),
        enabled = paymentTypeInfo.isLoading.not(),
        onClick = { model.effect(SubscriptionManagementStore.Effect.PaymentInfo.Load) }
    )
}

/**
 * The whole card is clickable without a ripple, and so is the plus icon. Both send
 * GoToPaymentMethods. This layout differs from the null branch of PaymentServiceContent in its
 * header string and its Card wrapper.
 */
@Composable
fun EmptyPaymentTypeCard(
    model: SubscriptionManagementViewModel
) {
    Column {
        Texts.Footnote1SemiBold(
            text = stringResource(R.string.payment_method_block_title),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 0.dp)
        )
        Card(
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .clickableWithoutIndication { model.effect(SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods) },
            shape = LocalAppShapes.current.cardShape,
            elevation = LocalAppDimens.current.elevationDefault,
        ) {
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(
                        title = stringResource(R.string.add_payment_method)
                    ),
                    bodyEnd = CellBodyEnd.Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24),
                        onClick = { model.effect(SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods) }
                    )
                )
            )
        }
    }
}
