/*
 * Abstract base that joins Centrifuge subscription callbacks, which subclasses must implement,
 * with biometric-prompt authentication callbacks whose bodies do nothing by default. A subclass
 * therefore overrides only the biometric events it cares about. A static lookup also turns the
 * resolved environment index into a label.
 */
package spay.payment;

import androidx.biometric.BiometricPrompt$AuthenticationResult;

import io.github.centrifugal.centrifuge.PublicationEvent;
import io.github.centrifugal.centrifuge.SubscribedEvent;
import io.github.centrifugal.centrifuge.SubscribingEvent;
import io.github.centrifugal.centrifuge.Subscription;
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent;
import io.github.centrifugal.centrifuge.UnsubscribedEvent;

public abstract class AuthEventListener {
    public abstract void onError(Subscription subscription, SubscriptionErrorEvent event);

    public abstract void onPublication(Subscription subscription, PublicationEvent event);

    public abstract void onSubscribed(Subscription subscription, SubscribedEvent event);

    public abstract void onSubscribing(Subscription subscription, SubscribingEvent event);

    public abstract void onUnsubscribed(Subscription subscription, UnsubscribedEvent event);

    /**
     * Resolves an index from SequenceHolder.sequence through EnvironmentResolver. Index 0 yields
     * "PROD" and indexes 1 to 6 yield the literals below. Any other index runs the default-branch
     * call and returns null, so callers must be ready for null.
     */
    public static final String getEnvironment() {
        switch (EnvironmentResolver.resolve(SequenceHolder.sequence)) {
            case 0:
                return "PROD";
            case 1:
                return "";
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return "";
            default:
                e$$ExternalSyntheticBUOutline0.m();
                return null;
        }
    }

    public void onAuthenticationError(CharSequence sequence) {
    }

    public void onAuthenticationFailed() {
    }

    public void onAuthenticationSucceeded(BiometricPrompt$AuthenticationResult result) {
    }
}
