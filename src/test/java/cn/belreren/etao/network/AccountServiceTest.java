package cn.belreren.etao.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.bean.login.LoginRequest;
import cn.belreren.etao.bean.login.LoginResponse;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.network.common.AccountService;
import cn.belreren.etao.testing.StubBackend;
import cn.belreren.etao.utils.EncryptUtils;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    private AccountService service;

    @Before
    public void setUp() throws Exception {
        StubBackend.get();
        service = RetrofitManager.Companion.getInstance().createService(AccountService.class);
    }

    private static LoginRequest request(String phone, String password) {
        LoginRequest request = new LoginRequest();
        request.setAccount(phone);
        request.setPassword(EncryptUtils.encrypt(password));
        return request;
    }

    @Test
    public void rightPairGetsTokenWrongPasswordGetsServerMessage() {
        LoginResponse ok = service.loginByPassword(request("13800000001", "etao1234")).blockingFirst();
        assertEquals(1, ok.getCode());
        assertFalse(ok.getToken().isEmpty());
        assertEquals("13800000001", ok.getUser().getUserPhone());

        LoginResponse wrong = service.loginByPassword(request("13800000001", "wrong")).blockingFirst();
        assertEquals(0, wrong.getCode());
        assertEquals("账号或密码错误", wrong.getMessage());
    }
}
