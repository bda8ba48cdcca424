/*
 * Robolectric tests that drive the survey screens from the home screen through the survey list,
 * the insert form, the update form and the read-only answer view. Each test checks what the user
 * sees (dialog texts, toasts, field values) and, where answers are saved, what the driver's server
 * holds in its "answers" records. Every test logs in and opens the list by row position, so all of
 * them depend on the three rows that the rows helper waits for. The second test adds request paths
 * to the server's failing set to make individual calls fail.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalleren.www.ajav20190703.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    @Rule
    public Driver driver = new Driver();

    /**
     * Waits until the adapter exists and holds exactly three rows, so a tap never reaches a list
     * that is still loading. The tests rely on this order: rows 0 and 1 open a form, and row 2
     * shows the closed-survey toast. Answers saved from row 1 carry surveyQId "S2".
     */
    private static ListView rows(survey_list list) {
        ListView rows = list.findViewById(R.id.suvey_list_layout);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        return rows;
    }

    private static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Calls the long-click listener directly and builds the row's view through the adapter, with
     * no recycled view, so no layout pass is needed. The position is also passed as the row id.
     */
    private static void longPress(ListView rows, int position) {
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(position, null, rows), position, position);
    }

    @Test
    public void answerThenUpdateThenViewTheAnswer() {
        home home = loginHome();
        click(home, R.id.device_stat_info);
        survey_list list = next(home, survey_list.class);
        tapRow(rows(list), 1);
        assertEquals("설문조사를 등록하시겠습니까?", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        survey_list_detail_insert_view insert = next(list, survey_list_detail_insert_view.class);
        type(insert, R.id.survey_a01, "5");
        click(insert, R.id.summit_button);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        JsonObject stored = driver.server.records("answers").get(0).getAsJsonObject();
        assertEquals("S2", stored.get("surveyQId").getAsString());
        assertEquals("kim", stored.get("users").getAsString());
        assertEquals("5", stored.get("surveyA01").getAsString());
        // Only the date and hour are compared. A save made at 10:59 and checked at 11:00 would
        // fail, but a change of minute would not.
        assertTrue(stored.get("surveySummitDate").getAsString().startsWith(new SimpleDateFormat("yyyy-MM-dd HH:").format(new Date())));
        press(DialogInterface.BUTTON_POSITIVE);

        // Confirming the "saved" dialog is what makes the insert form start a fresh survey list.
        survey_list answered = next(insert, survey_list.class);
        tapRow(rows(answered), 1);
        survey_list_detail_view update = next(answered, survey_list_detail_view.class);
        // Checks that a dialog exists before reading its message, because the update form asks
        // only after its lookup of the stored answer returns.
        waitFor(() -> dialog() != null && "이미 조사한 결과가 있습니다 \n수정하시겠습니까?".equals(dialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5", text(update, R.id.survey_a01));
        type(update, R.id.survey_a01, "7");
        click(update, R.id.summit_button);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));
        assertEquals("7", driver.server.records("answers").get(0).getAsJsonObject().get("surveyA01").getAsString());
        // The form must still be open while the save dialog shows; it moves on to the list only
        // after the OK press below.
        assertFalse(update.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        next(update, survey_list.class);

        // Long-presses the earlier list again, which opens the read-only view rather than the
        // update form.
        longPress(rows(answered), 1);
        survey_list_detail_view_view view = next(answered, survey_list_detail_view_view.class);
        waitFor(() -> "7".equals(text(view, R.id.survey_a01)));
    }

    @Test
    public void failedSavesAndLookupsAndAMissingAnswerAreReported() {
        home home = loginHome();
        click(home, R.id.device_stat_info);
        survey_list list = next(home, survey_list.class);
        tapRow(rows(list), 1);
        press(DialogInterface.BUTTON_POSITIVE);
        survey_list_detail_insert_view insert = next(list, survey_list_detail_insert_view.class);
        type(insert, R.id.survey_a01, "5");
        driver.server.failing.add("/insertAngelSurveyMobile.do");
        click(insert, R.id.summit_button);
        waitFor(() -> SAVE_FAILED.equals(dialogMessage()));
        // Once the path is cleared, the same filled form is submitted again and this time it
        // saves.
        driver.server.failing.clear();
        click(insert, R.id.summit_button);
        waitFor(() -> "저장하였습니다.".equals(dialogMessage()));

        survey_list answered = open(survey_list.class, new Intent());
        tapRow(rows(answered), 1);
        survey_list_detail_view update = next(answered, survey_list_detail_view.class);
        waitFor(() -> "이미 조사한 결과가 있습니다 \n수정하시겠습니까?".equals(dialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);
        driver.server.failing.add("/updateAngelSurveyMobile.do");
        click(update, R.id.summit_button);
        waitFor(() -> SAVE_FAILED.equals(dialogMessage()));

        // With the stored answer removed, the lookup finds nothing, and the update form reports
        // that no answer is registered.
        driver.server.records("answers").remove(0);
        tapRow(rows(answered), 1);
        next(answered, survey_list_detail_view.class);
        toast("등록된 답변이 없습니다.");
        driver.server.failing.add("/angelSurveySelectMobile.do");
        tapRow(rows(answered), 1);
        next(answered, survey_list_detail_view.class);
        toast(BAD_REPLY);
        longPress(rows(answered), 1);
        next(answered, survey_list_detail_view_view.class);
        toast(BAD_REPLY);
        // A failing question-list call is reported by the list screen itself as soon as it opens.
        driver.server.failing.add("/angelSurveyQsSelectMobile.do");
        open(survey_list.class, new Intent());
        toast(BAD_REPLY);
    }

    @Test
    public void insertChecksRefuseEmptyAndNonNumericAnswers() {
        home home = loginHome();
        click(home, R.id.device_stat_info);
        survey_list list = next(home, survey_list.class);
        // Row 0 is checked question by question: an empty first answer, then a non-numeric one,
        // then an empty second answer. No answer is stored.
        tapRow(rows(list), 0);
        press(DialogInterface.BUTTON_POSITIVE);
        survey_list_detail_insert_view insert = next(list, survey_list_detail_insert_view.class);
        click(insert, R.id.summit_button);
        assertEquals("1번 질문에 답을 입력해야 합니다.", ShadowToast.getTextOfLatestToast());
        type(insert, R.id.survey_a01, "두 대");
        click(insert, R.id.summit_button);
        assertEquals("숫자만 입력하세요", ShadowToast.getTextOfLatestToast());
        type(insert, R.id.survey_a01, "2");
        click(insert, R.id.summit_button);
        assertEquals("2번 질문에 답을 입력해야 합니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, driver.server.records("answers").size());
    }

    @Test
    public void expiredSurveyDoesNotOpenAndUnansweredHasNoStoredAnswer() {
        home home = loginHome();
        click(home, R.id.device_stat_info);
        survey_list list = next(home, survey_list.class);
        // Row 2 has closed: tapping it gives a toast and starts no activity.
        tapRow(rows(list), 2);
        assertEquals("조사가 마감되었습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Row 0 has no stored answer, so the read-only view shows a dialog and finishes once it is
        // confirmed.
        longPress(rows(list), 0);
        survey_list_detail_view_view view = next(list, survey_list_detail_view_view.class);
        waitFor(() -> "등록된 답변이 없습니다.".equals(dialogMessage()));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(view::isFinishing);
    }
}
