package com.zalleren.www.ajav20190703;

/**
 * One row of the hub and centre pickers. The group name is kept in name.
 */
public class Gija_ListData_Item {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getGijaGroup() {
        return name;
    }
}
