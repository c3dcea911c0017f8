package com.calsazo.education;

public final class R {
    public R() {
    }
}
