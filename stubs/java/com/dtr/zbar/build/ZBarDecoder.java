// Stand-in for the ZBar QR decoder (native library): decodes nothing; decodeCrop returns null,
// which callers read as "no code found".
package com.dtr.zbar.build;

public class ZBarDecoder {

    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        return null;
    }
}
