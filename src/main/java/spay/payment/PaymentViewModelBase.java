/*
 * Base view model holding the repository, data contract and reducer that subclasses share. The
 * constructor rejects a null value for any of them through getClass before storing it.
 */
package spay.payment;

import androidx.lifecycle.ViewModel;

public abstract class PaymentViewModelBase extends ViewModel {

    public final AppScope sPayRepository;
    public final ComponentScope sPayDataContract;
    public final BindingEndpoint sPaySdkReducer;

    public PaymentViewModelBase(AppScope sPayRepository, ComponentScope sPayDataContract, BindingEndpoint sPaySdkReducer) {
        sPayRepository.getClass();
        sPayDataContract.getClass();
        sPaySdkReducer.getClass();
        this.sPayRepository = sPayRepository;
        this.sPayDataContract = sPayDataContract;
        this.sPaySdkReducer = sPaySdkReducer;
    }

    // The base implementation takes no action; subclasses override it.
    public void handleAction(userx.w action) {
        // The chain compares the action with singleton instances through equals and discards every
        // result, so the branch taken changes nothing.
        if (!action.equals(PayIntentProvider.INSTANCE) && !action.equals(YPayEventSpecA.INSTANCE)
                && !action.equals(YPayEventSpecB.INSTANCE) && !action.equals(YPayEventSpecC.INSTANCE)
                && !action.equals(YPayEventSpecD.INSTANCE)) {
            action.equals(YPayIntentFactory.INSTANCE);
        }
    }

}
