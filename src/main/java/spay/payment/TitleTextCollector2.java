/*
 * Flow collector that writes each emitted string into the title text of the owning fragment's
 * binding, cast to AgreementBinding.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TitleTextCollector2 implements FlowCollector<String> {
    public final BnplAgreementFragment owner;

    public TitleTextCollector2(BnplAgreementFragment bnplAgreementFragment) {
        this.owner = bnplAgreementFragment;
    }

    @Override
    public final Object emit(String str, Continuation<? super Unit> continuation) {
        ViewBinding viewBinding = this.owner.binding;
        // The binding is read again at each emission. When it is null, the shared
        // ViewBindingAccessError is thrown and nothing is written.
        if (viewBinding != null) {
            ((AgreementBinding) viewBinding).titleText.setText(str);
            return Unit.INSTANCE;
        }
        throw ViewBindingAccessError.INSTANCE_MESSAGE;
    }
}
