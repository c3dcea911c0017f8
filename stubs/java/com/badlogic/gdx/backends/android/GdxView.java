// Stand-in for libGDX (game engine and renderer): the backend's drawing surface, a plain View.
// It is Gdx.graphics (its own size), Gdx.input (its touch events go to the InputProcessor),
// Gdx.files (assets and plain files) and Gdx.gl (a GL that draws nothing). Frames run on the main
// looper when something asks for one (layout, a touch, a posted runnable): create() once the view
// has a size, resize() when the size changes, the posted runnables, then render().
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class GdxView extends View implements Graphics, Input, Files, GL20 {
    private final ApplicationListener listener;
    private final Array<Runnable> runnables;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        public void run() {
            drawFrame();
        }
    };
    private InputProcessor processor;
    private boolean created;
    private boolean destroyed;
    private int lastWidth;
    private int lastHeight;
    private long lastFrameNanos;
    private float deltaTime;

    GdxView(Context context, ApplicationListener listener, Array<Runnable> runnables) {
        super(context);
        this.listener = listener;
        this.runnables = runnables;
    }

    /**
     * Frames run only on request, unlike libGDX, which renders continuously unless continuous
     * rendering is turned off.
     */
    void requestRendering() {
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    private void drawFrame() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || destroyed) {
            return;
        }
        if (!created) {
            created = true;
            listener.create();
        }
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width;
            lastHeight = height;
            listener.resize(width, height);
        }
        long now = System.nanoTime();
        deltaTime = lastFrameNanos == 0 ? 0f : (now - lastFrameNanos) / 1000000000f;
        lastFrameNanos = now;
        Runnable[] pending;
        synchronized (runnables) {
            pending = new Runnable[runnables.size];
            for (int i = 0; i < pending.length; i++) {
                pending[i] = runnables.get(i);
            }
            runnables.clear();
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
        listener.render();
    }

    void pause() {
        if (created) {
            listener.pause();
        }
    }

    void resume() {
        if (created) {
            listener.resume();
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacks(frame);
        if (created) {
            listener.dispose();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        requestRendering();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (processor != null) {
            int action = event.getActionMasked();
            int index = event.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                    }
                    break;
            }
            requestRendering();
        }
        return true;
    }

    // Graphics (getWidth and getHeight are the View's own)

    public float getDeltaTime() {
        return deltaTime;
    }

    // Input

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    // Files

    public FileHandle internal(String path) {
        return new FileHandle(path, getContext().getAssets());
    }

    public FileHandle absolute(String path) {
        return new FileHandle(path);
    }

    public String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    // GL20: nothing is drawn, so the screen holds no pixels and reads back as transparent black.

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }

    public void glPixelStorei(int name, int param) {
    }

    public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        ByteBuffer bytes = (ByteBuffer) pixels;
        int start = bytes.position();
        for (int i = 0; i < width * height * 4; i++) {
            bytes.put(start + i, (byte) 0);
        }
    }
}
