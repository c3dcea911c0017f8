/*
 * Response handler for DataApi that ignores both outcomes; the owner is stored but never read
 * here.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class NoOpDataApiHandler extends AsyncHttpResponseHandler {

    final DataApi owner;

		NoOpDataApiHandler(DataApi owner) {
            super();
            this.owner = owner;
        }

        /**
         * Bodies and errors are dropped, so a request using this handler has no visible result.
         */
        @Override
        public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        }

        @Override
        public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

        }
    }
