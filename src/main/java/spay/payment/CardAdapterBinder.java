/*
 * Binds UiEvent2 items into card selection rows of a list adapter. It accepts items by type and
 * uses each item's hashCode as its id. In bind it fills the card's background colour, status icon,
 * title, description, logo and bonus amount, then wires a click on the content area to the stored
 * handler. The loading flag given at construction is passed to every row's bonus view.
 */
package spay.payment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import spay.sdk.view.CardLogoCompositeView;

public final class CardAdapterBinder extends CardItemAdapter {
    public final boolean isLoading;
    public final CardClickHandler onClickHandler;

    public CardAdapterBinder(boolean isLoading, CardClickHandler onClickHandler) {
        super(CardDiffCallback.instance);
        this.isLoading = isLoading;
        this.onClickHandler = onClickHandler;
    }

    @Override
    public final boolean canBind(Object item) {
        item.getClass();
        return item instanceof UiEvent2;
    }

    @Override
    public final Integer getItemId(Object item) {
        // Items with equal hashCode get the same id, so two events whose fields hash alike cannot
        // be told apart by id.
        return Integer.valueOf(((UiEvent2) item).hashCode());
    }

    @Override
    public final void bind(ViewBinding binding, Object item) {
        CardSelectionItemBinding boundItem = (CardSelectionItemBinding) binding;
        UiEvent2 cardSelectedEvent = (UiEvent2) item;
        boundItem.getClass();

        String prefix = cardSelectedEvent.prefix;
        int formatRes = cardSelectedEvent.formatRes;
        boolean omitPrefix = cardSelectedEvent.omitPrefix;
        Integer count = cardSelectedEvent.count;
        String suffix = cardSelectedEvent.suffix;

        CardLogoCompositeView cardLogoCompositeView = boundItem.cardLogo;
        Context context = cardLogoCompositeView.getContext();

        CardView cardView = boundItem.cardContainer;
        cardView.getClass();

        int colorRes = cardSelectedEvent.colorRes;
        Resources resources = cardView.getResources();

        // getColor with a null theme reads the colour resource without resolving any theme
        // attributes.
        cardView.setCardBackgroundColor(resources.getColor(colorRes, null));

        boundItem.statusIcon.setImageResource(cardSelectedEvent.statusIconRes);
        TextView textView = boundItem.titleView;

        BnplTitle titleRef = cardSelectedEvent.title;
        context.getClass();
        textView.setText(ResourceTextHelper.resolveText(titleRef, context));

        TextView descriptionView = boundItem.descriptionView;

        // Four description formats are possible, depending on whether a plural resource is set and
        // whether the prefix is omitted. For example, with pluralRes set and omitPrefix false,
        // formatRes is filled with (prefix, suffix, pluralStr).
        Number plural = cardSelectedEvent.pluralRes;
        String str4;
        if (plural != null) {
            int pluralRes = plural.intValue();
            Resources res = context.getResources();
            // The same MoneyFormatter.orZero(count) value chooses the plural form and fills its
            // placeholder, so the word form and the shown number always agree.
            int quantity = MoneyFormatter.orZero(count);
            String pluralStr = res.getQuantityString(pluralRes, quantity, Integer.valueOf(MoneyFormatter.orZero(count)));

            // With omitPrefix the prefix is dropped from the arguments, so formatRes must have one
            // placeholder fewer than in the non-omitted case.
            if (omitPrefix) {
                str4 = context.getString(formatRes, new Object[]{suffix, pluralStr});
            } else {
                str4 = context.getString(formatRes, new Object[]{prefix, suffix, pluralStr});
            }
        } else if (omitPrefix) {
            str4 = context.getString(formatRes, suffix);
        } else {
            str4 = context.getString(formatRes, new Object[]{prefix, suffix});
        }
        descriptionView.setText(str4);

        cardLogoCompositeView.bindLogo(cardSelectedEvent.logo);

        // The amount is formatted by MoneyFormatter.formatAmount and shown with the adapter-wide
        // loading flag rather than a per-item one.
        boundItem.bonusView.setAmount(MoneyFormatter.formatAmount(cardSelectedEvent.amount), this.isLoading);

        View view = boundItem.contentContainer;
        // The click goes to the content container, not the whole card. The lambda captures this
        // row's event, so each row reports its own item to the handler.
        view.setClickable(true);
        view.setFocusable(true);

        view.setOnClickListener(v -> onClickHandler.invoke(cardSelectedEvent));
    }
}
