// Stand-in for the JS bridge library (calls between a web page and the app): the answer to one bridge
// call, in either direction.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
