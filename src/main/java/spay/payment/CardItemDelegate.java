/*
 * Adapter delegate that binds CardListItem rows in an inactive style: text uses the inactive
 * color, the logo is faded to 30% opacity, and a tap only plays a shake animation. It claims items
 * by type and keys them by hashCode. The description comes from a format resource whose argument
 * list depends on nameHidden and on whether a plurals resource is set.
 */
package spay.payment;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import spay.sdk.R;
import spay.sdk.view.CardLogoCompositeView;

public final class CardItemDelegate extends CardItemAdapter {
    public final boolean highlighted;

    public CardItemDelegate(boolean highlighted, CardSelectionCallback callback) {
        super(CardSelectionInflater.INSTANCE);
        this.highlighted = highlighted;
    }

    @Override
    public final void bind(ViewBinding viewBinding, Object obj) {
        CardSelectionItemBinding cardSelectionItemBinding = (CardSelectionItemBinding) viewBinding;
        CardListItem cardListItem = (CardListItem) obj;
        String str = cardListItem.cardName;
        CardLogoCompositeView cardLogoCompositeView = cardSelectionItemBinding.cardLogo;
        Context context = cardLogoCompositeView.getContext();
        // The color and the animation are loaded once per bind and shared by both text views and
        // the click listener.
        int color = ContextCompat.getColor(context, R.color.spay_listcards_inactive_text_color);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.spay_shake);
        CardView cardView = cardSelectionItemBinding.cardContainer;
        int i = cardListItem.backgroundColorRes;
        Resources resources = cardView.getResources();
        cardView.setCardBackgroundColor(resources.getColor(i, null));
        cardSelectionItemBinding.statusIcon.setImageResource(cardListItem.iconRes);
        TextView textView = cardSelectionItemBinding.titleView;
        textView.setText(ResourceTextHelper.resolveText(cardListItem.title, context));
        textView.setTextColor(color);
        Number number = cardListItem.pluralsRes;
        Integer num = cardListItem.count;
        String str2 = cardListItem.cardNumber;
        int i2 = cardListItem.descriptionRes;
        boolean z = cardListItem.nameHidden;
        String description;
        // There are four argument shapes. With plurals and the name hidden the arguments are
        // (cardNumber, quantity), and with the name shown they are (cardName, cardNumber,
        // quantity). Without plurals they are (cardNumber) or (cardName, cardNumber). The
        // descriptionRes string must expect that many placeholders.
        if (number != null) {
            int intValue = number.intValue();
            int orZero = MoneyFormatter.orZero(num);
            // The count, passed through MoneyFormatter.orZero, both selects the plural form and
            // fills its placeholder, so a count of 3 picks the quantity form for 3 and inserts 3.
            String quantityString = context.getResources().getQuantityString(intValue, orZero, Integer.valueOf(MoneyFormatter.orZero(num)));
            description = z ? context.getString(i2, str2, quantityString) : context.getString(i2, str, str2, quantityString);
        } else if (z) {
            description = context.getString(i2, str2);
        } else {
            description = context.getString(i2, str, str2);
        }
        TextView textView2 = cardSelectionItemBinding.descriptionView;
        textView2.setText(description);
        textView2.setTextColor(color);
        cardLogoCompositeView.bind(cardListItem.logo);
        cardLogoCompositeView.setAlpha(0.3f);
        // The bonus goes through MoneyFormatter.orZero, and the constructor's highlighted flag is
        // passed along with it.
        cardSelectionItemBinding.bonusView.setValue(MoneyFormatter.orZero(cardListItem.bonus), this.highlighted);
        ConstraintLayout constraintLayout = cardSelectionItemBinding.contentContainer;
        // Each bind replaces the container's listener, so a recycled row never keeps a handler
        // from an earlier item.
        constraintLayout.setOnClickListener(view -> constraintLayout.startAnimation(loadAnimation));
    }

    @Override
    public final Integer getItemKey(Object obj) {
        // Items with equal hashCode share a key, so CardListItem's hashCode decides row identity.
        return Integer.valueOf(((CardListItem) obj).hashCode());
    }

    @Override
    public final boolean isForItem(Object obj) {
        return obj instanceof CardListItem;
    }
}
