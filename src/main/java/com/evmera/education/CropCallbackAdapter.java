/*
 * Forwards dialog results to CropImageFragment: the positive button confirms the crop and the
 * negative button cancels it.
 */
package com.evmera.education;

import com.evmera.util.DialogListener;

final class CropCallbackAdapter implements DialogListener {

    CropCallbackAdapter(CropImageFragment cropImageFragment) {
        fragment=cropImageFragment;
    }

    public final void onPositive() {
        fragment.confirmCrop();
    }

    @Override
    public final void onNegative() {
        fragment.cancelCrop();
    }

    final CropImageFragment fragment;


}
