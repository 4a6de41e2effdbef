// Part of the backend stub server (stands in for the app's backend): the SMS gateway. The codes it "sends" are kept in
// the data (the "smsCodes" list), one live code per phone and purpose (the request's type: 1 code login, 2 forgotten
// password); a code is good for settings.smsCodeSeconds and for one successful check. What a phone received can be read
// with lastSent, as its owner would read the SMS.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;

public final class SmsCodes {
    /** The outcome of a check. */
    enum Check { OK, WRONG, NONE }

    private static final SecureRandom RANDOM = new SecureRandom();

    private SmsCodes() {
    }

    /** Issues a fresh 6-digit code to the phone for the purpose; an earlier one for the same purpose ends. */
    static String send(Store store, String phone, int type) {
        synchronized (store) {
            remove(store, phone, type);
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("type", type);
            sms.addProperty("code", code);
            sms.addProperty("expiresAt", System.currentTimeMillis() + store.setting("smsCodeSeconds", 300) * 1000L);
            store.list("smsCodes").add(sms);
            return code;
        }
    }

    /** Checks a code the user typed; the right one is used up, a wrong one leaves the code as it is. */
    static Check check(Store store, String phone, int type, String code) {
        synchronized (store) {
            JsonObject sms = live(store, phone, type);
            if (sms == null) {
                return Check.NONE;
            }
            if (!Store.string(sms, "code").equals(code)) {
                return Check.WRONG;
            }
            remove(store, phone, type);
            return Check.OK;
        }
    }

    /** The live code last sent to the phone (any purpose), or null: what the phone's owner reads in the SMS. */
    public static String lastSent(Store store, String phone) {
        synchronized (store) {
            String code = null;
            for (JsonElement e : store.list("smsCodes")) {
                JsonObject sms = e.getAsJsonObject();
                if (phone.equals(Store.string(sms, "phone")) && sms.get("expiresAt").getAsLong() > System.currentTimeMillis()) {
                    code = Store.string(sms, "code");
                }
            }
            return code;
        }
    }

    private static JsonObject live(Store store, String phone, int type) {
        for (JsonElement e : store.list("smsCodes")) {
            JsonObject sms = e.getAsJsonObject();
            if (phone.equals(Store.string(sms, "phone")) && sms.get("type").getAsInt() == type) {
                return sms.get("expiresAt").getAsLong() > System.currentTimeMillis() ? sms : null;
            }
        }
        return null;
    }

    private static void remove(Store store, String phone, int type) {
        for (Iterator<JsonElement> it = store.list("smsCodes").iterator(); it.hasNext(); ) {
            JsonObject sms = it.next().getAsJsonObject();
            if (phone.equals(Store.string(sms, "phone")) && sms.get("type").getAsInt() == type) {
                it.remove();
            }
        }
    }
}
