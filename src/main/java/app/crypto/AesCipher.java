/*
 * Encrypts and decrypts strings with a text key. Both methods first force the key to 16
 * characters, by truncating it or by appending the decoded padding string once per missing
 * character. They then build a SecretKeySpec and run a Cipher obtained from decoded algorithm and
 * provider names. encrypt returns the ciphertext as Base64, and decrypt expects that Base64 form
 * back; both return null on any error instead of throwing.
 */
package app.crypto;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import util.StringDecoder;

public class AesCipher
{

    /**
     * 加密
     *
     */
    public static String encrypt(String sSrc, String sKey )
    {
        try
        {
            // An empty or null key ends encryption early with a printed message and a null result.
            if ( TextUtils.isEmpty(sKey) ) {
                System.out.print(StringDecoder.decode(new byte[] {}, ""));
                return null;
            }
            // 判断Key是否为16位
            if ( sKey.length() != 16 )
            {
                // A 20-character key keeps its first 16 characters, and a 10-character key gets 6
                // padding appends. The same normalization in decrypt must stay identical, or the
                // two methods derive different keys.
                if ( sKey.length() > 16 ) {
                    sKey = sKey.substring(0, 16);
                } else if ( sKey.length() < 16 ) {
                    int addLen = 16 - sKey.length();
                    for (int j = 0; j < addLen; j++) {
                        sKey += StringDecoder.decode(new byte[] {}, "");
                    }
                }
            }
            // The key bytes depend on the decoded charset, so encrypt and decrypt must use the
            // same charset to derive the same key.
            byte[] raw = sKey.getBytes(StringDecoder.decode(new byte[] {}, ""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[] {}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // The plaintext is encoded with a decoded charset before encryption; decrypt turns the
            // recovered bytes back into text with the charset at the matching position.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(StringDecoder.decode(new byte[] {}, "")));

            return Base64.encode(encrypted);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     */
    public static String decrypt(String sSrc, String sKey )
    {
        try
        {
            // 判断Key是否为16位
            if ( sKey.length() != 16 )
            {
                if ( sKey.length() > 16 ) {
                    sKey = sKey.substring(0, 16);
                } else if ( sKey.length() < 16 ) {
                    int addLen = 16 - sKey.length();
                    for (int j = 0; j < addLen; j++) {
                        sKey += StringDecoder.decode(new byte[] {}, "");
                    }
                }
            }
            byte[] raw = sKey.getBytes(StringDecoder.decode(new byte[] {}, ""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[] {}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The input must be the Base64 text that encrypt produced.
            byte[] encrypted1 = Base64.decode(sSrc);//先用base64解密
            // The inner catch covers only doFinal and prints just the exception text, while setup
            // failures reach the outer catch and print a stack trace; both paths return null.
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, StringDecoder.decode(new byte[] {}, ""));
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
