/*
 * Holds a token provider, a feature manager and a logger tagged with its own name, plus a
 * coroutine scope on the default dispatcher. Only the feature manager and the logger are
 * null-checked; the token provider is stored as given.
 */
package ru.rustore.sdk.pushclient.usecase;

import com.vk.push.common.Logger;
import com.vk.push.core.feature.FeatureManager;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;
import ru.rustore.sdk.pushclient.token.PushTokenProvider;

public final class DeleteExpiredPushTokenUseCase {
    public final Logger logger;

    public final FeatureManager featureManager;
    public final PushTokenProvider tokenStorage;
    public final ContextScope scope;

    public DeleteExpiredPushTokenUseCase(PushTokenProvider tokenStorage, FeatureManager featureManager, Logger logger) {
        // The scope runs on Dispatchers.Default, not the IO scheduler.
        ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());

        this.tokenStorage = tokenStorage;
        this.featureManager = Objects.requireNonNull(featureManager);
        this.scope = scope;
        this.logger = Objects.requireNonNull(logger).createLogger("DeleteExpiredPushTokenUseCase");
    }
}
