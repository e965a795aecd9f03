/*
 * Holds at most one process-wide partial wake lock in a static field, so the CPU keeps running
 * even when the screen turns off. lockPartial creates and acquires the lock only when none is
 * held, and releasePartial releases it and clears the field. The returned int codes tell the
 * caller which case happened.
 */
package com.sg.beldelix;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtil {
    private static final String TAG = "WakeLockUtil";
    
    public static final int RESULT_OK = 0;
    public static final int RESULT_ALDREADY_LOCKED = 1;
    public static final int RESULT_ALREADY_RELEASED = 2;
    
    private static PowerManager.WakeLock sLocker = null;
    
    /**
     * Lock for not sleep
     * 
     * @param context
     */
    public static int lockPartial(final Context context){
        int result = RESULT_OK;
        
        if (context == null) {
            throw new NullPointerException("WakeLockUtil.lock context is null");
        }
        
        // A null field means no lock is held. A repeated call returns RESULT_ALDREADY_LOCKED
        // without acquiring again, so a single releasePartial undoes any number of lock calls.
        if (sLocker == null) {
           PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
           sLocker = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
           sLocker.acquire();
           result = RESULT_OK;
        }else {
           result = RESULT_ALDREADY_LOCKED;
        }
        
        return result;
    }
    
    /**
     * Unlock for sleep
     */
    public static int releasePartial(){
        int result = RESULT_OK;
        if (sLocker != null) {
           sLocker.release();
           sLocker = null;
           result = RESULT_OK;
        }else {
           result = RESULT_ALREADY_RELEASED;
        }
        
        return result;
    }
    
}
