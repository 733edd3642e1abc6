/*
 * native-lib: the app's own settings, handed to WelcomeActivity's native methods, which copy
 * them into app.util.DatabaseConfig (the login store's database and table, the cipher that
 * app.util.AesCipher uses, and the two proceed values).
 * Built by the pom (exec-maven-plugin, phase compile) with the machine's gcc into
 * target/native/libnative-lib.so and found through java.library.path.
 * The stand-in backend (stubs/backend) is configured with the same cipher settings.
 */
#include <jni.h>

#define SETTING(name, value) \
    JNIEXPORT jstring JNICALL \
    Java_com_zennenor_compasslearningacademy_view_WelcomeActivity_##name(JNIEnv *env, jclass clazz) \
    { (void) clazz; return (*env)->NewStringUTF(env, value); }

SETTING(dataBaseName, "login_store.db")
SETTING(tableName, "employee_login")
SETTING(getAlgorithmMethod, "AES")
SETTING(getEncryptionDescritionMethod, "AES/CBC/PKCS5Padding")
SETTING(decodeKey, "PBKDF2WithHmacSHA1")
SETTING(getKEY, "k3Y7mQ2vX9pL4sT8")
SETTING(hexKey, "6b3359376d5132765839704c34735438")
SETTING(isAllowedToProceed, "true")
SETTING(isAllowedToProceedSHA, "true")
