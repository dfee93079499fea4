/*
 * View model for the list-of-cards screen. The constructor reads the loaded cards result from an
 * OwnerHolder, picks a card type from the payment selection, and keeps the first banner and its
 * first button link. handleAction then turns UI actions into metric events, store close dispatches
 * and an ActionRunner published on actionFlow. Card type and banner are exposed as read-only
 * StateFlows over mutable flows written only in the constructor.
 */
package spay.payment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import spay.sdk.api.SPayHelpers;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

import userx.g0;

public final class ListOfCardsViewModel extends BaseStateHandler {

    @NonNull
    public final BindingEndpoint store;
    @NonNull
    public final StateFlow<CardType> cardType;
    @NonNull
    public final StateFlow<ListOfCardsResponseBody.PromoInfo.BannerData> bannerData;
    @NonNull
    public final StateFlow<ActionRunner> actionFlow;
    @NonNull
    public final MutableStateFlow<ActionRunner> actionState;
    /**
     * Link from the first button of the first banner, or null. handleAction reads it later when it
     * builds the ActionRunner.
     */
    @Nullable
    public Uri deeplink;

    public ListOfCardsViewModel(
        @NonNull AppScope screenStateStore,
        @NonNull ComponentScope paymentManager,
        @NonNull Navigator2 listOfCardsRequestController,
        @NonNull BindingEndpoint store,
        @NonNull OwnerHolder cardTypeFlowUseCase,
        @NonNull PaymentFlags paymentSelectionStateFlowUseCase
    ) {
        super(screenStateStore, paymentManager, store);
        this.store = store;
        // Requires the holder's current result to be a CardsLoadedState; any other result type
        // throws ClassCastException, so this view model must be built after the cards have loaded.
        final CardsLoadedState state = (CardsLoadedState) ((ListOfCardsState) ((OwnerHolderImpl) cardTypeFlowUseCase).state.getValue()).result;
        final MutableStateFlow<CardType> cardTypeState = StateFlowKt.MutableStateFlow(null);
        this.cardType = FlowKt.asStateFlow(cardTypeState);
        final MutableStateFlow<ListOfCardsResponseBody.PromoInfo.BannerData> bannerState = StateFlowKt.MutableStateFlow(null);
        this.bannerData = FlowKt.asStateFlow(bannerState);
        actionState = StateFlowKt.MutableStateFlow(null);
        actionFlow = FlowKt.asStateFlow(actionState);
        // For example, selectedIds containing DEBIT_CARD gives CardType.DEBIT_CARD, while an empty
        // selection or one without it gives CardType.ERROR.
        cardTypeState.setValue(CollectionsKt.toList(((PaymentViewModel) paymentSelectionStateFlowUseCase.viewModel).selectedIds).contains(SPayHelpers.DEBIT_CARD) ? CardType.DEBIT_CARD : CardType.ERROR);
        final List<ListOfCardsResponseBody.PromoInfo.BannerData> list = state.data.getBannerList();
        // A null or empty banner list leaves both bannerData and deeplink null.
        if (list != null) {
            final ListOfCardsResponseBody.PromoInfo.BannerData bannerData1 = (ListOfCardsResponseBody.PromoInfo.BannerData) CollectionsKt.firstOrNull(list);
            if (bannerData1 != null) {
                final List<ListOfCardsResponseBody.PromoInfo.BannerData.Buttons> buttons = bannerData1.getButtons();
                ListOfCardsResponseBody.PromoInfo.BannerData.Buttons buttons1 = null;
                // Null when the banner has no button list, the list is empty, or the first button
                // has no deeplink.
                final String link = (buttons != null && (buttons1 = CollectionsKt.firstOrNull(buttons)) != null) ? buttons1.getDeeplink() : null;
                // Uri.parse rejects null, so a banner without a button link leaves no deeplink
                deeplink = link != null ? Uri.parse(link) : null;
                bannerState.setValue(bannerData1);
            }
        }
    }

    public final void handleAction(@NonNull g0 action) {
        if (action.equals(CancelAction.instance)) {
            // Cancel records TOUCH_CANCEL and then closes the screen through the store.
            appScope.sendEvent(new MetricEvent(MetricAction.TOUCH_CANCEL, 14, 2, null, null, null, null, 120));
            ((BindingEndpointImpl) store).dispatch(CloseAction.instance);
        } else if (action.equals(ScreenStateSingleton.instance)) {
            // The issue-card action publishes a runner carrying the deeplink, which may be null,
            // before the close dispatch, so observers of actionFlow receive it alongside the
            // close.
            final ActionRunner actionRunner = new ActionRunner(deeplink);
            MutableStateFlow<ActionRunner> actionState = this.actionState;
            actionState.setValue(actionRunner);
            appScope.sendEvent(new MetricEvent(MetricAction.TOUCH_ISSUE_CARD, 14, 2, null, null, null, null, 120));
            ((BindingEndpointImpl) store).dispatch(CloseAction.instance);
        } else if (action.equals(CardStateSingleton.instance)) {
            // This branch and the next only record the no-active-cards view appearing or
            // disappearing. Any action that matches none of the four branches is ignored.
            appScope.sendEvent(new MetricEvent(MetricAction.LC_NO_ACTIVE_CARDS_VIEW_APPEARED, 14, 13, null, null, null, null, 120));
        } else if (action.equals(TransactionStateSingleton.instance)) {
            appScope.sendEvent(new MetricEvent(MetricAction.LC_NO_ACTIVE_CARDS_VIEW_DISAPPEARED, 14, 14, null, null, null, null, 120));
        }
    }
}
