// Part of the backend stub server (stands in for the app's backend): changing the user's Alipay account through
// mine/api/AccountVerifyApi: an SMS code to the user's phone (SmsCodes, purpose 5), its check, then the new account
// with the checked code. A checked code is kept in "alipayVerified" {userId, code} until the account is changed with
// it. Replies are bean.ResponseMessage {code 1 = done / 0 = refused, message, interval}.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

final class AlipayEndpoints {
    private static final int PURPOSE = 5;

    private AlipayEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/userinfo/verifyCode", AlipayEndpoints::sendCode)
                .add("GET", "/v1/userInfo/verify/{code}", AlipayEndpoints::verify)
                .add("POST", "/v1/userinfo/alipay", AlipayEndpoints::change);
    }

    static Reply sendCode(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        SmsCodes.send(store, Store.string(user, "userPhone"), PURPOSE);
        JsonObject reply = DeviceEndpoints.result(1, "验证码已发送");
        reply.addProperty("interval", store.setting("smsResendSeconds", 60));
        return Reply.ok(reply);
    }

    static Reply verify(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String code = request.pathVar("code");
        switch (SmsCodes.check(store, Store.string(user, "userPhone"), PURPOSE, code)) {
            case OK:
                synchronized (store) {
                    JsonObject verified = new JsonObject();
                    verified.addProperty("userId", Store.string(user, "userId"));
                    verified.addProperty("code", code);
                    store.list("alipayVerified").add(verified);
                }
                return Reply.ok(DeviceEndpoints.result(1, "验证成功"));
            case WRONG:
                return Reply.ok(DeviceEndpoints.result(0, "验证码错误"));
            default:
                return Reply.ok(DeviceEndpoints.result(0, "验证码已失效，请重新获取"));
        }
    }

    /** Sets the user's alipayAccount when "code" is the code the user checked last. */
    static Reply change(Request request, Store store) {
        JsonObject user = store.requireUser(request);
        String code = request.query("code");
        String account = request.query("alipayAccount");
        if (account == null || account.trim().isEmpty()) {
            return Reply.ok(DeviceEndpoints.result(0, "请输入新支付宝账号"));
        }
        synchronized (store) {
            for (Iterator<JsonElement> it = store.list("alipayVerified").iterator(); it.hasNext(); ) {
                JsonObject v = it.next().getAsJsonObject();
                if (Store.string(user, "userId").equals(Store.string(v, "userId")) && Store.string(v, "code").equals(code)) {
                    it.remove();
                    user.addProperty("alipayAccount", account.trim());
                    return Reply.ok(DeviceEndpoints.result(1, "修改成功"));
                }
            }
        }
        return Reply.ok(DeviceEndpoints.result(0, "请先验证手机号码"));
    }
}
