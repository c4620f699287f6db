/*
 * Calls super.onCreate with any saved state, then inflates its layout resource from R as the
 * screen's content.
 */
package com.zalredex.driver.y24;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Z25Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_y24_activity_z25);
    }
}
