/*
 * Inflates its layout resource in onCreate after super.onCreate, which Activity requires before
 * the content view is set.
 */
package com.zalredex.driver.z25;

import android.app.Activity;
import android.os.Bundle;

import com.zalredex.driver.R;

public class Bb27Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalredex_driver_z25_activity_bb27);
    }
}
