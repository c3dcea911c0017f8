// Stand-in for libGDX (game engine and renderer): opens asset files and plain files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** A file in the app's assets. */
    FileHandle internal(String path);

    FileHandle absolute(String path);

    /** External storage root, ending with "/". */
    String getExternalStoragePath();
}
