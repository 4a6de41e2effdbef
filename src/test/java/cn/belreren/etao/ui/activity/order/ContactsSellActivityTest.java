/*
 * Tests for ContactsSellActivity as reached from order screens. A click on an order detail's
 * contact button, or on refund processing's call_seller, starts an intent that is captured and
 * then used to build the contacts screen. Results are checked by searching the window's view tree
 * for visible text. The tests cover the brandId handed over, which seller card appears, and that
 * the second tab replaces the card with a list of service contacts.
 */
package cn.belreren.etao.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.belreren.etao.R;
import cn.belreren.etao.testing.SignedIn;
import cn.belreren.etao.testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ContactsSellActivityTest {

    @Before
    public void logIn() throws Exception {
        // This runs before each test. The second test signs in again, replacing this account.
        SignedIn.logIn("13640100002", "order2234");
    }

    /**
     * A depth-first search for a TextView whose text equals the given string exactly. Only the
     * matched view's own visibility is checked, not its parents'.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theOrdersSellerCardAndServiceContactsAreShown() throws Exception {
        OrderDetailActivity order = OrderDetailActivityTest.open("o540201");
        order.findViewById(R.id.contact_seller).performClick();
        // The contact screen is started from the order activity, so its intent is taken from that
        // activity's shadow.
        Intent contact = shadowOf(order).getNextStartedActivity();
        assertEquals("b301", contact.getStringExtra("brandId"));

        ContactsSellActivity seller = Robolectric.buildActivity(ContactsSellActivity.class, contact).setup().get();
        View screen = seller.getWindow().getDecorView();
        // The seller card is filled in asynchronously, so the phone line is waited for before the
        // name is checked.
        Ui.waitFor("seller card", () -> shows(screen, "联系电话：0757-28880301"));
        assertEquals(true, shows(screen, "宜居家居旗舰店"));

        ((TabLayout) seller.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView services = seller.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, services.getVisibility());
        // Two service contacts are expected for this brand.
        assertEquals(2, services.getAdapter().getItemCount());
        // After the tab switch the card's phone line must no longer be a visible TextView.
        assertEquals(false, shows(screen, "联系电话：0757-28880301"));
    }

    @Test
    public void aChildAccountWithoutABrandIsShownItsParentDealersCard() throws Exception {
        SignedIn.logIn("13640100005", "order5234"); // orders.json: u5405, not a parent dealer, under u5403
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundProcessingActivity.class)
                .putExtra("brandId", "b302");
        RefundProcessingActivity refund = Robolectric.buildActivity(RefundProcessingActivity.class, intent).setup().get();
        refund.findViewById(R.id.call_seller).performClick();
        Intent contact = shadowOf(refund).getNextStartedActivity();
        // The refund screen passes no brandId for this account. The card asserted below is then
        // the parent dealer's.
        assertEquals(null, contact.getStringExtra("brandId"));

        ContactsSellActivity seller = Robolectric.buildActivity(ContactsSellActivity.class, contact).setup().get();
        View screen = seller.getWindow().getDecorView();
        Ui.waitFor("the parent's card", () -> shows(screen, "联系电话：020-38805403"));
        assertEquals(true, shows(screen, "郑预"));
    }
}
