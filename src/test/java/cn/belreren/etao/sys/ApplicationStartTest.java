package cn.belreren.etao.sys;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void systemStartsSophixStubWhichRunsTheRealApplication() {
        Application started = RuntimeEnvironment.getApplication();
        assertTrue(started instanceof SophixStubApplication);
        // EtaoApplication.onCreate ran: it set the globals to itself
        EtaoApplication real = EtaoApplication.Companion.getInstance();
        assertSame(real, AppGlobals.INSTANCE.getApplication());
        assertSame(real.getApplicationContext(), AppGlobals.INSTANCE.getContext());
    }
}
