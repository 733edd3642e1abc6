package security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * SHA-256 digests of the certificates that the package manager reports for this app,
 * as upper-case hex, in the order the package manager lists them.
 */
public class SigningHashHelper {

    private final Context context;

    public SigningHashHelper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public List<String> getSha256Hashes() {
        List<String> hashes = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return hashes;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Signature signature : info.signatures) {
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest(signature.toByteArray())) {
                    hex.append(String.format("%02X", b));
                }
                hashes.add(hex.toString());
            }
        } catch (Exception e) {
            // no package info or no SHA-256: no hashes
        }
        return hashes;
    }
}
