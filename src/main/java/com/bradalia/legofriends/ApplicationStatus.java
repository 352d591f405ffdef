package com.bradalia.legofriends;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationStatus {

    private static final String KEY_NIGHT_MODE = "night";
    private static boolean isNight = false;
    Context mContext;
    private static final String SP_START_SERVICE = "start";


    public ApplicationStatus(Context ctx) {
        mContext = ctx;
    }


    //..NIGHT MODE STATUS ....
    /**
     * check Night Mode Status
     *
     * @return status
     */
    public boolean getNightModeStatus() {

        // Night mode lives in the private preferences file "start". It reads false until a value
        // has been set.
        SharedPreferences sp = mContext.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_NIGHT_MODE, isNight);

    }//end getNightModeStatus

    /**
     * set Night Mode Status
     *
     * @param nightMode whether night mode is on
     */
    public void setNightModeStatus(boolean nightMode) {

        // The value is kept in a static field shared by every instance, so it also becomes the
        // read default in getNightModeStatus for the rest of the process.
        isNight = nightMode;

        SharedPreferences sp = mContext.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        edt.putBoolean(KEY_NIGHT_MODE, isNight);
        // commit writes synchronously, so a read straight after this sees the new value.
        edt.commit();

    }//end setNightModeStatus

}
