package spay.payment;

import androidx.biometric.BiometricPrompt$AuthenticationResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.NotCompleted;

/**
 * Resumes the waiting continuation with the prompt outcome. Every resume first checks the
 * continuation is not completed, so a later outcome is dropped rather than resuming twice.
 */
public final class BiometricAuthCallback extends AuthEventListener {
    public final CancellableContinuationImpl continuation;
    public final BiometricAuthenticator promptHolder;

    public BiometricAuthCallback(CancellableContinuationImpl cancellableContinuationImpl, BiometricAuthenticator biometricAuthenticator) {
        this.continuation = cancellableContinuationImpl;
        this.promptHolder = biometricAuthenticator;
    }

    @Override
    public final void onAuthenticationError(CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");
        StringBuilder sb = new StringBuilder("Authentication error: ");
        sb.append(message);
        BiometricAuthResult biometricAuthResult = new BiometricAuthResult(1, sb.toString(), false);
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        // Guard against resuming a continuation that was already completed or cancelled.
        if (cancellableContinuationImpl.getState$kotlinx_coroutines_core() instanceof NotCompleted) {
            cancellableContinuationImpl.resume(biometricAuthResult, (Function1) null);
        }
        this.promptHolder.eventLogger.log(new MetricEvent(MetricAction.LC_FAIL_BIO_AUTH, 5, 12, null, null, null, null, 120));
    }

    @Override
    public final void onAuthenticationFailed() {
        BiometricAuthenticator biometricAuthenticator = this.promptHolder;
        // The count lives on the shared authenticator. Only the third failure ends the wait with a
        // failure result; earlier failures just log and let the prompt retry.
        int i = biometricAuthenticator.failedAttempts + 1;
        biometricAuthenticator.failedAttempts = i;
        if (i >= 3) {
            BiometricAuthResult biometricAuthResult = new BiometricAuthResult(1, "Authentication failed", false);
            CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
            if (cancellableContinuationImpl.getState$kotlinx_coroutines_core() instanceof NotCompleted) {
                cancellableContinuationImpl.resume(biometricAuthResult, (Function1) null);
            }
        }
        // Every failed attempt is logged, including the ones that do not end the wait.
        this.promptHolder.eventLogger.log(new MetricEvent(MetricAction.LC_FAIL_BIO_AUTH, 5, 12, null, null, null, null, 120));
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt$AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The success flag is written to the host store before the caller is resumed, so the
        // caller sees it set.
        BiometricAuthenticator biometricAuthenticator = this.promptHolder;
        ((BiometricToggleStore) biometricAuthenticator.host).cardFlag = true;
        BiometricAuthResult biometricAuthResult = new BiometricAuthResult(3, null, true);
        CancellableContinuationImpl cancellableContinuationImpl = this.continuation;
        if (cancellableContinuationImpl.getState$kotlinx_coroutines_core() instanceof NotCompleted) {
            cancellableContinuationImpl.resume(biometricAuthResult, (Function1) null);
        }
        biometricAuthenticator.eventLogger.log(new MetricEvent(MetricAction.LC_GOOD_BIO_AUTH, 5, 12, null, null, null, null, 120));
    }
}
