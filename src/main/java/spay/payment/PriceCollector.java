/*
 * Flow collector that renders each CounterUiState into a BNPL payment fragment's binding. A
 * non-null quantity shows the wallet block and fills its amount, info text and logo; a null
 * quantity hides it and fills the selected card block instead. Both branches choose the
 * single-item or multi-item form of the same text resource and use footerText as the logo URL.
 */
package spay.payment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PriceCollector implements FlowCollector {
    public final PartsOrderBnplBinding binding;
    public final BnplPaymentFragment fragment;

    public PriceCollector(PartsOrderBnplBinding viewBinding, BnplPaymentFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object t, Continuation continuation) {
        CounterUiState counterUiState = (CounterUiState) t;
        String footerText = counterUiState.footerText;
        PartsOrderBnplBinding viewBinding = this.binding;
        CompoundWalletBinding walletBinding = viewBinding.walletBinding;
        SelectedCardBinding selectedCardBinding = viewBinding.selectedCardBinding;
        Fragment fragment = this.fragment;
        if (counterUiState.getQuantity() != null) {
            // Set to 1 below for a single item; it chooses how many format arguments the info text
            // gets.
            int i = 0;
            walletBinding.rootView.setVisibility(View.VISIBLE);
            // The card block's visibility is derived from the wallet block set just before, so
            // only one shows: wallet VISIBLE gives card GONE, wallet GONE gives card VISIBLE.
            selectedCardBinding.rootView.setVisibility(walletBinding.rootView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            TextView amountText = walletBinding.walletAmountText;
            BnplTitle title = counterUiState.getTitle();
            Context requireContext = fragment.requireContext();
            // requireContext throws IllegalStateException when the fragment is not attached to a
            // context.
            requireContext.getClass();
            amountText.setText(ResourceTextHelper.resolveText(title, requireContext));
            Number quantity = counterUiState.getQuantity();
            String quantityString = null;
            if (quantity != null) {
                // The quantity's int value is passed as the plurals resource id, and the
                // MoneyFormatter.orZero amount is both the plural count and the sole format
                // argument; example: an amount of 3 picks that resource's form for 3 and fills it
                // with 3.
                int intValue = quantity.intValue();
                int plurals = MoneyFormatter.orZero(counterUiState.getAmount());
                Object[] formatArgs = {new Integer(MoneyFormatter.orZero(counterUiState.getAmount()))};
                Resources resources = fragment.getResources();
                quantityString = resources.getQuantityString(intValue, plurals, formatArgs);
            }
            if (counterUiState.isSingleItem()) {
                i = 1;
            }
            TextView infoText = walletBinding.cardInfoText;
            // Single item formats the text resource with the last argument and the quantity
            // string; otherwise it uses the first argument, the last argument and the quantity
            // string.
            infoText.setText(i != 0 ? fragment.getString(counterUiState.getTextResId(), counterUiState.getLastArg(), quantityString) : fragment.getString(counterUiState.getTextResId(), counterUiState.getFirstArg(), counterUiState.getLastArg(), quantityString));
            walletBinding.cardLogoView.setLogoUrl(footerText);
        } else {
            walletBinding.rootView.setVisibility(View.GONE);
            // Wallet was just set to GONE, so this makes the selected card block VISIBLE.
            selectedCardBinding.rootView.setVisibility(walletBinding.rootView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            TextView titleText = selectedCardBinding.cardTitleText;
            BnplTitle title = counterUiState.getTitle();
            Context requireContext = fragment.requireContext();
            requireContext.getClass();
            titleText.setText(ResourceTextHelper.resolveText(title, requireContext));
            TextView descriptionText = selectedCardBinding.cardDescriptionText;
            int single = 1;
            if (!counterUiState.isSingleItem()) {
                single = 0;
            }
            // Same single or multi choice as the wallet branch, but without any quantity string.
            descriptionText.setText(single != 0 ? fragment.getString(counterUiState.getTextResId(), counterUiState.getLastArg()) : fragment.getString(counterUiState.getTextResId(), counterUiState.getFirstArg(), counterUiState.getLastArg()));
            selectedCardBinding.cardLogoView.setLogoUrl(footerText);
        }
        return Unit.INSTANCE;
    }
}
