/*
 * Builds a view model that exposes two read-only state flows: a loading flag that starts false,
 * and a pay-error text read once from the SDK configuration's localization during construction.
 */
package spay.payment;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import spay.sdk.domain.model.response.SPaySdkConfig;

public final class BankAccountViewModel extends BaseAuthViewModel {
    public final StateFlow isLoading;
    public final StateFlow payErrorFlow;

    public BankAccountViewModel(AppScope appScope, ComponentScope componentScope, BindingEndpoint eventBus, ConfigHolder configHolder) {
        super(appScope, componentScope, eventBus);
        // Each getClass call throws NullPointerException on a null argument before any flow is
        // built.
        componentScope.getClass();
        eventBus.getClass();
        configHolder.getClass();

        StateFlow loadingFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(new StateValue(Boolean.FALSE)));
        this.isLoading = loadingFlow;

        // Stays null when the config is absent or reading it throws, so payErrorFlow then starts
        // with null instead of construction failing.
        String str = null;
        try {
            SPaySdkConfig sPaySdkConfig = configHolder.config;
            if (sPaySdkConfig != null) {
                str = sPaySdkConfig.getLocalization().getPayError();
            } else {
                // A missing config goes through the same catch-and-log path as any other failure
                // while reading the text.
                throw ConfigNullException.instance;
            }
        } catch (Exception e) {
            Logger2.log$default(null, e, 2, "CATCH_BLOCK_EXCEPTION_TAG", 1);
        }

        this.payErrorFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(str));
    }
}
