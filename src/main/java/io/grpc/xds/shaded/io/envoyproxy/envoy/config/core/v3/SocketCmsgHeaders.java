/*
 * Defines an immutable protocol buffer message with three fields: an optional wrapped unsigned
 * integer `level` (field 1), an optional wrapped unsigned integer `type` (field 2) and a plain
 * unsigned `expected_size` (field 3). A nested Builder gathers values, tracking presence in
 * `bitField0_`. `buildPartial` copies the set fields into a fresh message. Parsing always runs
 * through a Builder: `PARSER` creates one, streams tags into `Builder.mergeFrom`, then builds.
 * `level` and `type` carry explicit presence bits, while `expected_size` counts as absent when
 * zero. The message memoizes its serialized size, hash code and initialization check.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

import app.util.time.HashCodeHelper;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UInt32ValueOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SocketCmsgHeaders extends GeneratedMessageV3 implements SocketCmsgHeadersOrBuilder {
    /**
     * Shared empty message. `getDefaultInstance` returns it, and `newBuilder` starts from it, so
     * every fresh builder begins with no fields set.
     */
    private static final SocketCmsgHeaders DEFAULT_INSTANCE = new SocketCmsgHeaders();
    public static final int EXPECTED_SIZE_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0;
    /**
     * Every `parseFrom` and `parseDelimitedFrom` overload ends up here. The parser fills a new
     * Builder from the stream and returns `buildPartial`, so no required-field check is done at
     * parse time.
     */
    private static final Parser<SocketCmsgHeaders> PARSER = new AbstractParser<SocketCmsgHeaders>() {
        public SocketCmsgHeaders parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Builder builder = SocketCmsgHeaders.newBuilder();
            try {
                builder.mergeFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // Whatever was decoded before the failure is attached to the exception, so callers
                // can inspect the partial message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Uninitialized and plain I/O failures are converted to
                // `InvalidProtocolBufferException`, so callers see one exception type for every
                // parse failure.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };
    public static final int LEVEL_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    /**
     * Presence bits for the built message: bit 1 means `level` is set and bit 2 means `type` is
     * set. `expected_size` has no bit here, because its presence is judged by being non-zero.
     */
    private int bitField0_;
    /**
     * Stays 0 when the field was never set; `writeTo` and `getSerializedSize` skip it in that
     * case.
     */
    private int expectedSize_ = 0;
    /**
     * Null means absent. The getters then hand out `UInt32Value.getDefaultInstance()` rather than
     * null, so callers must use `hasLevel` to tell "unset" from "set to the default".
     */
    private UInt32Value level_;
    /**
     * Tri-state cache: -1 means not yet computed, 1 means initialized, 0 means not initialized.
     * Only -1 and 1 are ever reached here.
     */
    private byte memoizedIsInitialized = -1;
    private UInt32Value type_;

    private SocketCmsgHeaders() {
    }

    public static SocketCmsgHeaders getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return SocketCmsgHeadersProto.internal_static_envoy_config_core_v3_SocketCmsgHeaders_descriptor;
    }

    /**
     * Because `toBuilder` on `DEFAULT_INSTANCE` takes the `new Builder()` branch, this returns an
     * empty builder without merging anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static SocketCmsgHeaders parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static Parser<SocketCmsgHeaders> parser() {
        return PARSER;
    }

    /**
     * Fields are compared presence first, then value. An unset `level` equals another unset
     * `level` even if the stored defaults differ. Unknown fields must also match.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SocketCmsgHeaders)) {
            // Objects of any other class are passed to the reflective comparison in the superclass
            // instead of being rejected here.
            return super.equals(obj);
        }
        SocketCmsgHeaders socketCmsgHeaders = (SocketCmsgHeaders) obj;
        if (hasLevel() != socketCmsgHeaders.hasLevel()) {
            return false;
        }
        // `expected_size` has no presence bit, so it is compared by value alone; 0 on both sides
        // counts as equal.
        if ((!hasLevel() || getLevel().equals(socketCmsgHeaders.getLevel())) && hasType() == socketCmsgHeaders.hasType()) {
            return (!hasType() || getType().equals(socketCmsgHeaders.getType())) && getExpectedSize() == socketCmsgHeaders.getExpectedSize() && getUnknownFields().equals(socketCmsgHeaders.getUnknownFields());
        }
        return false;
    }

    public int getExpectedSize() {
        return this.expectedSize_;
    }

    /**
     * Never returns null, so chained calls like `getLevel().getValue()` are safe to write; an
     * unset field reads as the default wrapper.
     */
    public UInt32Value getLevel() {
        UInt32Value uInt32Value = this.level_;
        return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
    }

    public UInt32ValueOrBuilder getLevelOrBuilder() {
        UInt32Value uInt32Value = this.level_;
        return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
    }

    public Parser<SocketCmsgHeaders> getParserForType() {
        return PARSER;
    }

    /**
     * Result is cached in the inherited `memoizedSize`, where -1 means not yet computed. This is
     * sound only because the message is immutable after building.
     */
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Worked example: `level` holding value 5 gives an inner size of 2 (one tag byte plus a
        // one-byte varint). Adding the field 1 tag and length bytes makes 4 bytes.
        int size = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeMessageSize(1, getLevel()) : 0;
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, getType());
        }
        int expectedSize = this.expectedSize_;
        // Zero is omitted on the wire, matching `writeTo`. `expectedSize` 300, for example, adds 3
        // bytes: a one-byte tag plus a two-byte varint.
        if (expectedSize != 0) {
            size += CodedOutputStream.computeUInt32Size(3, expectedSize);
        }
        // Unknown fields kept from parsing are counted, so a parsed message reserializes to the
        // same length.
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public UInt32Value getType() {
        UInt32Value uInt32Value = this.type_;
        return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
    }

    public UInt32ValueOrBuilder getTypeOrBuilder() {
        UInt32Value uInt32Value = this.type_;
        return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
    }

    public boolean hasLevel() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasType() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Cached in the inherited `memoizedHashCode`. A computed value of exactly 0 cannot be told
     * apart from "not cached", so it would be recomputed on each call.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Seeding with the descriptor's hash keeps messages of different types with equal field
        // values from hashing alike.
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasLevel()) {
            hashCode = HashCodeHelper.combine(hashCode, 37, 1, 53) + getLevel().hashCode();
        }
        if (hasType()) {
            hashCode = HashCodeHelper.combine(hashCode, 37, 2, 53) + getType().hashCode();
        }
        // `expected_size` is mixed in unconditionally, which agrees with `equals` comparing it by
        // value. Unknown fields go in last.
        int result = ((HashCodeHelper.combine(hashCode, 37, 3, 53) + getExpectedSize()) * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return SocketCmsgHeadersProto.internal_static_envoy_config_core_v3_SocketCmsgHeaders_fieldAccessorTable.ensureFieldAccessorsInitialized(SocketCmsgHeaders.class, Builder.class);
    }

    /**
     * The message has no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used when this message is nested in a parent builder, so edits made through the child
     * builder notify that parent.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new SocketCmsgHeaders();
    }

    /**
     * Fields are written in field-number order (1, 2, 3), followed by unknown fields. That order
     * matches `getSerializedSize`, which must count the same bytes.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeMessage(1, getLevel());
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeMessage(2, getType());
        }
        int i = this.expectedSize_;
        if (i != 0) {
            codedOutputStream.writeUInt32(3, i);
        }
        // Unknown fields from the parsed input are written back, so fields this class does not
        // know about survive a parse and write.
        getUnknownFields().writeTo(codedOutputStream);
    }

    private SocketCmsgHeaders(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts from an empty builder and merges the given message into it.
     */
    public static Builder newBuilder(SocketCmsgHeaders socketCmsgHeaders) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(socketCmsgHeaders);
    }

    public static SocketCmsgHeaders parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static SocketCmsgHeaders parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static SocketCmsgHeaders parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static SocketCmsgHeaders parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static SocketCmsgHeaders parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static SocketCmsgHeaders parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
    }

    public SocketCmsgHeaders getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The default instance gets a bare builder to skip a pointless merge. Any other message is
     * copied in through `mergeFrom`.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static SocketCmsgHeaders parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static SocketCmsgHeaders parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static SocketCmsgHeaders parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static SocketCmsgHeaders parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static SocketCmsgHeaders parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    /**
     * Mutable counterpart of the message. Each field holds either a plain value or, once a nested
     * builder has been requested, a `SingleFieldBuilderV3` that owns the value.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SocketCmsgHeadersOrBuilder {
        /**
         * Builder presence bits: 1 for `level`, 2 for `type`, 4 for `expected_size`. Bit 4 exists
         * only on the builder, to record an explicit set.
         */
        private int bitField0_;
        private int expectedSize_;
        /**
         * When this nested builder is non-null it is the sole source of the `level` value and
         * `level_` is kept null. Every getter therefore checks the builder first.
         */
        private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> levelBuilder_;
        private UInt32Value level_;
        private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> typeBuilder_;
        private UInt32Value type_;

        // Copies the set fields to the message and marks level and type as present there.
        private void buildPartial0(SocketCmsgHeaders socketCmsgHeaders) {
            int i = this.bitField0_;
            int toBits;
            if ((i & 1) != 0) {
                if (this.levelBuilder_ == null) {
                    socketCmsgHeaders.level_ = this.level_;
                } else {
                    socketCmsgHeaders.level_ = this.levelBuilder_.build();
                }
                toBits = 1;
            } else {
                toBits = 0;
            }
            if ((i & 2) != 0) {
                if (this.typeBuilder_ == null) {
                    socketCmsgHeaders.type_ = this.type_;
                } else {
                    socketCmsgHeaders.type_ = this.typeBuilder_.build();
                }
                toBits |= 2;
            }
            // The builder's bit 4 only decides whether to copy `expectedSize_`; the message itself
            // does not record it, since presence there is "non-zero".
            if ((i & 4) != 0) {
                socketCmsgHeaders.expectedSize_ = this.expectedSize_;
            }
            // OR-ing keeps any bits already on the new message, which starts at 0 after
            // construction.
            socketCmsgHeaders.bitField0_ |= toBits;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SocketCmsgHeadersProto.internal_static_envoy_config_core_v3_SocketCmsgHeaders_descriptor;
        }

        /**
         * Created lazily and seeded with the current value. Nulling `level_` afterwards hands
         * ownership to the single-field builder, so the two can never disagree.
         */
        private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> getLevelFieldBuilder() {
            if (this.levelBuilder_ == null) {
                this.levelBuilder_ = new SingleFieldBuilderV3<>(getLevel(), getParentForChildren(), isClean());
                this.level_ = null;
            }
            return this.levelBuilder_;
        }

        private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> getTypeFieldBuilder() {
            if (this.typeBuilder_ == null) {
                this.typeBuilder_ = new SingleFieldBuilderV3<>(getType(), getParentForChildren(), isClean());
                this.type_ = null;
            }
            return this.typeBuilder_;
        }

        /**
         * When the library flag `alwaysUseFieldBuilders` is on, both nested builders are created
         * up front instead of on first use.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
                getLevelFieldBuilder();
                getTypeFieldBuilder();
            }
        }

        public Builder clearExpectedSize() {
            // `-5` is every bit except 4, so only the `expected_size` presence bit is cleared.
            this.bitField0_ &= -5;
            this.expectedSize_ = 0;
            onChanged();
            return this;
        }

        public Builder clearLevel() {
            // `-2` clears bit 1 (`level` presence) while leaving `type` and `expected_size` alone.
            this.bitField0_ &= -2;
            this.level_ = null;
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.levelBuilder_;
            if (singleFieldBuilderV3 != null) {
                // The nested builder is detached from this parent and dropped, so a later access
                // starts from the default value again.
                singleFieldBuilderV3.dispose();
                this.levelBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearType() {
            this.bitField0_ &= -3;
            this.type_ = null;
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.typeBuilder_;
            if (singleFieldBuilderV3 != null) {
                singleFieldBuilderV3.dispose();
                this.typeBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return SocketCmsgHeadersProto.internal_static_envoy_config_core_v3_SocketCmsgHeaders_descriptor;
        }

        public int getExpectedSize() {
            return this.expectedSize_;
        }

        /**
         * Reads through the nested builder when one exists, because `level_` is null in that
         * state.
         */
        public UInt32Value getLevel() {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.levelBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessage();
            }
            UInt32Value uInt32Value = this.level_;
            return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
        }

        /**
         * Asking for the builder marks `level` as present even if nothing is later changed in it.
         * A built message will then report `hasLevel()` true and write an empty field 1.
         */
        public UInt32Value.Builder getLevelBuilder() {
            this.bitField0_ |= 1;
            onChanged();
            return (UInt32Value.Builder) getLevelFieldBuilder().getBuilder();
        }

        public UInt32ValueOrBuilder getLevelOrBuilder() {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.levelBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            UInt32Value uInt32Value = this.level_;
            return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
        }

        /**
         * Same lookup order as `getLevel`: nested builder first, then `type_`, then the default
         * wrapper.
         */
        public UInt32Value getType() {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.typeBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessage();
            }
            UInt32Value uInt32Value = this.type_;
            return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
        }

        /**
         * Like `getLevelBuilder`, this marks `type` present (bit 2) as soon as the builder is
         * requested.
         */
        public UInt32Value.Builder getTypeBuilder() {
            this.bitField0_ |= 2;
            onChanged();
            return (UInt32Value.Builder) getTypeFieldBuilder().getBuilder();
        }

        public UInt32ValueOrBuilder getTypeOrBuilder() {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.typeBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            UInt32Value uInt32Value = this.type_;
            return uInt32Value == null ? UInt32Value.getDefaultInstance() : uInt32Value;
        }

        public boolean hasLevel() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasType() {
            return (this.bitField0_ & 2) != 0;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SocketCmsgHeadersProto.internal_static_envoy_config_core_v3_SocketCmsgHeaders_fieldAccessorTable.ensureFieldAccessorsInitialized(SocketCmsgHeaders.class, Builder.class);
        }

        /**
         * No field of this message is required, so a builder is always ready to build.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merge rules: if `level` is unset, null or the default instance, the incoming value
         * simply replaces it. Otherwise the incoming value is merged field by field into the
         * existing one through the nested builder.
         */
        public Builder mergeLevel(UInt32Value uInt32Value) {
            UInt32Value current;
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.levelBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 1) == 0 || (current = this.level_) == null || current == UInt32Value.getDefaultInstance()) {
                    this.level_ = uInt32Value;
                } else {
                    // `getLevelBuilder` moves the current value into a nested builder and sets bit
                    // 1. The merge then happens on that copy, never on the shared immutable value.
                    getLevelBuilder().mergeFrom(uInt32Value);
                }
            } else {
                singleFieldBuilderV3.mergeFrom(uInt32Value);
            }
            // If a null argument replaced an unset field, `level_` stays null and the presence bit
            // is not set.
            if (this.level_ != null) {
                this.bitField0_ |= 1;
                onChanged();
            }
            return this;
        }

        /**
         * Mirrors `mergeLevel` for field 2, using bit 2 and the `type` nested builder.
         */
        public Builder mergeType(UInt32Value uInt32Value) {
            UInt32Value current;
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.typeBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 2) == 0 || (current = this.type_) == null || current == UInt32Value.getDefaultInstance()) {
                    this.type_ = uInt32Value;
                } else {
                    getTypeBuilder().mergeFrom(uInt32Value);
                }
            } else {
                singleFieldBuilderV3.mergeFrom(uInt32Value);
            }
            if (this.type_ != null) {
                this.bitField0_ |= 2;
                onChanged();
            }
            return this;
        }

        /**
         * Sets bit 4 even for 0. `buildPartial0` then copies the 0, which equals the message
         * default anyway.
         */
        public Builder setExpectedSize(int i) {
            this.expectedSize_ = i;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        /**
         * Replaces any existing value outright; compare `mergeLevel`, which combines values.
         */
        public Builder setLevel(UInt32Value uInt32Value) {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.levelBuilder_;
            if (singleFieldBuilderV3 == null) {
                // The `getClass` call throws `NullPointerException` on a null argument before any
                // state changes. Clearing must go through `clearLevel`.
                uInt32Value.getClass();
                this.level_ = uInt32Value;
            } else {
                singleFieldBuilderV3.setMessage(uInt32Value);
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setType(UInt32Value uInt32Value) {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.typeBuilder_;
            if (singleFieldBuilderV3 == null) {
                uInt32Value.getClass();
                this.type_ = uInt32Value;
            } else {
                singleFieldBuilderV3.setMessage(uInt32Value);
            }
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * `isInitialized` on the message always returns true here, so this returns the
         * `buildPartial` result.
         */
        public SocketCmsgHeaders build() {
            SocketCmsgHeaders buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * The message is created empty. If no presence bit is set, the copy step is skipped,
         * leaving all fields at their defaults.
         */
        public SocketCmsgHeaders buildPartial() {
            SocketCmsgHeaders socketCmsgHeaders = new SocketCmsgHeaders(this);
            if (this.bitField0_ != 0) {
                buildPartial0(socketCmsgHeaders);
            }
            onBuilt();
            return socketCmsgHeaders;
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        public SocketCmsgHeaders getDefaultInstanceForType() {
            return SocketCmsgHeaders.getDefaultInstance();
        }

        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.setField(fieldDescriptor, obj);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.setUnknownFields(unknownFieldSet);
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        /**
         * Resets all three fields and presence bits and discards both nested builders, returning
         * the builder to the same state as a fresh one.
         */
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.level_ = null;
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.levelBuilder_;
            if (singleFieldBuilderV3 != null) {
                singleFieldBuilderV3.dispose();
                this.levelBuilder_ = null;
            }
            this.type_ = null;
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> typeBuilder = this.typeBuilder_;
            if (typeBuilder != null) {
                typeBuilder.dispose();
                this.typeBuilder_ = null;
            }
            this.expectedSize_ = 0;
            return this;
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.mergeUnknownFields(unknownFieldSet);
        }

        public Builder clone() {
            return super.clone();
        }

        /**
         * A message of this exact type takes the typed merge below. Any other message type falls
         * back to the reflective, descriptor-driven merge in the superclass.
         */
        public Builder mergeFrom(Message message) {
            if (message instanceof SocketCmsgHeaders) {
                return mergeFrom((SocketCmsgHeaders) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * The given builder is built at call time. Later edits to it do not reach this field.
         */
        public Builder setLevel(UInt32Value.Builder builder) {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.levelBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.level_ = builder.build();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Same as the `setLevel` builder overload: `type` gets a snapshot of the builder's current
         * value.
         */
        public Builder setType(UInt32Value.Builder builder) {
            SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> singleFieldBuilderV3 = this.typeBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.type_ = builder.build();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Merging the shared empty instance is a no-op. This return also skips the `onChanged`
         * notification.
         */
        public Builder mergeFrom(SocketCmsgHeaders socketCmsgHeaders) {
            if (socketCmsgHeaders == SocketCmsgHeaders.getDefaultInstance()) {
                return this;
            }
            // Only fields present on the source are merged, so an unset `level` or `type` there
            // never wipes a value set here.
            if (socketCmsgHeaders.hasLevel()) {
                mergeLevel(socketCmsgHeaders.getLevel());
            }
            if (socketCmsgHeaders.hasType()) {
                mergeType(socketCmsgHeaders.getType());
            }
            // A zero `expected_size` on the source counts as absent, so it cannot overwrite a
            // non-zero value already in this builder.
            if (socketCmsgHeaders.getExpectedSize() != 0) {
                setExpectedSize(socketCmsgHeaders.getExpectedSize());
            }
            // Unknown fields are combined rather than replaced, so fields unknown to this class
            // accumulate across merges.
            mergeUnknownFields(socketCmsgHeaders.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Reads tag-value pairs until the input ends. Fields seen more than once follow protobuf
         * merge rules: nested messages merge, and the scalar keeps the last value.
         */
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Throws on a null registry before any bytes are read.
            extensionRegistryLite.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // `readTag` returns 0 at end of input, which ends the loop normally.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            codedInputStream.readMessage(getLevelFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            codedInputStream.readMessage(getTypeFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 2;
                        } else if (readTag == 24) {
                            this.expectedSize_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 4;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped I/O failure is rethrown as its underlying `IOException`, so
                        // callers see the original cause.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // Listeners are notified even when parsing fails midway, because fields
                    // decoded before the error have already changed this builder.
                    onChanged();
                    throw t;
                }
            }
            onChanged();
            return this;
        }
    }
}
