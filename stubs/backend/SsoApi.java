/*
 * Part of the stand-in backend (see Backend): single sign-on. The identity provider's sign-in
 * page can't be had; when a user signs in there under the UUID the app made, it records
 * {uuid, userId} in the table "ssoLogins". The app polls GetUserName with that UUID: 204 until
 * the sign-in is recorded, then the user's id, once. That user may then get one token with
 * saml=1 and no password.
 */
package backend;

import com.google.gson.JsonObject;

final class SsoApi {

    private SsoApi() {
    }

    static void register(Backend b) {
        b.route("POST", "api/v1/saml/GetUserName", r -> {
            if (r.param("uuid") == null) {
                throw new Backend.Fail(400, "No UUID");
            }
            JsonObject login = b.find("ssoLogins", "uuid", r.param("uuid"));
            if (login == null) {
                throw new Backend.Fail(204, "Not signed in yet");
            }
            b.table("ssoLogins").remove(login);
            JsonObject user = b.find("users", "userId", login.get("userId").getAsString());
            user.addProperty("ssoSignedIn", true);
            JsonObject reply = new JsonObject();
            reply.add("username", user.get("userId"));
            return reply;
        });
    }

    /** The user of that id and organisation whose SSO sign-in was handed to the app; used once. */
    static JsonObject signedIn(Backend b, String userId, String orgCode) {
        JsonObject user = PasswordApi.user(b, userId, orgCode);
        if (user == null || !user.has("ssoSignedIn")) {
            throw new Backend.Fail(400, "invalid_grant");
        }
        user.remove("ssoSignedIn");
        return user;
    }
}
