package com.teldalor.whiteboard;

public final class R {
}
