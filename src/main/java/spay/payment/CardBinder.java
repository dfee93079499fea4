/*
 * Flow collector that renders each emitted UserData into a card header. It sets the title from a
 * resolved text resource, the icon from a drawable id, and the phone number in the subtitle. Every
 * emission rewrites the title and the icon.
 */
package spay.payment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.view.SPayTextView;

public final class CardBinder implements FlowCollector {
    public final CardBinding binding;
    public final Context context;

    public CardBinder(CardBinding cardBinding, Context context) {
        this.binding = cardBinding;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UserData userData = (UserData) obj;
        CardBinding cardBinding = this.binding;
        TextView textView = cardBinding.titleView;
        SPayTextView sPayTextView = cardBinding.subtitleView;
        Context context = this.context;
        textView.setText(ResourceTextHelper.resolveText(userData.name, context));
        ShapeableImageView shapeableImageView = cardBinding.imageView;
        Resources resources = shapeableImageView.getResources();
        shapeableImageView.setImageDrawable(resources.getDrawable(userData.icon, null));
        // The drawable is swapped directly, so invalidate asks the view to redraw with the new
        // image.
        shapeableImageView.invalidate();
        String str = userData.phone;
        // A null phone leaves the subtitle's text and visibility as an earlier emission set them.
        if (str != null) {
            sPayTextView.setText(str);
            // Visible only if the phone has a non-whitespace char; a blank phone hides it (GONE).
            sPayTextView.setVisibility(StringsKt.isBlank(str) ^ true ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
