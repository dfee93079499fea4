/*
 * RecyclerView adapter that shows the given list of BnplGraphStep as rows of a dated amount, one
 * row per step. Each row inflates the installments item layout into a WriteOffViewHolder.
 * onBindViewHolder resolves the step title into the date text and formats the amount and currency
 * through a string template. Steps marked bold get the main text style, a larger size, a bold
 * typeface and a green bullet. The last step hides its divider and, when bold, its bullet
 * background.
 */
package spay.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import spay.sdk.R;

public final class PaymentInstallmentsAdapter extends RecyclerView.Adapter<WriteOffViewHolder> {

    public final List<BnplGraphStep> items;

    public PaymentInstallmentsAdapter(List<BnplGraphStep> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Bold steps use view type 1 and others type 0. RecyclerView reuses holders only within a
        // type, and bold styling is applied but never reset on bind, so a styled holder is never
        // rebound to a plain step.
        return this.items.get(position).isBold ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(WriteOffViewHolder holder, int position) {
        BnplGraphStep step = this.items.get(position);
        AppCompatTextView writeOffDate = holder.writeOffDate;
        BnplTitle title = step.title;
        // isLast is read once and drives both the bullet background and the divider below.
        boolean isLast = step.isLast;

        Context context = holder.itemView.getContext();
        writeOffDate.setText(ResourceTextHelper.resolveText(title, context));
        AppCompatTextView amount = holder.amount;
        String currency = step.currency;
        // A null currency is replaced by an empty string, so the template still receives its two
        // arguments. The amount is formatted by MoneyFormatter before it is inserted.
        amount.setText(amount.getContext().getString(R.string.spay_rub_amount_template, new Object[]{MoneyFormatter.formatAmount(step.amount), currency == null ? "" : currency}));
        if (step.isBold) {
            AppCompatTextView boldWriteOffDate = holder.writeOffDate;
            // The appearance is applied first, so the explicit size and bold typeface set after it
            // take precedence over whatever the style defines.
            boldWriteOffDate.setTextAppearance(R.style.SpayMainTextStyle);
            // getDimension returns pixels, so the size is set in pixels.
            boldWriteOffDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, boldWriteOffDate.getResources().getDimension(R.dimen.spay_bnpl_graph_bold_text_size));
            // Bold is applied over the typeface that the appearance set.
            boldWriteOffDate.setTypeface(boldWriteOffDate.getTypeface(), Typeface.BOLD);
            AppCompatTextView boldAmount = holder.amount;
            boldAmount.setTextAppearance(R.style.SpayMainTextStyle);
            boldAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, boldAmount.getResources().getDimension(R.dimen.spay_bnpl_graph_bold_text_size));
            boldAmount.setTypeface(boldAmount.getTypeface(), Typeface.BOLD);
            ImageView bullet = holder.bullet;
            View view = holder.itemView;
            // The color is resolved with a null theme, so it comes from the resources alone.
            bullet.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(view.getResources(), R.color.spay_main_bank_green_color, null)));
            View bulletBackground = holder.bulletBackground;
            boolean showBackground = true;
            if (isLast) {
                showBackground = false;
            }
            // On a bold row the bullet background shows unless this is the last step.
            bulletBackground.setVisibility(showBackground ? View.VISIBLE : View.GONE);
        }
        // The divider is set on every bind: VISIBLE, or INVISIBLE for the last step, which
        // keeps its space.
        View bottomDivider = holder.bottomDivider;
        int dividerVisibility = View.VISIBLE;
        if (isLast) {
            dividerVisibility = View.INVISIBLE;
        }
        bottomDivider.setVisibility(dividerVisibility);
    }

    @Override
    public final WriteOffViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the parent only supplies layout params, and RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spay_payment_in_installments_item, viewGroup, false);
        return new WriteOffViewHolder(itemView);
    }
}
