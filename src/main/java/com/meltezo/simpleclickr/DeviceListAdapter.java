package com.meltezo.simpleclickr;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The scan list's rows: one clicker name a row, read from the list that the screen keeps and
 * changes.
 */
public class DeviceListAdapter extends ArrayAdapter<String> {
    public DeviceListAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
