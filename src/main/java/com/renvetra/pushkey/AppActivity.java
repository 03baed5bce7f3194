/*
 * Gives each new activity to SupersonicCommunicator and forwards resume and pause to it, always
 * after the framework's own call, so the communicator follows the live activity.
 */
package com.renvetra.pushkey;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SupersonicCommunicator.setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SupersonicCommunicator.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SupersonicCommunicator.onPause();
    }
}
