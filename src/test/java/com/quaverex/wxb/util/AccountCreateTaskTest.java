/*
 * Runs AccountCreateTask twice for the same name and password under Robolectric and expects the
 * first run to succeed and the second to fail with code 203 and a message naming the existing
 * user.
 */
package com.quaverex.wxb.util;

import static org.junit.Assert.assertEquals;

import com.easemob.EMCallBack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountCreateTaskTest {

    @Test
    public void chatAccountIsCreatedOnceAndASecondRegistrationReportsTheServerError() {
        // Each callback appends one entry, so a size of two shows each run reported exactly once;
        // onProgress records nothing.
        final List<String> results = new ArrayList<String>();
        EMCallBack callback = new EMCallBack() {
            public void onSuccess() {
                results.add("ok");
            }

            public void onError(int code, String error) {
                results.add(code + " " + error);
            }

            public void onProgress(int progress, String status) {
            }
        };
        new AccountCreateTask("zcbbv1_4000", "secret", callback).run();
        new AccountCreateTask("zcbbv1_4000", "secret", callback).run();
        // These checks follow run() directly, so they rely on each run calling back before it
        // returns.
        assertEquals(2, results.size());
        assertEquals("ok", results.get(0));
        assertEquals("203 user zcbbv1_4000 already exists", results.get(1));
    }
}
