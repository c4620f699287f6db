/*
 * Displays its layout resource in onCreate, calling super beforehand so the framework's required
 * Activity setup happens first.
 */
package com.zalredex.driver.y24;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Y24Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_y24_activity_y24);
    }
}
