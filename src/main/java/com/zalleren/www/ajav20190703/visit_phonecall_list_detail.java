/*
 * Holds one visit or phone-call record as public string fields with no checks; Serializable lets
 * the whole record be stored or passed as one object.
 */
package com.zalleren.www.ajav20190703;

import java.io.Serializable;

public class visit_phonecall_list_detail implements Serializable /////전체적으로 리스트 설계
{
    public String visit_phonecall_list_detail_visitAuto;
    public String visit_phonecall_list_detail_id;
    public String visit_phonecall_list_detail_name; //어르신이름
    public String visit_phonecall_list_detail_careInfoKey;
    public String visit_phonecall_list_detail_gubun; // 전화구분
    public String visit_phonecall_list_detail_visitDate; // 방문일
    public String visit_phonecall_list_detail_startTime; // 방문시작
    public String visit_phonecall_list_detail_endTime; // 방문종료
}
