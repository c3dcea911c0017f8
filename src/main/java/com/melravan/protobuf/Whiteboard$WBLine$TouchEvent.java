package com.melravan.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Whiteboard$WBLine$TouchEvent implements ProtocolMessageEnum {
    TOUCHBEGAN(0, 0),
    TOUCHMOVED(1, 1),
    TOUCHENDED(2, 2),
    TOUCHCANCELLED(3, 3);

    public static final int TOUCHBEGAN_VALUE = 0;
    public static final int TOUCHMOVED_VALUE = 1;
    public static final int TOUCHENDED_VALUE = 2;
    public static final int TOUCHCANCELLED_VALUE = 3;
    private final int index;
    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static Whiteboard$WBLine$TouchEvent valueOf(int value) {
        switch (value) {
            case 0:
                return TOUCHBEGAN;
            case 1:
                return TOUCHMOVED;
            case 2:
                return TOUCHENDED;
            case 3:
                return TOUCHCANCELLED;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Whiteboard$WBLine$TouchEvent> internalGetValueMap() {
        return internalValueMap;
    }

    private static Internal.EnumLiteMap<Whiteboard$WBLine$TouchEvent> internalValueMap = new Internal.EnumLiteMap<Whiteboard$WBLine$TouchEvent>() {
        public Whiteboard$WBLine$TouchEvent findValueByNumber(int number) {
            return Whiteboard$WBLine$TouchEvent.valueOf(number);
        }
    };

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return (Descriptors.EnumDescriptor) Whiteboard$WBLine.getDescriptor().getEnumTypes().get(0);
    }

    private static final Whiteboard$WBLine$TouchEvent[] VALUES = values();

    public static Whiteboard$WBLine$TouchEvent valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else {
            return VALUES[desc.getIndex()];
        }
    }

    private Whiteboard$WBLine$TouchEvent(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
