/*
 * Part of the stand-in backend (see Backend): the password endpoints and the first-login gates
 * (forgot password with an OTP, new password, change password, terms and conditions).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class PasswordApi {

    /** The new password may be none of this many: the current one and the ones before it. */
    private static final int HISTORY = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordApi() {
    }

    static void register(Backend b) {
        // Forgot password: an OTP for the user of that id and organisation, kept until used.
        b.route("POST", "api/v1/user/ForgotPassword", r -> {
            JsonObject user = user(b, b.decrypt(String.valueOf(r.param("userId"))), b.decrypt(String.valueOf(r.param("orgCode"))));
            if (user == null) {
                throw new Backend.Fail(400, "Unknown user");
            }
            JsonObject reset = reset(b, user);
            if (reset == null) {
                reset = new JsonObject();
                reset.addProperty("userId", user.get("userId").getAsString());
                reset.addProperty("orgCode", user.get("orgCode").getAsString());
                b.table("passwordResets").add(reset);
            }
            reset.addProperty("otp", String.format("%06d", RANDOM.nextInt(1000000)));
            reset.addProperty("verified", false);
            // sent to the user's mobile; the stand-in keeps it in the store and shows it here
            System.out.println("backend: OTP for " + user.get("userId").getAsString() + " is " + reset.get("otp").getAsString());
            String mobile = user.has("mobile") ? user.get("mobile").getAsString() : "";
            JsonObject reply = new JsonObject();
            reply.addProperty("maskMobile", mobile.replaceAll("\\d(?=\\d{4})", "X"));
            return reply;
        });
        // The OTP check: false for a wrong OTP, an error when none was asked for.
        b.route("POST", "api/v1/user/ForgotPasswordotp", r -> {
            JsonObject reset = pendingReset(b, r);
            boolean right = reset.get("otp").getAsString().equals(b.decrypt(String.valueOf(r.param("otp"))));
            if (right) {
                reset.addProperty("verified", true);
            }
            return right;
        });
        // The new password, with the verified OTP; false when it doesn't match its repetition or
        // is one of the last ones.
        b.route("POST", "api/v1/user/NewPassword", r -> {
            JsonObject reset = pendingReset(b, r);
            if (!reset.get("verified").getAsBoolean()
                    || !reset.get("otp").getAsString().equals(b.decrypt(String.valueOf(r.param("otp"))))) {
                throw new Backend.Fail(400, "Invalid OTP");
            }
            JsonObject user = user(b, reset.get("userId").getAsString(), reset.get("orgCode").getAsString());
            String password = b.decrypt(String.valueOf(r.param("newPassword")));
            if (password == null || password.isEmpty() || !password.equals(b.decrypt(String.valueOf(r.param("confirmPassword"))))
                    || usedRecently(b, user, password)) {
                return false;
            }
            setPassword(b, user, password);
            user.addProperty("passwordModified", true);
            b.table("passwordResets").remove(reset);
            return true;
        });
        // Change password of the signed-in user; a refusal is a 400 whose text the app shows.
        b.route("POST", "api/v1/User/ChangeUserPassword", r -> {
            JsonObject user = r.user();
            String current = b.decrypt(String.valueOf(r.param("currentPassword")));
            String password = b.decrypt(String.valueOf(r.param("newPassword")));
            if (!user.get("password").getAsString().equals(current)) {
                throw new Backend.Fail(400, "The current password is not correct.", true);
            }
            if (password == null || password.isEmpty() || !password.equals(b.decrypt(String.valueOf(r.param("repeatPassword"))))) {
                throw new Backend.Fail(400, "The new password and its repetition do not match.", true);
            }
            if (usedRecently(b, user, password)) {
                throw new Backend.Fail(400, "The new password must differ from your last " + HISTORY + " passwords.", true);
            }
            setPassword(b, user, password);
            user.addProperty("passwordModified", true);
            return true;
        });
        b.route("GET", "api/v1/Version/GetTermsAndConditions", r -> {
            JsonObject terms = b.find("termsAndConditions", "orgCode", r.user().get("orgCode").getAsString());
            if (terms == null) {
                throw new Backend.Fail(404, "No terms and conditions");
            }
            JsonObject reply = new JsonObject();
            reply.add("licenseAgreementDescription", terms.get("licenseAgreementDescription"));
            return reply;
        });
        b.route("POST", "api/v1/User/TermsConditionsAccepted", r -> {
            JsonObject user = r.user();
            user.addProperty("termsConditionsAccepted", true);
            JsonObject reply = new JsonObject();
            reply.add("termsConditionsAccepted", user.get("termsConditionsAccepted"));
            return reply;
        });
    }

    /** The user of that id in that organisation, or null. */
    static JsonObject user(Backend b, String userId, String orgCode) {
        for (JsonElement row : b.table("users")) {
            JsonObject user = row.getAsJsonObject();
            if (user.get("userId").getAsString().equalsIgnoreCase(String.valueOf(userId).trim())
                    && user.get("orgCode").getAsString().equalsIgnoreCase(String.valueOf(orgCode).trim())) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject reset(Backend b, JsonObject user) {
        for (JsonElement row : b.table("passwordResets")) {
            JsonObject reset = row.getAsJsonObject();
            if (reset.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && reset.get("orgCode").getAsString().equals(user.get("orgCode").getAsString())) {
                return reset;
            }
        }
        return null;
    }

    /** The reset that the request's (encrypted) user id and organisation asked for. */
    private static JsonObject pendingReset(Backend b, Backend.Request r) {
        JsonObject user = user(b, b.decrypt(String.valueOf(r.param("userID"))), b.decrypt(String.valueOf(r.param("organizationCode"))));
        JsonObject reset = user == null ? null : reset(b, user);
        if (reset == null) {
            throw new Backend.Fail(400, "No OTP was requested");
        }
        return reset;
    }

    private static boolean usedRecently(Backend b, JsonObject user, String password) {
        String hash = Backend.sha512(password);
        if (password.equals(user.get("password").getAsString())) {
            return true;
        }
        for (JsonElement row : b.table("passwordHistory")) {
            JsonObject old = row.getAsJsonObject();
            if (sameUser(old, user) && old.get("hash").getAsString().equals(hash)) {
                return true;
            }
        }
        return false;
    }

    /** Sets the password, keeping the hashes of the ones before it (with it, HISTORY in all). */
    private static void setPassword(Backend b, JsonObject user, String password) {
        JsonArray history = b.table("passwordHistory");
        JsonObject old = new JsonObject();
        old.addProperty("userId", user.get("userId").getAsString());
        old.addProperty("orgCode", user.get("orgCode").getAsString());
        old.addProperty("hash", Backend.sha512(user.get("password").getAsString()));
        history.add(old);
        int kept = 0;
        for (int i = history.size() - 1; i >= 0; i--) {
            if (sameUser(history.get(i).getAsJsonObject(), user) && ++kept > HISTORY - 1) {
                history.remove(i);
            }
        }
        user.addProperty("password", password);
    }

    private static boolean sameUser(JsonObject row, JsonObject user) {
        return row.get("userId").getAsString().equals(user.get("userId").getAsString())
                && row.get("orgCode").getAsString().equals(user.get("orgCode").getAsString());
    }
}
