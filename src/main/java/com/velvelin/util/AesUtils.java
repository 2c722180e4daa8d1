/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of the key
 * string as the key, and returns the ciphertext as Base64 text on a single line.
 */
package com.velvelin.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String encryptAes(String orgContent, String key) {
        try {
            // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw, and the
            // catch below turns that into a null result.
            byte[] raw = key.getBytes("UTF-8");
            //生成密钥
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            //获取密码器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //密钥偏移量
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            //加密
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            //传递加密的字节信息，是加密算法输入的字节信息
            byte[] encrypted = cipher.doFinal(orgContent.getBytes("UTF-8"));
            String oldString = new String(Base64.encode(encrypted, Base64.DEFAULT));
            // 去除Base64结果中的换行符
            StringBuffer newsString = new StringBuffer();
            // Base64.DEFAULT breaks its output into lines ended by '\n'; this loop copies every
            // other character, including the '=' padding, so the result is one unbroken line.
            for (int i = 0; i < oldString.length(); i++) {
                char a = oldString.charAt(i);
                if (a == '=') {
                    newsString.append('=');
                } else if (a != '\n') {
                    newsString.append(a);
                }
            }
            return newsString.toString();
        } catch (Exception e) {
            // Every failure ends here, including a null argument or a wrong key length, so callers
            // get null instead of an exception and must check for it.
            e.printStackTrace();
            return null;
        }
    }
}
