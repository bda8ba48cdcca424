/*
 * Logs in through the launcher screen against the Driver rule's server with accounts of different
 * standing and checks where each one ends up. The approved worker reaches home with the profile
 * stored on the application and the clicker preferences written. A wrong password or unknown ID
 * gets a toast and cleared fields. An unapproved account or a non-worker role gets a dialog, and a
 * newer server version gets an upgrade dialog. In each refused case the login screen starts no
 * activity.
 */
package com.zalleren.www.ajav20190703;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public Driver driver = new Driver();

    @Test
    public void approvedWorkerLandsOnHomeWithProfileAndClickerSettings() {
        home home = loginHome();
        App_G_v app = (App_G_v) home.getApplicationContext();
        assertEquals("kim", app.getU_id());
        assertEquals("김돌봄", app.getU_name());
        assertEquals("U001", app.getU_userCode());
        assertEquals("종로복지관", app.getU_bokjiName());
        SharedPreferences clicker = home.getSharedPreferences("clickrSetting", Context.MODE_PRIVATE);
        assertEquals("kim", clicker.getString("moinuriLoginID", null));
        assertEquals(app.getGlobalString(), clicker.getString("moinuriUrlString", null));
        // The first request the server recorded is the login. It must carry the ID and no field
        // named logpw.
        assertTrue(driver.server.requests.get(0).contains("logid=kim"));
        assertFalse(driver.server.requests.get(0).contains("logpw"));
    }

    @Test
    public void wrongPasswordOrUnknownIdShowsToastAndClearsFields() {
        for (String[] tried : new String[][]{{"kim", "wrong"}, {"nobody", "1234"}}) {
            // The latest toast stays across passes of the loop, so it is reset first; otherwise
            // the second attempt could match the first attempt's toast.
            ShadowToast.reset();
            MainActivity login = login(tried[0], tried[1]);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("ID와 비밀번호를 확인해주세요", ShadowToast.getTextOfLatestToast());
            assertEquals("", text(login, R.id.idInput));
            assertEquals("", text(login, R.id.passwordInput));
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void unapprovedAccountGetsApprovalDialog() {
        MainActivity login = login("lee", "1234");
        waitFor(() -> dialog() != null);
        assertEquals("승인이 필요합니다.\n관리자에게 연락 바랍니다.", dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void otherRolesGetTheDialogNamingTheirRole() {
        String[][] roles = {{"park", "총괄관리자"}, {"choi", "거점관리자"}, {"jung", "수행기관관리자"}};
        for (String[] role : roles) {
            MainActivity login = login(role[0], "1234");
        // The wait looks for the role's own name and not just any dialog, so a later pass cannot
        // succeed on the dialog left by the previous account.
        waitFor(() -> dialog() != null && dialogMessage().contains(role[1]));
            assertEquals("귀하의 권한은 " + role[1] + "입니다.\n생활관리사만 이용할수 있습니다.", dialogMessage());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void newerServerVersionShowsUpgradeDialog() {
        // Each value must count as newer than the launcher's 1.9 when versions are compared part
        // by part as numbers. 2.0 is newer by its first part, 1.10 because ten is above nine (as
        // text it would sort before 1.9), and 1.9.1 by its extra part.
        for (String newer : new String[]{"2.0", "1.10", "1.9.1"}) {
            // Clearing the shown dialogs lets the wait below tell this pass's dialog from the one
            // before.
            ShadowDialog.reset();
            driver.server.data.addProperty("realAppver", newer);
            MainActivity login = login("kim", "1234");
            // The wait ends on either outcome, so when a version wrongly lets the login reach
            // home, the assertion names that version.
            waitFor(() -> dialog() != null || shadowOf(login).peekNextStartedActivity() != null);
            assertTrue(newer, dialog() != null && dialogMessage().startsWith("새 버전의 앱이 있습니다."));
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }
}
