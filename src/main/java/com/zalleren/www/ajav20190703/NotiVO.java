/*
 * Carries one notice record between JSON and the app. Gson's @SerializedName pins every field to a
 * JSON key spelled like the field itself, so renaming a Java field keeps the key on the wire only
 * while the annotation is left as it is. Every value is held as a String, including dates, the
 * attachment flag and the counts, so comparing dates or doing arithmetic on counts means parsing
 * them first. Fields are filled either by the long positional constructor or by Gson's reflection
 * during JSON mapping. After that, the getters and setters read and replace single values, and the
 * class checks nothing itself.
 */
package com.zalleren.www.ajav20190703;

import com.google.gson.annotations.SerializedName;

/**
 * No no-arg constructor is declared, so code that builds a NotiVO directly must pass all 28
 * positional arguments.
 */
public class NotiVO {
    /**
     * rst is private and has no constructor parameter, so only JSON mapping or setRst sets it; a
     * notice built with the constructor keeps rst null.
     */
    @SerializedName("rst")
    private String rst;

    /**
     * The fields from here down to the attachment slots are public and also have accessors, so
     * other code can write them directly and skip the setters; nothing here separates the two
     * paths.
     */
    @SerializedName("notiKey")
    public String notiKey;  //고유 키값

    @SerializedName("notiTitle")
    public String notiTitle;  //공지사항 제목

    @SerializedName("notiRegUser")
    public String notiRegUser; //등록자 아이디

    @SerializedName("notiRegUserName")
    public String notiRegUserName; //등록자 이름

    @SerializedName("notiRegdate")
    public String notiRegdate; //등록일시

    @SerializedName("notiExpiredate")
    public String notiExpiredate; //만료일시

    @SerializedName("notiTarget")
    public String notiTarget; //타겟

    @SerializedName("notiTargetGroup")
    public String notiTargetGroup; //타겟 그룹

    @SerializedName("notiContent")
    public String notiContent; //본문

    /**
     * Kept as a String rather than a boolean, and no code in this class ties it to the three
     * attachment slots below, so readers should check each slot's own fields rather than trust
     * this flag alone.
     */
    @SerializedName("notiFileExist")
    public String notiFileExist; //파일첨부 여부

    /**
     * Each attachment slot 1 to 3 is a triple of path, stored name and uploaded name. Adding a
     * fourth slot means adding three fields, three annotation keys, six accessors and three more
     * constructor parameters in matching positions.
     */
    @SerializedName("notiFile1Path")
    public String notiFile1Path; //첨부1 서버경로

    @SerializedName("notiFile1Name")
    public String notiFile1Name; //첨부1 저장파일명

    @SerializedName("notiFile1Orgname")
    public String notiFile1Orgname; //첨부1 업로드파일명(org)

    @SerializedName("notiFile2Path")
    public String notiFile2Path; //첨부2 서버경로

    @SerializedName("notiFile2Name")
    public String notiFile2Name; //첨부2 저장파일명

    @SerializedName("notiFile2Orgname")
    public String notiFile2Orgname; //첨부2 업로드파일명(org)

    @SerializedName("notiFile3Path")
    public String notiFile3Path; //첨부3 서버경로

    @SerializedName("notiFile3Name")
    public String notiFile3Name; //첨부3 저장파일명

    @SerializedName("notiFile3Orgname")
    public String notiFile3Orgname; //첨부3 업로드파일명(org)

    /**
     * Copies 28 String arguments into fields by position. Swapping two arguments at a call site
     * still compiles and silently stores values under the wrong JSON keys. Nulls are stored as
     * given. The first 19 parameters follow the public fields in declaration order, and the rest
     * feed the private fields declared at the end of the class.
     */
    public NotiVO(String notiKey, String notiTitle, String notiRegUser, String notiRegUserName, String notiRegdate, String notiExpiredate, String notiTarget, String notiTargetGroup, String notiContent, String notiFileExist, String notiFile1Path, String notiFile1Name, String notiFile1Orgname, String notiFile2Path, String notiFile2Name, String notiFile2Orgname, String notiFile3Path, String notiFile3Name, String notiFile3Orgname, String notiModdate, String notiReaddate, String fileSno, String visitor_userid, String readdate, String k_visitor, String k_total_cnt, String g_total_cnt, String a_total_cnt) {
        this.notiKey = notiKey;
        this.notiTitle = notiTitle;
        this.notiRegUser = notiRegUser;
        this.notiRegUserName = notiRegUserName;
        this.notiRegdate = notiRegdate;
        this.notiExpiredate = notiExpiredate;
        this.notiTarget = notiTarget;
        this.notiTargetGroup = notiTargetGroup;
        this.notiContent = notiContent;
        this.notiFileExist = notiFileExist;
        this.notiFile1Path = notiFile1Path;
        this.notiFile1Name = notiFile1Name;
        this.notiFile1Orgname = notiFile1Orgname;
        this.notiFile2Path = notiFile2Path;
        this.notiFile2Name = notiFile2Name;
        this.notiFile2Orgname = notiFile2Orgname;
        this.notiFile3Path = notiFile3Path;
        this.notiFile3Name = notiFile3Name;
        this.notiFile3Orgname = notiFile3Orgname;
        this.notiModdate = notiModdate;
        this.readdate = notiReaddate;
        this.fileSno = fileSno;
        this.visitor_userid = visitor_userid;
        this.readdate = readdate;
        this.k_visitor = k_visitor;
        this.k_total_cnt = k_total_cnt;
        this.g_total_cnt = g_total_cnt;
        this.a_total_cnt = a_total_cnt;
    }

    /**
     * Each accessor returns or replaces the field reference with no copying, trimming or null
     * check. A key that was absent from the parsed JSON leaves its field unassigned, so it comes
     * back here as null.
     */
    public String getNotiKey() {
        return notiKey;
    }

    public void setNotiKey(String notiKey) {
        this.notiKey = notiKey;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public void setNotiTitle(String notiTitle) {
        this.notiTitle = notiTitle;
    }

    public String getNotiRegUser() {
        return notiRegUser;
    }

    public void setNotiRegUser(String notiRegUser) {
        this.notiRegUser = notiRegUser;
    }

    public String getNotiRegUserName() {
        return notiRegUserName;
    }

    public void setNotiRegUserName(String notiRegUserName) {
        this.notiRegUserName = notiRegUserName;
    }

    public String getNotiRegdate() {
        return notiRegdate;
    }

    public void setNotiRegdate(String notiRegdate) {
        this.notiRegdate = notiRegdate;
    }

    public String getNotiExpiredate() {
        return notiExpiredate;
    }

    public void setNotiExpiredate(String notiExpiredate) {
        this.notiExpiredate = notiExpiredate;
    }

    public String getNotiTarget() {
        return notiTarget;
    }

    public void setNotiTarget(String notiTarget) {
        this.notiTarget = notiTarget;
    }

    public String getNotiTargetGroup() {
        return notiTargetGroup;
    }

    public void setNotiTargetGroup(String notiTargetGroup) {
        this.notiTargetGroup = notiTargetGroup;
    }

    public String getNotiContent() {
        return notiContent;
    }

    public void setNotiContent(String notiContent) {
        this.notiContent = notiContent;
    }

    public String getNotiFileExist() {
        return notiFileExist;
    }

    public void setNotiFileExist(String notiFileExist) {
        this.notiFileExist = notiFileExist;
    }

    public String getNotiFile1Path() {
        return notiFile1Path;
    }

    public void setNotiFile1Path(String notiFile1Path) {
        this.notiFile1Path = notiFile1Path;
    }

    public String getNotiFile1Name() {
        return notiFile1Name;
    }

    public void setNotiFile1Name(String notiFile1Name) {
        this.notiFile1Name = notiFile1Name;
    }

    public String getNotiFile1Orgname() {
        return notiFile1Orgname;
    }

    public void setNotiFile1Orgname(String notiFile1Orgname) {
        this.notiFile1Orgname = notiFile1Orgname;
    }

    public String getNotiFile2Path() {
        return notiFile2Path;
    }

    public void setNotiFile2Path(String notiFile2Path) {
        this.notiFile2Path = notiFile2Path;
    }

    public String getNotiFile2Name() {
        return notiFile2Name;
    }

    public void setNotiFile2Name(String notiFile2Name) {
        this.notiFile2Name = notiFile2Name;
    }

    public String getNotiFile2Orgname() {
        return notiFile2Orgname;
    }

    public void setNotiFile2Orgname(String notiFile2Orgname) {
        this.notiFile2Orgname = notiFile2Orgname;
    }

    public String getNotiFile3Path() {
        return notiFile3Path;
    }

    public void setNotiFile3Path(String notiFile3Path) {
        this.notiFile3Path = notiFile3Path;
    }

    public String getNotiFile3Name() {
        return notiFile3Name;
    }

    public void setNotiFile3Name(String notiFile3Name) {
        this.notiFile3Name = notiFile3Name;
    }

    public String getNotiFile3Orgname() {
        return notiFile3Orgname;
    }

    public void setNotiFile3Orgname(String notiFile3Orgname) {
        this.notiFile3Orgname = notiFile3Orgname;
    }

    /**
     * These accessors are the only way for other classes to reach the private fields declared
     * below, unlike the public fields above, which can also be reached directly.
     */
    public String getNotiModdate() {
        return notiModdate;
    }

    public void setNotiModdate(String notiModdate) {
        this.notiModdate = notiModdate;
    }

    public String getFileSno() {
        return fileSno;
    }

    public void setFileSno(String fileSno) {
        this.fileSno = fileSno;
    }

    public String getVisitor_userid() {
        return visitor_userid;
    }

    public void setVisitor_userid(String visitor_userid) {
        this.visitor_userid = visitor_userid;
    }

    public String getReaddate() {
        return readdate;
    }

    public void setReaddate(String readdate) {
        this.readdate = readdate;
    }

    public String getK_visitor() {
        return k_visitor;
    }

    public void setK_visitor(String k_visitor) {
        this.k_visitor = k_visitor;
    }

    public String getK_total_cnt() {
        return k_total_cnt;
    }

    public void setK_total_cnt(String k_total_cnt) {
        this.k_total_cnt = k_total_cnt;
    }

    public String getG_total_cnt() {
        return g_total_cnt;
    }

    public void setG_total_cnt(String g_total_cnt) {
        this.g_total_cnt = g_total_cnt;
    }

    public String getA_total_cnt() {
        return a_total_cnt;
    }

    public void setA_total_cnt(String a_total_cnt) {
        this.a_total_cnt = a_total_cnt;
    }

    /**
     * Declared after the methods, which Java allows, so the constructor and accessors above can
     * already use them. Being private, they are reachable from other classes only through their
     * accessors, yet Gson still maps them by key.
     */
    @SerializedName("notiModdate")
    private String notiModdate; //수정일시

    @SerializedName("readdate")
    private String readdate;    //읽은시간
    @SerializedName("fileSno")
    private String fileSno;
    @SerializedName("visitor_userid")
    private String visitor_userid;
    @SerializedName("k_visitor")
    private String k_visitor;

    /**
     * These counts are Strings, so a caller needing a number must parse it. For example,
     * Integer.parseInt("12") gives 12, while null or non-numeric text throws
     * NumberFormatException.
     */
    @SerializedName("k_total_cnt")
    private String k_total_cnt;

    @SerializedName("g_total_cnt")
    private String g_total_cnt;

    @SerializedName("a_total_cnt")
    private String a_total_cnt;

    /**
     * Returns rst exactly as received. No value of it is interpreted here, so callers decide what
     * each value means.
     */
    public String getRst() {
        return rst;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }
}
