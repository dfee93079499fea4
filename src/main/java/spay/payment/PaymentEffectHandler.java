/*
 * Turns each payment effect into an event stored in a view state store, or into a direct update on
 * the pay view model. handleEffect tests the effect's runtime type in one long chain. Each
 * matching branch builds an event and then either publishes it with setOnlyOutcomeState or copies
 * the current StateWrapper with that event and a boolean flag, which error branches set to true.
 * OTP confirmation results share emitErrorWithTimeout. The only state kept between calls is
 * pendingOtpParams, which lets partial auth effects reuse values from the last complete one.
 */
package spay.payment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import spay.sdk.domain.model.DeprecatedPaymentMethod;
import spay.sdk.domain.model.HelperScenario;
import spay.sdk.domain.model.MerchantData;
import spay.sdk.domain.model.PayStrategy;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import spay.sdk.domain.model.response.ErrorEntity;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class PaymentEffectHandler implements BindingEndpoint {
    /**
     * Every use casts this to ViewStateStore, so the instance passed in must be one.
     */
    public final OwnerHolder store;
    /**
     * Cast to PayViewModel for every effect except ResetEffect. Its merchant data, OTP flag, pay
     * strategy, status and state flows are read and written here.
     */
    public final ComponentScope session;
    /**
     * Used only for the token revoke metrics.
     */
    public final AppScope analytics;
    /**
     * Holds the last AuthState2 whose otpRequired, paymentTool and needTokenRenew were all
     * non-null. It stays null until such an effect arrives, and AuthState2 effects are dropped
     * while it is null.
     */
    public AuthState2 pendingOtpParams;

    public PaymentEffectHandler(OwnerHolder store, ComponentScope session, AppScope analytics) {
        this.store = store;
        this.session = session;
        this.analytics = analytics;
    }

    /**
     * The first branch that matches handles the effect and returns. An effect that matches no
     * branch leaves the store unchanged.
     */
    public final void handleEffect(final BaseEffect effect) {
        boolean z = effect instanceof ResetEffect;
        OwnerHolder ownerHolder = this.store;
        if (z) {
            ViewStateStore viewStateStore = (ViewStateStore) ownerHolder;
            viewStateStore.setOnlyOutcomeState(ResetState.INSTANCE);
            return;
        }
        boolean z2 = effect instanceof ShowSelectCardScreenEvent;
        // This cast runs for every effect that gets past ResetEffect, including ones that never
        // use the model, so a session of any other type fails here with a ClassCastException.
        PayViewModel payViewModel = (PayViewModel) this.session;
        if (z2) {
            ViewStateStore viewStateStore2 = (ViewStateStore) ownerHolder;
            StateWrapper state = viewStateStore2.getState();
            ShowSelectCardScreenEvent showSelectCardScreenEvent = (ShowSelectCardScreenEvent) effect;
            // Mask 2 keeps the wrapper's second field at its current value, while the event is
            // replaced and the flag is set to false. The same mask is used in most copies below.
            viewStateStore2.setState(StateWrapper.copy$default(state, new OrderScreenSelectCard(showSelectCardScreenEvent.mode, showSelectCardScreenEvent.listOfCards), null, false, 2));
            return;
        }
        if (effect instanceof ShowOrderScreenEvent) {
            ShowOrderScreenEvent showOrderScreenEvent = (ShowOrderScreenEvent) effect;
            // Mask 2 leaves the uri argument at its default; the mode and the drop-selected-card
            // flag come from the effect.
            OrderScreenUpdate orderScreenUpdate = new OrderScreenUpdate(showOrderScreenEvent.mode, null, showOrderScreenEvent.dropSelectedCardForBnpl, 2);
            ViewStateStore viewStateStore3 = (ViewStateStore) ownerHolder;
            viewStateStore3.setOnlyOutcomeState(orderScreenUpdate);
            return;
        }
        if (effect instanceof ResetOrderEffect) {
            ViewStateStore viewStateStore4 = (ViewStateStore) ownerHolder;
            viewStateStore4.setOnlyOutcomeState(ResetOrderState.INSTANCE);
            return;
        }
        if (effect instanceof ShowPhoneNumberEffect) {
            // Opens the BNPL agreement screen with the effect's uri. Mask 4 leaves the third
            // argument at its default, so the false passed here is not used.
            OrderScreenUpdate orderScreenUpdate2 = new OrderScreenUpdate(BnplAgreementScreen.INSTANCE, ((ShowPhoneNumberEffect) effect).uri, false, 4);
            ViewStateStore viewStateStore5 = (ViewStateStore) ownerHolder;
            viewStateStore5.setOnlyOutcomeState(orderScreenUpdate2);
            return;
        }
        if (effect instanceof CloseAction) {
            ViewStateStore viewStateStore6 = (ViewStateStore) ownerHolder;
            viewStateStore6.setOnlyOutcomeState(OrderCloseState.INSTANCE);
            return;
        }
        if (effect instanceof HandlePaymentTokenStatus) {
            HandlePaymentTokenStatus handlePaymentTokenStatus = (HandlePaymentTokenStatus) effect;
            MeasurementApi measurementApi = handlePaymentTokenStatus.result;
            // A success result keeps the flag false and the two error result types set it true.
            // Any other result type goes to SyntheticHelper.unreachable and sets nothing.
            boolean z3 = measurementApi instanceof PaymentTokenSuccess;
            boolean z4 = false;
            if (!z3) {
                if ((measurementApi instanceof SPayErrorResult) || (measurementApi instanceof ErrorWithBnplEnabled)) {
                    z4 = true;
                } else {
                    SyntheticHelper.unreachable();
                    return;
                }
            }
            // The event wraps the raw result rather than a mapped copy, so the exact subtype
            // reaches the state.
            TokenStatusResult tokenStatusResult = new TokenStatusResult(handlePaymentTokenStatus.result);
            ViewStateStore viewStateStore7 = (ViewStateStore) ownerHolder;
            viewStateStore7.setState(StateWrapper.copy$default(viewStateStore7.getState(), tokenStatusResult, null, z4, 2));
            return;
        }
        if (effect instanceof HandleExceptionEffect) {
            ErrorResult obj = ((HandleExceptionEffect) effect).exception;
            // Only these six result types are stored, each with the flag set. Any other exception
            // type leaves this branch and the method ends without a state change.
            if ((obj instanceof BnplMessageResult) || (obj instanceof FailureResult) || (obj instanceof TimeoutError) || (obj instanceof BnplErrorResult) || (obj instanceof FatalErrorResult) || (obj instanceof TokenStatus)) {
                ViewStateStore viewStateStore8 = (ViewStateStore) ownerHolder;
                viewStateStore8.setState(StateWrapper.copy$default(viewStateStore8.getState(), obj, null, true, 2));
                return;
            }
        } else {
            if (effect instanceof ShowResultEffect) {
                ViewStateStore viewStateStore9 = (ViewStateStore) ownerHolder;
                viewStateStore9.setState(StateWrapper.copy$default(viewStateStore9.getState(), new ResultState(((ShowResultEffect) effect).model), null, false, 2));
                return;
            }
            if (effect instanceof UpdateErrorEffect) {
                ObservableBase observableBase = ((UpdateErrorEffect) effect).error;
                boolean z5 = false;
                PaymentEvent errorEvent;
                // A payload whose entity is NotEnoughMoneyForPayment becomes the not-enough-money
                // result, and any other payload becomes a BNPL error; both set the flag. Error
                // codes and timeouts keep the flag false.
                if (observableBase instanceof ErrorPayload) {
                    ErrorEntity errorEntity = ((ErrorPayload) observableBase).entity;
                    if (errorEntity instanceof ErrorEntity.NotEnoughMoneyForPayment) {
                        errorEvent = new NotEnoughMoneyResult(NotEnoughMoneyMarker.INSTANCE);
                    } else {
                        errorEvent = new BnplErrorResult(errorEntity);
                    }
                    z5 = true;
                } else if (observableBase instanceof ErrorCodeWrapper) {
                    errorEvent = new CodeResult(((ErrorCodeWrapper) observableBase).code);
                } else {
                    if (!(observableBase instanceof TimeoutMarker)) {
                        SyntheticHelper.unreachable();
                        return;
                    }
                    errorEvent = TimeoutResultMarker.INSTANCE;
                }
                ViewStateStore viewStateStore10 = (ViewStateStore) ownerHolder;
                viewStateStore10.setState(StateWrapper.copy$default(viewStateStore10.getState(), errorEvent, null, z5, 2));
                return;
            }
            if (effect instanceof DeviceCheckEffect) {
                DeviceCheckResult deviceCheckResult = ((DeviceCheckEffect) effect).result;
                boolean z7 = deviceCheckResult instanceof DeviceCheckPassed;
                ViewStateStore viewStateStore11 = (ViewStateStore) ownerHolder;
                // A passed check maps to the idle result with the flag false. A failed check
                // carries its failed device params with the flag true. Any other result leaves the
                // pair null.
                Pair pair = z7 ? new Pair(PayIdleResult.INSTANCE, Boolean.FALSE) : deviceCheckResult instanceof DeviceFailedCheck2 ? new Pair(new DeviceFailedCheck(((DeviceFailedCheck2) deviceCheckResult).notPassedDeviceParams), Boolean.TRUE) : null;
                if (pair != null) {
                    viewStateStore11.setState(StateWrapper.copy$default(viewStateStore11.getState(), (PaymentEvent) pair.getFirst(), null, ((Boolean) pair.getSecond()).booleanValue(), 2));
                    return;
                } else {
                    SyntheticHelper.unreachable();
                    return;
                }
            }
            if (effect instanceof SdkAuthEffect) {
                SdkAuthResultState sdkAuthResultState = new SdkAuthResultState(((SdkAuthEffect) effect).response);
                ViewStateStore viewStateStore12 = (ViewStateStore) ownerHolder;
                viewStateStore12.setOnlyOutcomeState(sdkAuthResultState);
                return;
            }
            if (effect instanceof SessionIdResponseEffect) {
                SessionIdLoaded sessionIdLoaded = new SessionIdLoaded(((SessionIdResponseEffect) effect).response);
                ViewStateStore viewStateStore13 = (ViewStateStore) ownerHolder;
                viewStateStore13.setOnlyOutcomeState(sessionIdLoaded);
                return;
            }
            if (effect instanceof ShowStringEffect) {
                StringState stringState = new StringState(((ShowStringEffect) effect).value);
                ViewStateStore viewStateStore14 = (ViewStateStore) ownerHolder;
                viewStateStore14.setOnlyOutcomeState(stringState);
                return;
            }
            if (effect instanceof OtpConfirmResult) {
                OtpConfirmResult otpConfirmResult = (OtpConfirmResult) effect;
                // Forwards the confirm result together with the timer value that the effect
                // carries.
                emitErrorWithTimeout(otpConfirmResult.result, otpConfirmResult.timerTime);
                return;
            }
            if (effect instanceof HandleConfirmOtpError) {
                ViewStateStore viewStateStore15 = (ViewStateStore) ownerHolder;
                // A confirm OTP error response is stored with the flag set.
                viewStateStore15.setState(StateWrapper.copy$default(viewStateStore15.getState(), new ConfirmOtpErrorState(((HandleConfirmOtpError) effect).errorResponse), null, true, 2));
                return;
            }
            if (effect instanceof WaitSomeEffect) {
                ViewStateStore viewStateStore17 = (ViewStateStore) ownerHolder;
                viewStateStore17.setOnlyOutcomeState(WaitSomeState.INSTANCE);
                return;
            }
            if (effect instanceof ShowErrorEffect) {
                ViewStateStore viewStateStore18 = (ViewStateStore) ownerHolder;
                // Authentication failure becomes a fixed message event with the flag set.
                viewStateStore18.setState(StateWrapper.copy$default(viewStateStore18.getState(), new BnplMessageResult("Не удалось пройти аутентификацию"), null, true, 2));
                return;
            }
            if (effect instanceof ShowCreateOtpErrorEffect) {
                ViewStateStore viewStateStore19 = (ViewStateStore) ownerHolder;
                viewStateStore19.setState(StateWrapper.copy$default(viewStateStore19.getState(), new ShowCreateOtpErrorResult(((ShowCreateOtpErrorEffect) effect).errorResponse), null, true, 2));
                return;
            }
            if (effect instanceof DelayedEffect) {
                // Reuses the OTP result mapping with a fixed 45000 in place of a carried timer
                // value.
                emitErrorWithTimeout(((DelayedEffect) effect).value, 45000L);
                return;
            }
            // Runs the carried block synchronously inside this call; RunEffect2 below does the
            // same, and neither touches the store.
            if (effect instanceof RunEffect) {
                ((Function0) ((RunEffect) effect).block).invoke();
                return;
            }
            if (effect instanceof RunEffect2) {
                ((Function0) ((RunEffect2) effect).block).invoke();
                return;
            }
            if (effect instanceof AuthState2) {
                final AuthState2 authState2 = (AuthState2) effect;
                AuthResultData authResultData = authState2.newCard;
                final ListOfCardsResponseBody.PaymentToolInfo.Tool tool = authState2.paymentTool;
                final Boolean bool = authState2.otpRequired;
                final Boolean bool2 = authState2.needTokenRenew;
                // Remember a complete set of parameters so that later partial requests can fall back to it
                if (bool2 != null && bool != null && tool != null) {
                    this.pendingOtpParams = new AuthState2(bool, tool, bool2, authResultData);
                }
                // With no complete set stored yet, a partial effect has nothing to fall back on
                // and is dropped.
                if (this.pendingOtpParams == null) {
                    return;
                }
                // Each value comes from this effect when present and from pendingOtpParams
                // otherwise. For example, an effect carrying only a new tool uses that tool but
                // the stored otpRequired, needTokenRenew and card.
                final boolean booleanValue = bool != null ? bool.booleanValue() : this.pendingOtpParams.otpRequired.booleanValue();
                final ListOfCardsResponseBody.PaymentToolInfo.Tool tool2 = tool == null ? this.pendingOtpParams.paymentTool : tool;
                final boolean booleanValue2 = bool2 != null ? bool2.booleanValue() : this.pendingOtpParams.needTokenRenew.booleanValue();
                final AuthResultData authResultData2 = authResultData == null ? this.pendingOtpParams.newCard : authResultData;
                PaymentEvent checkTdsAction;
                // The OTP path is checked before the pay strategy, so it is taken even when the
                // strategy is a DeprecatedPaymentMethod.
                if (booleanValue) {
                    if (payViewModel.otpRequested) {
                        ErrorEntity.DoubleOtpCall.INSTANCE.getClass();
                    }
                    // The model flag is set to true every time this path runs.
                    payViewModel.otpRequested = true;
                    MerchantData merchantData = payViewModel.merchantData;
                    // The OTP request needs merchant data; without it the branch throws instead of
                    // publishing.
                    if (merchantData == null) {
                        throw MerchantDataMissingError.INSTANCE;
                    }
                    // The request body takes the order id, the model's current session id and the
                    // resolved tool's payment id. The callback keeps this handler plus the
                    // resolved tool, renew flag and card.
                    checkTdsAction = new CreateOtpAction(new RunInput(merchantData.getAuthorization(), new CreateOtpSdkRequestBody(merchantData.getOrderId(), payViewModel.getSessionId(), tool2.getPaymentId())), new CreateOtpCallback(this, tool2, booleanValue2, authResultData2));
                } else if (((PayStrategy) payViewModel.payStrategy.getValue()) instanceof DeprecatedPaymentMethod) {
                    checkTdsAction = new CheckTdsAction(tool2, booleanValue2);
                } else {
                    checkTdsAction = new PayAction(tool2, booleanValue2, authResultData2);
                }
                ViewStateStore viewStateStore20 = (ViewStateStore) ownerHolder;
                viewStateStore20.setOnlyOutcomeState(checkTdsAction);
                return;
            }
            if (effect instanceof AskForFullEmission) {
                // A ResultState with a fresh MutableResult is published first. The state is read
                // only after that publish, so the full-emission copy starts from the state as it
                // stands then.
                MutableResult mutableResult = new MutableResult();
                ViewStateStore viewStateStore21 = (ViewStateStore) ownerHolder;
                viewStateStore21.setOnlyOutcomeState(new ResultState(mutableResult));
                ViewStateStore viewStateStore22 = (ViewStateStore) ownerHolder;
                StateWrapper state4 = viewStateStore22.getState();
                AskForFullEmission askForFullEmission = (AskForFullEmission) effect;
                viewStateStore22.setState(StateWrapper.copy$default(state4, new AskForFullEmission2(askForFullEmission.mode, askForFullEmission.authResult), null, false, 2));
                return;
            }
            if (effect instanceof ErrorCodeEffect) {
                ViewStateStore viewStateStore23 = (ViewStateStore) ownerHolder;
                viewStateStore23.setState(StateWrapper.copy$default(viewStateStore23.getState(), new BnplMessageResult("Системная или внутренняя ошибка"), null, true, 2));
                return;
            }
            if (effect instanceof ShowUserProfile) {
                UserProfileState userProfileState = new UserProfileState(((ShowUserProfile) effect).mode);
                ViewStateStore viewStateStore24 = (ViewStateStore) ownerHolder;
                viewStateStore24.setOnlyOutcomeState(userProfileState);
                return;
            }
            if (effect instanceof FinishWithErrorEffect) {
                ViewStateStore viewStateStore46 = (ViewStateStore) ownerHolder;
                viewStateStore46.setState(StateWrapper.copy$default(viewStateStore46.getState(), FinishWithErrorState.INSTANCE, null, true, 2));
                return;
            }
            if (effect instanceof FraudMonEffect) {
                BaseOtcHolder baseOtcHolder = ((FraudMonEffect) effect).state;
                // Maps each fraud-monitoring state to a mode. ZeroArgSingleton gives the EMPTY
                // result, and the other four carry their check result. Any other subtype gives
                // null.
                FraudMonState fraudMonState = baseOtcHolder instanceof ZeroArgSingleton ? new FraudMonState(FraudMonResultState.EMPTY) : baseOtcHolder instanceof OtpReviewState ? new FraudMonState(new OtpReviewAction(((OtpReviewState) baseOtcHolder).fraudMonCheckResult)) : baseOtcHolder instanceof ReviewHintState ? new FraudMonState(new ReviewHintMode(((ReviewHintState) baseOtcHolder).fraudMonCheckResult)) : baseOtcHolder instanceof DenyBlock ? new FraudMonState(new DenyBlockMode(((DenyBlock) baseOtcHolder).fraudMonCheckResult)) : baseOtcHolder instanceof DenyState ? new FraudMonState(new DenyMode(((DenyState) baseOtcHolder).fraudMonCheckResult)) : null;
                if (fraudMonState != null) {
                    ViewStateStore viewStateStore25 = (ViewStateStore) ownerHolder;
                    // The flag is true only for the two deny modes; for example, a ReviewHintState
                    // becomes ReviewHintMode with the flag false.
                    boolean z8 = fraudMonState.mode instanceof DenyMode;
                    viewStateStore25.setState(StateWrapper.copy$default(viewStateStore25.getState(), fraudMonState, null, z8 || (fraudMonState.mode instanceof DenyBlockMode), 2));
                    return;
                } else {
                    SyntheticHelper.unreachable();
                    return;
                }
            }
            if (effect instanceof RevokeEffect) {
                Screen screen = ((RevokeEffect) effect).route;
                // A RevokeFailScreen route records the failed-revoke metric, and every other route
                // records the success metric.
                if (screen instanceof RevokeFailScreen) {
                    this.analytics.track(new MetricEvent(MetricAction.RS_FAIL_REVOKE_TOKEN_SDK, 12, 7, null, null, null, null, 120));
                } else {
                    this.analytics.track(new MetricEvent(MetricAction.RS_GOOD_REVOKE_TOKEN_SDK, 12, 6, null, null, null, null, 120));
                }
                ViewStateStore viewStateStore26 = (ViewStateStore) ownerHolder;
                // Mask 6 keeps both the second field and the current flag, so the false passed
                // here is not applied.
                viewStateStore26.setState(StateWrapper.copy$default(viewStateStore26.getState(), new RevokeRefreshState(screen), null, false, 6));
                return;
            }
            // Matched by equality against the singleton instance, not by type; SetPhoneEffect
            // below is matched the same way.
            if (effect.equals(ReloadEffect.INSTANCE)) {
                ViewStateStore viewStateStore27 = (ViewStateStore) ownerHolder;
                viewStateStore27.setOnlyOutcomeState(ReloadState.INSTANCE);
                return;
            }
            if (effect instanceof HideLoadingEffect) {
                ViewStateStore viewStateStore28 = (ViewStateStore) ownerHolder;
                viewStateStore28.setOnlyOutcomeState(ShowLoadingState.INSTANCE);
                return;
            }
            if (effect instanceof LoadingEffect) {
                ViewStateStore viewStateStore47 = (ViewStateStore) ownerHolder;
                viewStateStore47.setOnlyOutcomeState(LoadingState.INSTANCE);
                return;
            }
            if (effect instanceof HideLoadingEffect2) {
                ViewStateStore viewStateStore29 = (ViewStateStore) ownerHolder;
                // Mask 3 keeps the current event and second field and only clears the flag; the
                // nulls passed are ignored.
                viewStateStore29.setState(StateWrapper.copy$default(viewStateStore29.getState(), null, null, false, 3));
                return;
            }
            if (effect instanceof ShowNoCardsEffect) {
                NotEnoughMoneyResult notEnoughMoneyResult2 = new NotEnoughMoneyResult(((ShowNoCardsEffect) effect).base);
                ViewStateStore viewStateStore30 = (ViewStateStore) ownerHolder;
                viewStateStore30.setOnlyOutcomeState(notEnoughMoneyResult2);
                return;
            }
            if (effect instanceof HelperScenarioEffect) {
                // The scenario is switched to BNPL before the reset order state is published.
                payViewModel.helperScenario = HelperScenario.BNPL;
                ViewStateStore viewStateStore31 = (ViewStateStore) ownerHolder;
                viewStateStore31.setOnlyOutcomeState(ResetOrderState.INSTANCE);
                return;
            }
            if (effect instanceof ResetPaymentEffect) {
                ViewStateStore viewStateStore32 = (ViewStateStore) ownerHolder;
                viewStateStore32.setOnlyOutcomeState(ResetPaymentState.INSTANCE);
                return;
            }
            // Only the model's session id flow is updated; the store is not touched.
            if (effect instanceof SessionIdEffect) {
                String str = ((SessionIdEffect) effect).value;
                MutableStateFlow stateFlowImpl = payViewModel.sessionIdState;
                stateFlowImpl.setValue(str);
                return;
            }
            if (effect instanceof AuthorizeEffect) {
                ViewStateStore viewStateStore33 = (ViewStateStore) ownerHolder;
                viewStateStore33.setOnlyOutcomeState(FormUrlState.INSTANCE);
                return;
            }
            if (effect instanceof CheckTdsEffect) {
                CheckTdsBinding checkTdsBinding = new CheckTdsBinding(((CheckTdsEffect) effect).formUrl);
                ViewStateStore viewStateStore34 = (ViewStateStore) ownerHolder;
                viewStateStore34.setOnlyOutcomeState(checkTdsBinding);
                return;
            }
            if (effect.equals(SetPhoneEffect.INSTANCE)) {
                ViewStateStore viewStateStore35 = (ViewStateStore) ownerHolder;
                viewStateStore35.setOnlyOutcomeState(PhoneRequestState.INSTANCE);
                return;
            }
            if (effect instanceof HandleBindingError) {
                HandleBindingError handleBindingError = (HandleBindingError) effect;
                ShowPayBindingError showPayBindingError = new ShowPayBindingError(handleBindingError.errorResponse, handleBindingError.needUpdateBinding);
                ViewStateStore viewStateStore36 = (ViewStateStore) ownerHolder;
                viewStateStore36.setState(StateWrapper.copy$default(viewStateStore36.getState(), showPayBindingError, null, true, 2));
                return;
            }
            if (effect instanceof HandleBindingPayAnotherCard) {
                // Sets the model status to 4 before the strategy changes, as ResetStateEffect
                // below also does.
                payViewModel.setStatus(4);
                MerchantData merchantData2 = payViewModel.merchantData;
                if (merchantData2 == null) {
                    throw MerchantDataMissingError.INSTANCE;
                }
                // The merchant's binding id is passed on only when needUpdateBinding is set;
                // otherwise PayOnline receives null.
                String bindingId = merchantData2.getBindingId();
                boolean z9 = ((HandleBindingPayAnotherCard) effect).needUpdateBinding;
                if (!z9) {
                    bindingId = null;
                }
                PayStrategy.PayOnline payOnline = new PayStrategy.PayOnline(bindingId);
                MutableStateFlow stateFlowImpl2 = payViewModel.payStrategyState;
                stateFlowImpl2.setValue(payOnline);
                ViewStateStore viewStateStore37 = (ViewStateStore) ownerHolder;
                // A new wrapper is built instead of a copy, so every field except the event takes
                // its default rather than keeping its current value.
                viewStateStore37.setState(new StateWrapper(ResetPaymentState.INSTANCE, 6));
                return;
            }
            if (effect instanceof ShowPhoneNumberFragment) {
                ViewStateStore viewStateStore38 = (ViewStateStore) ownerHolder;
                viewStateStore38.setState(StateWrapper.copy$default(viewStateStore38.getState(), new PhoneNumberState(((ShowPhoneNumberFragment) effect).reason), null, false, 2));
                return;
            }
            if (effect instanceof StartWebAuthorizationWithPhoneNumber) {
                ViewStateStore viewStateStore39 = (ViewStateStore) ownerHolder;
                StateWrapper state2 = viewStateStore39.getState();
                StartWebAuthorizationWithPhoneNumber startWebAuthorizationWithPhoneNumber = (StartWebAuthorizationWithPhoneNumber) effect;
                viewStateStore39.setState(StateWrapper.copy$default(state2, new HandleWebViewAuthorizationWithPhoneNumber(startWebAuthorizationWithPhoneNumber.number, startWebAuthorizationWithPhoneNumber.reason), null, false, 2));
                return;
            }
            if (effect instanceof AuthorizeEffect2) {
                ViewStateStore viewStateStore40 = (ViewStateStore) ownerHolder;
                StateWrapper state3 = viewStateStore40.getState();
                AuthorizeEffect2 authorizeEffect2 = (AuthorizeEffect2) effect;
                SdkAuthRequestBody.AuthMethod authMethod = authorizeEffect2.authMethod;
                viewStateStore40.setState(StateWrapper.copy$default(state3, new AuthorizeAction(authorizeEffect2.authParams, authMethod), null, false, 2));
                return;
            }
            if (effect instanceof ShowBnplAgreementEffect) {
                ViewStateStore viewStateStore41 = (ViewStateStore) ownerHolder;
                viewStateStore41.setOnlyOutcomeState(ShowBnplAgreementState.INSTANCE);
                return;
            }
            if (effect instanceof ResetStateEffect) {
                payViewModel.setStatus(4);
                ViewStateStore viewStateStore42 = (ViewStateStore) ownerHolder;
                // Mask 6 leaves the current flag in place; only the event changes.
                viewStateStore42.setState(StateWrapper.copy$default(viewStateStore42.getState(), ResetPaymentState.INSTANCE, null, false, 6));
                return;
            }
            if (effect instanceof ShowLoadingEffect2) {
                ViewStateStore viewStateStore43 = (ViewStateStore) ownerHolder;
                viewStateStore43.setState(StateWrapper.copy$default(viewStateStore43.getState(), ShowLoadingState2.INSTANCE, null, false, 6));
                return;
            }
            // The load and error actions both keep the current flag through mask 6. An effect that
            // matches neither branch falls through with no change.
            if (effect instanceof LoadEffect) {
                ViewStateStore viewStateStore44 = (ViewStateStore) ownerHolder;
                viewStateStore44.setState(StateWrapper.copy$default(viewStateStore44.getState(), LoadAction.INSTANCE, null, false, 6));
            } else if (effect instanceof ErrorActionEffect) {
                ViewStateStore viewStateStore45 = (ViewStateStore) ownerHolder;
                viewStateStore45.setState(StateWrapper.copy$default(viewStateStore45.getState(), ErrorAction.INSTANCE, null, false, 6));
            }
        }
    }

    /**
     * Maps an OTP confirm result to an event and a flag, then stores it with mask 2. Success,
     * bundle-not-found, order-not-found, wrong-code, not-completed and attempts-exhausted results
     * become CreateOtpWrongBundleState carrying the timer value. System, validation and transport
     * failures become one fixed message event and drop the timer. Example: ConfirmWrongCode with a
     * timer of 30000 gives CreateOtpWrongBundleState(result, 30000) with the flag true.
     */
    public final void emitErrorWithTimeout(ConfirmResult confirmResult, long j) {
        PaymentEvent createOtpWrongBundleState;
        boolean z = confirmResult instanceof ConfirmOtpSuccess;
        boolean z2 = false;
        // The flag stays false only for success and ConfirmNotCompleted.
        if (z) {
            createOtpWrongBundleState = new CreateOtpWrongBundleState(confirmResult, j);
        } else if ((confirmResult instanceof CreateOtpBundleNotFoundError) || (confirmResult instanceof CreateOtpOrderNotFoundError) || (confirmResult instanceof ConfirmWrongCode)) {
            createOtpWrongBundleState = new CreateOtpWrongBundleState(confirmResult, j);
            z2 = true;
        } else if ((confirmResult instanceof ConfirmSystemOrInternalErrorState) || (confirmResult instanceof ConfirmValidationError)) {
            createOtpWrongBundleState = new BnplMessageResult("Системная или внутренняя ошибка");
            z2 = true;
        } else if (confirmResult instanceof ConfirmNotCompleted) {
            createOtpWrongBundleState = new CreateOtpWrongBundleState(confirmResult, j);
        } else if (confirmResult instanceof CreateOtpAttemptsExhaustedError) {
            createOtpWrongBundleState = new CreateOtpWrongBundleState(confirmResult, j);
            z2 = true;
        } else if ((confirmResult instanceof ConfirmNetworkError) || (confirmResult instanceof ConfirmParsingError) || (confirmResult instanceof ConfirmTimeoutError) || (confirmResult instanceof ConfirmUnexpectedError) || (confirmResult instanceof ConfirmServerError) || (confirmResult instanceof ConfirmInternalError)) {
            createOtpWrongBundleState = new BnplMessageResult("Системная или внутренняя ошибка");
            z2 = true;
        } else {
            createOtpWrongBundleState = null;
        }
        if (createOtpWrongBundleState != null) {
            ViewStateStore viewStateStore = (ViewStateStore) this.store;
            viewStateStore.setState(StateWrapper.copy$default(viewStateStore.getState(), createOtpWrongBundleState, null, z2, 2));
        } else {
            // A result of any other type leaves the event null, goes to
            // SyntheticHelper.unreachable and sets no state.
            SyntheticHelper.unreachable();
        }
    }
}
