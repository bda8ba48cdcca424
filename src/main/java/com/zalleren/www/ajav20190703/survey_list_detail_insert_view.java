/*
 * Shows one survey, taken from the first element of the list passed in the launching Intent, as a
 * form of up to ten question-and-answer rows, and posts the answers to the server. onCreate fills
 * in the title, questions and hints, hides rows whose question is null or empty, and switches rows
 * flagged "T" to numeric entry. It also prefills some answers for two specific titles. The submit
 * listener walks the visible rows in order, stops at the first empty or non-numeric answer, and
 * copies trimmed text into the answer fields. It then sends those answers with the survey id, the
 * open-time timestamp and the user id through Retrofit, and the reply's rst value decides between
 * a success dialog that returns to the survey list and a failure dialog that keeps the form open.
 */
package com.zalleren.www.ajav20190703;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class survey_list_detail_insert_view extends AppCompatActivity {

    /**
     * Answer fields, filled by the submit listener with the trimmed text of each visible answer. A
     * row hidden in onCreate is never assigned, so its field stays null and is passed to the
     * request as null. The fields keep their values between taps, so a retry after a failed save
     * sends the answers as they were re-read on that tap.
     */
    public String detail_survey_a01_value;
    public String detail_survey_a02_value;
    public String detail_survey_a03_value;
    public String detail_survey_a04_value;
    public String detail_survey_a05_value;
    public String detail_survey_a06_value;
    public String detail_survey_a07_value;
    public String detail_survey_a08_value;
    public String detail_survey_a09_value;
    public String detail_survey_a10_value;

    /**
     * user_id is set in onCreate from the logged-in user. survey_id and getTime are shadowed by
     * locals in onCreate.
     */
    public String survey_id;
    public String user_id;
    public String getTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only element 0 of the "arrayList" extra is ever read, so the launching screen must pass
        // a non-empty list; an empty one makes get(0) throw and a missing extra makes it null.
        final ArrayList<survey_list_item>  surveyList = (ArrayList<survey_list_item>) getIntent().getSerializableExtra("arrayList");

        setTitle(surveyList.get(0).survey_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_list_view_item_detail);

        //로그인한 사용자 정보
        App_G_v app_g_v = (App_G_v)getApplicationContext();
        // The application object must be an App_G_v or this cast throws ClassCastException; the
        // values read below feed both the prefilled answers and the request.
        user_id =  app_g_v.getU_id();
        final String gijacode =  app_g_v.getU_gijaCode();
        final String bokjiname =  app_g_v.getU_bokjiName();
        final String angelcode =  app_g_v.getU_angelCode();
        final String angelname =  app_g_v.getU_name();

        // The timestamp is taken once, when the screen opens. Every submit from this screen sends
        // that same value, not the time of the tap, on the 24-hour clock.
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // This local getTime, like the local survey_id below, is what the submit listener
        // captures; the same-named fields are never assigned here and stay null.
        final String getTime = sdf.format(date);

        final String survey_id = surveyList.get(0).survey_id;

        TextView detail_survey_title_value = (TextView) findViewById(R.id.survey_title_value);
        detail_survey_title_value.setText(surveyList.get(0).survey_title);

        TextView detail_survey_expira_date = (TextView) findViewById(R.id.survey_expira_date1);
        detail_survey_expira_date.setText(surveyList.get(0).survey_expira_date);

        TextView detail_survey_writer = (TextView) findViewById(R.id.name);
        detail_survey_writer.setText(surveyList.get(0).name);

        // This label shows whether the survey is of the "true" or "false" type, set by the switch
        // further down.
        TextView detail_survey_type = (TextView) findViewById(R.id.textView4);

        TextView detail_survey_q01 = (TextView) findViewById(R.id.survey_q01);
        TextView detail_survey_q02 = (TextView) findViewById(R.id.survey_q02);
        TextView detail_survey_q03 = (TextView) findViewById(R.id.survey_q03);
        TextView detail_survey_q04 = (TextView) findViewById(R.id.survey_q04);
        TextView detail_survey_q05 = (TextView) findViewById(R.id.survey_q05);
        TextView detail_survey_q06 = (TextView) findViewById(R.id.survey_q06);
        TextView detail_survey_q07 = (TextView) findViewById(R.id.survey_q07);
        TextView detail_survey_q08 = (TextView) findViewById(R.id.survey_q08);
        TextView detail_survey_q09 = (TextView) findViewById(R.id.survey_q09);
        TextView detail_survey_q10 = (TextView) findViewById(R.id.survey_q10);

        // Each box wraps one question row. Its visibility, decided once in onCreate, is what the
        // submit listener later checks to choose which answers to validate and send.
        final LinearLayout box_q01 = (LinearLayout) findViewById(R.id.q01);
        final LinearLayout box_q02 = (LinearLayout) findViewById(R.id.q02);
        final LinearLayout box_q03 = (LinearLayout) findViewById(R.id.q03);
        final LinearLayout box_q04 = (LinearLayout) findViewById(R.id.q04);
        final LinearLayout box_q05 = (LinearLayout) findViewById(R.id.q05);
        final LinearLayout box_q06 = (LinearLayout) findViewById(R.id.q06);
        final LinearLayout box_q07 = (LinearLayout) findViewById(R.id.q07);
        final LinearLayout box_q08 = (LinearLayout) findViewById(R.id.q08);
        final LinearLayout box_q09 = (LinearLayout) findViewById(R.id.q09);
        final LinearLayout box_q10 = (LinearLayout) findViewById(R.id.q10);

        final EditText detail_survey_a01 = (EditText) findViewById(R.id.survey_a01);
        final EditText detail_survey_a02 = (EditText) findViewById(R.id.survey_a02);
        final EditText detail_survey_a03 = (EditText) findViewById(R.id.survey_a03);
        final EditText detail_survey_a04 = (EditText) findViewById(R.id.survey_a04);
        final EditText detail_survey_a05 = (EditText) findViewById(R.id.survey_a05);
        final EditText detail_survey_a06 = (EditText) findViewById(R.id.survey_a06);
        final EditText detail_survey_a07 = (EditText) findViewById(R.id.survey_a07);
        final EditText detail_survey_a08 = (EditText) findViewById(R.id.survey_a08);
        final EditText detail_survey_a09 = (EditText) findViewById(R.id.survey_a09);
        final EditText detail_survey_a10 = (EditText) findViewById(R.id.survey_a10);

        detail_survey_q01.setText(surveyList.get(0).survey_q01);
        detail_survey_q02.setText(surveyList.get(0).survey_q02);
        detail_survey_q03.setText(surveyList.get(0).survey_q03);
        detail_survey_q04.setText(surveyList.get(0).survey_q04);
        detail_survey_q05.setText(surveyList.get(0).survey_q05);
        detail_survey_q06.setText(surveyList.get(0).survey_q06);
        detail_survey_q07.setText(surveyList.get(0).survey_q07);
        detail_survey_q08.setText(surveyList.get(0).survey_q08);
        detail_survey_q09.setText(surveyList.get(0).survey_q09);
        detail_survey_q10.setText(surveyList.get(0).survey_q10);

        // A survey_s flag of exactly "T" marks a numeric answer: for example survey_s01 = "T"
        // gives answer 1 a number keyboard and the select_view background. Null, "F" or any other
        // value leaves plain text entry. The same flag is checked again on submit.
        if(surveyList.get(0).survey_s01 !=null && surveyList.get(0).survey_s01.equals("T")){
            // setRawInputType only changes the keyboard shown and adds no input filter, so
            // non-digit text can still reach the field; the parseInt check in the submit listener
            // is what rejects it.
            detail_survey_a01.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a01.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a01.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s02 !=null && surveyList.get(0).survey_s02.equals("T")){
            detail_survey_a02.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a02.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a02.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s03 !=null && surveyList.get(0).survey_s03.equals("T")){
            detail_survey_a03.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a03.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a03.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s04 !=null && surveyList.get(0).survey_s04.equals("T")){
            detail_survey_a04.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a04.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a04.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s05 !=null && surveyList.get(0).survey_s05.equals("T")){
            detail_survey_a05.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a05.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a05.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s06 !=null && surveyList.get(0).survey_s06.equals("T")){
            detail_survey_a06.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a06.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a06.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s07 !=null && surveyList.get(0).survey_s07.equals("T")){
            detail_survey_a07.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a07.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a07.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s08 !=null && surveyList.get(0).survey_s08.equals("T")){
            detail_survey_a08.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a08.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a08.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s09 !=null && surveyList.get(0).survey_s09.equals("T")){
            detail_survey_a09.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a09.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a09.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if(surveyList.get(0).survey_s10 !=null && surveyList.get(0).survey_s10.equals("T")){
            detail_survey_a10.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            detail_survey_a10.setBackground( getApplicationContext().getResources().getDrawable(R.color.select_view));
        }else{
            detail_survey_a10.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Hints come from the survey_h fields and show only while an answer is empty; a null hint
        // simply shows none.
        detail_survey_a01.setHint(surveyList.get(0).survey_h01);
        detail_survey_a02.setHint(surveyList.get(0).survey_h02);
        detail_survey_a03.setHint(surveyList.get(0).survey_h03);
        detail_survey_a04.setHint(surveyList.get(0).survey_h04);
        detail_survey_a05.setHint(surveyList.get(0).survey_h05);
        detail_survey_a06.setHint(surveyList.get(0).survey_h06);
        detail_survey_a07.setHint(surveyList.get(0).survey_h07);
        detail_survey_a08.setHint(surveyList.get(0).survey_h08);
        detail_survey_a09.setHint(surveyList.get(0).survey_h09);
        detail_survey_a10.setHint(surveyList.get(0).survey_h10);

        // Values other than "true" and "false" leave the label as laid out. survey_type must not
        // be null, because a switch on a null String throws NullPointerException.
        switch (surveyList.get(0).survey_type){
            case "true":
                detail_survey_type.setText(getResources().getString(R.string.survey_type_true));
                detail_survey_type.setTextColor(getResources().getColor(R.color.blue));
                break;

            case "false":
                detail_survey_type.setText(getResources().getString(R.string.survey_type_false));
                detail_survey_type.setTextColor(getResources().getColor(R.color.black));
                break;
        }


        // A row is hidden when its question is null or the empty string, so surveys with fewer
        // than ten questions show only their filled rows. A question of spaces still counts as
        // present and keeps its row.
        if(surveyList.get(0).survey_q01 == null || surveyList.get(0).survey_q01.equals("") )
            box_q01.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q02 == null || surveyList.get(0).survey_q02.equals("") )
            box_q02.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q03 == null || surveyList.get(0).survey_q03.equals("") )
            box_q03.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q04 == null || surveyList.get(0).survey_q04.equals("") )
            box_q04.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q05 == null || surveyList.get(0).survey_q05.equals("") )
            box_q05.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q06 == null || surveyList.get(0).survey_q06.equals("") )
            box_q06.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q07 == null || surveyList.get(0).survey_q07.equals("") )
            box_q07.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q08 == null || surveyList.get(0).survey_q08.equals("") )
            box_q08.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q09 == null || surveyList.get(0).survey_q09.equals("") )
            box_q09.setVisibility(View.GONE);

        if(surveyList.get(0).survey_q10 == null || surveyList.get(0).survey_q10.equals("") )
            box_q10.setVisibility(View.GONE);

        // For these two exact titles, answers are prefilled from the logged-in user's App_G_v
        // values. The first title fills answers 1 to 5, the last one with the open-time timestamp.
        // The second fills only answer 1. Any other title, including one differing by a single
        // character, prefills nothing. The prefilled text is still editable and goes through the
        // same checks.
        if(surveyList.get(0).survey_title.equals("2018년도 혹서기 안전확인 실적 취합")){
            detail_survey_a01.setText(gijacode);
            detail_survey_a02.setText(bokjiname);
            detail_survey_a03.setText(angelcode);
            detail_survey_a04.setText(angelname);
            detail_survey_a05.setText(getTime);
        }else if(surveyList.get(0).survey_title.equals("독거노인 관리현황조사")){
            detail_survey_a01.setText(gijacode);
        }



        // Each tap that passes every check builds its own client and enqueues its own request.
        Button submit = (Button) findViewById(R.id.summit_button);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every row follows the same steps in order 1 to 10. A visible row with empty text
                // shows a toast naming its number and ends the tap. Otherwise its trimmed text is
                // stored, and a "T" row must also parse as an int. The first failing row stops
                // everything, so later rows are not checked and nothing is sent.
                if(box_q01.getVisibility() != View.GONE){
                    if(detail_survey_a01.getText() == null ||TextUtils.isEmpty(detail_survey_a01.getText())) {
                        Toast.makeText(getApplicationContext(), "1번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The emptiness check above runs on untrimmed text, so an answer of only
                    // spaces passes it and is stored as "". On a text row "" is then sent. On a
                    // numeric row parseInt("") throws and shows the numbers-only toast.
                    detail_survey_a01_value = detail_survey_a01.getText().toString().trim();

                    if(surveyList.get(0).survey_s01 !=null && surveyList.get(0).survey_s01.equals("T")){
                        try{
                            // The parsed value is discarded; the call serves only as a check.
                            // "42", "-7" and " 42 " (after trim) pass. "4.5", "1,000" and
                            // "3000000000", which exceeds the int range, throw
                            // NumberFormatException.
                            Integer.parseInt(detail_survey_a01_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            // Focus moves to the offending field so the user can correct it; the
                            // return means nothing is sent and the stored value stays the rejected
                            // text until the next tap.
                            detail_survey_a01.setFocusable(true);
                            detail_survey_a01.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q02.getVisibility() != View.GONE){
                    if(detail_survey_a02.getText() == null ||TextUtils.isEmpty(detail_survey_a02.getText())) {
                        Toast.makeText(getApplicationContext(), "2번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    // As for row 1, the stored value is reassigned on every tap that reaches this
                    // row.
                    detail_survey_a02_value = detail_survey_a02.getText().toString().trim();
                    if(surveyList.get(0).survey_s02 !=null && surveyList.get(0).survey_s02.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a02_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a02.setFocusable(true);
                            detail_survey_a02.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q03.getVisibility() != View.GONE){
                    if(detail_survey_a03.getText() == null ||TextUtils.isEmpty(detail_survey_a03.getText())) {
                        Toast.makeText(getApplicationContext(), "3번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    detail_survey_a03_value = detail_survey_a03.getText().toString().trim();
                    if(surveyList.get(0).survey_s03 !=null && surveyList.get(0).survey_s03.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a03_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a03.setFocusable(true);
                            detail_survey_a03.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q04.getVisibility() != View.GONE){
                    if(detail_survey_a04.getText() == null ||TextUtils.isEmpty(detail_survey_a04.getText())) {
                        Toast.makeText(getApplicationContext(), "4번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    detail_survey_a04_value = detail_survey_a04.getText().toString().trim();
                    if(surveyList.get(0).survey_s04 !=null && surveyList.get(0).survey_s04.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a04_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a04.setFocusable(true);
                            detail_survey_a04.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q05.getVisibility() != View.GONE){
                    if(detail_survey_a05.getText() == null ||TextUtils.isEmpty(detail_survey_a05.getText())) {
                        Toast.makeText(getApplicationContext(), "5번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    detail_survey_a05_value = detail_survey_a05.getText().toString().trim();
                    if(surveyList.get(0).survey_s05 !=null && surveyList.get(0).survey_s05.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a05_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a05.setFocusable(true);
                            detail_survey_a05.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q06.getVisibility() != View.GONE){
                    if(detail_survey_a06.getText() == null ||TextUtils.isEmpty(detail_survey_a06.getText())) {
                        Toast.makeText(getApplicationContext(), "6번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    detail_survey_a06_value = detail_survey_a06.getText().toString().trim();
                    if(surveyList.get(0).survey_s06 !=null && surveyList.get(0).survey_s06.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a06_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a06.setFocusable(true);
                            detail_survey_a06.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q07.getVisibility() != View.GONE){
                    if(detail_survey_a07.getText() == null ||TextUtils.isEmpty(detail_survey_a07.getText())) {
                        Toast.makeText(getApplicationContext(), "7번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    detail_survey_a07_value = detail_survey_a07.getText().toString().trim();
                    if(surveyList.get(0).survey_s07 !=null && surveyList.get(0).survey_s07.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a07_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a07.setFocusable(true);
                            detail_survey_a07.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q08.getVisibility() != View.GONE){
                    if(detail_survey_a08.getText() == null ||TextUtils.isEmpty(detail_survey_a08.getText())) {
                        Toast.makeText(getApplicationContext(), "8번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    detail_survey_a08_value = detail_survey_a08.getText().toString().trim();
                    if(surveyList.get(0).survey_s08 !=null && surveyList.get(0).survey_s08.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a08_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a08.setFocusable(true);
                            detail_survey_a08.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q09.getVisibility() != View.GONE){
                    if(detail_survey_a09.getText() == null ||TextUtils.isEmpty(detail_survey_a09.getText())) {
                        Toast.makeText(getApplicationContext(), "9번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    detail_survey_a09_value = detail_survey_a09.getText().toString().trim();
                    if(surveyList.get(0).survey_s09 !=null && surveyList.get(0).survey_s09.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a09_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a09.setFocusable(true);
                            detail_survey_a09.requestFocus();
                            return;
                        }
                    }
                }

                if(box_q10.getVisibility() != View.GONE){
                    if(detail_survey_a01.getText() == null ||TextUtils.isEmpty(detail_survey_a10.getText())) {
                        Toast.makeText(getApplicationContext(), "10번 질문에 답을 입력해야 합니다." , Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Row 10 is the last check; once it passes, every visible answer has been
                    // stored and the request below is built.
                    detail_survey_a10_value = detail_survey_a10.getText().toString().trim();
                    if(surveyList.get(0).survey_s10 !=null && surveyList.get(0).survey_s10.equals("T")){
                        try{
                            Integer.parseInt(detail_survey_a10_value);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "숫자만 입력하세요", Toast.LENGTH_LONG).show();
                            detail_survey_a10.setFocusable(true);
                            detail_survey_a10.requestFocus();
                            return;
                        }
                    }
                }

                // The base URL is read from the application object on each tap. Retrofit requires
                // a base URL ending in "/", so a value without it makes build() throw
                // IllegalArgumentException.
                App_G_v app_g_v = (App_G_v)getApplicationContext();
                String urlString = app_g_v.getGlobalString();

                Retrofit client = new Retrofit.Builder()
                        .baseUrl(urlString)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiInterface service = client.create(ApiInterface.class);


                // Arguments are positional and must keep the order of
                // ApiInterface.insertAngelSurvey: survey id, the timestamp from when the screen
                // opened, user id, then answers 1 to 10. The survey id and timestamp are the
                // locals captured from onCreate.
                Call<survey_a_data> call = service.insertAngelSurvey(
                        survey_id,
                        getTime,
                        user_id,
                        detail_survey_a01_value,
                        detail_survey_a02_value,
                        detail_survey_a03_value,
                        detail_survey_a04_value,
                        detail_survey_a05_value,
                        detail_survey_a06_value,
                        detail_survey_a07_value,
                        detail_survey_a08_value,
                        detail_survey_a09_value,
                        detail_survey_a10_value
                );

                // enqueue runs the request off the main thread, and on Android Retrofit delivers
                // the callbacks on the main thread, which is why they can build dialogs and toasts
                // directly.
                call.enqueue(new Callback<survey_a_data>() {
                    @Override
                    public void onResponse(Call<survey_a_data> call, Response<survey_a_data> response) {
                        // An HTTP error status such as 500 also arrives here rather than in
                        // onFailure, with a null body, so it falls into the "f" branch below.
                        survey_a_data repo = response.body();
                        String rst = repo == null || repo.rst == null ? "f" : repo.rst;

                        // The server reports the outcome in rst: "s" for saved and "f" for failed;
                        // a reply with no body or no rst counts as failed. Any other value shows
                        // nothing.
                        if(rst.equals("s")){
                            // The builder takes the activity, not the application context, because
                            // an AlertDialog needs an activity window to attach to.
                            AlertDialog.Builder alert = new AlertDialog.Builder(survey_list_detail_insert_view.this);
                            alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //확인을 누르면 설문 목록 화면으로 이동한다.
                                    Intent intent = new Intent(getApplicationContext(), survey_list.class);
                                    // The list screen is started before this one finishes, so Back
                                    // from the list does not return to the filled form.
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            alert.setMessage("저장하였습니다.");

                            //알럿 다이얼로그를 보여준다.
                            alert.show();
                        }else if(rst.equals("f")){
                            AlertDialog.Builder alert = new AlertDialog.Builder(survey_list_detail_insert_view.this);
                            alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Dismissing keeps this screen and its entered text, so the
                                    // user can tap submit again and resend.
                                    dialogInterface.dismiss();
                                }
                            });
                            alert.setMessage("저장에 실패하였습니다.\n다시 시도해 주세요");

                            //알럿 다이얼로그를 보여준다.
                            alert.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<survey_a_data> call, Throwable t) {
                        // onFailure covers transport errors, such as no connection, and errors
                        // while converting the reply body. The message goes to standard output,
                        // and the user sees only the toast.
                        System.out.println("===============onFailure()=============" + t.getMessage());
                        Toast.makeText(getApplicationContext(), "서버에 접속할수 없습니다.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }


    /**
     * Only the action-bar home item, enabled in onCreate by setDisplayHomeAsUpEnabled, is handled
     * here. It closes the screen without sending anything and without starting the list screen.
     * Every other item is passed to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // 홈(뒤로) 버튼을 누르면 화면을 닫습니다.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
