/*
 * Sets the owning ClassSettingFragment's edited flag after every change to the watched text; the
 * other two hooks do nothing.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

final class ClassSettingDetailWatcher
    implements TextWatcher
{

    /**
     * The input and note watchers write this same flag.
     */
    final ClassSettingFragment fragment;

    ClassSettingDetailWatcher(ClassSettingFragment classsettingfragment)
    {
        fragment = classsettingfragment;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Any edit marks the settings as changed.
        fragment.edited = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
