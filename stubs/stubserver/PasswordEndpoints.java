// Part of the backend stub server (stands in for the app's backend): the AccountService endpoints of the SMS-code screen
// (ui/activity/login/CodeAndForgotPasswordActivity) and of the new password (ResetPasswordActivity). Replies follow the
// beans the app reads: bean.login.UserAccountResponse {code, para, message}, bean.login.LoginResponse and
// bean.ResponseMessage (code 1 = success).
package stubserver;

import com.google.gson.JsonObject;

final class PasswordEndpoints {
    private PasswordEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("POST", "/v1/oauth2/phonenumber", PasswordEndpoints::phoneOfAccount)
                .add("POST", "/v1/oauth2/sendcode", PasswordEndpoints::sendCode)
                .add("POST", "/v1/oauth2/mobile", PasswordEndpoints::loginByCode)
                .add("POST", "/v1/user/restpwd", PasswordEndpoints::resetPassword);
    }

    /** LoginRequest {account}: the phone of the user with that phone or account name, as para.phone. */
    static Reply phoneOfAccount(Request request, Store store) {
        JsonObject user = store.userByAccount(text(request.json(), "account"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("code", 0);
            reply.addProperty("message", "该账号不存在");
            return Reply.ok(reply);
        }
        JsonObject para = new JsonObject();
        para.addProperty("phone", Store.string(user, "userPhone"));
        reply.addProperty("code", 1);
        reply.addProperty("message", "");
        reply.add("para", para);
        return Reply.ok(reply);
    }

    /** AuthCodeRequest {mobilephone, type}: a registered phone is sent a fresh code for the purpose. */
    static Reply sendCode(Request request, Store store) {
        JsonObject body = request.json();
        String phone = text(body, "mobilephone");
        if (phone.isEmpty()) {
            return Reply.ok(AccountEndpoints.failure("请输入手机号"));
        }
        synchronized (store) {
            JsonObject user = store.userByAccount(phone);
            if (user == null || !phone.equals(Store.string(user, "userPhone"))) {
                return Reply.ok(AccountEndpoints.failure("该手机号未注册"));
            }
            SmsCodes.send(store, phone, type(body));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("message", "验证码已发送");
        return Reply.ok(reply);
    }

    /** AuthCodeRequest {mobilephone, mobilecode, type}: the code last sent for the purpose starts a session. */
    static Reply loginByCode(Request request, Store store) {
        JsonObject body = request.json();
        String phone = text(body, "mobilephone");
        String code = text(body, "mobilecode");
        if (code.isEmpty()) {
            return Reply.ok(AccountEndpoints.failure("请输入验证码"));
        }
        synchronized (store) {
            switch (SmsCodes.check(store, phone, type(body), code)) {
                case NONE:
                    return Reply.ok(AccountEndpoints.failure("验证码已失效，请重新获取"));
                case WRONG:
                    return Reply.ok(AccountEndpoints.failure("验证码错误"));
                default:
                    JsonObject user = store.userByAccount(phone);
                    return Reply.ok(AccountEndpoints.success(store, user, store.issueToken(Store.string(user, "userId")),
                            type(body) == 2 ? "验证成功" : "登录成功"));
            }
        }
    }

    /**
     * {password: the app's digest of the new password}: becomes the logged-in user's password (kept as that digest,
     * see Passwords). Without a live session the answer is 401.
     */
    static Reply resetPassword(Request request, Store store) {
        String digest = text(request.json(), "password");
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonObject user = store.requireUser(request);
            if (digest.isEmpty()) {
                return Reply.ok(AccountEndpoints.failure("请输入新密码"));
            }
            user.addProperty("password", Passwords.DIGEST_PREFIX + digest);
        }
        reply.addProperty("code", 1);
        reply.addProperty("message", "密码重置成功");
        return Reply.ok(reply);
    }

    private static int type(JsonObject body) {
        return body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsInt() : 1;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }
}
