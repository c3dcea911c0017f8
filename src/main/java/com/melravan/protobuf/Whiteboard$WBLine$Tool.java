package com.melravan.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Whiteboard$WBLine$Tool implements ProtocolMessageEnum {
    PEN(0, 0),
    LINE(1, 1),
    RECTANGLE(2, 2),
    ELLIPSE(3, 3),
    ERASER(4, 4),
    TEXT(5, 5);

    public static final int PEN_VALUE = 0;
    public static final int LINE_VALUE = 1;
    public static final int RECTANGLE_VALUE = 2;
    public static final int ELLIPSE_VALUE = 3;
    public static final int ERASER_VALUE = 4;
    public static final int TEXT_VALUE = 5;
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static Whiteboard$WBLine$Tool valueOf(int value) {
        switch (value) {
            case 0:
                return PEN;
            case 1:
                return LINE;
            case 2:
                return RECTANGLE;
            case 3:
                return ELLIPSE;
            case 4:
                return ERASER;
            case 5:
                return TEXT;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Whiteboard$WBLine$Tool> internalGetValueMap() {
        return internalValueMap;
    }

    private static Internal.EnumLiteMap<Whiteboard$WBLine$Tool> internalValueMap = new Internal.EnumLiteMap<Whiteboard$WBLine$Tool>() {
        public Whiteboard$WBLine$Tool findValueByNumber(int number) {
            return Whiteboard$WBLine$Tool.valueOf(number);
        }
    };

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return (Descriptors.EnumDescriptor) Whiteboard$WBLine.getDescriptor().getEnumTypes().get(1);
    }

    private static final Whiteboard$WBLine$Tool[] VALUES = values();

    public static Whiteboard$WBLine$Tool valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else {
            return VALUES[desc.getIndex()];
        }
    }

    private Whiteboard$WBLine$Tool(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
