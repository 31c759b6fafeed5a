/*
 * Accepts any broadcast delivered to it and does nothing, since onReceive has an empty body.
 */
package com.meldelio.quranandtafseer.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
    }
}
