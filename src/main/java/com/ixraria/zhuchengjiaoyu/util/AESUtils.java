/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, taking key and IV text
 * from Util and carrying the ciphertext as Base64. A value encrypted here decrypts only with the
 * same key and IV.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */

public class AESUtils {

    //加密算法
    private static final String AES = "AES";

    public static String encrypt(Context context, String content){
        byte[] encryptedByte = new byte[0];
        try {
            byte[] contentBytes = content.getBytes("UTF-8");//明文Byte
            // The key text's bytes must be 16, 24 or 32 long and the IV's 16, or cipher init
            // throws.
            byte[] keyBytes = Util.getAesKey(context).getBytes();//获取密钥
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, AES);//key
            byte[] ivBytes = Util.getIV(context).getBytes();
            IvParameterSpec ivParameterSpec=new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,ivParameterSpec);//初始化加密
            encryptedByte = cipher.doFinal(contentBytes);//加密
        } catch (Exception e) {
        }
        // Base64.DEFAULT inserts line breaks, which the Base64.decode in decrypt accepts.
        return Base64.encodeToString(encryptedByte, Base64.DEFAULT);//将密文转为Base64字符串
    }

    public static String decrypt(Context context, String content){
        try {
            byte[] contentBytes = Base64.decode(content, Base64.DEFAULT);//获取密文Byte
            byte[] keyBytes = Util.getAesKey(context).getBytes();//获取密钥
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, AES);//key
            byte[] ivBytes = Util.getIV(context).getBytes();
            IvParameterSpec ivParameterSpec=new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//创建密码器
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec,ivParameterSpec);//初始化解密
            byte[] decryptBytes = cipher.doFinal(contentBytes);//解密
            return new String(decryptBytes,"UTF-8");
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key or bad padding, returns null.
            return null;
        }
    }
}
