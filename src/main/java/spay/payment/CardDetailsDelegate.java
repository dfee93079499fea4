/*
 * List-item delegate that accepts CardDetailsItem objects and binds them into a
 * CardDetailsItemBinding row. The title is always resolved to text. The optional subtitle is
 * resolved only when it is present and is drawn struck through. The Function3 is handed unchanged
 * to the base adapter, and the item's own hashCode serves as its key.
 */
package spay.payment;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import spay.sdk.view.SPayTextView;

public final class CardDetailsDelegate extends CardItemAdapter {
    @Override
    public final void bindView(ViewBinding binding, Object item) {
        CardDetailsItemBinding itemBinding = (CardDetailsItemBinding) binding;
        CardDetailsItem detailsItem = (CardDetailsItem) item;
        TextView textView = itemBinding.titleText;
        BnplTitle title = detailsItem.title;
        Context context = itemBinding.root.getContext();
        textView.setText(ResourceTextHelper.resolveText(title, context));

        SPayTextView sPayTextView = itemBinding.subtitleText;
        BnplTitle subtitle = detailsItem.subtitle;
        String str = null;
        if (subtitle != null) {
            Context context2 = sPayTextView.getContext();
            str = ResourceTextHelper.resolveText(subtitle, context2);
        }
        int visibility = View.VISIBLE;
        // A missing subtitle hides the view, and setText(null) clears text left over
        // from a reused row.
        if (str == null) {
            visibility = View.GONE;
        }
        sPayTextView.setVisibility(visibility);
        sPayTextView.setText(str);
        // The strike-through flag is OR-ed into the existing paint flags, so other flags stay set
        // and binding the same view again leaves it unchanged.
        sPayTextView.setPaintFlags(sPayTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public final boolean matches(Object obj) {
        return obj instanceof CardDetailsItem;
    }

    @Override
    public final Integer hashKey(Object obj) {
        // The cast is unchecked, so this relies on matches having accepted the item first.
        return Integer.valueOf(((CardDetailsItem) obj).hashCode());
    }

    public CardDetailsDelegate(Function3 function3) {
        super(function3);
    }
}
