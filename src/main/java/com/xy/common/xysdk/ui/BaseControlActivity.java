package com.xy.common.xysdk.ui;

import android.app.Activity;

/** The base Activity of the SDK pages. */
public class BaseControlActivity extends Activity {
}
