/*
 * A single-screen notice. The layout and its close button are found by name through ResourceUtils,
 * so those names must exist in the app's resources, and the button only finishes the activity.
 */
package com.xy.common.xysdk.ui;

import android.os.Bundle;
import android.view.View;

import com.xy.common.xysdk.util.ResourceUtils;

/** Tells the player that the account is already verified. */
public class XYRealNamedActivity extends BaseControlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResId(this, "layout", "activity_real_named"));
        findViewById(ResourceUtils.getResId(this, "id", "btn_realnamed_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
