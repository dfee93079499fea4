/*
 * RecyclerView holder for one write-off row. It looks up the bullet background, bullet, date,
 * amount and bottom divider views once at construction, so binding code reuses them instead of
 * searching again.
 */
package spay.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import spay.sdk.R;

public final class WriteOffViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    public final AppCompatImageView bulletBackground;
    @Nullable
    public final AppCompatImageView bullet;
    @Nullable
    public final AppCompatTextView writeOffDate;
    @Nullable
    public final AppCompatTextView amount;
    /**
     * Each field is null when the inflated layout lacks that id, because findViewById then returns
     * null, so binding code must check before use.
     */
    @Nullable
    public final AppCompatImageView bottomDivider;

    public WriteOffViewHolder(@NonNull View itemView) {
        super(itemView);
        this.bulletBackground = itemView.findViewById(R.id.spay_aciv_bullet_background);
        this.bullet = itemView.findViewById(R.id.spay_aciv_bullet);
        this.writeOffDate = itemView.findViewById(R.id.spay_actv_write_off_date);
        this.amount = itemView.findViewById(R.id.spay_actv_amount);
        this.bottomDivider = itemView.findViewById(R.id.spay_incl_bottom_divider);
        itemView.getResources();
    }
}
