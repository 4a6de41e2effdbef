package cn.belreren.etao.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private static String text(UserInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static UserInfoActivity open() throws Exception {
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Ui.waitFor("profile", () -> screen.findViewById(R.id.tv_just_show) != null && "刘洋".equals(text(screen, R.id.tv_just_show)));
        return screen;
    }

    @Test
    public void showsTheProfileAndSavesTheRemarkAndAddress() throws Exception {
        SignedIn.logIn("13650100005", "minea5505");
        UserInfoActivity profile = open();
        assertEquals("13650100005", text(profile, R.id.tv_linkman_phone));
        assertEquals(profile.getString(R.string.is_binding), text(profile, R.id.tv_show_and_modify));
        assertEquals("老客户", text(profile, R.id.et_agency_remark));

        int[] fields = {R.id.et_agency_remark, R.id.et_agency_address};
        String[] values = {"每周三送货", "成都市锦江区春熙路5号"};
        for (int i = 0; i < fields.length; i++) {
            profile.findViewById(fields[i]).performClick();
            ModifyAddressActivity modify = MineScreens.follow(profile, ModifyAddressActivity.class);
            ((EditText) modify.findViewById(R.id.et_user_modify)).setText(values[i]);
            modify.findViewById(R.id.tv_modify_address_save).performClick();
            Ui.waitFor("saved", modify::isFinishing);
            profile = open();
        }
        assertEquals("每周三送货", text(profile, R.id.et_agency_remark));
        assertEquals("成都市锦江区春熙路5号", text(profile, R.id.et_agency_address));
    }
}
