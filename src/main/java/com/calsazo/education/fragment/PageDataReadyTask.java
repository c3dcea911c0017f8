/*
 * Pushes an answer fragment's page data into its web view through the pageDataReady bridge call,
 * then updates that page's state in the activity. It retries every 200 ms while the web view is
 * missing and the data is not ready.
 */
package com.calsazo.education.fragment;

// 页面数据准备好提交给webView的Task
final class PageDataReadyTask implements Runnable {
    final AnswerFragment fragment;

    PageDataReadyTask(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Proceeds when either condition holds; if only dataReady is true, the content is prepared
        // but nothing is sent and no retry is posted.
        if (fragment.webView != null || fragment.dataReady) {
            AnswerFragment.prepareContent(fragment);
            String pageData = fragment.pageDataBuilder.toString();
            if (fragment.webView != null) {
                fragment.webView.callHandler("pageDataReady", pageData, new PageDataCallback(this));

                if (fragment.activity != null && !fragment.activity.isFinishing()) {
                    fragment.activity.updatePageState(fragment.pageIndex, false);
                }
            }
        } else {
            // 不断循环等待数据准备 dataReady为true之后才能修改数据
            fragment.handler.postDelayed(fragment.pageDataTask, 200);
        }
    }
}
