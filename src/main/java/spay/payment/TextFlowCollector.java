/*
 * Renders each emitted PriceLabel into a row, with the current text in the title and an optional
 * struck-through old value beside it.
 */
package spay.payment;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class TextFlowCollector implements FlowCollector {
    public final ViewHolderBinding viewHolder;
    public final Context context;

    public TextFlowCollector(ViewHolderBinding viewHolderBinding, Context context) {
        this.viewHolder = viewHolderBinding;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PriceLabel priceLabel = (PriceLabel) obj;
        ViewHolderBinding viewHolderBinding = this.viewHolder;
        // The title is resolved with the stored context, while the old value is resolved with its
        // own view's context.
        viewHolderBinding.titleView.setText(ResourceTextHelper.resolveText(priceLabel.text, this.context));
        String str = null;
        ResourceRef resourceRef = priceLabel.oldText;
        SPayTextView sPayTextView = viewHolderBinding.oldValueView;
        if (resourceRef != null) {
            Context context = sPayTextView.getContext();
            str = ResourceTextHelper.resolveText(resourceRef, context);
        }
        // Without oldText the old-value view is hidden (GONE) and its text is cleared to null.
        sPayTextView.setVisibility(str != null ? View.VISIBLE : View.GONE);
        sPayTextView.setText(str);
        // The strike-through flag is ORed in on every emission and never cleared, so it stays set.
        // When oldText is null it applies to a hidden view that has no text.
        sPayTextView.setPaintFlags(sPayTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return Unit.INSTANCE;
    }
}
