package app.util;

/**
 * This class holds the database and cipher settings, filled from the native library at start
 */
public abstract class DatabaseConfig
{
    /* Key algorithm of the cipher */
    public static String algorithmMethod;

    /* Cipher transformation */
    public static String encryptionDescriptionMethod;

    /* Key derivation algorithm for password decryption */
    public static String decodeKey;

    public static String hexKey;

    /* Secret key of the cipher */
    public static String key;

    public static String databaseName;

    public static String tableName;

    public static String allowedToProceed;

    public static String allowedToProceedSha;
}
