/*
 * Drives member sign-up from the login screen through the terms screen, the form's hub and centre
 * pickers, the form's own field checks and the server's refusals. openForm asserts each guard on
 * the way, so every test starts from a form with a hub and a centre chosen. submit clears toasts,
 * taps OK and waits for the next toast, which is how every outcome is read.
 */
package com.zalleren.www.ajav20190703;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public Driver driver = new Driver();

    /** From the login screen through the terms to the form, with hub and centre picked. */
    private join_input_view openForm() {
        MainActivity login = open(MainActivity.class, new Intent());
        click(login, R.id.join_Button);
        join_agree_view terms = next(login, join_agree_view.class);
        click(terms, R.id.button_ok);
        // Both checkboxes are required: OK is refused first for the first box, then for the
        // second, before the form opens.
        assertEquals("이용약관에 동의해야 합니다.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) terms.findViewById(R.id.checkBox1)).setChecked(true);
        click(terms, R.id.button_ok);
        assertEquals("개인정보 취급방침에 동의해야 합니다.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) terms.findViewById(R.id.checkBox2)).setChecked(true);
        click(terms, R.id.button_ok);
        join_input_view form = next(terms, join_input_view.class);

        // The centre picker is refused until a hub has been chosen.
        click(form, R.id.bikji_button3);
        assertEquals("거점을 먼저 선택하세요", ShadowToast.getTextOfLatestToast());
        click(form, R.id.bikji_button);
        get_gija hubs = next(form, get_gija.class);
        tapRow((ListView) hubs.findViewById(R.id.get_gija_view_layout), 0);
        returnResult(form, hubs);
        assertEquals("H01", text(form, R.id.wide_input_value));
        click(form, R.id.bikji_button3);
        get_bokji centres = next(form, get_bokji.class);
        ListView list = centres.findViewById(R.id.get_gija_view_layout);
        // The second of the two centres is picked, and its name is what the form then shows.
        tapRow(list, 1);
        assertEquals(2, list.getAdapter().getCount());
        returnResult(form, centres);
        assertEquals("중구복지관", text(form, R.id.bokji_input_textView));
        return form;
    }

    private void fill(join_input_view form, String id, String manageNo, String name, String pw, String pw2) {
        type(form, R.id.care_id_input, id);
        type(form, R.id.care_manage_no_input, manageNo);
        type(form, R.id.care_name_input, name);
        type(form, R.id.care_pass1_input, pw);
        type(form, R.id.care_pass2_input, pw2);
    }

    private String submit(join_input_view form) {
        // Resetting first makes the wait see this submit's toast rather than one left from an
        // earlier submit.
        ShadowToast.reset();
        click(form, R.id.button_ok);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newMemberIsStoredAndThenNeedsApproval() {
        join_input_view form = openForm();
        fill(form, "newbie", "M-2001", "신입", "pw1", "pw1");
        assertEquals("회원가입이 완료되었습니다.", submit(form));
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The last request sent to the server must not contain the typed password in plain form.
        assertFalse(driver.server.requests.get(driver.server.requests.size() - 1).contains("pw1"));

        // The new member can log in but gets the approval-needed dialog.
        login("newbie", "pw1");
        waitFor(() -> dialog() != null);
        assertEquals("승인이 필요합니다.\n관리자에게 연락 바랍니다.", dialogMessage());
    }

    @Test
    public void formChecksStopAtTheFirstMissingField() {
        join_input_view form = openForm();
        // Each row holds id, manage number, name, password and repeat, then the message for the
        // first empty or mismatched field; the later rows fill every earlier field so only one
        // check fails.
        String[][] cases = {
                {"", "M-2001", "신입", "pw", "pw", "ID를 입력하세요"},
                {"newbie", "", "신입", "pw", "pw", "관리번호를 입력하세요"},
                {"newbie", "M-2001", "", "pw", "pw", "이름을 입력하세요"},
                {"newbie", "M-2001", "신입", "", "pw", "비밀번호를 입력하세요"},
                {"newbie", "M-2001", "신입", "pw", "", "비밀번호를 다시 1입력하세요"},
                {"newbie", "M-2001", "신입", "pw", "other", "비밀번호가 일치하지 않습니다."}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3], c[4]);
            assertEquals(c[5], submit(form));
        }
        // After the mismatch the first password field is empty again.
        assertEquals("", text(form, R.id.care_pass1_input));
        // The six member records present before the test stay six: no refused form reached the
        // server's store.
        assertEquals(0, driver.server.records("members").size() - 6);
    }

    @Test
    public void serverRefusesBadManageNumberAndTakenId() {
        join_input_view form = openForm();
        // An unknown manage number and an existing id are refused by the server, then a failing
        // registration path gives the processing error; none of the three starts another screen.
        fill(form, "newbie", "M-9999", "신입", "pw", "pw");
        assertEquals("생활관리사 관리번호 오류입니다.", submit(form));
        fill(form, "kim", "M-2002", "신입", "pw", "pw");
        assertEquals("이미 가입된 ID 입니다.", submit(form));
        driver.server.failing.add("/angelMemberRegMobile.do");
        fill(form, "newbie", "M-2002", "신입", "pw", "pw");
        assertEquals("가입처리중 오류가 발생했습니다.", submit(form));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
