/*
 * Dagger factory that returns a new Sha256CertificatePinner on every get call.
 */
package spay.payment;

import dagger.internal.Factory;

public final class Sha256CertificatePinnerFactory implements Factory<Sha256CertificatePinner> {
    @Override
    public final Sha256CertificatePinner get() {
        return new Sha256CertificatePinner();
    }
}
