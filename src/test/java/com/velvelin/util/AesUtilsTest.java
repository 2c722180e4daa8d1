/*
 * Checks that AesUtils.encryptAes output, decoded from Base64, decrypts with AES/CBC/PKCS5Padding,
 * a zero IV and the same 16-character key cut from the current date string.
 */
package com.velvelin.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {
    /** The login's rule: the key is taken from HEAD.DATE, and the server decrypts with the same key. */
    @Test
    public void passwordEncryptedWithDateKeyDecryptsBack() throws Exception {
        String date = DateUtils.now();
        // The key is the 16 characters ending just before the date string's last character; these
        // give a 16-byte AES-128 key only if they are single-byte in UTF-8.
        String key = date.substring(date.length() - 17, date.length() - 1);
        String sent = AesUtils.encryptAes("secret密码1", key);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        assertEquals("secret密码1", new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8));
    }
}
