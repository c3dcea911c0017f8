/*
 * When run, turns the board one page forward or back by passing the stored direction to
 * changePage.
 */
package com.melravan.whiteboard;

final class ToggleRunnable implements Runnable {
    private final boolean forward;
    // 外部类DrawFragment2的对象，用于调用WhiteBoardGame类的方法
    final DrawFragment2 fragment;

    /**
     * 构造函数。
     * @param fragment 外部类DrawFragment2的对象的引用
     * @param forward 翻页方向
     */
    ToggleRunnable(final DrawFragment2 fragment, final boolean forward) {
        this.fragment = fragment;
        this.forward = forward;
    }
    @Override
    public final void run() {
        // The direction is fixed at construction, so each runnable always turns the same way.
        fragment.game.changePage(forward);
    }
}
