/*
 * Flow collector that renders each CounterUiState into one of two card views. When the state has a
 * quantity resource, the wallet card is shown with a title, a description that embeds a pluralized
 * count, and a logo. Otherwise the wallet card is hidden and the selected card shows a title, a
 * description and a logo. The selected card's visibility is set to the opposite of the wallet
 * card's. Both branches load the state's label into the card logo.
 */
package spay.payment;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CounterViewCollector implements FlowCollector {
    public final CardListState viewRefs;
    public final Context context;
    public final OrderFragment fragment;

    public CounterViewCollector(CardListState cardListState, Context context, OrderFragment orderFragment) {
        this.viewRefs = cardListState;
        this.context = context;
        this.fragment = orderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Values other than CounterUiState fail this cast with ClassCastException.
        CounterUiState counterModel = (CounterUiState) obj;
        Integer quantityResId = counterModel.getQuantityResId();
        String label = counterModel.label;
        Context context = this.context;
        OrderFragment fragment = this.fragment;
        CardListState refs = this.viewRefs;
        if (quantityResId != null) {
            CompoundWalletBinding card = refs.wallet;
            card.rootView.setVisibility(View.VISIBLE);
            // This reads the visibility set just above: a VISIBLE wallet hides the selected
            // card with GONE.
            refs.selected.rootView.setVisibility(card.rootView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            card.walletAmountText.setText(ResourceTextHelper.resolveText(counterModel.getTitle(), context));
            Integer quantityRes = counterModel.getQuantityResId();
            // The quantity id is read again, and if it is null the description receives null for
            // the count text. The count serves as both the plural selector and the format
            // argument, so a count of 3 chooses the form for 3 and prints 3.
            String quantityString = quantityRes != null ? fragment.getResources().getQuantityString(quantityRes.intValue(), MoneyFormatter.orZero(counterModel.getCount()), Integer.valueOf(MoneyFormatter.orZero(counterModel.getCount()))) : null;
            // Compact states leave out the prefix, so the description string takes the value and
            // count text in place of prefix, value and count text.
            card.cardInfoText.setText(counterModel.isCompact() ? fragment.getString(counterModel.getDescriptionResId(), counterModel.getValue(), quantityString) : fragment.getString(counterModel.getDescriptionResId(), counterModel.getPrefix(), counterModel.getValue(), quantityString));
            card.cardLogoView.load(label);
        } else {
            SelectedCardBinding card2 = refs.selected;
            CompoundWalletBinding walletCard = refs.wallet;
            walletCard.rootView.setVisibility(View.GONE);
            // The wallet card was just set to GONE, so this always makes the selected card
            // VISIBLE.
            card2.rootView.setVisibility(refs.wallet.rootView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            card2.cardTitleText.setText(ResourceTextHelper.resolveText(counterModel.getTitle(), context));
            // Like the wallet branch, compact states drop the prefix argument, leaving only the
            // value for the description string.
            card2.cardDescriptionText.setText(counterModel.isCompact() ? fragment.getString(counterModel.getDescriptionResId(), counterModel.getValue()) : fragment.getString(counterModel.getDescriptionResId(), counterModel.getPrefix(), counterModel.getValue()));
            card2.cardLogoView.load(label);
        }
        return Unit.INSTANCE;
    }
}
