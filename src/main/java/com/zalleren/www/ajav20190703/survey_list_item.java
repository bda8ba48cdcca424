/*
 * Serializable record of one survey that travels between activities as an Intent extra; the detail
 * screen reads its title, registration date, type, class, id and ten question fields.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

public class survey_list_item implements Serializable {

    public String survey_id;
    public String kcode;
    public String name;
    /**
     * Ten question texts; the detail screen hides each row whose text is null or empty.
     */
    public String survey_q01,survey_q02,survey_q03,survey_q04,survey_q05,survey_q06,survey_q07,survey_q08,survey_q09,survey_q10;

    public String survey_s01,survey_s02,survey_s03,survey_s04,survey_s05,survey_s06,survey_s07,survey_s08,survey_s09,survey_s10;
    public String cntTotal,cntDay;
    public String survey_h01,survey_h02,survey_h03,survey_h04,survey_h05,survey_h06,survey_h07,survey_h08,survey_h09,survey_h10;
    public String survey_type;
    public String survey_title;
    public String survey_expira_date;
    public String survey_reg_date;
    public String surveyClass;
    public String survey_a_id;
}
