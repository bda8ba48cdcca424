package com.zalleren.www.ajav20190703;

import java.io.Serializable;

/**
 * Serializable summary row; every field, counts included, is a String.
 */
public class care_list_item implements Serializable {

    public String care_angel; //천사지킴이 번호
    public String care_careInfoKey;
    public String care_name; // 어르신 이름
    public String care_gender; //어르신 성별
    public String care_phoneCallSum; //해당기간중 전화 횟수
    public String care_visitSum; //해당기간중 방문 횟수
}
