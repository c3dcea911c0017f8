package com.melravan.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Whiteboard$WBHeaderOrBuilder extends MessageOrBuilder {

    boolean hasIdentifier();

    String getIdentifier();

    ByteString getIdentifierBytes();

    boolean hasVersionString();

    String getVersionString();

    ByteString getVersionStringBytes();

    boolean hasVersionNumber();

    int getVersionNumber();

    boolean hasScreenSize();

    Whiteboard$WBSize getScreenSize();

    Whiteboard$WBSizeOrBuilder getScreenSizeOrBuilder();

    boolean hasCavansSize();

    Whiteboard$WBSize getCavansSize();

    Whiteboard$WBSizeOrBuilder getCavansSizeOrBuilder();

    boolean hasAudioSrc();

    String getAudioSrc();

    ByteString getAudioSrcBytes();

    boolean hasDuration();

    int getDuration();

    boolean hasScreenshotSrc();

    String getScreenshotSrc();

    ByteString getScreenshotSrcBytes();

    boolean hasOs();

    String getOs();

    ByteString getOsBytes();
}
