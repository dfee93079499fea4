/*
 * Action that takes SdkAuthRequestParams, first dispatches a metric event into the binding store,
 * then runs DispatchedEditActionBlock on the given dispatcher through withContext. The block
 * receives this action, so it reaches the repository, store, tracker, mapper and sender held here.
 */
package spay.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchedEditAction extends BaseSingleton {
    @NonNull
    public final BonusSource repository;
    @NonNull
    public final BindingEndpoint store;
    @NonNull
    public final Analytics2 tracker;
    @NonNull
    public final Preferences2 mapper;
    @NonNull
    public final RequestSender sender;

    public DispatchedEditAction(
        @NonNull BonusSource repository,
        @NonNull BindingEndpoint store,
        @NonNull Analytics2 tracker,
        @NonNull Preferences2 mapper,
        @NonNull RequestSender sender
    ) {
        super(0);
        this.repository = repository;
        this.store = store;
        this.tracker = tracker;
        this.mapper = mapper;
        this.sender = sender;
    }

    @Override
    @Nullable
    public Object execute(
        @NonNull Object data,
        @NonNull CoroutineDispatcher dispatcher,
        @NonNull Continuation<? super Unit> completion
    ) {
        // Any data that is not SdkAuthRequestParams makes this cast throw before anything is
        // dispatched.
        SdkAuthRequestParams requestParams = (SdkAuthRequestParams) data;
        ((BindingEndpointImpl) store).dispatch(new MetricEventHolder(new StatePayload()));
        Object result = BuildersKt.withContext(dispatcher, new DispatchedEditActionBlock(this, requestParams, dispatcher, null), completion);
        // Passes the suspension marker through for the coroutine machinery; otherwise the action
        // completed and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
