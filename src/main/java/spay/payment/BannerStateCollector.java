/*
 * Receives each banner state from a flow and pushes it into the banner's view binding, showing the
 * title, subtitle and login-button text when the data is valid and hiding the group otherwise.
 */
package spay.payment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BannerStateCollector implements FlowCollector {

    public final BannerViewHolder holder;

    public BannerStateCollector(BannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(Object obj, Continuation cont) {
        DivaricationFragmentData value = (DivaricationFragmentData) obj;
        ViewBinding binding = holder.binding;
        // A null binding throws the shared ViewBindingAccessError instead of returning, so the
        // error ends the collection that called emit.
        if (binding == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }
        BannerBinding bannerBinding = (BannerBinding) binding;

        TextView bannerTitle = bannerBinding.subtitle;
        Group group = bannerBinding.group;
        boolean isDataValid = value.isDataValid;
        String subtitle = value.subtitle;

        if (isDataValid) {
            group.setVisibility(View.VISIBLE);
            bannerBinding.textView.setText(value.title);
            bannerTitle.setText(subtitle);
            bannerBinding.loginButton.setText(value.loginButtonText);
        } else if (!isDataValid) {
            // The subtitle is still written when the data is invalid, so the subtitle view holds
            // the latest value even with the group gone.
            group.setVisibility(View.GONE);
            bannerTitle.setText(subtitle);
        }

        return Unit.INSTANCE;
    }
}
