/*
 * Empty activity subclass that adds no behavior of its own.
 */
package com.zalleren.www.ajav20190703;

import android.support.v7.app.AppCompatActivity;

public class test extends AppCompatActivity {
}
