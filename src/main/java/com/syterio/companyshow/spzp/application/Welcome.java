/*
 * Shows a splash layout for about three seconds on a background thread, then closes itself and
 * opens HomeMainTab unless it was destroyed first.
 */
package com.syterio.companyshow.spzp.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syterio.companyshow.spzp.R;

public class Welcome extends Activity {

    private Thread mSplashThread;
    /**
     * Volatile because the splash thread reads what onDestroy writes on the main thread; false
     * means the user has left, so HomeMainTab is not started.
     */
    private volatile boolean isClose = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcom);
        isClose = true;
        mSplashThread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        // Waits on the thread's own monitor; an interrupt ends the wait early and
                        // still falls through to the check below.
                        wait(3000);
                    }
                } catch (InterruptedException ex) {
                }
                if (isClose) {
                    finish();
                    Intent intent = new Intent(Welcome.this, HomeMainTab.class);
                    startActivity(intent);
                }
            }
        };
        mSplashThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isClose = false;
    }
}
