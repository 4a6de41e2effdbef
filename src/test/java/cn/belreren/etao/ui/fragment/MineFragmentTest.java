package cn.belreren.etao.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import cn.belreren.etao.ui.activity.mine.FindMainActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private static HomeActivity mine() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra(HomeActivity.SHOW_FRAGMENT_TYPE, HomeActivity.MINE_FRAGMENT)).setup().get();
    }

    @Test
    public void showsNameLevelAndOrderCountersFromTheServer() throws Exception {
        SignedIn.logIn("13650100001", "minea5501"); // minea.json: vipType 1, orders 2 unpaid, 1 paid, 1 shipped, 1 done
        HomeActivity home = mine();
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

    @Test
    public void findOpensTheFindPage() throws Exception {
        SignedIn.logIn("13650100001", "minea5501");
        HomeActivity home = mine();
        TextView find = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.MINE_FRAGMENT).getView()
                .findViewById(R.id.tv_find);
        assertEquals("发现", find.getText().toString());
        Ui.waitFor("bound", find::hasOnClickListeners); // the binding attaches MineClickListener on its first frame
        find.performClick();
        assertEquals(FindMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
