/*
 * Part of the stand-in backend (see Backend): the start and log-in endpoints (version check,
 * organisation, on-premise and blob-storage flags, token, OTP, token check, terms and password
 * flags, user configuration).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class LoginApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/Version/GetAndroidVersionV2/true/{OrgCode}", r -> {
            JsonObject version = b.find("versions", "orgCode", r.param("orgcode"));
            if (version == null) {
                throw new Backend.Fail(404, "No version for " + r.param("orgcode"));
            }
            return version;
        });
        b.route("GET", "api/v1/AccountConfiguration/IsOnPremise/{ORGCode}", r -> {
            JsonObject org = b.find("organisations", "orgCode", r.param("orgcode"));
            JsonObject flag = new JsonObject();
            flag.addProperty("onPremise", org != null && org.get("onPremise").getAsBoolean());
            return flag;
        });
        b.route("POST", "connect/token", r -> {
            JsonObject user = "1".equals(r.param("saml")) ? SsoApi.signedIn(b, r.param("username"), r.param("display"))
                    : checkCredentials(b, r.param("username"), r.param("password"), r.param("display"));
            JsonObject org = b.find("organisations", "orgCode", user.get("orgCode").getAsString());
            String otp = r.param("otp") == null ? null : b.decrypt(r.param("otp"));
            if (org.get("otpLogin").getAsBoolean() && !"AuthOTP".equals(otp)) {
                JsonElement expected = user.get("pendingOtp");
                if (expected == null || !expected.getAsString().equals(otp)) {
                    throw new Backend.Fail(410, "Invalid OTP");
                }
                user.remove("pendingOtp");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", b.issueToken(user));
            token.addProperty("token_type", "Bearer");
            token.addProperty("expires_in", 86400);
            return token;
        });
        b.route("POST", "api/v1/user/GetAuthenticationOTP", r -> {
            // the app sends this request the password itself, encrypted (OTPVerification.sendOtp)
            JsonObject user = PasswordApi.user(b, r.param("username"), r.param("orgCode"));
            if (user == null || !user.get("password").getAsString().equals(b.decrypt(String.valueOf(r.param("password"))))) {
                throw new Backend.Fail(400, "invalid_grant");
            }
            // delivered to the user's phone or mail; the stand-in keeps it for the check above
            user.addProperty("pendingOtp", String.format("%06d", RANDOM.nextInt(1000000)));
            return true;
        });
        b.route("POST", "api/v1/user/CheckUserToken", r -> {
            r.user();
            return 1;
        });
        b.route("GET", "api/v1/User/TermsConditionsAccepted", r -> {
            JsonObject user = r.user();
            JsonObject flags = new JsonObject();
            flags.add("termsConditionsAccepted", user.get("termsConditionsAccepted"));
            flags.add("passwordModified", user.get("passwordModified"));
            return flags;
        });
        b.route("GET", "api/v1/user/GetOrganizationDetails",
                r -> b.find("organisations", "orgCode", r.user().get("orgCode").getAsString()));
        b.route("GET", "api/v1/ConfigurableParameters/GetValue/Enable_BlobStorage", r -> {
            JsonObject org = b.find("organisations", "orgCode", r.user().get("orgCode").getAsString());
            JsonObject status = new JsonObject();
            status.addProperty("storageStatus", org.get("blobStorage").getAsBoolean() ? "Yes" : "No");
            return status;
        });
        b.route("GET", "api/v1/user/GetUserConfiguration", r -> {
            JsonObject details = r.user().deepCopy();
            details.remove("password");
            details.remove("pendingOtp");
            details.addProperty("userRole", b.encrypt(details.get("userRole").getAsString()).trim());
            return details;
        });
    }

    /**
     * The user of that id in that organisation whose password the app sent: encrypted SHA-512 of
     * the password, or for an on-premise organisation the encrypted user id followed by the
     * password. Anything else is refused as the token endpoint refuses a wrong grant.
     */
    static JsonObject checkCredentials(Backend b, String userId, String encryptedPassword, String orgCode) {
        JsonObject user = b.find("users", "userId", userId);
        if (user == null || orgCode == null || !user.get("orgCode").getAsString().equalsIgnoreCase(orgCode)
                || encryptedPassword == null) {
            throw new Backend.Fail(400, "invalid_grant");
        }
        JsonObject org = b.find("organisations", "orgCode", orgCode);
        String password = user.get("password").getAsString();
        String sent = b.decrypt(encryptedPassword);
        String expected = org.get("onPremise").getAsBoolean() ? user.get("userId").getAsString() + password
                : Backend.sha512(password);
        if (!expected.equals(sent)) {
            throw new Backend.Fail(400, "invalid_grant");
        }
        return user;
    }
}
