package com.calsazo.education.contacts;

/**
 * 选中字母的监听器接口 实现该接口可以在选中的字母相关回调时候做相关处理
 */
public interface OnLetterSelectedListener {

    /**
     * 选中字母时回调
     *
     * @param sortLetter 选中的字母
     */
    public void onLetterSelected(String sortLetter);

}
