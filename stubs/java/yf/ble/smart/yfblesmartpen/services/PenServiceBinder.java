// Stand-in for the BLE smart pen SDK (service binder): gives a bound client the PenService.
package yf.ble.smart.yfblesmartpen.services;

import android.os.Binder;

public class PenServiceBinder extends Binder {
    private final PenService service;

    PenServiceBinder(PenService service) {
        this.service = service;
    }

    public PenService getService() {
        return service;
    }
}
