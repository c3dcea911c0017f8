// Stand-in for libGDX (game engine and renderer): the Android backend's Activity. initializeForView
// sets up Gdx and returns the view that runs the listener's loop; runnables posted here run on the
// main thread just before the next frame.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

public class AndroidApplication extends Activity {
    private final Array<Runnable> runnables = new Array<Runnable>();
    private GdxView view;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        // The loop runs on the main thread here, unlike libGDX, which renders on a separate GL
        // thread.
        view = new GdxView(this, listener, runnables);
        Gdx.graphics = view;
        Gdx.input = view;
        Gdx.files = view;
        Gdx.gl = view;
        return view;
    }

    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
        if (view != null) {
            view.requestRendering();
        }
    }

    /** The runnables waiting for the next frame. */
    public Array<Runnable> getRunnables() {
        return runnables;
    }

    public void exit() {
        finish();
    }

    @Override
    protected void onPause() {
        if (view != null) {
            view.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (view != null) {
            view.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (view != null) {
            view.destroy();
        }
        super.onDestroy();
    }
}
