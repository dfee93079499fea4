/*
 * Drives a web-view authorization by phone number. On construction it reads the current
 * HandleWebViewAuthorizationWithPhoneNumber state, builds an OIDC authorize Uri from the session
 * deeplink and publishes it through urlState. handleIntent then reacts to web-view events: a
 * redirect that carries both state and code becomes an auth result or a full-emission request,
 * while errors and invalid requests become effects sent through the effect sender. Appear and
 * disappear events are tracked as metrics. The ordinal of the stored flowType picks one of two
 * branches for each outcome, and handleError maps failures the same way.
 */
package spay.payment;

import android.net.Uri;

import androidx.datastore.preferences.protobuf.FieldType$Collection$EnumUnboxingSharedUtility;

import java.util.Objects;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import spay.sdk.domain.model.MerchantData;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import spay.sdk.domain.model.response.SessionIdResponseBody;

public final class OidcAuthViewModel extends PaymentViewModelBase {
    public final BindingEndpoint effectSender;
    public final Analytics2 authStateHolder;
    /**
     * Starts as a StateValue holding null and is replaced once buildAuthUrl succeeds; observers
     * read the Uri to load from here.
     */
    public final MutableStateFlow urlState;
    /**
     * True only for environment indexes 3 and 4; in that case urlState receives a fixed google.com
     * Uri instead of the built endpoint.
     */
    public final boolean useGoogleAuth;
    /**
     * Copied from the starting state's reason. Its ordinal, 0 or 1, selects the branch taken in
     * handleIntent and handleError.
     */
    public final int flowType;

    public OidcAuthViewModel(AppScope sPayDataContract, ComponentScope resourcesProvider, BindingEndpoint effectSender, OwnerHolder stateStore, Analytics2 authStateHolder) {
        super(sPayDataContract, resourcesProvider, effectSender);
        this.effectSender = effectSender;
        this.authStateHolder = authStateHolder;
        this.urlState = StateFlowKt.MutableStateFlow(new StateValue(null));
        int env = EnvironmentResolver.resolve(SequenceHolder.sequence);
        this.useGoogleAuth = env == 3 || env == 4;
        // The store's current state must be a HandleWebViewAuthorizationWithPhoneNumber, otherwise
        // the cast on the next lines throws ClassCastException.
        StateWrapper wrapper = (StateWrapper) ((StateStore) stateStore).stateFlow.getValue();
        PaymentEvent event = wrapper.state;
        HandleWebViewAuthorizationWithPhoneNumber state = (HandleWebViewAuthorizationWithPhoneNumber) event;
        // flowType and urlState must both be set before buildAuthUrl runs, because that method
        // writes urlState and a failure there calls handleError, which reads flowType.
        this.flowType = state.reason;
        // Only EmptySessionIdException is caught, which turns a missing session or deeplink into
        // an error effect; MerchantDataNullException still propagates out of the constructor.
        try {
            buildAuthUrl(state.number);
        } catch (EmptySessionIdException e) {
            handleError(e.toString());
        }
    }

    /**
     * Dispatches one web-view event. Equality checks match singleton events and instanceof checks
     * match events that carry data; unmatched events are ignored.
     */
    public final void handleIntent(WebViewEvent intent) {
        // A network error is reported as a HandleExceptionEffect wrapping an ErrorFlow built on
        // NetworkErrorCoroutine bound to this view model.
        if (intent.equals(NetworkErrorEvent.INSTANCE)) {
            HandleExceptionEffect exceptionEffect = new HandleExceptionEffect(new ErrorFlow(new NetworkErrorCoroutine(this, null)));
            ((EffectSender) this.effectSender).handleEffect(exceptionEffect);
            return;
        }
        if (intent instanceof PaymentRedirectEvent) {
            Uri data = ((PaymentRedirectEvent) intent).uri;
            // A null Uri or a missing state or code value sends the error path, with the Uri
            // appended to the message.
            String queryParameter = data != null ? data.getQueryParameter("state") : null;
            // When SequenceHolder.sequence is 7, the code value is not read and the non-null
            // literal is used, so only state is then required.
            String param = SequenceHolder.sequence == 7 ? "" : data != null ? data.getQueryParameter("code") : null;
            if (queryParameter == null || param == null) {
                handleError("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u043e\u0432\u0430\u0442\u044c\u0441\u044f \u043f\u043e \u041d\u041c\u0422 " + data);
                return;
            }
            // Ordinal 0 sets biometricFlag and sends an AuthResultEffect for PHONE whose
            // SidAuthResultModel carries state and code. Ordinal 1 sets the flag and asks for full
            // emission in AuthMode. Any other ordinal runs the default call and sends nothing.
            int ordinal = FieldType$Collection$EnumUnboxingSharedUtility.ordinal(this.flowType);
            BaseEffect effect;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    e$$ExternalSyntheticBUOutline0.m();
                    return;
                }
                ((BiometricToggleStore) this.authStateHolder).biometricFlag = true;
                effect = new AskForFullEmission(AuthMode.INSTANCE, null, false);
            } else {
                ((BiometricToggleStore) this.authStateHolder).biometricFlag = true;
                SidAuthResultModel result = new SidAuthResultModel(Boolean.TRUE, queryParameter, null, param, 52);
                effect = new AuthResultEffect(result, SdkAuthRequestBody.AuthMethod.PHONE);
            }
            ((EffectSender) this.effectSender).handleEffect(effect);
            return;
        }
        // For an invalid request, ordinal 0 records a TOUCH_BACK metric and then closes; ordinal 1
        // shows the order screen; any other ordinal sends nothing.
        if (intent.equals(InvalidRequestEvent.INSTANCE)) {
            int ordinal = FieldType$Collection$EnumUnboxingSharedUtility.ordinal(this.flowType);
            if (ordinal == 0) {
                MetricEvent metricEvent = new MetricEvent(MetricActionType.TOUCH_BACK, 4, 2, null, null, null, null, 120);
                this.sPayDataContract.track(metricEvent);
                ((EffectSender) this.effectSender).handleEffect(CloseAction.INSTANCE);
                return;
            }
            if (ordinal == 1) {
                ShowOrderScreenEvent showOrderScreenEvent = new ShowOrderScreenEvent(AuthMode.INSTANCE, false);
                ((EffectSender) this.effectSender).handleEffect(showOrderScreenEvent);
                return;
            }
            return;
        }
        // Appearance and disappearance of the auth view are only tracked as metrics and send no
        // effect.
        if (intent.equals(AuthViewAppearedEvent.INSTANCE)) {
            MetricEvent metricEvent2 = new MetricEvent(MetricActionType.LC_PHONE_AUTH_VIEW_APPEARED, 4, 12, null, null, null, null, 120);
            this.sPayDataContract.track(metricEvent2);
        } else if (intent.equals(AuthViewDisappearedEvent.INSTANCE)) {
            MetricEvent metricEvent3 = new MetricEvent(MetricActionType.LC_PHONE_AUTH_VIEW_DISAPPEARED, 4, 12, null, null, null, null, 120);
            this.sPayDataContract.track(metricEvent3);
        } else if (intent instanceof OnWebViewErrorEvent) {
            handleError(((OnWebViewErrorEvent) intent).error);
        }
    }

    /**
     * Reads OIDC parameters from the session deeplink, picks a client id and writes the authorize
     * Uri to urlState. Throws EmptySessionIdException when the session or its deeplink is null,
     * and MerchantDataNullException when merchant data is null.
     */
    public final void buildAuthUrl(String loginHint) {
        PaymentViewModel viewModel = (PaymentViewModel) this.resourcesProvider;
        SessionIdResponseBody sessionResponse = viewModel.getSessionResponse();
        if (sessionResponse != null) {
            String deepLinkStart = sessionResponse.getDeeplink();
            if (deepLinkStart != null) {
                Uri deeplinkUri = Uri.parse("https://".concat(deepLinkStart));
                MerchantData merchantData = viewModel.merchantData;
                if (merchantData == null) {
                    throw MerchantDataNullException.INSTANCE;
                }
                String appPackage = merchantData.getAppPackage();
                String clientId;
                // With sequence 7, the literal below is used instead of any session client id.
                if (SequenceHolder.sequence == 7) {
                    clientId = "";
                } else {
                    // Prefer the phone client id, fall back to the general one
                    SessionIdResponseBody sessionResponse2 = viewModel.getSessionResponse();
                    // Each lookup re-reads getSessionResponse; clientId stays null when neither id
                    // is set.
                    if (sessionResponse2 != null) {
                        clientId = sessionResponse2.getClientIdPhone();
                        if (clientId == null) {
                            SessionIdResponseBody sessionResponse3 = viewModel.getSessionResponse();
                            clientId = sessionResponse3 != null ? sessionResponse3.getClientId() : null;
                        }
                    } else {
                        SessionIdResponseBody sessionResponse4 = viewModel.getSessionResponse();
                        clientId = sessionResponse4 != null ? sessionResponse4.getClientId() : null;
                    }
                }
                String scope = deeplinkUri.getQueryParameter("scope");
                // Each of the six copied deeplink parameters defaults to "-1" when absent.
                // redirectUri starts at that value and is overwritten only when the deeplink has
                // redirect_uri.
                String redirectUri = "-1";
                if (scope == null) {
                    scope = "-1";
                }
                String stateId = deeplinkUri.getQueryParameter("state");
                if (stateId == null) {
                    stateId = "-1";
                }
                String nonce = deeplinkUri.getQueryParameter("nonce");
                if (nonce == null) {
                    nonce = "-1";
                }
                String codeChallenge = deeplinkUri.getQueryParameter("code_challenge");
                if (codeChallenge == null) {
                    codeChallenge = "-1";
                }
                String codeChallengeMethod = deeplinkUri.getQueryParameter("code_challenge_method");
                if (codeChallengeMethod == null) {
                    codeChallengeMethod = "-1";
                }
                String redirectUriParam = deeplinkUri.getQueryParameter("redirect_uri");
                if (redirectUriParam != null) {
                    redirectUri = redirectUriParam;
                }
                Uri.Builder scheme = new Uri.Builder().scheme("https");
                String host;
                // The authority is chosen by environment index. An index outside 0 to 6 runs the
                // default call and returns without touching urlState.
                switch (EnvironmentResolver.resolve(SequenceHolder.sequence)) {
                    case 0:
                        host = Base64Decoder.decode("");
                        break;
                    case 1:
                        host = Base64Decoder.decode("");
                        break;
                    case 2:
                        host = Base64Decoder.decode("");
                        break;
                    case 3:
                    case 4:
                        host = Base64Decoder.decode("");
                        break;
                    case 5:
                    case 6:
                        host = Base64Decoder.decode("");
                        break;
                    default:
                        e$$ExternalSyntheticBUOutline0.m();
                        return;
                }
                // Builds the authorize.do Uri under the chosen host from the copied values. It
                // adds response_type=code, the phone number as login_hint, client_type PRIVATE and
                // the merchant's app package.
                Uri oidcEndPoint = scheme.authority(host).path("CSAFront/oidc/authorize.do").appendQueryParameter("client_id", clientId).appendQueryParameter("scope", scope).appendQueryParameter("code_challenge_method", codeChallengeMethod).appendQueryParameter("nonce", nonce).appendQueryParameter("state", stateId).appendQueryParameter("code_challenge", codeChallenge).appendQueryParameter("redirect_uri", redirectUri).appendQueryParameter("response_type", "code").appendQueryParameter("login_hint", loginHint).appendQueryParameter("client_type", "PRIVATE").appendQueryParameter("package", appPackage).build();
                // For environments 3 and 4 the built endpoint is discarded and google.com is
                // published instead.
                StateValue stateValue = !this.useGoogleAuth ? new StateValue(oidcEndPoint) : new StateValue(Objects.requireNonNull(Uri.parse("https://google.com")));
                MutableStateFlow urlState = this.urlState;
                urlState.setValue(stateValue);
                return;
            }
        }
        // Reached only when the session response or its deeplink is null.
        throw EmptySessionIdException.EMPTY;
    }

    /**
     * Ordinal 0 sends a HandleExceptionEffect carrying the text in a BnplMessageResult. Ordinal 1
     * ignores the text and shows the order screen. Any other ordinal runs the default call and
     * sends nothing.
     */
    public final void handleError(String text) {
        int ordinal = FieldType$Collection$EnumUnboxingSharedUtility.ordinal(this.flowType);
        BaseEffect effect;
        if (ordinal != 0) {
            if (ordinal != 1) {
                e$$ExternalSyntheticBUOutline0.m();
                return;
            }
            effect = new ShowOrderScreenEvent(AuthMode.INSTANCE, false);
        } else {
            effect = new HandleExceptionEffect(new BnplMessageResult(text));
        }
        ((EffectSender) this.effectSender).handleEffect(effect);
    }
}
