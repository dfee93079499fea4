/*
 * Action that takes ConfirmOtpParams and runs DispatchedSuspendActionBlock on the given dispatcher
 * through withContext. The block gets this action for access to the repository and store.
 */
package spay.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchedSuspendAction extends BaseSingleton {
    @NonNull
    public final BonusSource repository;
    @NonNull
    public final BindingEndpoint store;

    public DispatchedSuspendAction(@NonNull BonusSource repository, @NonNull BindingEndpoint store) {
        super(0);
        this.repository = repository;
        this.store = store;
    }

    @Override
    @Nullable
    public Object execute(
        @NonNull Object data,
        @NonNull CoroutineDispatcher dispatcher,
        @NonNull Continuation<? super Unit> completion
    ) {
        // Unlike DispatchedEditAction, nothing is dispatched before the context switch. Data that
        // is not ConfirmOtpParams makes the cast throw.
        Object result = BuildersKt.withContext(dispatcher, new DispatchedSuspendActionBlock(this, (ConfirmOtpParams) data, dispatcher, null), completion);
        // Returns the suspension marker unchanged while the block is suspended, otherwise Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
