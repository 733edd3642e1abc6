package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class provides encryption and decryption with the help of secret key
 */
public abstract class AesCipher
{
    /**
     * Decrypt with providing secret key
     * @param encryptedString Encrypted String
     * @return Decrypted string
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeyException InvalidKeyException
     * @throws NoSuchPaddingException NoSuchPaddingException
     */
    public static String decrypt(final String encryptedString) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException
    {
        Cipher myCipher = Cipher.getInstance(DatabaseConfig.encryptionDescriptionMethod);
        byte[] keyBytes = new byte[16];
        byte[] b = DatabaseConfig.key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, DatabaseConfig.algorithmMethod);
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        myCipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] decrypted = new byte[encryptedString.length()];
        try {
            decrypted = myCipher.doFinal(Base64.decode(encryptedString, Base64.DEFAULT));
        }
        catch (Exception e) {
            AppLogger.w("Erron in Decryption", e.toString());
            throw new IllegalArgumentException("Decryption failed", e);
        }
        return new String(decrypted, "UTF-8");
    }

    /**
     * Encrypt with providing secret key
     * @param message Encrypted String
     * @return Encrypted string
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeyException InvalidKeyException
     * @throws NoSuchPaddingException NoSuchPaddingException
     * @throws IllegalBlockSizeException IllegalBlockSizeException
     * @throws BadPaddingException BadPaddingException
     */
    public static String encrypt(String message) throws UnsupportedEncodingException, InvalidKeyException,
            InvalidAlgorithmParameterException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        Cipher myCipher;
        // create cipher instance
        myCipher = Cipher.getInstance(DatabaseConfig.encryptionDescriptionMethod);

        byte[] keyBytes = new byte[16];
        byte[] b = DatabaseConfig.key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        // create key and vector from the secret key bytes (at most 16 bytes are used)
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, DatabaseConfig.algorithmMethod);
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        // initialize the cipher for encryption
        myCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

        byte[] cipherText = myCipher.doFinal(message.getBytes("UTF-8"));
        // converts to base64
        String encryptedText = Base64.encodeToString(cipherText, Base64.DEFAULT);
        return encryptedText;
    }

    /**
     * Decrypt with providing password as secret key
     * @param password Password
     * @param hexEncryptedValue Hex encoded encrypted String
     * @return Decrypted string, or empty string on failure
     */
    public static String decryptWithPassword(String password, String hexEncryptedValue)
    {
        try {
            byte[] salt = password.getBytes();
            int iterationCount = 128;
            int keyLength = 256;
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DatabaseConfig.decodeKey);
            KeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength);
            Key key = keyFactory.generateSecret(keySpec);
            byte[] secretKey = key.getEncoded();
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, DatabaseConfig.algorithmMethod);
            Cipher cipher = Cipher.getInstance(DatabaseConfig.algorithmMethod);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(hexToBytes(hexEncryptedValue)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts a hex string to bytes
     * @param hex Hex string
     * @return Byte array
     */
    private static byte[] hexToBytes(String hex)
    {
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int index = 0; index < len; index++) {
            final int i = index * 2;
            final String text = hex.substring(i, i + 2);
            result[index] = Integer.valueOf(text, 16).byteValue();
        }
        return result;
    }
}
