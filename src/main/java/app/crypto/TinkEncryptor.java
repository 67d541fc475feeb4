/*
 * Lazily creates one Tink AEAD primitive and uses it to encrypt and decrypt strings. Its keyset is
 * kept in shared preferences named after the app package and wrapped by the keystore key that
 * KeystoreHelper ensures exists. encryptString turns UTF-8 text into Base64 ciphertext and
 * decryptString reverses that. Both bind an optional associated-data string, so the same value
 * must be passed to both.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import util.StringDecoder;

/**
 * 使用谷歌 Tink 库，对数据进行加解密
 */
@RequiresApi(api= Build.VERSION_CODES.M)
public class TinkEncryptor {

    private final static String keysetPrefFile = StringDecoder.decode(new byte[] {}, "");
    private final static String keysetName = StringDecoder.decode(new byte[] {}, "");

    private static TinkEncryptor instance;
    private final Aead aead;
    private final String packageName;


    /**
     * Synchronized so that concurrent first calls build only one instance. If construction throws,
     * instance stays null and the next call retries; once built, later calls ignore their context
     * argument.
     */
    public synchronized static TinkEncryptor getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new TinkEncryptor(context);
        }
        return instance;
    }

    private TinkEncryptor(Context context) throws GeneralSecurityException, IOException {
        // Tink's primitives and key templates must be registered before the keyset manager or
        // AeadFactory can use them.
        TinkConfig.register();
        packageName = context.getPackageName();
        // Creates the keystore master key on first run; its alias, prefixed with a decoded string,
        // forms the master key URI passed to the keyset manager.
        String masterKeyUri = KeystoreHelper.ensureKeyExists(KeystoreHelper.masterKeySpec);
        // The builder loads the stored keyset from shared preferences, or, if there is none,
        // generates one from the default AEAD template and stores it encrypted under the master
        // key.
        AndroidKeysetManager keysetManager = new AndroidKeysetManager.Builder()
                .withKeyTemplate(EncryptionScheme.AeadScheme.DEFAULT.getKeyTemplate())
                .withSharedPref(context, StringDecoder.decode(new byte[] {}, "")+context.getPackageName(), StringDecoder.decode(new byte[] {}, "")+context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[] {}, "")+masterKeyUri)
                .build();

        aead = AeadFactory.getPrimitive(keysetManager.getKeysetHandle());
    }


    /**
     * Empty or null associated data is passed as null, so the two are treated alike; decryptString
     * applies the same rule.
     */
    public String encryptString(String plaintext, String associatedData) throws GeneralSecurityException {

        // 加密
        byte[] ciphertext = aead.encrypt(plaintext.getBytes(StandardCharsets.UTF_8),
                TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));

        String base64Str = Base64.encode(ciphertext);

        return base64Str;
    }

    /**
     * Throws GeneralSecurityException when the ciphertext or associated data does not match,
     * rather than returning null.
     */
    public String decryptString(String ciphertext, String associatedData) throws GeneralSecurityException {
        // Base64.DEFAULT decoding accepts the output of the Base64.encode call in encryptString.
        byte[] base64String = Base64.decode(ciphertext, Base64.DEFAULT);

        // 解密
        byte[] decrypted = aead.decrypt(base64String, TextUtils.isEmpty(associatedData)? null : associatedData.getBytes(StandardCharsets.UTF_8));
        return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(decrypted)).toString();
    }




}
