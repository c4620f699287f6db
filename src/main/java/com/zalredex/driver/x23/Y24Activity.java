/*
 * Builds its screen in onCreate: base Activity setup runs through super, then the layout from R is
 * inflated.
 */
package com.zalredex.driver.x23;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Y24Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_x23_activity_y24);
    }
}
