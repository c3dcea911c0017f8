package com.calsazo.education.c;

/**
 * Answer of the VIP screens' requests (names as that build calls them): a with the server's JSON
 * text, b with the failure.
 */
public interface PayCallback {
    void a(Object result);

    void b(Object result);
}
