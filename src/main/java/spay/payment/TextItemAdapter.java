/*
 * List adapter delegate for CardListHeaderItem rows. It claims only those items, derives an id
 * from the title hash, and binds the title, resolved against the row's context, into a
 * TextItemBinding.
 */
package spay.payment;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

public final class TextItemAdapter extends CardItemAdapter {
    public TextItemAdapter(Function3 function3) {
        super(function3);
    }

    @Override
    public final Integer getItemId(Object obj) {
        // The id is just the title's hashCode, so headers with equal titles share an id.
        return Integer.valueOf(((CardListHeaderItem) obj).title.hashCode());
    }

    @Override
    public final boolean isForType(Object obj) {
        return obj instanceof CardListHeaderItem;
    }

    @Override
    public final void bind(ViewBinding viewBinding, Object obj) {
        TextItemBinding textItemBinding = (TextItemBinding) viewBinding;
        CardListHeaderItem cardListHeaderItem = (CardListHeaderItem) obj;
        Context context = textItemBinding.root.getContext();
        textItemBinding.titleView.setText(TextResolver.resolveText(cardListHeaderItem.title, context));
    }
}
