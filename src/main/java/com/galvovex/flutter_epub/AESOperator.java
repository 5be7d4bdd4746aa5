package com.galvovex.flutter_epub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESOperator {
    // Must equal the IV the books were encrypted with.
    public static String ivParameter = "0102030405060708";

    /**
     * Decrypts Base64 text with AES/CBC/PKCS5Padding; key and IV are 16 characters each.
     */
    public static String decrypt(String sSrc, String key, String ivs) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(ivs.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(sSrc)), StandardCharsets.UTF_8);
    }
}
