// Stand-in for the JS bridge library (calls between a web page and the app): an app-side handler that a
// page call reaches by name; it answers through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
