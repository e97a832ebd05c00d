package app.core;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Stand-in for the ads SDK's factory of signature instances. */
public interface InstanceFactory {
    Object getSignatureInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
