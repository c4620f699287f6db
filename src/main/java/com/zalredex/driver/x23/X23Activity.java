/*
 * Displays a screen by calling super.onCreate first, as Activity requires, then inflating its
 * fixed layout resource.
 */
package com.zalredex.driver.x23;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class X23Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_x23_activity_x23);
    }
}
