/*
 * Shows its fixed layout as content in onCreate, after super.onCreate has run the base Activity
 * setup first.
 */
package com.zalredex.driver.z25;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Z25Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_z25_activity_z25);
    }
}
