/*
 * Declares an activity with no members of its own, relying entirely on AppCompatActivity.
 */
package com.zalleren.www.ajav20190703;

import android.support.v7.app.AppCompatActivity;

public class get_server_data extends AppCompatActivity {

}
