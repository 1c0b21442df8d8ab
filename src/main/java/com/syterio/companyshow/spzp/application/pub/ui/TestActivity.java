/*
 * Declares an Activity subclass that overrides nothing and adds no behavior.
 */
package com.syterio.companyshow.spzp.application.pub.ui;

import android.app.Activity;

public class TestActivity extends Activity {

}
