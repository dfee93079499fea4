/*
 * Interface fields are implicitly public static final, so implementers see the shared
 * PreferenceKeys instance.
 */
package spay.payment;

public interface PreferenceKeysHolder {
    PreferenceKeys preferenceKeys = PreferenceKeys.instance;
}
