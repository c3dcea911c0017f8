package com.melravan.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface Whiteboard$WBSizeOrBuilder extends MessageOrBuilder {

    boolean hasW();

    float getW();

    boolean hasH();

    float getH();
}
