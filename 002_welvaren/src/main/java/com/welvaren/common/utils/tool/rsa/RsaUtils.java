/*
 * Decrypts Base64 text with an RSA public key supplied as a Base64 X.509 string. decrypt loads the
 * key through loadPublicKey, Base64-decodes the input and runs rsaDecrypt. It then strips leading
 * bytes equal to 0, 1 or -1 and builds a String from the rest. Any exception along the way becomes
 * a null result.
 */
package com.welvaren.common.utils.tool.rsa;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥解密工具
 */
public final class RsaUtils {

    /**
     * Bare "RSA" leaves mode and padding to the provider's default; it is used for both the
     * KeyFactory and the Cipher.
     */
    private static String algorithm = "RSA";

    /**
     * 公钥解密
     *
     * @param src       Base64 编码的密文
     * @param publicKey Base64 编码的公钥
     * @return 解密结果，失败时为 null
     */
    public static String decrypt(String src, String publicKey) {
        String ret = null;
        if (src != null) {
            try {
                PublicKey k = loadPublicKey(publicKey);
                // If rsaDecrypt fails it returns null. The loop below then throws a
                // NullPointerException, which the catch turns into a null result.
                byte[] b = RsaUtils.rsaDecrypt(RsaUtils.decodeBase64(
                        src.getBytes()), k);
                // 跳过开头的填充字节
                int start = 0;
                // Example: decrypted bytes {0, 1, -1, -1, 0, 104, 105} give start 5 and the result
                // "hi". The scan stops at the first other byte, so a 0, 1 or -1 later in the data
                // is kept.
                for (byte mB : b) {
                    if (mB == 1 || mB == -1 || mB == 0) {
                        start++;
                    } else {
                        break;
                    }
                }
                // The remaining bytes are decoded with the platform default charset.
                ret = new String(b, start, b.length - start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 从字符串中加载公钥
     *
     * @param publicKeyStr 公钥数据字符串
     * @throws Exception 加载公钥时产生的异常
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            // A null publicKeyStr makes getBytes throw, which surfaces as the "empty key data"
            // exception. Base64's IllegalArgumentException for malformed input is not caught here
            // and reaches the caller unchanged.
            byte[] buffer = RsaUtils.decodeBase64(publicKeyStr.getBytes());
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        return Base64.decode(base64Data, Base64.DEFAULT);
    }

    /**
     * Returns null instead of throwing on any failure, such as a mismatched key or data of the
     * wrong length.
     */
    public static byte[] rsaDecrypt(byte[] data, Key key) {
        Cipher cipher;
        byte[] decryptedData = null;
        try {
            cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key);
            decryptedData = cipher.doFinal(data);
        } catch (Exception ignored) {
        }
        return decryptedData;
    }

}
