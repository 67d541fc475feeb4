/*
 * Non-instantiable holder of one AEAD choice, DEFAULT, whose key template is Tink's AES-256-GCM
 * template.
 */
package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

public final class EncryptionScheme {

    private EncryptionScheme() {
    }

    public enum AeadScheme {
        DEFAULT;

        public KeyTemplate getKeyTemplate() {
            return AesGcmKeyManager.aes256GcmTemplate();
        }
    }
}
