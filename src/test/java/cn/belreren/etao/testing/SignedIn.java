/*
 * logIn brings up the backend and the SDKs, sends a password login with the password passed
 * through EncryptUtils, and waits for the answer. It then writes the token, the user and the
 * first-login marker into shared preferences. seedUser does the same for the default seed account.
 */
package cn.belreren.etao.testing;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.bean.login.LoginResponse;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.utils.EncryptUtils;

/** Starts the stub backend and the app's SDKs, logs a user in (through AccountService) and stores the session as LoginActivity does. */
public final class SignedIn {
    private SignedIn() {
    }

    public static void seedUser() throws Exception {
        logIn("13800000001", "etao1234");
    }

    public static void logIn(String account, String password) throws Exception {
        StubBackend.get();
        // The backend must be up before the login request, and running the SDK setup here means
        // screens built afterwards find it already done.
        AppSdks.init();
        LoginRequest request = new LoginRequest();
        request.setAccount(account);
        request.setPassword(EncryptUtils.encrypt(password));
        // blockingFirst waits on the test thread for the first answer, so a failed login surfaces
        // here as an exception.
        LoginResponse response = RetrofitManager.Companion.getInstance().createService(AccountService.class)
                .loginByPassword(request).blockingFirst();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(StorageKeys.getUserTokenKey(), Activity.MODE_PRIVATE).edit()
                .putString("token", response.getToken()).commit();
        // The user object is stored as Gson JSON under userLevel, next to its isParent flag.
        app.getSharedPreferences(StorageKeys.getUserLevelKey(), Activity.MODE_PRIVATE).edit()
                .putBoolean("isParent", response.getUser().isParent())
                .putString("userLevel", new Gson().toJson(response.getUser())).commit();
        // Logged_In marks that a login has happened; StartApp writes the same value for its
        // logged-in states.
        app.getSharedPreferences(StorageKeys.getFirstLoginKey(), Activity.MODE_PRIVATE).edit()
                .putString("isFirstLogin", "Logged_In").commit();
    }
}
