/*
 * Presents a fixed screen: onCreate hands saved state to Activity first, then sets the layout
 * resource as content.
 */
package com.zalredex.driver.z25;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Ab26Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_z25_activity_ab26);
    }
}
