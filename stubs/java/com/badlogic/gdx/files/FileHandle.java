// Stand-in for libGDX (game engine and renderer): a file path, read through java.io.File or, for
// internal files, through the app's Android assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
    private final String path;
    /** Set for internal (asset) files, null for plain files. */
    private final AssetManager assets;

    public FileHandle(String path) {
        this(path, null);
    }

    public FileHandle(String path, AssetManager assets) {
        this.path = path;
        this.assets = assets;
    }

    public String path() {
        return path;
    }

    public boolean exists() {
        if (assets == null) {
            return new File(path).exists();
        }
        try {
            assets.open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public InputStream read() {
        try {
            return assets != null ? assets.open(path) : new FileInputStream(path);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path + " (" + e + ")");
        }
    }

    public String readString() {
        InputStream in = read();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path + " (" + e + ")");
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Opens the file for writing, making its parent directories first. */
    public OutputStream write(boolean append) {
        if (assets != null) {
            throw new GdxRuntimeException("Cannot write to an internal file: " + path);
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path + " (" + e + ")");
        }
    }
}
