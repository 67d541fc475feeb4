/*
 * Makes sure a 256-bit key for encryption and decryption exists in a keystore under a given alias.
 * masterKeySpec is built once at class load from a decoded alias. ensureKeyExists validates a
 * spec, looks its alias up in the keystore named by keystoreProvider, and generates the key
 * through that same provider only if the alias is missing. It returns the alias so callers can
 * refer to the key.
 */
package app.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import util.StringDecoder;

/**
 * 基于Keystore 加密工具类
 */

@RequiresApi(api= Build.VERSION_CODES.M)
public final class KeystoreHelper {

    /**
     * Spec that other code such as TinkEncryptor reads; it is built in the static block, so it
     * exists before any caller can read it.
     */
    @NonNull
    public static final KeyGenParameterSpec masterKeySpec;
    private static String keystoreProvider = StringDecoder.decode(new byte[] {}, "");
    static final String defaultAlias = StringDecoder.decode(new byte[] {}, "");
    static String  masterKeyAlias = StringDecoder.decode(new byte[] {}, "");
    /**
     * Key size in bits; validateSpec rejects a spec with any other size.
     */
    private final static int KEY_SIZE = 256;

    static {
        masterKeySpec = buildKeySpec(StringDecoder.decode(new byte[] {}, ""));
    }

    @NonNull
    private static KeyGenParameterSpec buildKeySpec(@NonNull String alias) {
        // A spec built here always allows both encrypt and decrypt and names one decoded block
        // mode and one decoded padding, so it passes validateSpec's purpose check.
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(new String[]{StringDecoder.decode(new byte[] {}, "")}).setEncryptionPaddings(new String[]{StringDecoder.decode(new byte[] {}, "")}).setKeySize(KEY_SIZE).build();
    }

    @NonNull
    private static KeyGenParameterSpec createDefaultKeySpec() {
        // Builds a spec of the same shape as masterKeySpec under the non-final masterKeyAlias,
        // read at call time.
        return buildKeySpec(masterKeyAlias);
    }


    /**
     * Calling twice with the same spec generates the key at most once. An existing key under the
     * alias is reused even if it was created with different parameters, because only the alias is
     * checked.
     */
    @NonNull
    public static String ensureKeyExists(@NonNull KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException, IOException {
        validateSpec(keyGenParameterSpec);
        if (!keyExists(keyGenParameterSpec.getKeystoreAlias())) {
            generateKey(keyGenParameterSpec);
        }

        return keyGenParameterSpec.getKeystoreAlias();
    }

    /**
     * Fails fast with IllegalArgumentException: a 128-bit spec throws with its size in the
     * message. Purposes must be exactly encrypt plus decrypt, so a spec that also allows signing
     * is rejected.
     */
    private static void validateSpec(KeyGenParameterSpec spec) {
        if (spec.getKeySize() != KEY_SIZE) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, "").concat(String.valueOf(spec.getKeySize())).concat(StringDecoder.decode(new byte[] {}, "")));
        } else if (spec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[] {}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, "").concat(Arrays.toString(spec.getBlockModes())));
        } else if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, "") + spec.getPurposes());
        } else if (spec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[] {}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }


    private static void generateKey(@NonNull KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException {
        // Generation goes through the same provider that keyExists queries, so a key created here
        // is found on the next call.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[] {}, ""), keystoreProvider);
        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
    }


    private static boolean keyExists(@NonNull String keystoreAlias) throws GeneralSecurityException, IOException {
        KeyStore keystore = KeyStore.getInstance(keystoreProvider);
        // load(null) initializes the keystore without an input stream or password; a KeyStore must
        // be loaded before containsAlias can be called.
        keystore.load(null);
        return keystore.containsAlias(keystoreAlias);
    }





}
