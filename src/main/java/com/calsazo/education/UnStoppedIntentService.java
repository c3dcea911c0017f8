/*
 * Runs start requests off the main thread: onCreate starts a HandlerThread named after the
 * service, and each onStart call wraps the intent and its startId in a Message for
 * ServiceStopHandler on that thread's looper. Subclasses supply onHandleIntent, and onDestroy
 * quits the looper.
 */
package com.calsazo.education;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class UnStoppedIntentService extends Service {    
    private volatile Looper serviceLooper;    
    private volatile ServiceStopHandler serviceHandler;    
    private String serviceName;    
    private boolean redeliverIntent;    
    protected abstract void onHandleIntent(Intent intent);    
         
 public UnStoppedIntentService(String name) {       
         super();       
         serviceName = name;   
        }  
 
        
@Override public void onCreate() {       
      super.onCreate();       
      HandlerThread thread = new HandlerThread("IntentService["
      + serviceName + "]");       
      thread.start();      
      serviceLooper = thread.getLooper();       
      serviceHandler = new ServiceStopHandler(this, serviceLooper);   
     }  
     
@Override public void onStart(Intent intent, int startId) {       
             Message msg = serviceHandler.obtainMessage();       
             msg.arg1 = startId;       
             msg.obj = intent;       
             serviceHandler.sendMessage(msg);  
        }  
        
/**
 * With redeliverIntent set, START_REDELIVER_INTENT makes the system restart the service with its
 * last intent after a kill; otherwise START_NOT_STICKY lets it stay stopped.
 */
@Override public int onStartCommand(Intent intent, int flags, int startId) {     
                onStart(intent, startId);      
             return redeliverIntent ? START_REDELIVER_INTENT : START_NOT_STICKY;   
             }  
             
@Override public void onDestroy() {       
             serviceLooper.quit();   
             }  
/**
 * Binding is refused by returning null.
 */
@Override public IBinder onBind(Intent intent) {       
                return null;   }
}
