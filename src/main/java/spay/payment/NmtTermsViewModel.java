/*
 * Backs the NMT terms screen: it exposes the terms text from the SDK config as a state flow and
 * handles the screen's actions. A default action either opens the order screen or closes,
 * depending on the state mapping, and a continue click checks the entered phone number and calls
 * the valid or invalid handler.
 */
package spay.payment;

import androidx.datastore.preferences.protobuf.FieldType$Collection$EnumUnboxingSharedUtility;
import androidx.lifecycle.ViewModelKt;

import kotlin.Result;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import spay.sdk.domain.model.response.SPaySdkConfig;

public final class NmtTermsViewModel extends BaseAuthViewModel {

    public final BindingEndpoint navigator6;
    public int state;

    public final MutableStateFlow visibilityState;
    public final Lazy firstLazy;
    public final Lazy secondLazy;

    public final StateFlow nmtTermsState;

    public NmtTermsViewModel(AppScope appScope,
                             ComponentScope componentScope,
                             BindingEndpoint bindingEndpoint,
                             ConfigHolder configHolder) {
        super(appScope, componentScope, bindingEndpoint);

        navigator6 = bindingEndpoint;
        // Starts at 1; handleAction reads it through NmtTermsStateMapping to choose between
        // opening the order screen and closing.
        state = 1;

        visibilityState = StateFlowKt.MutableStateFlow(Boolean.TRUE);

        firstLazy = LazyKt.lazy(new FirstLazyInitializer(componentScope));
        secondLazy = LazyKt.lazy(new SecondLazyInitializer(componentScope));

        Object qrFlow;
        try {
            SPaySdkConfig config = configHolder.sdkConfig;
            // A missing config is thrown here so that it, like any error from reading the
            // localization, is caught below and turned into a failure.
            if (config == null) throw ConfigNullException.INSTANCE;

            qrFlow = config.getLocalization().getNmtTermsText();
        } catch (Throwable t) {
            qrFlow = new Result.Failure(t);
        }

        // A failure leaves the terms state null instead of crashing the view model.
        MutableStateFlow termsState = StateFlowKt.MutableStateFlow(qrFlow instanceof Result.Failure ? null : qrFlow);

        Flow mapped = FlowKt.mapLatest(termsState, new StringTransformLambda(2, null));
        // Eagerly starts the mapping at once in the view model scope, and null is the value until
        // the first mapped text arrives.
        nmtTermsState = FlowKt.stateIn(mapped, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.Eagerly, null);
    }

    public final void handleAction(NmtTermsAction action) {
        boolean isDefaultAction = action.equals(DefaultAggregator.DEFAULT);
        if (isDefaultAction) {
            switch (NmtTermsStateMapping.mapping[FieldType$Collection$EnumUnboxingSharedUtility.ordinal(state)]) {
                case 1:
                    ShowOrderScreenEvent event = new ShowOrderScreenEvent(OrderScreen.INSTANCE, false);
                    ((BindingEndpointImpl) navigator6).handleEffect(event);
                    return;
                default:
                    CloseAction closeAction = CloseAction.INSTANCE;
                    ((BindingEndpointImpl) navigator).handleEffect(closeAction);
                    return;
            }
        }

        // An action that is neither the default action nor a continue click goes to
        // ExternalHelper.fail and is otherwise ignored.
        if (!(action instanceof ContinueClickAggregator)) {
            ExternalHelper.fail();
            return;
        }

        final PhoneValidLambda onValid = new PhoneValidLambda(this);
        final PhoneInvalidLambda onInvalid = new PhoneInvalidLambda(this);

        String phoneNumber = ((ContinueClickAggregator) action).phoneNumber;
        StringBuilder builder = new StringBuilder();
        // Only '+', space and '-' are removed, so "+7 912-345-67-89" becomes "79123456789", eleven
        // characters, and is valid, while "+7 (912) 345-67-89" keeps its parentheses, has thirteen
        // characters and is rejected.
        for (int i = 0; i < phoneNumber.length(); i++) {
            char c = phoneNumber.charAt(i);
            boolean shouldAppend = c != '+' && c != ' ' && c != '-';
            if (shouldAppend) {
                builder.append(c);
            }
        }
        String digits = builder.toString();

        // Only the length is checked, so any eleven remaining characters count as valid.
        boolean isValid = digits.length() == 11;
        if (!isValid) {
            onInvalid.invoke();
        } else {
            onValid.invoke(digits);
        }
    }
}
