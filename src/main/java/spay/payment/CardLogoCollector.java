/*
 * Shows the card logo for each emitted state by loading the state's drawable resource into the
 * logo image of the fragment's binding.
 */
package spay.payment;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CardLogoCollector implements FlowCollector {

    public final CardLogoFragment fragment;

    public CardLogoCollector(final CardLogoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(final Object object, final Continuation continuation) {
        final CardLogoState state = (CardLogoState) object;
        // The binding is read on each emission, so an emission that arrives while the fragment has
        // no binding throws the not-initialized error.
        final ViewBinding binding = this.fragment.binding;
        if (binding == null) {
            throw ViewBindingErrors.NOT_INITIALIZED;
        }
        final AppCompatImageView logoImage = ((CardLogoBinding) binding).logoImage;
        // The drawable is resolved without a theme, and iconRes must name an existing drawable, or
        // Resources.NotFoundException is thrown.
        logoImage.setImageDrawable(ResourcesCompat.getDrawable(
                logoImage.getResources(), state.iconRes, null));
        return Unit.INSTANCE;
    }
}
