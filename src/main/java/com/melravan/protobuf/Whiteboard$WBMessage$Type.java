package com.melravan.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Whiteboard$WBMessage$Type implements ProtocolMessageEnum {
    Line(0, 0),
    Image(1, 1);

    public static final int Line_VALUE = 0;
    public static final int Image_VALUE = 1;
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static Whiteboard$WBMessage$Type valueOf(int value) {
        switch (value) {
            case 0:
                return Line;
            case 1:
                return Image;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Whiteboard$WBMessage$Type> internalGetValueMap() {
        return internalValueMap;
    }

    private static Internal.EnumLiteMap<Whiteboard$WBMessage$Type> internalValueMap = new Internal.EnumLiteMap<Whiteboard$WBMessage$Type>() {
        public Whiteboard$WBMessage$Type findValueByNumber(int number) {
            return Whiteboard$WBMessage$Type.valueOf(number);
        }
    };

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return (Descriptors.EnumDescriptor) Whiteboard$WBMessage.getDescriptor().getEnumTypes().get(0);
    }

    private static final Whiteboard$WBMessage$Type[] VALUES = values();

    public static Whiteboard$WBMessage$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else {
            return VALUES[desc.getIndex()];
        }
    }

    private Whiteboard$WBMessage$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
