/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with padding, producing and accepting
 * Base64 text without line wraps. One shared instance lazily builds its key and IV from fixed
 * strings. Each call creates its own Cipher, so calls share no cipher state.
 */
package com.teltalor.sdk.utils

import android.util.Base64

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS7Padding加密
 */
class AesCbcEncryptor private constructor() {

    companion object {
        // 单例实例
        @JvmStatic
        val instance: AesCbcEncryptor = AesCbcEncryptor()
    }

    private val AES_TRANSFORMATION = "AES/CBC/PKCS7Padding"

    private val AES_ALGORITHM = "AES"

    private val CHARSET = "UTF-8"

    /**
     * The UTF-8 bytes of this string become the AES key, so their length sets the key size. AES
     * accepts only 16, 24 or 32 bytes.
     */
    private val FIXED_KEY by lazy {
        getRealKey()
    }

    private val FIXED_IV by lazy {
        getRealIv()
    }

    private fun getRealIv(): String {
        return "IV_PLACEHOLDER__"
    }

    private fun getRealKey(): String {
        return "KEY_PLACEHOLDER!"
    }

    private val secretKey: SecretKeySpec by lazy {
        SecretKeySpec(FIXED_KEY.toByteArray(Charset.forName(CHARSET)), AES_ALGORITHM)
    }

    /**
     * In CBC mode the IV must be 16 bytes; any other length makes cipher.init throw.
     */
    private val ivSpec: IvParameterSpec by lazy {
        IvParameterSpec(FIXED_IV.toByteArray(Charset.forName(CHARSET)))
    }

    /**
     * 加密
     * @param plainText 明文(String)
     * @return 加密后的Base64编码字符串
     */
    fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charset.forName(CHARSET)))
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP).trim()
    }

    /**
     * 解密
     * @param cipherTextBase64 Base64编码的密文
     * @return 解密后的String
     */
    fun decrypt(cipherTextBase64: String): String {
        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        // The input must be Base64 as produced by encrypt. A different key or IV, or altered text,
        // usually fails the padding check in doFinal and throws.
        val cipherText = Base64.decode(cipherTextBase64, Base64.NO_WRAP)
        val decryptedBytes = cipher.doFinal(cipherText)
        return String(decryptedBytes, Charset.forName(CHARSET))
    }
}
