package cn.belreren.etao.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;
import cn.belreren.etao.ui.activity.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Test
    public void showsNameLevelAndOrderCountersFromTheServer() throws Exception {
        SignedIn.logIn("13650100001", "minea5501"); // minea.json: vipType 1, orders 2 unpaid, 1 paid, 1 shipped, 1 done
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra(HomeActivity.SHOW_FRAGMENT_TYPE, HomeActivity.MINE_FRAGMENT)).setup().get();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.MINE_FRAGMENT);
        View view = mine.getView();
        TextView account = view.findViewById(R.id.tv_account);
        TextView level = view.findViewById(R.id.tv_vip_time);
        TextView unpaid = view.findViewById(R.id.sum1);
        Ui.waitFor("profile and counters", () -> "minea5501".equals(account.getText().toString())
                && "2".equals(unpaid.getText().toString()));
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals("白金会员 2027-06-30到期", level.getText().toString());
        assertEquals("1", ((TextView) view.findViewById(R.id.sum2)).getText().toString());
        assertEquals("1", ((TextView) view.findViewById(R.id.sum3)).getText().toString());
        assertEquals("320.50", ((TextView) view.findViewById(R.id.tv_balance_money)).getText().toString());
    }
}
