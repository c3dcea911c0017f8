// The app's v2 whiteboard file format messages: each line of a v2 board file is the Base64 of one
// WBCmd in protobuf wire format. Written by hand from their callers (no .proto ships with the app),
// with the members they use. Schema, protobuf 2 syntax; field numbers follow the order below, and an
// enum's wire number is its position in its list (first = 0, also the value of an unset field):
//
//   message WBCmdPoint  { optional float x = 1; optional float y = 2; optional int32 timestamp = 3; }
//   message WBCmdStroke { repeated WBCmdPoint points = 1; }
//   message WBCmdPen    { enum Type { InkPen; Eraser; } optional Type type = 1; }
//   message WBCmdStyle  { optional int32 color = 1; optional float width = 2; }
//   message WBCmdPage   { optional int32 from = 1; optional int32 to = 2; }
//   message WBCmdClear  { enum Type { CleanDrawings; CleanAll; } optional Type type = 1; }
//   message WBCmdImage  { optional string name = 1; optional float x = 2; optional float y = 3;
//                         optional float width = 4; optional float height = 5; optional int32 tag = 6; }
//   message WBCmdHeader { optional string identifier = 1; optional string versionString = 2;
//                         optional int32 versionNumber = 3; optional float boardWidth = 4;
//                         optional float boardHeight = 5; optional float screenWidth = 6;
//                         optional float screenHeight = 7; optional float screenDensity = 8;
//                         optional string audioSrc = 9; optional string screenshotSrc = 10;
//                         optional int64 duration = 11; optional int32 pageCount = 12; optional string os = 13; }
//   message WBCmd       { enum Type { Header; Stroke; Image; Pen; Page; Style; Clean; }
//                         optional Type type = 1; optional int64 timestamp = 2; optional WBCmdHeader header = 3;
//                         optional WBCmdStroke stroke = 4; optional WBCmdImage image = 5; optional WBCmdPen pen = 6;
//                         optional WBCmdPage page = 7; optional WBCmdStyle style = 8; optional WBCmdClear cleanup = 9; }
//
// A message writes only the fields that were set, in field-number order; reading skips unknown fields.
// Builders copy on build(), so a built message never changes.

package com.xxb2.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WBProtocol {

    /**
     * Only a holder for the message classes. It is never instantiated.
     */
    private WBProtocol() {
    }

    // What every message does on the wire; case labels in the readers are tags: field << 3 | wire type.
    private abstract static class WireMessage {
        /**
         * The bytes writeTo produces, without any outer tag or length. Buffers and length prefixes
         * are sized from it, so it must agree with writeTo field by field.
         */
        abstract int getSerializedSize();

        abstract void writeTo(CodedOutputStream output) throws IOException;

        /**
         * Reads fields until the input or the current limit ends, which shows as tag 0. Single
         * fields read overwrite the ones already held, and repeated ones append.
         */
        abstract void mergeFrom(CodedInputStream input) throws IOException;
    }

    /**
     * A length-delimited field is a tag, a varint byte count, then the body. E.g. a point with
     * only x set, as field 1, is 0x0A, then 5, then its 5 bytes.
     */
    private static void writeNested(CodedOutputStream output, int field, WireMessage message) throws IOException {
        output.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeRawVarint32(message.getSerializedSize());
        message.writeTo(output);
    }

    /**
     * This must add up to what writeNested writes. E.g. a point with x, y and timestamp 300 is 5 +
     * 5 + 3 = 13 bytes, so as field 1 it takes 1 + 1 + 13 = 15.
     */
    private static int nestedSize(int field, WireMessage message) {
        int size = message.getSerializedSize();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeRawVarint32Size(size) + size;
    }

    /**
     * Reads one length-prefixed message into the instance given, which is fresh or a copy, and
     * returns it.
     */
    private static <T extends WireMessage> T readNested(CodedInputStream input, T message) throws IOException {
        // The limit stops the nested mergeFrom at its own length. pushLimit returns the outer
        // limit, which popLimit puts back afterwards.
        int oldLimit = input.pushLimit(input.readRawVarint32());
        message.mergeFrom(input);
        // Tag 0 here means the limit was reached cleanly. A message that ended on an end-group tag
        // throws instead of leaving the outer read out of step.
        input.checkLastTagWas(0);
        input.popLimit(oldLimit);
        return message;
    }

    private static byte[] toBytes(WireMessage message) {
        // Exactly getSerializedSize() bytes. A size smaller than what writeTo writes overflows the
        // array.
        byte[] result = new byte[message.getSerializedSize()];
        CodedOutputStream output = CodedOutputStream.newInstance(result);
        try {
            message.writeTo(output);
        } catch (IOException e) {
            // the array was sized from getSerializedSize(), so writing cannot run out of room
            throw new RuntimeException(e);
        }
        // Throws if fewer bytes were written than counted, so a size that runs ahead of writeTo
        // cannot leave zero bytes at the end.
        output.checkNoSpaceLeft();
        return result;
    }

    /**
     * Used by the public parseFrom methods, always on a fresh instance.
     */
    private static <T extends WireMessage> T parse(byte[] data, T message) throws InvalidProtocolBufferException {
        // The whole array is one message, because the top level has no length prefix.
        CodedInputStream input = CodedInputStream.newInstance(data);
        try {
            message.mergeFrom(input);
            // An end-group tag at the top level is rejected rather than taken as the end of the
            // message.
            input.checkLastTagWas(0);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return message;
    }

    // The enum value with this wire number, or null for a number this side does not know.
    private static <E> E enumAt(E[] values, int number) {
        // Negative numbers and numbers past the list give null, so the caller keeps the field
        // unset at its default. E.g. wire number 7 is past the seven WBCmd types.
        return number >= 0 && number < values.length ? values[number] : null;
    }

    /**
     * One sampled pen position: x and y as 4-byte floats and the timestamp as a varint.
     */
    public static final class WBCmdPoint extends WireMessage {
        /**
         * Bit 0x1 is x, 0x2 is y and 0x4 is timestamp. A field is written only when its bit is
         * set, so a zero that was set is written and an unset one is not.
         */
        private int bitField0_;
        private float x_;
        private float y_;
        private int timestamp_;

        private WBCmdPoint() {
        }

        /**
         * A field-by-field copy, used by build() and newBuilder(prototype), so neither one shares
         * state with its source.
         */
        private WBCmdPoint(WBCmdPoint from) {
            bitField0_ = from.bitField0_;
            x_ = from.x_;
            y_ = from.y_;
            timestamp_ = from.timestamp_;
        }

        public float getX() {
            return x_;
        }

        public float getY() {
            return y_;
        }

        public int getTimestamp() {
            return timestamp_;
        }

        int getSerializedSize() {
            int size = 0;
            if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeFloatSize(1, x_);
            if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeFloatSize(2, y_);
            if ((bitField0_ & 0x4) != 0) size += CodedOutputStream.computeInt32Size(3, timestamp_);
            return size;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x1) != 0) output.writeFloat(1, x_);
            if ((bitField0_ & 0x2) != 0) output.writeFloat(2, y_);
            if ((bitField0_ & 0x4) != 0) output.writeInt32(3, timestamp_);
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 13 and 21 are fields 1 and 2 as 32-bit floats (wire type 5). Tag 24 is
                // field 3 as a varint (wire type 0).
                switch (tag) {
                    case 0:
                        return;
                    case 13:
                        x_ = input.readFloat();
                        bitField0_ |= 0x1;
                        break;
                    case 21:
                        y_ = input.readFloat();
                        bitField0_ |= 0x2;
                        break;
                    case 24:
                        timestamp_ = input.readInt32();
                        bitField0_ |= 0x4;
                        break;
                    default:
                        // Unknown fields are skipped and dropped. False means an end-group tag,
                        // which ends this message.
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public static Builder newBuilder() {
            return new Builder(new WBCmdPoint());
        }

        /**
         * Starts from a copy, so the setters change neither the prototype nor messages built
         * earlier.
         */
        public static Builder newBuilder(WBCmdPoint prototype) {
            return new Builder(new WBCmdPoint(prototype));
        }

        public static final class Builder {
            private final WBCmdPoint fields;

            private Builder(WBCmdPoint fields) {
                this.fields = fields;
            }

            public Builder setX(float value) {
                fields.x_ = value;
                fields.bitField0_ |= 0x1;
                return this;
            }

            public Builder setY(float value) {
                fields.y_ = value;
                fields.bitField0_ |= 0x2;
                return this;
            }

            public Builder setTimestamp(int value) {
                fields.timestamp_ = value;
                fields.bitField0_ |= 0x4;
                return this;
            }

            /**
             * Each build copies, so one builder can go on to make further points.
             */
            public WBCmdPoint build() {
                return new WBCmdPoint(fields);
            }
        }
    }

    /**
     * The points of one stroke, in order, as repeated field 1. It has no presence bit, so an empty
     * stroke serializes to zero bytes.
     */
    public static final class WBCmdStroke extends WireMessage {
        /**
         * The shared empty stroke that every WBCmd starts with. It is never merged into, because
         * WBCmd.mergeFrom always reads into a copy.
         */
        private static final WBCmdStroke defaultInstance = new WBCmdStroke();
        private final List<WBCmdPoint> points_;

        private WBCmdStroke() {
            points_ = new ArrayList<WBCmdPoint>();
        }

        private WBCmdStroke(WBCmdStroke from) {
            // Copies the list but shares the point objects, which nothing here changes once they
            // are built or read.
            points_ = new ArrayList<WBCmdPoint>(from.points_);
        }

        public List<WBCmdPoint> getPointsList() {
            // A read-only view. The list changes only through the builder or mergeFrom.
            return Collections.unmodifiableList(points_);
        }

        int getSerializedSize() {
            int size = 0;
            for (WBCmdPoint point : points_) size += nestedSize(1, point);
            return size;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            for (WBCmdPoint point : points_) writeNested(output, 1, point);
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // Tag 10 is field 1, length-delimited. Each occurrence appends one point, so
                    // points sent in several runs join in order.
                    case 10:
                        points_.add(readNested(input, new WBCmdPoint()));
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final WBCmdStroke fields = new WBCmdStroke();

            private Builder() {
            }

            public Builder addPoints(WBCmdPoint value) {
                fields.points_.add(value);
                return this;
            }

            /**
             * The built stroke gets its own list, so points added after build do not reach it.
             */
            public WBCmdStroke build() {
                return new WBCmdStroke(fields);
            }
        }
    }

    /**
     * The tool that the following strokes are drawn with.
     */
    public static final class WBCmdPen extends WireMessage {
        /**
         * The shared default for WBCmd. Merges go into copies, so it stays unset.
         */
        private static final WBCmdPen defaultInstance = new WBCmdPen();
        private int bitField0_;
        /**
         * Unset reads as InkPen, the zero value, so getType cannot tell an unset pen from an ink
         * pen.
         */
        private Type type_ = Type.InkPen;

        public enum Type {
            InkPen,
            Eraser
        }

        private WBCmdPen() {
        }

        private WBCmdPen(WBCmdPen from) {
            bitField0_ = from.bitField0_;
            type_ = from.type_;
        }

        public Type getType() {
            return type_;
        }

        int getSerializedSize() {
            // The enum is written as its ordinal, so reordering Type changes the file format. E.g.
            // a set Eraser is tag 8 and then 1, two bytes.
            return (bitField0_ & 0x1) != 0 ? CodedOutputStream.computeEnumSize(1, type_.ordinal()) : 0;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x1) != 0) output.writeEnum(1, type_.ordinal());
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // Tag 8 is field 1 as a varint. An unknown number leaves the type and its bit
                    // as they were.
                    case 8: {
                        Type value = enumAt(Type.values(), input.readEnum());
                        if (value != null) {
                            type_ = value;
                            bitField0_ |= 0x1;
                        }
                        break;
                    }
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final WBCmdPen fields = new WBCmdPen();

            private Builder() {
            }

            public Builder setType(Type value) {
                fields.type_ = value;
                fields.bitField0_ |= 0x1;
                return this;
            }

            public WBCmdPen build() {
                return new WBCmdPen(fields);
            }
        }
    }

    /**
     * Color and width for the strokes that follow.
     */
    public static final class WBCmdStyle extends WireMessage {
        private static final WBCmdStyle defaultInstance = new WBCmdStyle();
        private int bitField0_;
        private int color_;
        private float width_;

        private WBCmdStyle() {
        }

        private WBCmdStyle(WBCmdStyle from) {
            bitField0_ = from.bitField0_;
            color_ = from.color_;
            width_ = from.width_;
        }

        public int getColor() {
            return color_;
        }

        public float getWidth() {
            return width_;
        }

        int getSerializedSize() {
            int size = 0;
            // Color is an int32 varint, so an ARGB value with alpha 0x80 or more is negative and
            // takes 10 bytes plus the tag. E.g. 0xff000000 costs 11 bytes.
            if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, color_);
            if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeFloatSize(2, width_);
            return size;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x1) != 0) output.writeInt32(1, color_);
            if ((bitField0_ & 0x2) != 0) output.writeFloat(2, width_);
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // Tag 8 is field 1 as a varint, and 21 is field 2 as a float.
                    case 8:
                        color_ = input.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    case 21:
                        width_ = input.readFloat();
                        bitField0_ |= 0x2;
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final WBCmdStyle fields = new WBCmdStyle();

            private Builder() {
            }

            public Builder setColor(int value) {
                fields.color_ = value;
                fields.bitField0_ |= 0x1;
                return this;
            }

            public Builder setWidth(float value) {
                fields.width_ = value;
                fields.bitField0_ |= 0x2;
                return this;
            }

            public WBCmdStyle build() {
                return new WBCmdStyle(fields);
            }
        }
    }

    /**
     * A page change, with from and to as plain int32 values.
     */
    public static final class WBCmdPage extends WireMessage {
        private static final WBCmdPage defaultInstance = new WBCmdPage();
        private int bitField0_;
        private int from_;
        private int to_;

        private WBCmdPage() {
        }

        private WBCmdPage(WBCmdPage from) {
            bitField0_ = from.bitField0_;
            from_ = from.from_;
            to_ = from.to_;
        }

        public int getFrom() {
            return from_;
        }

        public int getTo() {
            return to_;
        }

        int getSerializedSize() {
            int size = 0;
            if ((bitField0_ & 0x1) != 0) size += CodedOutputStream.computeInt32Size(1, from_);
            if ((bitField0_ & 0x2) != 0) size += CodedOutputStream.computeInt32Size(2, to_);
            return size;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x1) != 0) output.writeInt32(1, from_);
            if ((bitField0_ & 0x2) != 0) output.writeInt32(2, to_);
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // Tags 8 and 16 are fields 1 and 2, both varints.
                    case 8:
                        from_ = input.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    case 16:
                        to_ = input.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final WBCmdPage fields = new WBCmdPage();

            private Builder() {
            }

            public Builder setFrom(int value) {
                fields.from_ = value;
                fields.bitField0_ |= 0x1;
                return this;
            }

            public Builder setTo(int value) {
                fields.to_ = value;
                fields.bitField0_ |= 0x2;
                return this;
            }

            public WBCmdPage build() {
                return new WBCmdPage(fields);
            }
        }
    }

    /**
     * A clear command. An unset type reads as CleanDrawings, the zero value.
     */
    public static final class WBCmdClear extends WireMessage {
        private static final WBCmdClear defaultInstance = new WBCmdClear();
        private int bitField0_;
        private Type type_ = Type.CleanDrawings;

        public enum Type {
            CleanDrawings,
            CleanAll
        }

        private WBCmdClear() {
        }

        private WBCmdClear(WBCmdClear from) {
            bitField0_ = from.bitField0_;
            type_ = from.type_;
        }

        public Type getType() {
            return type_;
        }

        int getSerializedSize() {
            return (bitField0_ & 0x1) != 0 ? CodedOutputStream.computeEnumSize(1, type_.ordinal()) : 0;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x1) != 0) output.writeEnum(1, type_.ordinal());
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // As with the pen, an unknown number keeps the default and leaves the field
                    // unset.
                    case 8: {
                        Type value = enumAt(Type.values(), input.readEnum());
                        if (value != null) {
                            type_ = value;
                            bitField0_ |= 0x1;
                        }
                        break;
                    }
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final WBCmdClear fields = new WBCmdClear();

            private Builder() {
            }

            public Builder setType(Type value) {
                fields.type_ = value;
                fields.bitField0_ |= 0x1;
                return this;
            }

            public WBCmdClear build() {
                return new WBCmdClear(fields);
            }
        }
    }

    /**
     * An image placed on the board, with its name, place, size and an int tag.
     */
    public static final class WBCmdImage extends WireMessage {
        private static final WBCmdImage defaultInstance = new WBCmdImage();
        private int bitField0_;
        /**
         * Unset strings read as empty rather than null.
         */
        private String name_ = "";
        private float x_;
        private float y_;
        private float width_;
        private float height_;
        /**
         * Bits 0x01 to 0x20 stand for fields 1 to 6 in order.
         */
        private int tag_;

        private WBCmdImage() {
        }

        private WBCmdImage(WBCmdImage from) {
            bitField0_ = from.bitField0_;
            name_ = from.name_;
            x_ = from.x_;
            y_ = from.y_;
            width_ = from.width_;
            height_ = from.height_;
            tag_ = from.tag_;
        }

        public float getX() {
            return x_;
        }

        public float getY() {
            return y_;
        }

        public float getWidth() {
            return width_;
        }

        public float getHeight() {
            return height_;
        }

        int getSerializedSize() {
            int size = 0;
            // computeStringSize counts UTF-8 bytes, so a non-ASCII name takes more than one byte
            // per character.
            if ((bitField0_ & 0x01) != 0) size += CodedOutputStream.computeStringSize(1, name_);
            if ((bitField0_ & 0x02) != 0) size += CodedOutputStream.computeFloatSize(2, x_);
            if ((bitField0_ & 0x04) != 0) size += CodedOutputStream.computeFloatSize(3, y_);
            if ((bitField0_ & 0x08) != 0) size += CodedOutputStream.computeFloatSize(4, width_);
            if ((bitField0_ & 0x10) != 0) size += CodedOutputStream.computeFloatSize(5, height_);
            if ((bitField0_ & 0x20) != 0) size += CodedOutputStream.computeInt32Size(6, tag_);
            return size;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x01) != 0) output.writeString(1, name_);
            if ((bitField0_ & 0x02) != 0) output.writeFloat(2, x_);
            if ((bitField0_ & 0x04) != 0) output.writeFloat(3, y_);
            if ((bitField0_ & 0x08) != 0) output.writeFloat(4, width_);
            if ((bitField0_ & 0x10) != 0) output.writeFloat(5, height_);
            if ((bitField0_ & 0x20) != 0) output.writeInt32(6, tag_);
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // Tag 10 is the name, field 1, length-delimited. Tags 21 to 45 step by 8
                    // through fields 2 to 5 as floats, and 48 is field 6 as a varint.
                    case 10:
                        name_ = input.readString();
                        bitField0_ |= 0x01;
                        break;
                    case 21:
                        x_ = input.readFloat();
                        bitField0_ |= 0x02;
                        break;
                    case 29:
                        y_ = input.readFloat();
                        bitField0_ |= 0x04;
                        break;
                    case 37:
                        width_ = input.readFloat();
                        bitField0_ |= 0x08;
                        break;
                    case 45:
                        height_ = input.readFloat();
                        bitField0_ |= 0x10;
                        break;
                    case 48:
                        tag_ = input.readInt32();
                        bitField0_ |= 0x20;
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final WBCmdImage fields = new WBCmdImage();

            private Builder() {
            }

            public Builder setName(String value) {
                fields.name_ = value;
                fields.bitField0_ |= 0x01;
                return this;
            }

            public Builder setX(float value) {
                fields.x_ = value;
                fields.bitField0_ |= 0x02;
                return this;
            }

            public Builder setY(float value) {
                fields.y_ = value;
                fields.bitField0_ |= 0x04;
                return this;
            }

            public Builder setWidth(float value) {
                fields.width_ = value;
                fields.bitField0_ |= 0x08;
                return this;
            }

            public Builder setHeight(float value) {
                fields.height_ = value;
                fields.bitField0_ |= 0x10;
                return this;
            }

            public Builder setTag(int value) {
                fields.tag_ = value;
                fields.bitField0_ |= 0x20;
                return this;
            }

            public WBCmdImage build() {
                return new WBCmdImage(fields);
            }
        }
    }

    /**
     * Describes the file: who wrote it, the board and screen sizes, the audio and screenshot
     * names, the duration and the page count.
     */
    public static final class WBCmdHeader extends WireMessage {
        private static final WBCmdHeader defaultInstance = new WBCmdHeader();
        /**
         * Thirteen presence bits, from 0x0001 for field 1 up to 0x1000 for field 13.
         */
        private int bitField0_;
        private String identifier_ = "";
        private String versionString_ = "";
        private int versionNumber_;
        private float boardWidth_;
        private float boardHeight_;
        private float screenWidth_;
        private float screenHeight_;
        private float screenDensity_;
        private String audioSrc_ = "";
        private String screenshotSrc_ = "";
        private long duration_;
        private int pageCount_;
        private String os_ = "";

        private WBCmdHeader() {
        }

        private WBCmdHeader(WBCmdHeader from) {
            bitField0_ = from.bitField0_;
            identifier_ = from.identifier_;
            versionString_ = from.versionString_;
            versionNumber_ = from.versionNumber_;
            boardWidth_ = from.boardWidth_;
            boardHeight_ = from.boardHeight_;
            screenWidth_ = from.screenWidth_;
            screenHeight_ = from.screenHeight_;
            screenDensity_ = from.screenDensity_;
            audioSrc_ = from.audioSrc_;
            screenshotSrc_ = from.screenshotSrc_;
            duration_ = from.duration_;
            pageCount_ = from.pageCount_;
            os_ = from.os_;
        }

        public int getVersionNumber() {
            return versionNumber_;
        }

        public float getBoardWidth() {
            return boardWidth_;
        }

        public float getBoardHeight() {
            return boardHeight_;
        }

        public long getDuration() {
            return duration_;
        }

        public int getPageCount() {
            return pageCount_;
        }

        int getSerializedSize() {
            int size = 0;
            if ((bitField0_ & 0x0001) != 0) size += CodedOutputStream.computeStringSize(1, identifier_);
            if ((bitField0_ & 0x0002) != 0) size += CodedOutputStream.computeStringSize(2, versionString_);
            if ((bitField0_ & 0x0004) != 0) size += CodedOutputStream.computeInt32Size(3, versionNumber_);
            if ((bitField0_ & 0x0008) != 0) size += CodedOutputStream.computeFloatSize(4, boardWidth_);
            if ((bitField0_ & 0x0010) != 0) size += CodedOutputStream.computeFloatSize(5, boardHeight_);
            if ((bitField0_ & 0x0020) != 0) size += CodedOutputStream.computeFloatSize(6, screenWidth_);
            if ((bitField0_ & 0x0040) != 0) size += CodedOutputStream.computeFloatSize(7, screenHeight_);
            if ((bitField0_ & 0x0080) != 0) size += CodedOutputStream.computeFloatSize(8, screenDensity_);
            if ((bitField0_ & 0x0100) != 0) size += CodedOutputStream.computeStringSize(9, audioSrc_);
            if ((bitField0_ & 0x0200) != 0) size += CodedOutputStream.computeStringSize(10, screenshotSrc_);
            if ((bitField0_ & 0x0400) != 0) size += CodedOutputStream.computeInt64Size(11, duration_);
            if ((bitField0_ & 0x0800) != 0) size += CodedOutputStream.computeInt32Size(12, pageCount_);
            if ((bitField0_ & 0x1000) != 0) size += CodedOutputStream.computeStringSize(13, os_);
            return size;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x0001) != 0) output.writeString(1, identifier_);
            if ((bitField0_ & 0x0002) != 0) output.writeString(2, versionString_);
            if ((bitField0_ & 0x0004) != 0) output.writeInt32(3, versionNumber_);
            if ((bitField0_ & 0x0008) != 0) output.writeFloat(4, boardWidth_);
            if ((bitField0_ & 0x0010) != 0) output.writeFloat(5, boardHeight_);
            if ((bitField0_ & 0x0020) != 0) output.writeFloat(6, screenWidth_);
            if ((bitField0_ & 0x0040) != 0) output.writeFloat(7, screenHeight_);
            if ((bitField0_ & 0x0080) != 0) output.writeFloat(8, screenDensity_);
            if ((bitField0_ & 0x0100) != 0) output.writeString(9, audioSrc_);
            if ((bitField0_ & 0x0200) != 0) output.writeString(10, screenshotSrc_);
            if ((bitField0_ & 0x0400) != 0) output.writeInt64(11, duration_);
            if ((bitField0_ & 0x0800) != 0) output.writeInt32(12, pageCount_);
            if ((bitField0_ & 0x1000) != 0) output.writeString(13, os_);
        }

        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // Strings are wire type 2 (tags 10, 18, 74, 82, 106), floats are type 5 (37 to
                    // 69) and integers are type 0 (24, 88, 96).
                    case 10:
                        identifier_ = input.readString();
                        bitField0_ |= 0x0001;
                        break;
                    case 18:
                        versionString_ = input.readString();
                        bitField0_ |= 0x0002;
                        break;
                    case 24:
                        versionNumber_ = input.readInt32();
                        bitField0_ |= 0x0004;
                        break;
                    case 37:
                        boardWidth_ = input.readFloat();
                        bitField0_ |= 0x0008;
                        break;
                    case 45:
                        boardHeight_ = input.readFloat();
                        bitField0_ |= 0x0010;
                        break;
                    case 53:
                        screenWidth_ = input.readFloat();
                        bitField0_ |= 0x0020;
                        break;
                    case 61:
                        screenHeight_ = input.readFloat();
                        bitField0_ |= 0x0040;
                        break;
                    case 69:
                        screenDensity_ = input.readFloat();
                        bitField0_ |= 0x0080;
                        break;
                    case 74:
                        audioSrc_ = input.readString();
                        bitField0_ |= 0x0100;
                        break;
                    case 82:
                        screenshotSrc_ = input.readString();
                        bitField0_ |= 0x0200;
                        break;
                    case 88:
                        duration_ = input.readInt64();
                        bitField0_ |= 0x0400;
                        break;
                    case 96:
                        pageCount_ = input.readInt32();
                        bitField0_ |= 0x0800;
                        break;
                    case 106:
                        os_ = input.readString();
                        bitField0_ |= 0x1000;
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        /**
         * The header alone, without the WBCmd wrapper or its field tag.
         */
        public byte[] toByteArray() {
            return toBytes(this);
        }

        /**
         * Reads bytes that hold only a header. A file line holds a whole WBCmd and goes through
         * WBCmd.parseFrom.
         */
        public static WBCmdHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, new WBCmdHeader());
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final WBCmdHeader fields = new WBCmdHeader();

            private Builder() {
            }

            public Builder setIdentifier(String value) {
                fields.identifier_ = value;
                fields.bitField0_ |= 0x0001;
                return this;
            }

            public Builder setVersionString(String value) {
                fields.versionString_ = value;
                fields.bitField0_ |= 0x0002;
                return this;
            }

            public Builder setVersionNumber(int value) {
                fields.versionNumber_ = value;
                fields.bitField0_ |= 0x0004;
                return this;
            }

            public Builder setBoardWidth(float value) {
                fields.boardWidth_ = value;
                fields.bitField0_ |= 0x0008;
                return this;
            }

            public Builder setBoardHeight(float value) {
                fields.boardHeight_ = value;
                fields.bitField0_ |= 0x0010;
                return this;
            }

            public Builder setScreenWidth(float value) {
                fields.screenWidth_ = value;
                fields.bitField0_ |= 0x0020;
                return this;
            }

            public Builder setScreenHeight(float value) {
                fields.screenHeight_ = value;
                fields.bitField0_ |= 0x0040;
                return this;
            }

            public Builder setScreenDensity(float value) {
                fields.screenDensity_ = value;
                fields.bitField0_ |= 0x0080;
                return this;
            }

            public Builder setAudioSrc(String value) {
                fields.audioSrc_ = value;
                fields.bitField0_ |= 0x0100;
                return this;
            }

            public Builder setScreenshotSrc(String value) {
                fields.screenshotSrc_ = value;
                fields.bitField0_ |= 0x0200;
                return this;
            }

            public Builder setDuration(long value) {
                fields.duration_ = value;
                fields.bitField0_ |= 0x0400;
                return this;
            }

            public Builder setPageCount(int value) {
                fields.pageCount_ = value;
                fields.bitField0_ |= 0x0800;
                return this;
            }

            public Builder setOs(String value) {
                fields.os_ = value;
                fields.bitField0_ |= 0x1000;
                return this;
            }

            public WBCmdHeader build() {
                return new WBCmdHeader(fields);
            }
        }
    }

    /**
     * One line of a board file. type tells which nested field the command carries, and the others
     * stay unset at their shared defaults.
     */
    public static final class WBCmd extends WireMessage {
        private int bitField0_;
        private Type type_ = Type.Header;
        private long timestamp_;
        /**
         * The defaults are the shared instances, so the getters never return null and an absent
         * part reads as all defaults.
         */
        private WBCmdHeader header_ = WBCmdHeader.defaultInstance;
        private WBCmdStroke stroke_ = WBCmdStroke.defaultInstance;
        private WBCmdImage image_ = WBCmdImage.defaultInstance;
        private WBCmdPen pen_ = WBCmdPen.defaultInstance;
        private WBCmdPage page_ = WBCmdPage.defaultInstance;
        private WBCmdStyle style_ = WBCmdStyle.defaultInstance;
        private WBCmdClear cleanup_ = WBCmdClear.defaultInstance;

        public enum Type {
            Header,
            Stroke,
            Image,
            Pen,
            Page,
            Style,
            Clean
        }

        private WBCmd() {
        }

        /**
         * Copies the references to nested messages. Nothing here changes them once built or read,
         * so the copy and the source can share them.
         */
        private WBCmd(WBCmd from) {
            bitField0_ = from.bitField0_;
            type_ = from.type_;
            timestamp_ = from.timestamp_;
            header_ = from.header_;
            stroke_ = from.stroke_;
            image_ = from.image_;
            pen_ = from.pen_;
            page_ = from.page_;
            style_ = from.style_;
            cleanup_ = from.cleanup_;
        }

        public Type getType() {
            return type_;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public WBCmdHeader getHeader() {
            return header_;
        }

        public WBCmdStroke getStroke() {
            return stroke_;
        }

        public WBCmdImage getImage() {
            return image_;
        }

        public WBCmdPen getPen() {
            return pen_;
        }

        public WBCmdPage getPage() {
            return page_;
        }

        public WBCmdStyle getStyle() {
            return style_;
        }

        public WBCmdClear getCleanup() {
            return cleanup_;
        }

        int getSerializedSize() {
            int size = 0;
            // Only set fields count, so a command holding just a type costs 2 bytes. E.g. Clean is
            // 08 06.
            if ((bitField0_ & 0x001) != 0) size += CodedOutputStream.computeEnumSize(1, type_.ordinal());
            if ((bitField0_ & 0x002) != 0) size += CodedOutputStream.computeInt64Size(2, timestamp_);
            if ((bitField0_ & 0x004) != 0) size += nestedSize(3, header_);
            if ((bitField0_ & 0x008) != 0) size += nestedSize(4, stroke_);
            if ((bitField0_ & 0x010) != 0) size += nestedSize(5, image_);
            if ((bitField0_ & 0x020) != 0) size += nestedSize(6, pen_);
            if ((bitField0_ & 0x040) != 0) size += nestedSize(7, page_);
            if ((bitField0_ & 0x080) != 0) size += nestedSize(8, style_);
            if ((bitField0_ & 0x100) != 0) size += nestedSize(9, cleanup_);
            return size;
        }

        void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x001) != 0) output.writeEnum(1, type_.ordinal());
            if ((bitField0_ & 0x002) != 0) output.writeInt64(2, timestamp_);
            if ((bitField0_ & 0x004) != 0) writeNested(output, 3, header_);
            if ((bitField0_ & 0x008) != 0) writeNested(output, 4, stroke_);
            if ((bitField0_ & 0x010) != 0) writeNested(output, 5, image_);
            if ((bitField0_ & 0x020) != 0) writeNested(output, 6, pen_);
            if ((bitField0_ & 0x040) != 0) writeNested(output, 7, page_);
            if ((bitField0_ & 0x080) != 0) writeNested(output, 8, style_);
            if ((bitField0_ & 0x100) != 0) writeNested(output, 9, cleanup_);
        }

        // A nested message that comes twice is merged into what was read before, as protobuf does.
        void mergeFrom(CodedInputStream input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return;
                    // An unknown type number is dropped, and getType then returns Header.
                    case 8: {
                        Type value = enumAt(Type.values(), input.readEnum());
                        if (value != null) {
                            type_ = value;
                            bitField0_ |= 0x001;
                        }
                        break;
                    }
                    case 16:
                        // Tag 16 is field 2, and the timestamp is a 64-bit varint.
                        timestamp_ = input.readInt64();
                        bitField0_ |= 0x002;
                        break;
                    case 26:
                        // Merges into a copy of the current value, never into the shared default,
                        // so the defaults stay empty for every other command.
                        header_ = readNested(input, new WBCmdHeader(header_));
                        bitField0_ |= 0x004;
                        break;
                    case 34:
                        // For a stroke this appends, since the copy keeps the points already read.
                        stroke_ = readNested(input, new WBCmdStroke(stroke_));
                        bitField0_ |= 0x008;
                        break;
                    case 42:
                        image_ = readNested(input, new WBCmdImage(image_));
                        bitField0_ |= 0x010;
                        break;
                    case 50:
                        pen_ = readNested(input, new WBCmdPen(pen_));
                        bitField0_ |= 0x020;
                        break;
                    case 58:
                        page_ = readNested(input, new WBCmdPage(page_));
                        bitField0_ |= 0x040;
                        break;
                    case 66:
                        style_ = readNested(input, new WBCmdStyle(style_));
                        bitField0_ |= 0x080;
                        break;
                    case 74:
                        cleanup_ = readNested(input, new WBCmdClear(cleanup_));
                        bitField0_ |= 0x100;
                        break;
                    default:
                        if (!input.skipField(tag)) {
                            return;
                        }
                        break;
                }
            }
        }

        public byte[] toByteArray() {
            return toBytes(this);
        }

        /**
         * One decoded line parsed at the top level. Unknown fields are skipped, and malformed
         * input throws InvalidProtocolBufferException.
         */
        public static WBCmd parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, new WBCmd());
        }

        public static Builder newBuilder() {
            return new Builder(new WBCmd());
        }

        /**
         * A builder seeded with a copy, so a command that was read can be changed without touching
         * it.
         */
        public static Builder newBuilder(WBCmd prototype) {
            return new Builder(new WBCmd(prototype));
        }

        public static final class Builder {
            private final WBCmd fields;

            private Builder(WBCmd fields) {
                this.fields = fields;
            }

            public Builder setType(Type value) {
                fields.type_ = value;
                fields.bitField0_ |= 0x001;
                return this;
            }

            public Builder setTimestamp(long value) {
                fields.timestamp_ = value;
                fields.bitField0_ |= 0x002;
                return this;
            }

            /**
             * Sets the bit whatever the value is, so even an empty header is written, as a tag and
             * a zero length.
             */
            public Builder setHeader(WBCmdHeader value) {
                fields.header_ = value;
                fields.bitField0_ |= 0x004;
                return this;
            }

            public Builder setStroke(WBCmdStroke value) {
                fields.stroke_ = value;
                fields.bitField0_ |= 0x008;
                return this;
            }

            public Builder setImage(WBCmdImage value) {
                fields.image_ = value;
                fields.bitField0_ |= 0x010;
                return this;
            }

            public Builder setPen(WBCmdPen value) {
                fields.pen_ = value;
                fields.bitField0_ |= 0x020;
                return this;
            }

            public Builder setPage(WBCmdPage value) {
                fields.page_ = value;
                fields.bitField0_ |= 0x040;
                return this;
            }

            public Builder setStyle(WBCmdStyle value) {
                fields.style_ = value;
                fields.bitField0_ |= 0x080;
                return this;
            }

            public Builder setCleanup(WBCmdClear value) {
                fields.cleanup_ = value;
                fields.bitField0_ |= 0x100;
                return this;
            }

            /**
             * Each build copies the fields, so the builder can be changed and built again without
             * changing commands built earlier.
             */
            public WBCmd build() {
                return new WBCmd(fields);
            }
        }
    }
}
