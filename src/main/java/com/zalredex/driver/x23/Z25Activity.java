/*
 * Sets up the screen by letting Activity restore saved state first, then setting a fixed layout as
 * content.
 */
package com.zalredex.driver.x23;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Z25Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_x23_activity_z25);
    }
}
