package com.melravan.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface Whiteboard$WBPointOrBuilder extends MessageOrBuilder {

    boolean hasX();

    float getX();

    boolean hasY();

    float getY();

    boolean hasTimestamp();

    int getTimestamp();
}
