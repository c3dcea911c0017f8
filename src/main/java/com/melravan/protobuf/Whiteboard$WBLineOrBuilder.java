package com.melravan.protobuf;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface Whiteboard$WBLineOrBuilder extends MessageOrBuilder {

    List<Whiteboard$WBPoint> getPointsList();

    Whiteboard$WBPoint getPoints(int i);

    int getPointsCount();

    List<? extends Whiteboard$WBPointOrBuilder> getPointsOrBuilderList();

    Whiteboard$WBPointOrBuilder getPointsOrBuilder(int i);

    boolean hasTouchEvent();

    Whiteboard$WBLine$TouchEvent getTouchEvent();

    boolean hasWidth();

    float getWidth();

    boolean hasColor();

    int getColor();

    boolean hasTool();

    Whiteboard$WBLine$Tool getTool();
}
