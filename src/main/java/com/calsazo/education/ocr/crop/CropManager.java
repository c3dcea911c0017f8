package com.calsazo.education.ocr.crop;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the crop tasks running for each owner, so a screen can cancel its own when it goes away.
 */
public final class CropManager {

    private static final CropManager instance = new CropManager();
    private final Map<CropListener, List<AsyncTask<?, ?, ?>>> tasks = new HashMap<CropListener, List<AsyncTask<?, ?, ?>>>();

    public static CropManager getInstance() {
        return instance;
    }

    public synchronized void add(CropListener owner, AsyncTask<?, ?, ?> task) {
        // CropListener keeps the default equals and hashCode, so each owner instance is its own
        // key.
        List<AsyncTask<?, ?, ?>> list = tasks.get(owner);
        if (list == null) {
            list = new ArrayList<AsyncTask<?, ?, ?>>();
            tasks.put(owner, list);
        }
        list.add(task);
    }

    public synchronized void cancelAll(CropListener owner) {
        // The owner's list is removed before cancelling, so a second cancelAll for the same owner
        // does nothing.
        List<AsyncTask<?, ?, ?>> list = tasks.remove(owner);
        if (list != null) {
            for (AsyncTask<?, ?, ?> task : list) {
                task.cancel(true);
            }
        }
    }
}
