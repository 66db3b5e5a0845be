package app.net.ssl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Trust managers for the TLS connections the app opens itself (the voice rooms' signalling): the
 * platform's default trust, or, when the setting truck.room.certificate names a certificate file
 * (PEM), that certificate alone, so that a voice server on this machine is reached.
 */
public class TrustManagerProvider {

    public static TrustManager[] getTrustManagers() throws NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        String certificate = System.getProperty("truck.room.certificate");
        try {
            KeyStore trusted = null;
            if (certificate != null && !certificate.isEmpty()) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null, null);
                try (InputStream in = new FileInputStream(certificate)) {
                    trusted.setCertificateEntry("room", CertificateFactory.getInstance("X.509").generateCertificate(in));
                }
            }
            // A null key store selects the system's certificate authorities.
            factory.init(trusted);
        } catch (KeyStoreException | IOException | CertificateException e) {
            throw new IllegalStateException(e);
        }
        return factory.getTrustManagers();
    }
}
