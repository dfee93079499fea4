package spay.payment;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.CertificatePinner;

public final class Sha256CertificatePinner extends SslTrustConfig {

    public final Lazy allowedHosts = LazyKt.lazy(AllowedHosts.INSTANCE);

    @Override
    public boolean verifyCertificates(Certificate[] certificates, ArrayList pins) {
        boolean verified = false;

        for (Certificate certificate : certificates) {
            X509Certificate x509Certificate = (X509Certificate) certificate;
            String pinned = "sha256/" + CertificatePinner.Companion.sha256Hash(x509Certificate).base64();
            if (pins.contains(pinned)) {
                verified = true;
                break;
            }
        }
        return verified;
    }

    @Override
    public boolean isHostTrusted(String host) {
        return ((ArrayList) allowedHosts.getValue()).contains(host);
    }
}
