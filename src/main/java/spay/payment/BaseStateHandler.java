/*
 * Abstract view-model layer that adds view-state and binding fields and passes each handled action
 * on to the PaymentViewModelBase handler.
 */
package spay.payment;

public abstract class BaseStateHandler extends PaymentViewModelBase {
    /**
     * Both fields start null; subclasses assign them before reading.
     */
    public ViewState viewState;
    public StateBinding stateBinding;

    @Override
    public void handleAction(userx.w mobileEngagementAction) {
        super.handleAction(mobileEngagementAction);
        mobileEngagementAction.equals(UnspecifiedState.DEFAULT);
    }

    public BaseStateHandler(AppScope appScope, ComponentScope componentScope, BindingEndpoint config) {
        super(appScope, componentScope, config);
    }
}
