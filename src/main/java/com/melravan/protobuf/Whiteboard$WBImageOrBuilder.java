package com.melravan.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface Whiteboard$WBImageOrBuilder extends MessageOrBuilder {

    boolean hasOrigin();

    Whiteboard$WBPoint getOrigin();

    Whiteboard$WBPointOrBuilder getOriginOrBuilder();

    boolean hasSize();

    Whiteboard$WBSize getSize();

    Whiteboard$WBSizeOrBuilder getSizeOrBuilder();

    boolean hasTimestamp();

    int getTimestamp();

    boolean hasPartData();

    ByteString getPartData();

    boolean hasPartIndex();

    int getPartIndex();

    boolean hasPartCount();

    int getPartCount();

    boolean hasPartMD5();

    String getPartMD5();

    ByteString getPartMD5Bytes();

    boolean hasImageId();

    String getImageId();

    ByteString getImageIdBytes();

    boolean hasImageMD5();

    String getImageMD5();

    ByteString getImageMD5Bytes();

    boolean hasUri();

    String getUri();

    ByteString getUriBytes();
}
