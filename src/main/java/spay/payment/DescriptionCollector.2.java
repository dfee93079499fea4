package spay.payment;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt___StringsJvmKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class DescriptionCollector implements FlowCollector {
    public final LoadingFragment binding;
    public final Context context;

    public DescriptionCollector(LoadingFragment loadingFragment, Context context) {
        this.binding = loadingFragment;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        BnplTitle bnplTitle = (BnplTitle) obj;
        ViewBinding binding2 = this.binding.viewBinding;
        // A null binding means the view is destroyed, so emitting throws instead of touching stale
        // views.
        if (binding2 == null) {
            throw ViewBindingDestroyedException.INSTANCE;
        }
        ItemBinding listOfCardsBinding = (ItemBinding) binding2;
        TextView descriptionText = listOfCardsBinding.descriptionView;
        Group descriptionGroup = listOfCardsBinding.descriptionGroup;
        Context context = this.context;
        // Exactly one of the group and emptyView is shown. Text that is empty or only whitespace
        // shows emptyView.
        descriptionGroup.setVisibility(!StringsKt___StringsJvmKt.isBlank(ResourceTextHelper.resolveText(bnplTitle, context)) ? 0 : 8);
        listOfCardsBinding.emptyView.setVisibility(StringsKt___StringsJvmKt.isBlank(ResourceTextHelper.resolveText(bnplTitle, context)) ? 0 : 8);
        // The multiplier of 1.25 widens the line spacing by 25% with no extra pixels added.
        descriptionText.setLineSpacing(0.0f, 1.25f);
        descriptionText.setText(ResourceTextHelper.resolveText(bnplTitle, context));
        return Unit.INSTANCE;
    }
}
