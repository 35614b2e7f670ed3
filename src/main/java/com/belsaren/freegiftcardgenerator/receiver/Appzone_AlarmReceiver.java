/*
 * Resets the install task state whenever its broadcast arrives.
 */
package com.belsaren.freegiftcardgenerator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

public class Appzone_AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PrefsHelper.saveString(context, AppConstants.TASK_DONE, "false");
        // An empty task package cannot equal a real package name, so later installs earn nothing
        // until a new task package is saved.
        PrefsHelper.saveString(context, AppConstants.TASK_PACKAGE, "");
    }
}
