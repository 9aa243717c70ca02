/*
 * Defines an immutable protobuf message holding one repeated field of SocketOption entries (field
 * number 1), with a mutable Builder, a shared parser and the static parse and build entry points.
 * Parsing reads tag-10 records into a Builder, keeps any other field in the unknown-field set, and
 * builds the result without an initialization check. Inside the Builder the list lives either in
 * socketOptions_ or in the lazily created socketOptionsBuilder_, never both at once: switching to
 * the field builder hands the list over and nulls socketOptions_. Bit 0 of bitField0_ records
 * whether socketOptions_ is a private ArrayList, so lists can be shared between builders and built
 * messages and copied only before the first write.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

import app.util.time.HashCodeHelper;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SocketOptionsOverride extends GeneratedMessageV3 implements SocketOptionsOverrideOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Field number of socket_options; it appears as the literal 1 in writeTo and getSerializedSize
     * and inside wire tag 10, which is (1 << 3) | 2 for a length-delimited field.
     */
    public static final int SOCKET_OPTIONS_FIELD_NUMBER = 1;
    /**
     * Shared empty message returned by getDefaultInstance; toBuilder and mergeFrom compare against
     * it by identity to skip work.
     */
    private static final SocketOptionsOverride DEFAULT_INSTANCE = new SocketOptionsOverride();
    /**
     * Every static parseFrom variant goes through this parser, which fills a fresh Builder and
     * returns buildPartial, so no initialization check is made on parsed data.
     */
    private static final Parser<SocketOptionsOverride> PARSER = new AbstractParser<SocketOptionsOverride>() {
        @Override
        public SocketOptionsOverride parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = SocketOptionsOverride.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // All three failure kinds leave as InvalidProtocolBufferException carrying
                // whatever was parsed before the error, so callers can inspect the partial
                // message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds the list handed over by the Builder at build time; the no-arg constructor sets it to
     * an empty list.
     */
    private List<SocketOption> socketOptions_;

    /**
     * Collects socket options before build; every mutator returns this so calls can be chained,
     * and each change calls onChanged so a parent builder sees it.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<SocketOptionsOverride.Builder> implements SocketOptionsOverrideOrBuilder {
        /**
         * Only bit 0 is used: set when socketOptions_ is an ArrayList this builder owns and may
         * change in place, cleared when the list is shared or wrapped as unmodifiable.
         */
        private int bitField0_;
        /**
         * Null until a nested-builder accessor or alwaysUseFieldBuilders creates it; once set,
         * every read and write of the list goes through it and socketOptions_ stays null.
         */
        private RepeatedFieldBuilderV3<SocketOption, SocketOption.Builder, SocketOptionOrBuilder> socketOptionsBuilder_;
        private List<SocketOption> socketOptions_;

        public static final Descriptors.Descriptor getDescriptor() {
            return SocketOptionProto.internal_static_envoy_config_core_v3_SocketOptionsOverride_descriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return SocketOptionProto.internal_static_envoy_config_core_v3_SocketOptionsOverride_fieldAccessorTable.ensureFieldAccessorsInitialized(SocketOptionsOverride.class, SocketOptionsOverride.Builder.class);
        }

        /**
         * Starts in plain-list mode with the shared empty list and bit 0 clear, so the first add
         * copies it into an ArrayList.
         */
        private Builder() {
            this.socketOptions_ = Collections.emptyList();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.socketOptions_ = Collections.emptyList();
        }

        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            // In field-builder mode the builder object is kept and emptied, and socketOptions_
            // stays null to preserve the rule that only one of the two holds the list.
            if (this.socketOptionsBuilder_ == null) {
                this.socketOptions_ = Collections.emptyList();
            } else {
                this.socketOptions_ = null;
                this.socketOptionsBuilder_.clear();
            }
            this.bitField0_ &= -2;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return SocketOptionProto.internal_static_envoy_config_core_v3_SocketOptionsOverride_descriptor;
        }

        @Override
        public SocketOptionsOverride getDefaultInstanceForType() {
            return SocketOptionsOverride.getDefaultInstance();
        }

        /**
         * Same as buildPartial plus the isInitialized check; this message has no required fields,
         * so the check passes and the exception path is not reached.
         */
        @Override
        public SocketOptionsOverride build() {
            SocketOptionsOverride result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public SocketOptionsOverride buildPartial() {
            // The message constructor takes unknown fields from this builder; the list is attached
            // next by buildPartialRepeatedFields.
            SocketOptionsOverride result = new SocketOptionsOverride(this);
            buildPartialRepeatedFields(result);
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Hands the list to the result: in field-builder mode the field builder produces it;
         * otherwise an owned ArrayList is wrapped as unmodifiable and bit 0 cleared, so the
         * message and builder share it and the next builder edit copies it first.
         */
        private void buildPartialRepeatedFields(SocketOptionsOverride result) {
            if (this.socketOptionsBuilder_ != null) {
                result.socketOptions_ = this.socketOptionsBuilder_.build();
                return;
            }
            if ((this.bitField0_ & 1) != 0) {
                this.socketOptions_ = Collections.unmodifiableList(this.socketOptions_);
                this.bitField0_ &= -2;
            }
            result.socketOptions_ = this.socketOptions_;
        }

        private void buildPartial0(SocketOptionsOverride result) {
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Typed merges take the fast path below; any other Message is merged reflectively by the
         * superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof SocketOptionsOverride) {
                return mergeFrom((SocketOptionsOverride) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(SocketOptionsOverride other) {
            // Merging the default instance adds nothing, so it returns before onChanged is called.
            if (other == SocketOptionsOverride.getDefaultInstance()) {
                return this;
            }
            if (this.socketOptionsBuilder_ == null) {
                if (!other.socketOptions_.isEmpty()) {
                    // If this builder's list is empty, it adopts the other message's list by
                    // reference and clears bit 0, so no copy happens until a later write calls
                    // ensureSocketOptionsIsMutable.
                    if (this.socketOptions_.isEmpty()) {
                        this.socketOptions_ = other.socketOptions_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureSocketOptionsIsMutable();
                        this.socketOptions_.addAll(other.socketOptions_);
                    }
                    onChanged();
                }
            } else if (!other.socketOptions_.isEmpty()) {
                // An empty field builder is discarded and the other list adopted by reference; a
                // new field builder is created only when alwaysUseFieldBuilders is set, otherwise
                // the builder drops back to plain-list mode.
                if (this.socketOptionsBuilder_.isEmpty()) {
                    this.socketOptionsBuilder_.dispose();
                    this.socketOptionsBuilder_ = null;
                    this.socketOptions_ = other.socketOptions_;
                    this.bitField0_ &= -2;
                    this.socketOptionsBuilder_ = SocketOptionsOverride.alwaysUseFieldBuilders ? getSocketOptionsFieldBuilder() : null;
                } else {
                    this.socketOptionsBuilder_.addAllMessages(other.socketOptions_);
                }
            }
            // Unknown fields of the other message are merged in as well, so they survive a merge
            // and reserialize.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Calling getClass throws NullPointerException on a null registry before any input is
            // read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at end of input, which ends the loop normally.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with length-delimited wire type; each such record
                            // is parsed as one SocketOption and appended, so repeated records add
                            // up in order, for example three tag-10 records give three list
                            // entries.
                            if (tag != 10) {
                                // Other tags are stored as unknown fields; a false return from
                                // parseUnknownField ends the loop, such as at an end-group tag.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                SocketOption m = input.readMessage(SocketOption.parser(), extensionRegistry);
                                if (this.socketOptionsBuilder_ == null) {
                                    ensureSocketOptionsIsMutable();
                                    this.socketOptions_.add(m);
                                } else {
                                    this.socketOptionsBuilder_.addMessage(m);
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    onChanged();
                    throw th;
                }
            }
            onChanged();
            return this;
        }

        /**
         * Copy-on-write step: a shared or unmodifiable list is copied into a new ArrayList and bit
         * 0 set, so later edits never touch a list a message or another builder still holds.
         */
        private void ensureSocketOptionsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.socketOptions_ = new ArrayList<>(this.socketOptions_);
                this.bitField0_ |= 1;
            }
        }

        @Override
        public List<SocketOption> getSocketOptionsList() {
            // Returns a read-only view of the live list; it reflects later builder changes rather
            // than a snapshot.
            if (this.socketOptionsBuilder_ == null) {
                return Collections.unmodifiableList(this.socketOptions_);
            }
            return this.socketOptionsBuilder_.getMessageList();
        }

        @Override
        public int getSocketOptionsCount() {
            if (this.socketOptionsBuilder_ == null) {
                return this.socketOptions_.size();
            }
            return this.socketOptionsBuilder_.getCount();
        }

        @Override
        public SocketOption getSocketOptions(int index) {
            if (this.socketOptionsBuilder_ == null) {
                return this.socketOptions_.get(index);
            }
            return this.socketOptionsBuilder_.getMessage(index);
        }

        /**
         * In plain-list mode a null value throws NullPointerException before the list is copied;
         * an index outside the list fails in List.set.
         */
        public Builder setSocketOptions(int index, SocketOption value) {
            if (this.socketOptionsBuilder_ != null) {
                this.socketOptionsBuilder_.setMessage(index, value);
            } else if (value != null) {
                ensureSocketOptionsIsMutable();
                this.socketOptions_.set(index, value);
                onChanged();
            } else {
                throw new NullPointerException();
            }
            return this;
        }

        /**
         * The given builder is built at call time, so later edits to builderForValue do not reach
         * this list.
         */
        public Builder setSocketOptions(int index, SocketOption.Builder builderForValue) {
            if (this.socketOptionsBuilder_ == null) {
                ensureSocketOptionsIsMutable();
                this.socketOptions_.set(index, builderForValue.build());
                onChanged();
            } else {
                this.socketOptionsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addSocketOptions(SocketOption value) {
            if (this.socketOptionsBuilder_ != null) {
                this.socketOptionsBuilder_.addMessage(value);
            } else if (value != null) {
                ensureSocketOptionsIsMutable();
                this.socketOptions_.add(value);
                onChanged();
            } else {
                throw new NullPointerException();
            }
            return this;
        }

        public Builder addSocketOptions(int index, SocketOption value) {
            if (this.socketOptionsBuilder_ != null) {
                this.socketOptionsBuilder_.addMessage(index, value);
            } else if (value != null) {
                ensureSocketOptionsIsMutable();
                this.socketOptions_.add(index, value);
                onChanged();
            } else {
                throw new NullPointerException();
            }
            return this;
        }

        public Builder addSocketOptions(SocketOption.Builder builderForValue) {
            if (this.socketOptionsBuilder_ == null) {
                ensureSocketOptionsIsMutable();
                this.socketOptions_.add(builderForValue.build());
                onChanged();
            } else {
                this.socketOptionsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addSocketOptions(int index, SocketOption.Builder builderForValue) {
            if (this.socketOptionsBuilder_ == null) {
                ensureSocketOptionsIsMutable();
                this.socketOptions_.add(index, builderForValue.build());
                onChanged();
            } else {
                this.socketOptionsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Copies the list first if needed, then appends every element of values in iteration
         * order.
         */
        public Builder addAllSocketOptions(Iterable<? extends SocketOption> values) {
            if (this.socketOptionsBuilder_ == null) {
                ensureSocketOptionsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.socketOptions_);
                onChanged();
            } else {
                this.socketOptionsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * In plain-list mode the shared empty list replaces the old one without copying; in
         * field-builder mode the field builder is emptied and kept.
         */
        public Builder clearSocketOptions() {
            if (this.socketOptionsBuilder_ == null) {
                this.socketOptions_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                this.socketOptionsBuilder_.clear();
            }
            return this;
        }

        /**
         * An index outside the list fails in List.remove or the field builder, after the list may
         * already have been copied.
         */
        public Builder removeSocketOptions(int index) {
            if (this.socketOptionsBuilder_ == null) {
                ensureSocketOptionsIsMutable();
                this.socketOptions_.remove(index);
                onChanged();
            } else {
                this.socketOptionsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Forces field-builder mode so the returned nested builder stays linked and its later
         * edits show in this list.
         */
        public SocketOption.Builder getSocketOptionsBuilder(int index) {
            return getSocketOptionsFieldBuilder().getBuilder(index);
        }

        @Override
        public SocketOptionOrBuilder getSocketOptionsOrBuilder(int index) {
            if (this.socketOptionsBuilder_ == null) {
                return this.socketOptions_.get(index);
            }
            return this.socketOptionsBuilder_.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends SocketOptionOrBuilder> getSocketOptionsOrBuilderList() {
            if (this.socketOptionsBuilder_ != null) {
                return this.socketOptionsBuilder_.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.socketOptions_);
        }

        /**
         * Appends a default SocketOption and returns its live builder, switching to field-builder
         * mode.
         */
        public SocketOption.Builder addSocketOptionsBuilder() {
            return getSocketOptionsFieldBuilder().addBuilder(SocketOption.getDefaultInstance());
        }

        public SocketOption.Builder addSocketOptionsBuilder(int index) {
            return getSocketOptionsFieldBuilder().addBuilder(index, SocketOption.getDefaultInstance());
        }

        public List<SocketOption.Builder> getSocketOptionsBuilderList() {
            return getSocketOptionsFieldBuilder().getBuilderList();
        }

        /**
         * Switches to field-builder mode once: the current list and its ownership bit go to the
         * new RepeatedFieldBuilderV3, which reports changes to this builder's parent.
         */
        private RepeatedFieldBuilderV3<SocketOption, SocketOption.Builder, SocketOptionOrBuilder> getSocketOptionsFieldBuilder() {
            if (this.socketOptionsBuilder_ == null) {
                this.socketOptionsBuilder_ = new RepeatedFieldBuilderV3<>(this.socketOptions_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                // Nulling the list here keeps the rule that only one of the two fields holds the
                // elements.
                this.socketOptions_ = null;
            }
            return this.socketOptionsBuilder_;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Used by buildPartial; the list field is assigned right after by buildPartialRepeatedFields.
     */
    private SocketOptionsOverride(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Builds the default instance and instances from newInstance, both with an empty list.
     */
    private SocketOptionsOverride() {
        this.memoizedIsInitialized = (byte) -1;
        this.socketOptions_ = Collections.emptyList();
    }

    @Override
    public Object newInstance(UnusedPrivateParameter unused) {
        return new SocketOptionsOverride();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return SocketOptionProto.internal_static_envoy_config_core_v3_SocketOptionsOverride_descriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return SocketOptionProto.internal_static_envoy_config_core_v3_SocketOptionsOverride_fieldAccessorTable.ensureFieldAccessorsInitialized(SocketOptionsOverride.class, Builder.class);
    }

    /**
     * Returns the stored list itself; the builder hands it over unmodifiable or from its field
     * builder, so callers are not meant to change it.
     */
    @Override
    public List<SocketOption> getSocketOptionsList() {
        return this.socketOptions_;
    }

    @Override
    public List<? extends SocketOptionOrBuilder> getSocketOptionsOrBuilderList() {
        return this.socketOptions_;
    }

    @Override
    public int getSocketOptionsCount() {
        return this.socketOptions_.size();
    }

    @Override
    public SocketOption getSocketOptions(int index) {
        return this.socketOptions_.get(index);
    }

    @Override
    public SocketOptionOrBuilder getSocketOptionsOrBuilder(int index) {
        return this.socketOptions_.get(index);
    }

    /**
     * The message has no required fields, so the first call caches 1 and every later call returns
     * true from the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Writes each element as field 1 in list order, then the unknown fields, so unknown data read
     * earlier round-trips.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.socketOptions_.size(); i++) {
            output.writeMessage(1, this.socketOptions_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * memoizedSize of -1 means not yet computed; the total is cached because the message cannot
     * change. An element whose body is 5 bytes costs 1 tag byte, 1 length byte and 5 body bytes, 7
     * in all.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.socketOptions_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.socketOptions_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when their lists hold equal elements in the same order and their
     * unknown fields match; objects of other types are left to the superclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SocketOptionsOverride)) {
            return super.equals(obj);
        }
        SocketOptionsOverride other = (SocketOptionsOverride) obj;
        if (getSocketOptionsList().equals(other.getSocketOptionsList()) && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    /**
     * memoizedHashCode of 0 means not yet computed, so the value is built once and cached.
     */
    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the descriptor hash so messages of different types with the same content
        // tend to differ.
        i = getDescriptor().hashCode() + 779;
        // The list is mixed in only when non-empty, so an empty message hashes from the descriptor
        // and unknown fields alone.
        if (getSocketOptionsCount() > 0) {
            i = HashCodeHelper.combine(i, 37, 1, 53) + getSocketOptionsList().hashCode();
        }
        // Unknown fields go in last, matching equals, which also compares them.
        i = getUnknownFields().hashCode() + i * 29;
        this.memoizedHashCode = i;
        return i;
    }

    /**
     * Each parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException on
     * malformed data.
     */
    public static SocketOptionsOverride parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SocketOptionsOverride parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SocketOptionsOverride parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SocketOptionsOverride parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SocketOptionsOverride parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SocketOptionsOverride parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants let I/O errors leave as IOException rather than wrapping them.
     */
    public static SocketOptionsOverride parseFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static SocketOptionsOverride parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static SocketOptionsOverride parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static SocketOptionsOverride parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SocketOptionsOverride parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static SocketOptionsOverride parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into a fresh empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies prototype into a new Builder; the list is adopted by reference and only copied on the
     * first write.
     */
    public static Builder newBuilder(SocketOptionsOverride prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance needs no merge; any other message is merged into a fresh Builder so its
     * list and unknown fields carry over.
     */
    @Override
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(BuilderParent parent) {
        // Builders made here report changes to parent, as used when this message is nested inside
        // another builder.
        return new Builder(parent);
    }

    public static SocketOptionsOverride getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SocketOptionsOverride> parser() {
        return PARSER;
    }

    @Override
    public Parser<SocketOptionsOverride> getParserForType() {
        return PARSER;
    }

    @Override
    public SocketOptionsOverride getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
