/*
 * Defines the whiteboard messages as protobuf GeneratedMessage subclasses, each paired with a
 * Builder: points, sizes, stroke lines, image parts, a header, and a top-level message that
 * carries a line or an image. Each message and its Builder share an OrBuilder read interface. A
 * builder holds mutable values plus one presence-bit word, and buildPartial copies them into an
 * immutable message. Parsing, serialization, merging and toBuilder run in the base classes, which
 * reach every field by reflection through that type's FieldAccessorTable. The static block at the
 * end builds the file descriptor and fills the descriptor and table fields that every
 * internalGetFieldAccessorTable call reads.
 */
package com.melravan.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static state: the file descriptor and, for each message, its descriptor and accessor
 * table. Nested message classes read these fields, so touching any of them initializes this class
 * and runs the static block before the value is used.
 */
public final class Whiteboard {
    /**
     * Descriptors and tables stay null until the static block's assigner sets them. Each table
     * binds its accessors lazily, on the first ensureFieldAccessorsInitialized call for its
     * message and builder classes.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_WBPoint_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_WBSize_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_WBSize_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_WBLine_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_WBLine_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_WBImage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_WBImage_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_WBHeader_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_WBHeader_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_WBMessage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_WBMessage_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_WBPoint_descriptor;
    /**
     * The descriptor of the whole file. It is assigned first inside the assigner because every
     * later assignment there reads it back through getDescriptor.
     */
    static Descriptors.FileDescriptor descriptor;


    private Whiteboard() {
    }

    /**
     * Leaves the registry as it is; this method adds nothing to it.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Calling this initializes the class, so the static block has run and the value is set by the
     * time it returns.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // The v1 whiteboard file messages, written by hand from their callers in protoc 2.5's layout: each
    // message keeps its fields and has-bits, and the base classes read and write it through the
    // descriptors and accessor tables set up below.
    public interface WBPointOrBuilder extends MessageOrBuilder {

        /**
         * Implemented by both WBPoint and its Builder, so read-only code can accept either. Each
         * has method reports a presence bit, and each get method returns the stored value, or 0
         * when the field was never set.
         */
        boolean hasX();

        /**
         * Returns 0 when x is unset, so only hasX tells an unset x apart from an x explicitly set
         * to 0.
         */
        float getX();

        boolean hasY();

        float getY();

        boolean hasTimestamp();

        int getTimestamp();
    }

    /**
     * Immutable point. Instances come only from the static default instance or from
     * Builder.buildPartial, which writes the private fields directly after construction.
     */
    public static final class WBPoint extends GeneratedMessage implements WBPointOrBuilder {
        /**
         * Shared, all-unset instance returned by both default-instance getters. It is created
         * during class initialization, so it exists before any builder does.
         */
        private static final WBPoint defaultInstance = new WBPoint();
        /**
         * Fields the parser met that this type does not declare. They are kept so that writing the
         * message out again does not drop them.
         */
        private final UnknownFieldSet unknownFields;
        /**
         * Presence bits: 0x1 for x, 0x2 for y, 0x4 for timestamp. A point with x and timestamp set
         * holds 0x5, so hasY() computes 0x5 & 0x2 == 0 and returns false.
         */
        private int bitField0_;
        private float x_;
        private float y_;
        private int timestamp_;

        // the default instance: every field unset
        private WBPoint() {
            // An empty unknown-field set, so the default instance carries no extra fields when
            // written.
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Hands the builder to the base class, then keeps its unknown fields; buildPartial, the
         * only caller, copies the field values in right after.
         */
        private WBPoint(Builder builder) {
            super(builder);
            // Takes the unknown fields the builder collected while parsing or merging into it.
            this.unknownFields = builder.getUnknownFields();
        }

        public static WBPoint getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Lets generic code, including the base classes, get the empty instance of this type
         * without knowing the concrete class.
         */
        public WBPoint getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Supplies the stored set to the base class, which reads unknown fields through this
         * method when writing or printing the message.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Returns the shared table for WBPoint. The first call binds the accessors to WBPoint and
         * its Builder, and later calls reuse them. The base class uses this table for every
         * reflective field access.
         */
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_WBPoint_fieldAccessorTable.ensureFieldAccessorsInitialized(WBPoint.class, Builder.class);
        }

        public boolean hasX() {
            // Tests bit 0x1 of the presence word, so it is true after setX even when the value set
            // was 0.
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public float getX() {
            // Returns the stored float as is, or 0 when the field was never set.
            return x_;
        }

        public boolean hasY() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public float getY() {
            return y_;
        }

        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public int getTimestamp() {
            return timestamp_;
        }

        /**
         * Starts from an empty builder, with every bit clear and every value at its Java default.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies this point into a fresh builder through the base-class merge, which walks the
         * fields the accessor table reports as present. Unset fields stay unset in the copy, so
         * toBuilder on the default instance gives an empty builder.
         */
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        /**
         * Base-class hook for builders nested under a parent builder. It passes the parent to the
         * base Builder constructor.
         */
        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Mutable counterpart of WBPoint with the same fields and bit layout. It can be reused
         * after build, because buildPartial copies the values out.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WBPointOrBuilder {
            /**
             * Same bit layout as the message's bitField0_; buildPartial copies it across
             * unchanged.
             */
            private int bitField0_;
            private float x_;
            private float y_;
            private int timestamp_;

            private Builder() {
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_WBPoint_fieldAccessorTable.ensureFieldAccessorsInitialized(WBPoint.class, Builder.class);
            }

            public WBPoint getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Builds the message, then throws an UninitializedMessageException made from it if the
             * base class's descriptor-driven isInitialized check fails.
             */
            public WBPoint build() {
                WBPoint result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each value and the presence word into a new WBPoint without any check. Later
             * builder changes do not reach the result, because floats and ints are copied by
             * value.
             */
            public WBPoint buildPartial() {
                WBPoint result = new WBPoint(this);
                result.bitField0_ = bitField0_;
                result.x_ = x_;
                result.y_ = y_;
                result.timestamp_ = timestamp_;
                return result;
            }

            /**
             * Snapshots the builder through buildPartial and merges the snapshot into a new
             * builder, so the copy is independent of this one.
             */
            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            public boolean hasX() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            /**
             * Reads the builder's current value; it is 0 until setX is called or after clearX.
             */
            public float getX() {
                return x_;
            }

            public boolean hasY() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public float getY() {
                return y_;
            }

            public boolean hasTimestamp() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public int getTimestamp() {
                return timestamp_;
            }

            /**
             * Stores the value and sets bit 0x1. The chained call setX(3).setY(4) on a fresh
             * builder leaves bitField0_ at 0x3.
             */
            public Builder setX(float value) {
                x_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Resets the value and clears bit 0x1. From 0x7 the word becomes 0x6, so hasX turns
             * false while y and timestamp stay set.
             */
            public Builder clearX() {
                x_ = 0F;
                bitField0_ &= ~0x00000001;
                return this;
            }

            public Builder setY(float value) {
                y_ = value;
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder clearY() {
                y_ = 0F;
                bitField0_ &= ~0x00000002;
                return this;
            }

            /**
             * Stores the value and sets bit 0x4. Any int is accepted; no unit or range is applied
             * here.
             */
            public Builder setTimestamp(int value) {
                timestamp_ = value;
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearTimestamp() {
                timestamp_ = 0;
                bitField0_ &= ~0x00000004;
                return this;
            }
        }
    }

    /**
     * Common read view of WBSize and its Builder, with w under bit 0x1 and h under bit 0x2.
     */
    public interface WBSizeOrBuilder extends MessageOrBuilder {

        boolean hasW();

        float getW();

        boolean hasH();

        float getH();
    }

    /**
     * Immutable width and height pair. Like WBPoint, it is created only as the default instance or
     * through buildPartial.
     */
    public static final class WBSize extends GeneratedMessage implements WBSizeOrBuilder {
        private static final WBSize defaultInstance = new WBSize();
        private final UnknownFieldSet unknownFields;
        /**
         * Bit 0x1 marks w and bit 0x2 marks h, so a size with only h set has bitField0_ equal to
         * 0x2.
         */
        private int bitField0_;
        private float w_;
        private float h_;

        // the default instance: every field unset
        private WBSize() {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WBSize(Builder builder) {
            super(builder);
            // Carries over the builder's unknown fields, just as WBPoint does.
            this.unknownFields = builder.getUnknownFields();
        }

        public static WBSize getDefaultInstance() {
            return defaultInstance;
        }

        public WBSize getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Table for WBSize, bound to WBSize and its Builder on first use.
            return internal_static_WBSize_fieldAccessorTable.ensureFieldAccessorsInitialized(WBSize.class, Builder.class);
        }

        public boolean hasW() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public float getW() {
            // Returns 0 when w was never set; callers who need to know whether it was set must use
            // hasW.
            return w_;
        }

        public boolean hasH() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public float getH() {
            return h_;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Only present fields are merged into the new builder, so toBuilder().build() gives a size
         * with the same values and the same bits.
         */
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WBSizeOrBuilder {
            private int bitField0_;
            private float w_;
            private float h_;

            private Builder() {
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_WBSize_fieldAccessorTable.ensureFieldAccessorsInitialized(WBSize.class, Builder.class);
            }

            public WBSize getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Runs the same descriptor-driven initialization check as WBPoint.build and throws if
             * it fails.
             */
            public WBSize build() {
                WBSize result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Plain value copy: the builder keeps its own state and can go on being changed after
             * this call.
             */
            public WBSize buildPartial() {
                WBSize result = new WBSize(this);
                result.bitField0_ = bitField0_;
                result.w_ = w_;
                result.h_ = h_;
                return result;
            }

            /**
             * Goes through buildPartial, so a clone of a partly filled builder keeps exactly the
             * same bits.
             */
            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            public boolean hasW() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public float getW() {
                return w_;
            }

            public boolean hasH() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public float getH() {
                return h_;
            }

            /**
             * Stores the value and sets bit 0x1. With h already set, the word goes from 0x2 to
             * 0x3.
             */
            public Builder setW(float value) {
                w_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearW() {
                w_ = 0F;
                bitField0_ &= ~0x00000001;
                return this;
            }

            public Builder setH(float value) {
                h_ = value;
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Zeroes h and clears bit 0x2. Clearing a field that is already unset leaves the word
             * unchanged.
             */
            public Builder clearH() {
                h_ = 0F;
                bitField0_ &= ~0x00000002;
                return this;
            }
        }
    }

    /**
     * Read view shared by WBLine and its Builder. It has a repeated point list, read with count
     * and index accessors instead of a presence test, plus four optional fields.
     */
    public interface WBLineOrBuilder extends MessageOrBuilder {

        List<WBPoint> getPointsList();

        WBPoint getPoints(int i);

        int getPointsCount();

        /**
         * Returns the same list typed for OrBuilder readers; each element is a WBPoint, which
         * implements WBPointOrBuilder.
         */
        List<? extends WBPointOrBuilder> getPointsOrBuilderList();

        WBPointOrBuilder getPointsOrBuilder(int i);

        boolean hasTouchEvent();

        WBLine.TouchEvent getTouchEvent();

        boolean hasWidth();

        float getWidth();

        boolean hasColor();

        int getColor();

        boolean hasTool();

        WBLine.Tool getTool();
    }

    /**
     * Immutable stroke: a point sequence plus a touch event, width, color and tool. It also owns
     * the two nested enums, which find their own descriptors through this class's getDescriptor.
     */
    public static final class WBLine extends GeneratedMessage implements WBLineOrBuilder {
        private static final WBLine defaultInstance = new WBLine();
        private final UnknownFieldSet unknownFields;
        /**
         * Bits: 0x1 touchEvent, 0x2 width, 0x4 color, 0x8 tool. The points list has no bit; its
         * presence is simply a size above zero.
         */
        private int bitField0_;
        /**
         * An empty immutable list by default. buildPartial replaces it with an unmodifiable copy,
         * so the list cannot change after build.
         */
        private List<WBPoint> points_ = Collections.emptyList();
        /**
         * The defaults are the first constants, TOUCHBEGAN and PEN, which the getters return
         * whenever the matching bit is clear.
         */
        private TouchEvent touchEvent_ = TouchEvent.TOUCHBEGAN;
        private float width_;
        private int color_;
        private Tool tool_ = Tool.PEN;

        // the default instance: every field unset
        private WBLine() {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WBLine(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public static WBLine getDefaultInstance() {
            return defaultInstance;
        }

        public WBLine getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Static access to WBLine's descriptor. The nested enums call it to find their own
         * descriptors by position.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_WBLine_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_WBLine_fieldAccessorTable.ensureFieldAccessorsInitialized(WBLine.class, Builder.class);
        }

        /**
         * Returns the stored unmodifiable list, so callers cannot add to it.
         */
        public List<WBPoint> getPointsList() {
            return points_;
        }

        /**
         * Throws IndexOutOfBoundsException for any index outside 0 to getPointsCount() minus 1.
         */
        public WBPoint getPoints(int index) {
            return points_.get(index);
        }

        public int getPointsCount() {
            return points_.size();
        }

        public List<? extends WBPointOrBuilder> getPointsOrBuilderList() {
            return getPointsList();
        }

        /**
         * Returns the same element as getPoints, typed as the read interface.
         */
        public WBPointOrBuilder getPointsOrBuilder(int index) {
            return points_.get(index);
        }

        public boolean hasTouchEvent() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        /**
         * Returns TOUCHBEGAN when unset; only hasTouchEvent tells that apart from an explicit
         * TOUCHBEGAN.
         */
        public TouchEvent getTouchEvent() {
            return touchEvent_;
        }

        public boolean hasWidth() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public float getWidth() {
            return width_;
        }

        public boolean hasColor() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        /**
         * Returns the color int exactly as it was set; no packing or range rule is applied here.
         */
        public int getColor() {
            return color_;
        }

        public boolean hasTool() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        /**
         * Returns PEN when unset; bit 0x8 tells whether a tool was set.
         */
        public Tool getTool() {
            return tool_;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The base merge adds the points one by one through the builder's addPoints and copies
         * each set field, so the new builder owns its own list.
         */
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Mutable stroke builder. The points live in a private ArrayList that only this builder
         * writes.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WBLineOrBuilder {
            private int bitField0_;
            /**
             * A growable list the builder appends to. It is never handed to a built message,
             * because buildPartial copies it.
             */
            private List<WBPoint> points_ = new ArrayList<WBPoint>();
            private TouchEvent touchEvent_ = TouchEvent.TOUCHBEGAN;
            private float width_;
            private int color_;
            private Tool tool_ = Tool.PEN;

            private Builder() {
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_WBLine_fieldAccessorTable.ensureFieldAccessorsInitialized(WBLine.class, Builder.class);
            }

            public WBLine getDefaultInstanceForType() {
                return defaultInstance;
            }

            public WBLine build() {
                WBLine result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the list into a new ArrayList wrapped as unmodifiable, so points added after
             * buildPartial leave earlier results untouched. The other fields copy by value, and
             * the enums by reference.
             */
            public WBLine buildPartial() {
                WBLine result = new WBLine(this);
                result.bitField0_ = bitField0_;
                result.points_ = Collections.unmodifiableList(new ArrayList<WBPoint>(points_));
                result.touchEvent_ = touchEvent_;
                result.width_ = width_;
                result.color_ = color_;
                result.tool_ = tool_;
                return result;
            }

            /**
             * Takes a snapshot and merges it, so the clone gets its own list with the same points
             * in the same order.
             */
            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            /**
             * Read-only view over the live list, so points added later show up in it. After
             * clearPoints it still shows the old list, because clearPoints swaps in a new one.
             */
            public List<WBPoint> getPointsList() {
                return Collections.unmodifiableList(points_);
            }

            /**
             * The index must lie in 0 to getPointsCount() minus 1; otherwise ArrayList throws.
             */
            public WBPoint getPoints(int index) {
                return points_.get(index);
            }

            public int getPointsCount() {
                return points_.size();
            }

            public List<? extends WBPointOrBuilder> getPointsOrBuilderList() {
                return getPointsList();
            }

            public WBPointOrBuilder getPointsOrBuilder(int index) {
                return points_.get(index);
            }

            public boolean hasTouchEvent() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public TouchEvent getTouchEvent() {
                return touchEvent_;
            }

            public boolean hasWidth() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public float getWidth() {
                return width_;
            }

            public boolean hasColor() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public int getColor() {
                return color_;
            }

            public boolean hasTool() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public Tool getTool() {
                return tool_;
            }

            /**
             * Replaces the point at an index that must already exist, because ArrayList.set does
             * not grow the list: set(2, p) on a two-element list throws.
             */
            public Builder setPoints(int index, WBPoint value) {
                points_.set(index, value);
                return this;
            }

            /**
             * Appends at the end and keeps insertion order, so the third call puts its point at
             * index 2.
             */
            public Builder addPoints(WBPoint value) {
                points_.add(value);
                return this;
            }

            /**
             * Swaps in a fresh list instead of emptying the old one, so views and messages taken
             * earlier are unaffected.
             */
            public Builder clearPoints() {
                points_ = new ArrayList<WBPoint>();
                return this;
            }

            /**
             * Stores the constant and sets bit 0x1.
             */
            public Builder setTouchEvent(TouchEvent value) {
                touchEvent_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Returns to TOUCHBEGAN with bit 0x1 cleared, matching the message default.
             */
            public Builder clearTouchEvent() {
                touchEvent_ = TouchEvent.TOUCHBEGAN;
                bitField0_ &= ~0x00000001;
                return this;
            }

            /**
             * Stores the width and sets bit 0x2; any float is accepted.
             */
            public Builder setWidth(float value) {
                width_ = value;
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder clearWidth() {
                width_ = 0F;
                bitField0_ &= ~0x00000002;
                return this;
            }

            public Builder setColor(int value) {
                color_ = value;
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearColor() {
                color_ = 0;
                bitField0_ &= ~0x00000004;
                return this;
            }

            public Builder setTool(Tool value) {
                tool_ = value;
                bitField0_ |= 0x00000008;
                return this;
            }

            /**
             * Returns to PEN with bit 0x8 cleared, matching the message default.
             */
            public Builder clearTool() {
                tool_ = Tool.PEN;
                bitField0_ &= ~0x00000008;
                return this;
            }
        }

        /**
         * Touch phase of a stroke. Each constant carries its position in the descriptor's value
         * list (index) and its wire number (value); here the two are equal.
         */
        public enum TouchEvent implements ProtocolMessageEnum {
            TOUCHBEGAN(0, 0),
            TOUCHMOVED(1, 1),
            TOUCHENDED(2, 2),
            TOUCHCANCELLED(3, 3);

            public static final int TOUCHBEGAN_VALUE = 0;
            public static final int TOUCHMOVED_VALUE = 1;
            public static final int TOUCHENDED_VALUE = 2;
            public static final int TOUCHCANCELLED_VALUE = 3;
            /**
             * Position in the descriptor's value list, used by getValueDescriptor. It must follow
             * the descriptor's value order, not the wire number.
             */
            private final int index;
            private final int value;

            /**
             * The number written on the wire, for example 2 for TOUCHENDED.
             */
            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Maps a wire number to its constant. Any number outside 0 to 3 returns null rather
             * than throwing, so callers must handle null.
             */
            public static TouchEvent valueOf(int value) {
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

            /**
             * Exposes the number-to-constant lookup for generic enum handling.
             */
            public static Internal.EnumLiteMap<TouchEvent> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Delegates to valueOf(int), so it also returns null for a number that has no
             * constant.
             */
            private static Internal.EnumLiteMap<TouchEvent> internalValueMap = new Internal.EnumLiteMap<TouchEvent>() {
                public TouchEvent findValueByNumber(int number) {
                    return TouchEvent.valueOf(number);
                }
            };

            /**
             * Looks up this constant's descriptor by its index in the enum descriptor's value
             * list.
             */
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            /**
             * The first enum type declared in WBLine's descriptor. If the declaration order there
             * changed, TouchEvent and Tool would swap descriptors.
             */
            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) WBLine.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached copy of values(), indexed by position in the descriptor.
             */
            private static final TouchEvent[] VALUES = values();

            /**
             * Reverse of getValueDescriptor: it checks that the descriptor belongs to this enum,
             * then picks the constant at the same position. Passing a Tool value descriptor throws
             * IllegalArgumentException.
             */
            public static TouchEvent valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            private TouchEvent(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Drawing tool of a stroke. All six constants have equal index and wire number, running
         * from 0 to 5.
         */
        public enum Tool implements ProtocolMessageEnum {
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

            /**
             * Maps a wire number to its constant; a number such as 6 or -1 gives null.
             */
            public static Tool valueOf(int value) {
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

            public static Internal.EnumLiteMap<Tool> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * The same null-on-unknown lookup as TouchEvent's map, backed by valueOf(int).
             */
            private static Internal.EnumLiteMap<Tool> internalValueMap = new Internal.EnumLiteMap<Tool>() {
                public Tool findValueByNumber(int number) {
                    return Tool.valueOf(number);
                }
            };

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            /**
             * The second enum type in WBLine's descriptor. This index 1 must stay in step with the
             * index 0 that TouchEvent uses.
             */
            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) WBLine.getDescriptor().getEnumTypes().get(1);
            }

            private static final Tool[] VALUES = values();

            /**
             * Checks the type, then looks up the constant by position, which relies on the order
             * of VALUES matching the descriptor's value order.
             */
            public static Tool valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            private Tool(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

    }

    /**
     * Read view of an image part: origin and size as nested messages, a timestamp, the part bytes
     * with their index and count, and string fields that each have a UTF-8 byte accessor.
     */
    public interface WBImageOrBuilder extends MessageOrBuilder {

        boolean hasOrigin();

        WBPoint getOrigin();

        WBPointOrBuilder getOriginOrBuilder();

        boolean hasSize();

        WBSize getSize();

        WBSizeOrBuilder getSizeOrBuilder();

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

    /**
     * Immutable image message. Origin and size are stored as built messages, and each string field
     * has a ByteString getter that encodes the string on every call.
     */
    public static final class WBImage extends GeneratedMessage implements WBImageOrBuilder {
        private static final WBImage defaultInstance = new WBImage();
        private final UnknownFieldSet unknownFields;
        /**
         * Ten presence bits in declaration order: 0x1 origin, 0x2 size, 0x4 timestamp, 0x8
         * partData, 0x10 partIndex, 0x20 partCount, 0x40 partMD5, 0x80 imageId, 0x100 imageMD5,
         * 0x200 uri. Origin plus uri gives 0x201.
         */
        private int bitField0_;
        /**
         * Unset nested messages point at the shared default instances instead of null, so
         * getOrigin and getSize never return null.
         */
        private WBPoint origin_ = WBPoint.getDefaultInstance();
        private WBSize size_ = WBSize.getDefaultInstance();
        private int timestamp_;
        /**
         * Defaults to the shared ByteString.EMPTY constant, so an unset field allocates nothing.
         */
        private ByteString partData_ = ByteString.EMPTY;
        private int partIndex_;
        private int partCount_;
        /**
         * Strings default to empty; hasPartMD5 and the other has methods tell an empty value that
         * was set apart from an unset one.
         */
        private String partMD5_ = "";
        private String imageId_ = "";
        private String imageMD5_ = "";
        private String uri_ = "";

        // the default instance: every field unset
        private WBImage() {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WBImage(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public static WBImage getDefaultInstance() {
            return defaultInstance;
        }

        public WBImage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_WBImage_fieldAccessorTable.ensureFieldAccessorsInitialized(WBImage.class, Builder.class);
        }

        public boolean hasOrigin() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        /**
         * Returns the default WBPoint when unset, so a chained read such as getOrigin().getX()
         * gives 0 instead of failing.
         */
        public WBPoint getOrigin() {
            return origin_;
        }

        public WBPointOrBuilder getOriginOrBuilder() {
            return origin_;
        }

        public boolean hasSize() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public WBSize getSize() {
            return size_;
        }

        public WBSizeOrBuilder getSizeOrBuilder() {
            return size_;
        }

        public boolean hasTimestamp() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public int getTimestamp() {
            return timestamp_;
        }

        public boolean hasPartData() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public ByteString getPartData() {
            return partData_;
        }

        public boolean hasPartIndex() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public int getPartIndex() {
            return partIndex_;
        }

        /**
         * Reports bit 0x20; getPartCount returns the int exactly as stored.
         */
        public boolean hasPartCount() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public int getPartCount() {
            return partCount_;
        }

        public boolean hasPartMD5() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        public String getPartMD5() {
            return partMD5_;
        }

        /**
         * Encodes the string as UTF-8 into a new ByteString on each call, so the one-character
         * string "é" yields 2 bytes.
         */
        public ByteString getPartMD5Bytes() {
            return ByteString.copyFromUtf8(partMD5_);
        }

        public boolean hasImageId() {
            return (bitField0_ & 0x00000080) == 0x00000080;
        }

        public String getImageId() {
            return imageId_;
        }

        public ByteString getImageIdBytes() {
            return ByteString.copyFromUtf8(imageId_);
        }

        public boolean hasImageMD5() {
            return (bitField0_ & 0x00000100) == 0x00000100;
        }

        public String getImageMD5() {
            return imageMD5_;
        }

        public ByteString getImageMD5Bytes() {
            return ByteString.copyFromUtf8(imageMD5_);
        }

        public boolean hasUri() {
            return (bitField0_ & 0x00000200) == 0x00000200;
        }

        public String getUri() {
            return uri_;
        }

        public ByteString getUriBytes() {
            return ByteString.copyFromUtf8(uri_);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Builder for WBImage. Each nested field has two forms, a built message and an optional
         * nested builder; while the nested builder exists, it is the source of truth.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WBImageOrBuilder {
            private int bitField0_;
            private WBPoint origin_ = WBPoint.getDefaultInstance();
            /**
             * Null until getOriginBuilder is called, and set back to null by setOrigin and
             * clearOrigin.
             */
            private WBPoint.Builder originBuilder_;
            private WBSize size_ = WBSize.getDefaultInstance();
            private WBSize.Builder sizeBuilder_;
            private int timestamp_;
            private ByteString partData_ = ByteString.EMPTY;
            private int partIndex_;
            private int partCount_;
            private String partMD5_ = "";
            private String imageId_ = "";
            private String imageMD5_ = "";
            private String uri_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_WBImage_fieldAccessorTable.ensureFieldAccessorsInitialized(WBImage.class, Builder.class);
            }

            public WBImage getDefaultInstanceForType() {
                return defaultInstance;
            }

            public WBImage build() {
                WBImage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Reads the nested fields through getOrigin and getSize, so edits made through a
             * nested builder are captured as a partial build at this moment.
             */
            public WBImage buildPartial() {
                WBImage result = new WBImage(this);
                result.bitField0_ = bitField0_;
                result.origin_ = getOrigin();
                result.size_ = getSize();
                result.timestamp_ = timestamp_;
                result.partData_ = partData_;
                result.partIndex_ = partIndex_;
                result.partCount_ = partCount_;
                result.partMD5_ = partMD5_;
                result.imageId_ = imageId_;
                result.imageMD5_ = imageMD5_;
                result.uri_ = uri_;
                return result;
            }

            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            public boolean hasOrigin() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            /**
             * Returns a fresh partial build of the nested builder when one exists, otherwise the
             * stored message, so each call may create a new object.
             */
            public WBPoint getOrigin() {
                return originBuilder_ != null ? originBuilder_.buildPartial() : origin_;
            }

            /**
             * Returns the live nested builder when one exists, so reads see edits made through it
             * without building.
             */
            public WBPointOrBuilder getOriginOrBuilder() {
                return originBuilder_ != null ? originBuilder_ : origin_;
            }

            public boolean hasSize() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public WBSize getSize() {
                return sizeBuilder_ != null ? sizeBuilder_.buildPartial() : size_;
            }

            public WBSizeOrBuilder getSizeOrBuilder() {
                return sizeBuilder_ != null ? sizeBuilder_ : size_;
            }

            public boolean hasTimestamp() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public int getTimestamp() {
                return timestamp_;
            }

            public boolean hasPartData() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public ByteString getPartData() {
                return partData_;
            }

            public boolean hasPartIndex() {
                return (bitField0_ & 0x00000010) == 0x00000010;
            }

            public int getPartIndex() {
                return partIndex_;
            }

            public boolean hasPartCount() {
                return (bitField0_ & 0x00000020) == 0x00000020;
            }

            public int getPartCount() {
                return partCount_;
            }

            public boolean hasPartMD5() {
                return (bitField0_ & 0x00000040) == 0x00000040;
            }

            public String getPartMD5() {
                return partMD5_;
            }

            public ByteString getPartMD5Bytes() {
                return ByteString.copyFromUtf8(partMD5_);
            }

            public boolean hasImageId() {
                return (bitField0_ & 0x00000080) == 0x00000080;
            }

            public String getImageId() {
                return imageId_;
            }

            public ByteString getImageIdBytes() {
                return ByteString.copyFromUtf8(imageId_);
            }

            public boolean hasImageMD5() {
                return (bitField0_ & 0x00000100) == 0x00000100;
            }

            public String getImageMD5() {
                return imageMD5_;
            }

            public ByteString getImageMD5Bytes() {
                return ByteString.copyFromUtf8(imageMD5_);
            }

            public boolean hasUri() {
                return (bitField0_ & 0x00000200) == 0x00000200;
            }

            public String getUri() {
                return uri_;
            }

            public ByteString getUriBytes() {
                return ByteString.copyFromUtf8(uri_);
            }

            /**
             * Replaces origin and drops any nested builder. A WBPoint.Builder taken earlier from
             * getOriginBuilder no longer affects this builder.
             */
            public Builder setOrigin(WBPoint value) {
                origin_ = value;
                originBuilder_ = null;
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Returns to the default point with bit 0x1 cleared and no nested builder.
             */
            public Builder clearOrigin() {
                origin_ = WBPoint.getDefaultInstance();
                originBuilder_ = null;
                bitField0_ &= ~0x00000001;
                return this;
            }

            /**
             * Creates the nested builder from the current origin on the first call and returns
             * that same one afterwards, so edits accumulate. It marks origin present even if
             * nothing is then changed, so a built image reports hasOrigin as true with a default
             * point.
             */
            public WBPoint.Builder getOriginBuilder() {
                if (originBuilder_ == null) {
                    originBuilder_ = origin_.toBuilder();
                }
                bitField0_ |= 0x00000001;
                return originBuilder_;
            }

            public Builder setSize(WBSize value) {
                size_ = value;
                sizeBuilder_ = null;
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder clearSize() {
                size_ = WBSize.getDefaultInstance();
                sizeBuilder_ = null;
                bitField0_ &= ~0x00000002;
                return this;
            }

            /**
             * Same pattern as getOriginBuilder, for size under bit 0x2.
             */
            public WBSize.Builder getSizeBuilder() {
                if (sizeBuilder_ == null) {
                    sizeBuilder_ = size_.toBuilder();
                }
                bitField0_ |= 0x00000002;
                return sizeBuilder_;
            }

            public Builder setTimestamp(int value) {
                timestamp_ = value;
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearTimestamp() {
                timestamp_ = 0;
                bitField0_ &= ~0x00000004;
                return this;
            }

            /**
             * Stores the ByteString as given; ByteString is immutable, so no copy is needed.
             */
            public Builder setPartData(ByteString value) {
                partData_ = value;
                bitField0_ |= 0x00000008;
                return this;
            }

            public Builder clearPartData() {
                partData_ = ByteString.EMPTY;
                bitField0_ &= ~0x00000008;
                return this;
            }

            /**
             * Stores the value and sets bit 0x10; any int is accepted.
             */
            public Builder setPartIndex(int value) {
                partIndex_ = value;
                bitField0_ |= 0x00000010;
                return this;
            }

            public Builder clearPartIndex() {
                partIndex_ = 0;
                bitField0_ &= ~0x00000010;
                return this;
            }

            public Builder setPartCount(int value) {
                partCount_ = value;
                bitField0_ |= 0x00000020;
                return this;
            }

            public Builder clearPartCount() {
                partCount_ = 0;
                bitField0_ &= ~0x00000020;
                return this;
            }

            /**
             * Sets bit 0x40 and keeps the string as is. It is encoded to UTF-8 only when a Bytes
             * getter or the serializer asks for it.
             */
            public Builder setPartMD5(String value) {
                partMD5_ = value;
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder clearPartMD5() {
                partMD5_ = "";
                bitField0_ &= ~0x00000040;
                return this;
            }

            public Builder setImageId(String value) {
                imageId_ = value;
                bitField0_ |= 0x00000080;
                return this;
            }

            public Builder clearImageId() {
                imageId_ = "";
                bitField0_ &= ~0x00000080;
                return this;
            }

            public Builder setImageMD5(String value) {
                imageMD5_ = value;
                bitField0_ |= 0x00000100;
                return this;
            }

            public Builder clearImageMD5() {
                imageMD5_ = "";
                bitField0_ &= ~0x00000100;
                return this;
            }

            /**
             * Stores the value and sets bit 0x200, the highest bit WBImage uses.
             */
            public Builder setUri(String value) {
                uri_ = value;
                bitField0_ |= 0x00000200;
                return this;
            }

            public Builder clearUri() {
                uri_ = "";
                bitField0_ &= ~0x00000200;
                return this;
            }
        }
    }

    /**
     * Read view of the header: identifier and version strings, a version number, two WBSize
     * values, two source strings, a duration and an os string.
     */
    public interface WBHeaderOrBuilder extends MessageOrBuilder {

        boolean hasIdentifier();

        String getIdentifier();

        ByteString getIdentifierBytes();

        boolean hasVersionString();

        String getVersionString();

        ByteString getVersionStringBytes();

        boolean hasVersionNumber();

        int getVersionNumber();

        boolean hasScreenSize();

        WBSize getScreenSize();

        WBSizeOrBuilder getScreenSizeOrBuilder();

        boolean hasCavansSize();

        WBSize getCavansSize();

        WBSizeOrBuilder getCavansSizeOrBuilder();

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

    /**
     * Immutable header. Besides WBMessage, it is the only type here with a static parseFrom.
     */
    public static final class WBHeader extends GeneratedMessage implements WBHeaderOrBuilder {
        private static final WBHeader defaultInstance = new WBHeader();
        private final UnknownFieldSet unknownFields;
        /**
         * Nine bits: 0x1 identifier, 0x2 versionString, 0x4 versionNumber, 0x8 screenSize, 0x10
         * cavansSize, 0x20 audioSrc, 0x40 duration, 0x80 screenshotSrc, 0x100 os.
         */
        private int bitField0_;
        private String identifier_ = "";
        private String versionString_ = "";
        private int versionNumber_;
        /**
         * Both sizes default to the shared WBSize default instance and are never null.
         */
        private WBSize screenSize_ = WBSize.getDefaultInstance();
        private WBSize cavansSize_ = WBSize.getDefaultInstance();
        private String audioSrc_ = "";
        private int duration_;
        private String screenshotSrc_ = "";
        private String os_ = "";

        // the default instance: every field unset
        private WBHeader() {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WBHeader(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public static WBHeader getDefaultInstance() {
            return defaultInstance;
        }

        public WBHeader getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_WBHeader_fieldAccessorTable.ensureFieldAccessorsInitialized(WBHeader.class, Builder.class);
        }

        public boolean hasIdentifier() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public String getIdentifier() {
            return identifier_;
        }

        public ByteString getIdentifierBytes() {
            return ByteString.copyFromUtf8(identifier_);
        }

        public boolean hasVersionString() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public String getVersionString() {
            return versionString_;
        }

        public ByteString getVersionStringBytes() {
            return ByteString.copyFromUtf8(versionString_);
        }

        public boolean hasVersionNumber() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public int getVersionNumber() {
            return versionNumber_;
        }

        public boolean hasScreenSize() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        /**
         * Returns the default WBSize when unset, so getScreenSize().getW() returns 0.
         */
        public WBSize getScreenSize() {
            return screenSize_;
        }

        public WBSizeOrBuilder getScreenSizeOrBuilder() {
            return screenSize_;
        }

        public boolean hasCavansSize() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public WBSize getCavansSize() {
            return cavansSize_;
        }

        public WBSizeOrBuilder getCavansSizeOrBuilder() {
            return cavansSize_;
        }

        public boolean hasAudioSrc() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public String getAudioSrc() {
            return audioSrc_;
        }

        public ByteString getAudioSrcBytes() {
            return ByteString.copyFromUtf8(audioSrc_);
        }

        public boolean hasDuration() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        public int getDuration() {
            return duration_;
        }

        public boolean hasScreenshotSrc() {
            return (bitField0_ & 0x00000080) == 0x00000080;
        }

        public String getScreenshotSrc() {
            return screenshotSrc_;
        }

        public ByteString getScreenshotSrcBytes() {
            return ByteString.copyFromUtf8(screenshotSrc_);
        }

        public boolean hasOs() {
            return (bitField0_ & 0x00000100) == 0x00000100;
        }

        public String getOs() {
            return os_;
        }

        public ByteString getOsBytes() {
            return ByteString.copyFromUtf8(os_);
        }

        /**
         * Parses the bytes into a fresh builder and builds. Malformed bytes throw
         * InvalidProtocolBufferException from mergeFrom, and a result that fails the
         * initialization check is rethrown as that same exception type, so callers handle a single
         * exception.
         */
        public static WBHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                // mergeFrom(byte[]) reads the tags through the descriptor. Unknown tags land in
                // the builder's unknown-field set, which the message constructor then keeps.
                return newBuilder().mergeFrom(data).build();
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException();
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Header builder with nested builders for both sizes, following the same pattern as
         * WBImage.Builder.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WBHeaderOrBuilder {
            private int bitField0_;
            private String identifier_ = "";
            private String versionString_ = "";
            private int versionNumber_;
            private WBSize screenSize_ = WBSize.getDefaultInstance();
            private WBSize.Builder screenSizeBuilder_;
            private WBSize cavansSize_ = WBSize.getDefaultInstance();
            private WBSize.Builder cavansSizeBuilder_;
            private String audioSrc_ = "";
            private int duration_;
            private String screenshotSrc_ = "";
            private String os_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_WBHeader_fieldAccessorTable.ensureFieldAccessorsInitialized(WBHeader.class, Builder.class);
            }

            public WBHeader getDefaultInstanceForType() {
                return defaultInstance;
            }

            public WBHeader build() {
                WBHeader result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Takes both sizes from getScreenSize and getCavansSize, so active nested builders are
             * snapshotted; strings and ints copy directly.
             */
            public WBHeader buildPartial() {
                WBHeader result = new WBHeader(this);
                result.bitField0_ = bitField0_;
                result.identifier_ = identifier_;
                result.versionString_ = versionString_;
                result.versionNumber_ = versionNumber_;
                result.screenSize_ = getScreenSize();
                result.cavansSize_ = getCavansSize();
                result.audioSrc_ = audioSrc_;
                result.duration_ = duration_;
                result.screenshotSrc_ = screenshotSrc_;
                result.os_ = os_;
                return result;
            }

            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            public boolean hasIdentifier() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getIdentifier() {
                return identifier_;
            }

            public ByteString getIdentifierBytes() {
                return ByteString.copyFromUtf8(identifier_);
            }

            public boolean hasVersionString() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public String getVersionString() {
                return versionString_;
            }

            public ByteString getVersionStringBytes() {
                return ByteString.copyFromUtf8(versionString_);
            }

            public boolean hasVersionNumber() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public int getVersionNumber() {
                return versionNumber_;
            }

            public boolean hasScreenSize() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            /**
             * Returns a snapshot of the nested builder if one exists, otherwise the stored size.
             */
            public WBSize getScreenSize() {
                return screenSizeBuilder_ != null ? screenSizeBuilder_.buildPartial() : screenSize_;
            }

            public WBSizeOrBuilder getScreenSizeOrBuilder() {
                return screenSizeBuilder_ != null ? screenSizeBuilder_ : screenSize_;
            }

            public boolean hasCavansSize() {
                return (bitField0_ & 0x00000010) == 0x00000010;
            }

            public WBSize getCavansSize() {
                return cavansSizeBuilder_ != null ? cavansSizeBuilder_.buildPartial() : cavansSize_;
            }

            public WBSizeOrBuilder getCavansSizeOrBuilder() {
                return cavansSizeBuilder_ != null ? cavansSizeBuilder_ : cavansSize_;
            }

            public boolean hasAudioSrc() {
                return (bitField0_ & 0x00000020) == 0x00000020;
            }

            public String getAudioSrc() {
                return audioSrc_;
            }

            public ByteString getAudioSrcBytes() {
                return ByteString.copyFromUtf8(audioSrc_);
            }

            public boolean hasDuration() {
                return (bitField0_ & 0x00000040) == 0x00000040;
            }

            public int getDuration() {
                return duration_;
            }

            public boolean hasScreenshotSrc() {
                return (bitField0_ & 0x00000080) == 0x00000080;
            }

            public String getScreenshotSrc() {
                return screenshotSrc_;
            }

            public ByteString getScreenshotSrcBytes() {
                return ByteString.copyFromUtf8(screenshotSrc_);
            }

            public boolean hasOs() {
                return (bitField0_ & 0x00000100) == 0x00000100;
            }

            public String getOs() {
                return os_;
            }

            public ByteString getOsBytes() {
                return ByteString.copyFromUtf8(os_);
            }

            public Builder setIdentifier(String value) {
                identifier_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearIdentifier() {
                identifier_ = "";
                bitField0_ &= ~0x00000001;
                return this;
            }

            public Builder setVersionString(String value) {
                versionString_ = value;
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder clearVersionString() {
                versionString_ = "";
                bitField0_ &= ~0x00000002;
                return this;
            }

            public Builder setVersionNumber(int value) {
                versionNumber_ = value;
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearVersionNumber() {
                versionNumber_ = 0;
                bitField0_ &= ~0x00000004;
                return this;
            }

            public Builder setScreenSize(WBSize value) {
                screenSize_ = value;
                screenSizeBuilder_ = null;
                bitField0_ |= 0x00000008;
                return this;
            }

            public Builder clearScreenSize() {
                screenSize_ = WBSize.getDefaultInstance();
                screenSizeBuilder_ = null;
                bitField0_ &= ~0x00000008;
                return this;
            }

            /**
             * The first call turns screenSize_ into a builder. Every call sets bit 0x8, even if
             * nothing is then changed.
             */
            public WBSize.Builder getScreenSizeBuilder() {
                if (screenSizeBuilder_ == null) {
                    screenSizeBuilder_ = screenSize_.toBuilder();
                }
                bitField0_ |= 0x00000008;
                return screenSizeBuilder_;
            }

            public Builder setCavansSize(WBSize value) {
                cavansSize_ = value;
                cavansSizeBuilder_ = null;
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * Builds the given builder first. build throws UninitializedMessageException if that
             * size fails its initialization check, and this builder is then left unchanged.
             */
            public Builder setCavansSize(WBSize.Builder builderForValue) {
                return setCavansSize(builderForValue.build());
            }

            public Builder clearCavansSize() {
                cavansSize_ = WBSize.getDefaultInstance();
                cavansSizeBuilder_ = null;
                bitField0_ &= ~0x00000010;
                return this;
            }

            /**
             * Nested builder for cavansSize under bit 0x10, created once and reused.
             */
            public WBSize.Builder getCavansSizeBuilder() {
                if (cavansSizeBuilder_ == null) {
                    cavansSizeBuilder_ = cavansSize_.toBuilder();
                }
                bitField0_ |= 0x00000010;
                return cavansSizeBuilder_;
            }

            public Builder setAudioSrc(String value) {
                audioSrc_ = value;
                bitField0_ |= 0x00000020;
                return this;
            }

            public Builder clearAudioSrc() {
                audioSrc_ = "";
                bitField0_ &= ~0x00000020;
                return this;
            }

            /**
             * Stores the value and sets bit 0x40; any int is accepted.
             */
            public Builder setDuration(int value) {
                duration_ = value;
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder clearDuration() {
                duration_ = 0;
                bitField0_ &= ~0x00000040;
                return this;
            }

            public Builder setScreenshotSrc(String value) {
                screenshotSrc_ = value;
                bitField0_ |= 0x00000080;
                return this;
            }

            public Builder clearScreenshotSrc() {
                screenshotSrc_ = "";
                bitField0_ &= ~0x00000080;
                return this;
            }

            public Builder setOs(String value) {
                os_ = value;
                bitField0_ |= 0x00000100;
                return this;
            }

            public Builder clearOs() {
                os_ = "";
                bitField0_ &= ~0x00000100;
                return this;
            }
        }
    }

    /**
     * Read view of the top-level message: a type tag, an optional line, an optional image and a
     * channel id.
     */
    public interface WBMessageOrBuilder extends MessageOrBuilder {

        boolean hasType();

        WBMessage.Type getType();

        boolean hasLine();

        WBLine getLine();

        WBLineOrBuilder getLineOrBuilder();

        boolean hasImage();

        WBImage getImage();

        WBImageOrBuilder getImageOrBuilder();

        boolean hasChannelId();

        int getChannelId();
    }

    /**
     * Top-level message. The line and the image are independent optional fields, and the type tag
     * is a separate field; this class does not tie them together.
     */
    public static final class WBMessage extends GeneratedMessage implements WBMessageOrBuilder {
        private static final WBMessage defaultInstance = new WBMessage();
        private final UnknownFieldSet unknownFields;
        /**
         * Bits: 0x1 type, 0x2 line, 0x4 image, 0x8 channelId. A message with type, line and
         * channelId set holds 0xB.
         */
        private int bitField0_;
        /**
         * Line is the first constant, so an unset type reads as Line; only hasType says whether a
         * type was set.
         */
        private Type type_ = Type.Line;
        private WBLine line_ = WBLine.getDefaultInstance();
        private WBImage image_ = WBImage.getDefaultInstance();
        private int channelId_;

        // the default instance: every field unset
        private WBMessage() {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WBMessage(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        public static WBMessage getDefaultInstance() {
            return defaultInstance;
        }

        public WBMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Static descriptor access, used by the nested Type enum.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_WBMessage_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_WBMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(WBMessage.class, Builder.class);
        }

        public boolean hasType() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public Type getType() {
            return type_;
        }

        public boolean hasLine() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public WBLine getLine() {
            return line_;
        }

        public WBLineOrBuilder getLineOrBuilder() {
            return line_;
        }

        public boolean hasImage() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public WBImage getImage() {
            return image_;
        }

        public WBImageOrBuilder getImageOrBuilder() {
            return image_;
        }

        public boolean hasChannelId() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public int getChannelId() {
            return channelId_;
        }

        /**
         * Same parse-and-build path as WBHeader.parseFrom. The nested line and image are parsed
         * recursively through their own descriptors.
         */
        public static WBMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                return newBuilder().mergeFrom(data).build();
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException();
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Builder that holds each payload either as a built message or as a nested builder.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WBMessageOrBuilder {
            private int bitField0_;
            private Type type_ = Type.Line;
            private WBLine line_ = WBLine.getDefaultInstance();
            private WBLine.Builder lineBuilder_;
            private WBImage image_ = WBImage.getDefaultInstance();
            private WBImage.Builder imageBuilder_;
            private int channelId_;

            private Builder() {
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_WBMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(WBMessage.class, Builder.class);
            }

            public WBMessage getDefaultInstanceForType() {
                return defaultInstance;
            }

            public WBMessage build() {
                WBMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Reads the line and image through getLine and getImage, so any nested builders are
             * snapshotted at this point.
             */
            public WBMessage buildPartial() {
                WBMessage result = new WBMessage(this);
                result.bitField0_ = bitField0_;
                result.type_ = type_;
                result.line_ = getLine();
                result.image_ = getImage();
                result.channelId_ = channelId_;
                return result;
            }

            public Builder clone() {
                return new Builder().mergeFrom(buildPartial());
            }

            public boolean hasType() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public Type getType() {
                return type_;
            }

            public boolean hasLine() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            /**
             * Returns a partial build of lineBuilder_ when it exists, so the result is not checked
             * for initialization.
             */
            public WBLine getLine() {
                return lineBuilder_ != null ? lineBuilder_.buildPartial() : line_;
            }

            public WBLineOrBuilder getLineOrBuilder() {
                return lineBuilder_ != null ? lineBuilder_ : line_;
            }

            public boolean hasImage() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public WBImage getImage() {
                return imageBuilder_ != null ? imageBuilder_.buildPartial() : image_;
            }

            public WBImageOrBuilder getImageOrBuilder() {
                return imageBuilder_ != null ? imageBuilder_ : image_;
            }

            public boolean hasChannelId() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public int getChannelId() {
                return channelId_;
            }

            public Builder setType(Type value) {
                type_ = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearType() {
                type_ = Type.Line;
                bitField0_ &= ~0x00000001;
                return this;
            }

            /**
             * Replaces the line, drops any nested builder and sets bit 0x2.
             */
            public Builder setLine(WBLine value) {
                line_ = value;
                lineBuilder_ = null;
                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * Builds the given builder first, so an uninitialized line throws before anything here
             * changes.
             */
            public Builder setLine(WBLine.Builder builderForValue) {
                return setLine(builderForValue.build());
            }

            public Builder clearLine() {
                line_ = WBLine.getDefaultInstance();
                lineBuilder_ = null;
                bitField0_ &= ~0x00000002;
                return this;
            }

            /**
             * Turns line_ into a builder on the first call. Points added to it later show up in
             * the next buildPartial of this message.
             */
            public WBLine.Builder getLineBuilder() {
                if (lineBuilder_ == null) {
                    lineBuilder_ = line_.toBuilder();
                }
                bitField0_ |= 0x00000002;
                return lineBuilder_;
            }

            public Builder setImage(WBImage value) {
                image_ = value;
                imageBuilder_ = null;
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder clearImage() {
                image_ = WBImage.getDefaultInstance();
                imageBuilder_ = null;
                bitField0_ &= ~0x00000004;
                return this;
            }

            /**
             * Turns image_ into a builder on the first call, under bit 0x4, and reuses it on later
             * calls.
             */
            public WBImage.Builder getImageBuilder() {
                if (imageBuilder_ == null) {
                    imageBuilder_ = image_.toBuilder();
                }
                bitField0_ |= 0x00000004;
                return imageBuilder_;
            }

            public Builder setChannelId(int value) {
                channelId_ = value;
                bitField0_ |= 0x00000008;
                return this;
            }

            public Builder clearChannelId() {
                channelId_ = 0;
                bitField0_ &= ~0x00000008;
                return this;
            }
        }

        /**
         * Payload tag: Line is 0 and Image is 1, and each constant's index equals its wire number.
         */
        public enum Type implements ProtocolMessageEnum {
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

            /**
             * Maps 0 and 1 to their constants; any other number returns null.
             */
            public static Type valueOf(int value) {
                switch (value) {
                    case 0:
                        return Line;
                    case 1:
                        return Image;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            private static Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                public Type findValueByNumber(int number) {
                    return Type.valueOf(number);
                }
            };

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // The only enum type in WBMessage's descriptor, at position 0.
                return (Descriptors.EnumDescriptor) WBMessage.getDescriptor().getEnumTypes().get(0);
            }

            private static final Type[] VALUES = values();

            /**
             * Rejects descriptors that belong to other enums, then maps by position.
             */
            public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            private Type(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

    }

    // Builds the file descriptor, then fills in the message descriptors and their accessor tables.
    // descriptorData is whiteboard.proto as protoc embeds it (a serialized FileDescriptorProto): the
    // six messages with the fields their accessors give, all optional but WBLine.points, numbered
    // from 1 in accessor order, with the enums of WBLine and WBMessage.
    static {
        // Chunks of the serialized descriptor. internalBuildGeneratedFileFrom joins the array
        // before parsing, so where the chunks split does not matter, but any change to the bytes
        // changes the parsed descriptor.
        String[] descriptorData = {
                "\n\020whiteboard.proto\"2\n\007WBPoint\022\t\n\001x\030\001 \001(\002" +
                "\022\t\n\001y\030\002 \001(\002\022\021\n\ttimestamp\030\003 \001(\005\"\036\n\006WBSize" +
                "\022\t\n\001w\030\001 \001(\002\022\t\n\001h\030\002 \001(\002\"\243\002\n\006WBLine\022\030\n\006poi" +
                "nts\030\001 \003(\0132\010.WBPoint\022&\n\ntouchEvent\030\002 \001(\0162" +
                "\022.WBLine.TouchEvent\022\r\n\005width\030\003 \001(\002\022\r\n\005co" +
                "lor\030\004 \001(\005\022\032\n\004tool\030\005 \001(\0162\014.WBLine.Tool\"P\n" +
                "\nTouchEvent\022\016\n\nTOUCHBEGAN\020\000\022\016\n\nTOUCHMOVE" +
                "D\020\001\022\016\n\nTOUCHENDED\020\002\022\022\n\016TOUCHCANCELLED\020\003\"" +
                "K\n\004Tool\022\007\n\003PEN\020\000\022\010\n\004LINE\020\001\022\r\n\tRECTANGLE\020" +
                "\002\022\013\n\007ELLIPSE\020\003\022\n\n\006ERASER\020\004\022\010\n\004TEXT\020\005\"\306\001\n",
                "\007WBImage\022\030\n\006origin\030\001 \001(\0132\010.WBPoint\022\025\n\004si" +
                "ze\030\002 \001(\0132\007.WBSize\022\021\n\ttimestamp\030\003 \001(\005\022\020\n\010" +
                "partData\030\004 \001(\014\022\021\n\tpartIndex\030\005 \001(\005\022\021\n\tpar" +
                "tCount\030\006 \001(\005\022\017\n\007partMD5\030\007 \001(\t\022\017\n\007imageId" +
                "\030\010 \001(\t\022\020\n\010imageMD5\030\t \001(\t\022\013\n\003uri\030\n \001(\t\"\315\001" +
                "\n\010WBHeader\022\022\n\nidentifier\030\001 \001(\t\022\025\n\rversio" +
                "nString\030\002 \001(\t\022\025\n\rversionNumber\030\003 \001(\005\022\033\n\n" +
                "screenSize\030\004 \001(\0132\007.WBSize\022\033\n\ncavansSize\030" +
                "\005 \001(\0132\007.WBSize\022\020\n\010audioSrc\030\006 \001(\t\022\020\n\010dura" +
                "tion\030\007 \001(\005\022\025\n\rscreenshotSrc\030\010 \001(\t\022\n\n\002os\030",
                "\t \001(\t\"\212\001\n\tWBMessage\022\035\n\004type\030\001 \001(\0162\017.WBMe" +
                "ssage.Type\022\025\n\004line\030\002 \001(\0132\007.WBLine\022\027\n\005ima" +
                "ge\030\003 \001(\0132\010.WBImage\022\021\n\tchannelId\030\004 \001(\005\"\033\n" +
                "\004Type\022\010\n\004Line\020\000\022\t\n\005Image\020\001B#\n\025com.melrav" +
                "an.protobufB\nWhiteboard"
        };
        // Callback run once the file descriptor is built. It stores the root and derives every
        // other descriptor and table from it.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                // Must come first, because every following line reads the root back through
                // getDescriptor().
                descriptor = root;
                // Message types are taken by position, so the indices 0 to 5 must follow the order
                // in which the descriptor declares the messages.
                internal_static_WBPoint_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
                // Camel-case names in descriptor field order. The table pairs name i with field i
                // and looks up the get, has, set and clear methods by those names, so "Timestamp"
                // binds to getTimestamp and setTimestamp.
                internal_static_WBPoint_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_WBPoint_descriptor
                        , new String[]{"X", "Y", "Timestamp"});
                internal_static_WBSize_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
                internal_static_WBSize_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_WBSize_descriptor
                        , new String[]{"W", "H"});
                internal_static_WBLine_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
                // For the repeated Points field the table looks up getPointsList, getPointsCount,
                // addPoints, clearPoints and the indexed get and set, on the message and the
                // builder as each applies.
                internal_static_WBLine_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_WBLine_descriptor
                        , new String[]{"Points", "TouchEvent", "Width", "Color", "Tool"});
                internal_static_WBImage_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
                // Ten names for WBImage. The message-typed Origin and Size also need
                // getOriginBuilder and getSizeBuilder on the builder, and newBuilder on WBPoint
                // and WBSize.
                internal_static_WBImage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_WBImage_descriptor
                        , new String[]{"Origin", "Size", "Timestamp", "PartData", "PartIndex", "PartCount", "PartMD5", "ImageId", "ImageMD5", "Uri"});
                internal_static_WBHeader_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
                // The name is CavansSize as written; it must match the method names exactly, or
                // the lookup fails when the table is first bound.
                internal_static_WBHeader_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_WBHeader_descriptor
                        , new String[]{"Identifier", "VersionString", "VersionNumber", "ScreenSize", "CavansSize", "AudioSrc", "Duration", "ScreenshotSrc", "Os"});
                internal_static_WBMessage_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
                // Four names for WBMessage. The enum field Type is converted through
                // Type.valueOf(EnumValueDescriptor) and getValueDescriptor, which the table also
                // finds by name.
                internal_static_WBMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_WBMessage_descriptor
                        , new String[]{"Type", "Line", "Image", "ChannelId"});
                // Null means no extension registry is handed back, so no options are parsed again.
                return null;
            }
        };
        // Parses the joined data, builds the descriptor with no dependencies and then calls the
        // assigner. Data that fails to parse or build throws here, and initialization of this
        // class then fails.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
