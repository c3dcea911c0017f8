// Stand-in for the JS bridge library (calls between a web page and the app): the log sink interface the
// app implements.
package com.github.lzyzsd.jsbridge;

public interface IDebug {
    void e(String tag, String msg);

    void w(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);

    void v(String tag, String msg);
}
