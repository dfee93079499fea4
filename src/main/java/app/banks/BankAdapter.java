/*
 * Shows a list of BankDictionary items in a RecyclerView, where each row shows the bank name and a
 * logo that Glide loads from the item's logo URL. While the logo loads, or if the load fails, the
 * row shows a one-letter drawable made from the first character of the name. Item diffing goes to
 * BankDiffCallback through the differ config. A tap on a row passes that row's item to the
 * function given to the constructor.
 */
package app.banks;

import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.intent.LetterDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.icemobile.lenta.prod.R;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import sbp.payments.sdk.entity.BankDictionary;

public final class BankAdapter extends ListAdapter {
    /**
     * Called with the tapped item; a row whose item is null never calls it.
     */
    public final Function1 onBankClick;

    public BankAdapter(Function1<? super BankDictionary, kotlin.Unit> function1) {
        super(createDiffConfig());
        this.onBankClick = function1;
    }

    private static AsyncDifferConfig createDiffConfig() {
        return new AsyncDifferConfig.Builder(new BankDiffCallback()).build();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder below, so the cast holds; the binding work is
        // done in bindItem.
        BindableViewHolder holder = (BindableViewHolder) viewHolder;
        holder.getClass();
        holder.bindItem(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only for its layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bank, viewGroup, false);
        return new BankViewHolder(Objects.requireNonNull(v));
    }

    public final class BankViewHolder extends BindableViewHolder {

        public final TextView nameView;
        public final ImageView logo;

        public final int logoRadius;

        @Override
        public final void bindItem(int position) {
            // Reads from the list last submitted to the adapter, so position must be a current
            // adapter position.
            BankDictionary bank = (BankDictionary) BankAdapter.this.getCurrentList().get(position);
            if (bank != null) {
                nameView.setText(bank.getBankName());

                // Throws NoSuchElementException if the name is empty; a name such as "North" gives
                // the letter "N".
                char first = StringsKt.first(bank.getBankName());
                LetterDrawable.Builder builder = new LetterDrawable.Builder();
                String letter = String.valueOf(first);
                builder.shape = new RectShape();
                builder.color = -65536;
                builder.text = letter == null ? "" : letter;
                LetterDrawable letterDrawable = new LetterDrawable(builder);

                // FitCenter scales the image before RoundedCorners rounds it by logoRadius pixels.
                Glide.with((View) this.logo)
                        .load(bank.getLogoURL())
                        .placeholder(letterDrawable)
                        .error(letterDrawable)
                        .transform(new Transformation[]{new FitCenter(), new RoundedCorners(this.logoRadius)})
                        .into(this.logo);
            }
        }

        public BankViewHolder(View view) {

            super(view);
            View logoView = view.findViewById(R.id.logo);
            logoView.getClass();
            this.logo = (ImageView) logoView;

            View bankNameView = view.findViewById(R.id.bankName);
            bankNameView.getClass();
            this.nameView = (TextView) bankNameView;

            // Read once per holder, in pixels, for the RoundedCorners transform.
            this.logoRadius = view.getContext().getResources().getDimensionPixelSize(R.dimen.sbp_logo_radius);

            view.setOnClickListener(v -> {

                // NO_POSITION is returned while the holder has no current position, such as during
                // a removal, so the tap is ignored then.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                BankDictionary bank = (BankDictionary) BankAdapter.this.getCurrentList().get(adapterPosition);

                if (bank != null) {
                    BankAdapter.this.onBankClick.invoke(bank);
                }
            });
        }
    }
}
