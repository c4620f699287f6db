/*
 * Shows one fixed layout, inflated in onCreate after super.onCreate has completed the required
 * base Activity initialization.
 */
package com.zalredex.driver.y24;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Ab26Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_y24_activity_ab26);
    }
}
