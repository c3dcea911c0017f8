/*
 * When run, calls n() on the CircleFragment's listView; as a Runnable it can be posted so that
 * this call happens later.
 */
package com.calsazo.education;

final class CircleRefreshRunnable
    implements Runnable
{

    final CircleFragment fragment;

    CircleRefreshRunnable(CircleFragment circlefragment)
    {
        fragment = circlefragment;
    }

    @Override
    public final void run()
    {
        fragment.listView.n();
    }
}
