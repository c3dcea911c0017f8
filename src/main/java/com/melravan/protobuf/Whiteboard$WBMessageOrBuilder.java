package com.melravan.protobuf;

import com.google.protobuf.MessageOrBuilder;

public interface Whiteboard$WBMessageOrBuilder extends MessageOrBuilder {

    boolean hasType();

    Whiteboard$WBMessage$Type getType();

    boolean hasLine();

    Whiteboard$WBLine getLine();

    Whiteboard$WBLineOrBuilder getLineOrBuilder();

    boolean hasImage();

    Whiteboard$WBImage getImage();

    Whiteboard$WBImageOrBuilder getImageOrBuilder();

    boolean hasChannelId();

    int getChannelId();
}
