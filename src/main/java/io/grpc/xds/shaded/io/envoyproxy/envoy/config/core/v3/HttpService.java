/*
 * Represents a message with an optional HttpUri (field 1) and an ordered list of HeaderValueOption
 * entries (field 2), and converts it to and from the protobuf wire format. Every static parseFrom
 * variant goes through PARSER, which fills a fresh Builder through its CodedInputStream mergeFrom
 * loop and returns buildPartial, attaching the partial message to any failure. The Builder keeps
 * each field either as a plain value or, once requested, inside a nested field builder, and
 * buildPartial copies whichever is live into a new HttpService. Built messages cache their
 * serialized size and hash code, which relies on their fields not changing after construction.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpService}
 */
public final class HttpService extends GeneratedMessageV3
        implements HttpServiceOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Shared empty message: newBuilder starts from it, toBuilder skips merging for it, and
     * mergeFrom(HttpService) returns early when handed this exact instance.
     */
    private static final HttpService DEFAULT_INSTANCE;
    private static final Parser<HttpService> PARSER;
    /**
     * These numbers match the wire tags below: field 1 gives tag 10 and field 2 gives tag 18,
     * because a tag is (number << 3) | 2 for length-delimited messages.
     */
    public static final int HTTP_URI_FIELD_NUMBER = 1;
    public static final int REQUEST_HEADERS_TO_ADD_FIELD_NUMBER = 2;

    static {
        DEFAULT_INSTANCE = new HttpService();
        // Parsing fills a Builder; on every failure path the exception carries buildPartial() of
        // what was read so far.
        PARSER = new AbstractParser<HttpService>() {
            @Override
            public HttpService parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = HttpService.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (UninitializedMessageException e) {
                    // Converts the uninitialized case into InvalidProtocolBufferException, so
                    // callers only deal with one checked exception type.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // A plain stream error is wrapped too, so parsePartialFrom only throws
                    // InvalidProtocolBufferException.
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                // buildPartial skips the initialization check, as parsePartialFrom's contract
                // requires.
                return builder.buildPartial();
            }
        };
    }

    /**
     * Bit 1 records that httpUri was set; the repeated field has no presence bit because an empty
     * list counts as absent.
     */
    private int bitField0_;
    /**
     * May be null when unset; getHttpUri and getHttpUriOrBuilder substitute
     * HttpUri.getDefaultInstance(), so they never return null.
     */
    private HttpUri httpUri_;
    /**
     * Taken over from the builder in buildPartialRepeatedFields; it is either an empty list, an
     * unmodifiable wrapper or a list built by the field builder.
     */
    private List<HeaderValueOption> requestHeadersToAdd_;
    /**
     * -1 means not yet computed, 1 means initialized; isInitialized fills it in on first call.
     */
    private byte memoizedIsInitialized;

    /**
     * Only unknown fields come through the base constructor; buildPartial assigns the field values
     * afterwards.
     */
    private HttpService(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Used for the default instance and newInstance; the empty list keeps every list getter from
     * seeing null.
     */
    private HttpService() {
        this.memoizedIsInitialized = -1;
        this.requestHeadersToAdd_ = Collections.emptyList();
    }

    public static HttpService getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HttpService> parser() {
        return PARSER;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HttpServiceProto.internal_static_envoy_config_core_v3_HttpService_descriptor;
    }

    /**
     * The byte-based overloads delegate to PARSER and report malformed input as
     * InvalidProtocolBufferException.
     */
    public static HttpService parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HttpService parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HttpService parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HttpService parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static HttpService parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static HttpService parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through GeneratedMessage helpers that surface a stream failure as
     * IOException instead of a wrapped protobuf exception.
     */
    public static HttpService parseFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static HttpService parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static HttpService parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static HttpService parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static HttpService parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static HttpService parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static HttpService.Builder newBuilder() {
        // toBuilder on the default instance returns a fresh empty Builder without merging
        // anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static HttpService.Builder newBuilder(HttpService prototype) {
        // Merging the prototype into an empty builder copies its fields; merging the default
        // instance returns the builder unchanged.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public HttpService getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public HttpService.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public HttpService.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent is told about changes made through this builder, which is how a builder
        // nested inside another message's builder reports edits.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    public Parser<HttpService> getParserForType() {
        return PARSER;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based operations use this table; it is filled in lazily on first use.
        return HttpServiceProto.internal_static_envoy_config_core_v3_HttpService_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpService.class, HttpService.Builder.class);
    }

    @Override
    public boolean hasHttpUri() {
        // Presence comes from the bit, not from nullness, so an explicitly set default HttpUri
        // still reports true.
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public HttpUri getHttpUri() {
        return this.httpUri_ == null ? HttpUri.getDefaultInstance() : this.httpUri_;
    }

    @Override
    public HttpUriOrBuilder getHttpUriOrBuilder() {
        return this.httpUri_ == null ? HttpUri.getDefaultInstance() : this.httpUri_;
    }

    @Override
    public List<HeaderValueOption> getRequestHeadersToAddList() {
        // Returns the stored list itself with no copy, so it is the same object each call.
        return this.requestHeadersToAdd_;
    }

    @Override
    public List<? extends HeaderValueOptionOrBuilder> getRequestHeadersToAddOrBuilderList() {
        return this.requestHeadersToAdd_;
    }

    @Override
    public int getRequestHeadersToAddCount() {
        return this.requestHeadersToAdd_.size();
    }

    @Override
    public HeaderValueOption getRequestHeadersToAdd(int index) {
        // An index outside 0..count-1 throws the list's IndexOutOfBoundsException.
        return this.requestHeadersToAdd_.get(index);
    }

    @Override
    public HeaderValueOptionOrBuilder getRequestHeadersToAddOrBuilder(int index) {
        return this.requestHeadersToAdd_.get(index);
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields to check, so the unknown state resolves to true and
        // is cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Written whenever the bit is set, even for a default HttpUri: that case emits tag 10
        // followed by a zero length byte.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getHttpUri());
        }

        // Each header becomes its own field-2 record in list order; an empty list writes nothing.
        for(int i = 0; i < this.requestHeadersToAdd_.size(); ++i) {
            output.writeMessage(2, this.requestHeadersToAdd_.get(i));
        }

        // Unknown fields are written last, so data this class does not recognize survives a parse
        // and re-serialize round trip.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; caching holds because a built message's fields
        // do not change.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                // computeMessageSize counts tag, length varint and body: a default HttpUri costs 2
                // bytes, one for tag 10 and one for length 0.
                size += CodedOutputStream.computeMessageSize(1, this.getHttpUri());
            }

            for(int i = 0; i < this.requestHeadersToAdd_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, this.requestHeadersToAdd_.get(i));
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A non-HttpService argument falls back to the base class comparison; for HttpService,
        // presence is compared before value so an unset and a set-to-default httpUri differ.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof HttpService)) {
            return super.equals(obj);
        } else {
            HttpService other = (HttpService)obj;
            if (this.hasHttpUri() != other.hasHttpUri()) {
                return false;
            } else if (this.hasHttpUri() && !this.getHttpUri().equals(other.getHttpUri())) {
                return false;
            } else if (!this.getRequestHeadersToAddList().equals(other.getRequestHeadersToAddList())) {
                return false;
            } else {
                // Messages with equal known fields but different unknown fields are unequal.
                return !this.getUnknownFields().equals(other.getUnknownFields()) ? false : true;
            }
        }
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed"; a hash that happens to come out as 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            // Mixing in the descriptor and each field number makes equal contents in different
            // fields or message types hash differently; absent httpUri and an empty list add
            // nothing, matching equals.
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasHttpUri()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getHttpUri().hashCode();
            }

            if (this.getRequestHeadersToAddCount() > 0) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getRequestHeadersToAddList().hashCode();
            }

            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    public HttpService.Builder toBuilder() {
        // The default instance yields a plain new Builder; any other message is merged into one so
        // the builder starts with its fields.
        return this == DEFAULT_INSTANCE ? new HttpService.Builder() : (new HttpService.Builder()).mergeFrom(this);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Lets the runtime create empty instances reflectively.
        return new HttpService();
    }

    /**
     * Mutable counterpart of HttpService; each field lives either in the plain member or in its
     * field builder, never both, since creating a field builder nulls the plain member.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<HttpService.Builder>
            implements HttpServiceOrBuilder {
        /**
         * Bit 1 means httpUri was set; bit 2 means requestHeadersToAdd_ is this builder's own
         * ArrayList that may be changed in place, and without it the list may be shared and must
         * be copied before writing.
         */
        private int bitField0_;
        private HttpUri httpUri_;
        /**
         * Created on demand by getHttpUriFieldBuilder; from then on httpUri_ stays null and this
         * holds the value.
         */
        private SingleFieldBuilderV3<HttpUri, HttpUri.Builder, HttpUriOrBuilder> httpUriBuilder_;
        /**
         * Null while requestHeadersToAddBuilder_ is live; otherwise an empty list, a list shared
         * with a message, or an owned ArrayList as bit 2 tells.
         */
        private List<HeaderValueOption> requestHeadersToAdd_;
        private RepeatedFieldBuilderV3<HeaderValueOption, HeaderValueOption.Builder, HeaderValueOptionOrBuilder> requestHeadersToAddBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HttpServiceProto.internal_static_envoy_config_core_v3_HttpService_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return HttpServiceProto.internal_static_envoy_config_core_v3_HttpService_fieldAccessorTable.ensureFieldAccessorsInitialized(HttpService.class, HttpService.Builder.class);
        }

        private Builder() {
            this.requestHeadersToAdd_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.requestHeadersToAdd_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        /**
         * When the library flag is set, both field builders are created up front, so every later
         * access takes the field-builder branch.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
                this.getHttpUriFieldBuilder();
                this.getRequestHeadersToAddFieldBuilder();
            }

        }

        @Override
        public HttpService.Builder clear() {
            // super.clear() resets unknown fields; disposing the field builder detaches it, so a
            // nested builder handed out earlier no longer reports changes to this one.
            super.clear();
            this.bitField0_ = 0;
            this.httpUri_ = null;
            if (this.httpUriBuilder_ != null) {
                this.httpUriBuilder_.dispose();
                this.httpUriBuilder_ = null;
            }

            // A live repeated field builder is emptied and kept, so the plain list stays null as
            // the invariant requires.
            if (this.requestHeadersToAddBuilder_ == null) {
                this.requestHeadersToAdd_ = Collections.emptyList();
            } else {
                this.requestHeadersToAdd_ = null;
                this.requestHeadersToAddBuilder_.clear();
            }

            // Drops bit 2 (-3 is ~2) because the list is now the shared empty list, not an owned
            // copy.
            this.bitField0_ &= -3;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HttpServiceProto.internal_static_envoy_config_core_v3_HttpService_descriptor;
        }

        @Override
        public HttpService getDefaultInstanceForType() {
            return HttpService.getDefaultInstance();
        }

        @Override
        public HttpService build() {
            // HttpService.isInitialized returns true here, so build yields the same message as
            // buildPartial.
            HttpService result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public HttpService buildPartial() {
            // Repeated fields are handed over first; singular fields only when some presence bit
            // is set.
            HttpService result = new HttpService(this);
            this.buildPartialRepeatedFields(result);
            if (this.bitField0_ != 0) {
                this.buildPartial0(result);
            }

            // Signals the base builder that a message was produced, resetting the clean-state
            // tracking used for parent notifications.
            this.onBuilt();
            return result;
        }

        private void buildPartialRepeatedFields(HttpService result) {
            if (this.requestHeadersToAddBuilder_ == null) {
                // Freezes the owned list and drops bit 2: builder and message now share one
                // unmodifiable list, so the next builder write copies it first instead of altering
                // the built message.
                if ((this.bitField0_ & 2) != 0) {
                    this.requestHeadersToAdd_ = Collections.unmodifiableList(this.requestHeadersToAdd_);
                    this.bitField0_ &= -3;
                }

                result.requestHeadersToAdd_ = this.requestHeadersToAdd_;
            } else {
                // The field builder produces its own list from its current elements.
                result.requestHeadersToAdd_ = this.requestHeadersToAddBuilder_.build();
            }

        }

        private void buildPartial0(HttpService result) {
            // Only bit 1 carries over to the message: with builder bits 1 the result gets bit 1,
            // and an unset httpUri leaves result.httpUri_ null.
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
                // A live nested builder is built here, so the message gets a snapshot that later
                // builder edits cannot change.
                result.httpUri_ = this.httpUriBuilder_ == null ? this.httpUri_ : this.httpUriBuilder_.build();
                to_bitField0_ |= 1;
            }

            // ORs into the result's bits instead of overwriting them.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public HttpService.Builder clone() {
            return super.clone();
        }

        @Override
        public HttpService.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public HttpService.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public HttpService.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public HttpService.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public HttpService.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public HttpService.Builder mergeFrom(Message other) {
            // A typed argument takes the field-by-field path below; any other Message is merged
            // reflectively through descriptors by the base class.
            if (other instanceof HttpService) {
                return this.mergeFrom((HttpService)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public HttpService.Builder mergeFrom(HttpService other) {
            // Identity check: merging the empty default message changes nothing and skips
            // onChanged.
            if (other == HttpService.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasHttpUri()) {
                    // HttpUri is merged field by field into any existing value rather than
                    // replacing it.
                    this.mergeHttpUri(other.getHttpUri());
                }

                if (this.requestHeadersToAddBuilder_ == null) {
                    if (!other.requestHeadersToAdd_.isEmpty()) {
                        // An empty target adopts the other list without copying and clears bit 2
                        // so a later write copies it; otherwise the list is made owned and
                        // appended to, e.g. [a] merged with [b, c] gives [a, b, c].
                        if (this.requestHeadersToAdd_.isEmpty()) {
                            this.requestHeadersToAdd_ = other.requestHeadersToAdd_;
                            this.bitField0_ &= -3;
                        } else {
                            this.ensureRequestHeadersToAddIsMutable();
                            this.requestHeadersToAdd_.addAll(other.requestHeadersToAdd_);
                        }

                        this.onChanged();
                    }
                } else if (!other.requestHeadersToAdd_.isEmpty()) {
                    // An empty field builder is discarded and the other list adopted directly; a
                    // field builder is recreated only when the library flag demands it.
                    if (this.requestHeadersToAddBuilder_.isEmpty()) {
                        this.requestHeadersToAddBuilder_.dispose();
                        this.requestHeadersToAddBuilder_ = null;
                        this.requestHeadersToAdd_ = other.requestHeadersToAdd_;
                        this.bitField0_ &= -3;
                        this.requestHeadersToAddBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? this.getRequestHeadersToAddFieldBuilder() : null;
                    } else {
                        this.requestHeadersToAddBuilder_.addAllMessages(other.requestHeadersToAdd_);
                    }
                }

                // Unknown fields from the other message are merged in, then the parent is notified
                // once.
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always ready to build.
            return true;
        }

        @Override
        public HttpService.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                try {
                    boolean done = false;

                    while(!done) {
                        // readTag returns 0 at end of input, which ends the loop.
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Reads into the nested HttpUri builder, so two field-1 records in
                                // the input merge together instead of the second replacing the
                                // first.
                                input.readMessage(this.getHttpUriFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                // Each field-2 record is parsed as a standalone message and
                                // appended in input order.
                                HeaderValueOption m = input.readMessage(HeaderValueOption.parser(), extensionRegistry);
                                if (this.requestHeadersToAddBuilder_ == null) {
                                    this.ensureRequestHeadersToAddIsMutable();
                                    this.requestHeadersToAdd_.add(m);
                                } else {
                                    this.requestHeadersToAddBuilder_.addMessage(m);
                                }
                                break;
                            default:
                                // Unrecognized tags are kept as unknown fields; a false result, as
                                // for an end-group tag, stops parsing.
                                if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // If the protobuf exception wraps a stream error, that IOException is rethrown
                    // instead.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even on failure, because fields may already have changed before the
                    // error.
                    this.onChanged();
                }

                return this;
            }
        }

        @Override
        public boolean hasHttpUri() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public HttpUri getHttpUri() {
            // Reads from whichever holder is live and never returns null.
            if (this.httpUriBuilder_ == null) {
                return this.httpUri_ == null ? HttpUri.getDefaultInstance() : this.httpUri_;
            } else {
                return this.httpUriBuilder_.getMessage();
            }
        }

        /**
         * Replaces the whole value rather than merging, and marks the field present.
         */
        public HttpService.Builder setHttpUri(HttpUri value) {
            if (this.httpUriBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.httpUri_ = value;
            } else {
                this.httpUriBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        /**
         * The given builder is built immediately, so later edits to builderForValue do not reach
         * this builder.
         */
        public HttpService.Builder setHttpUri(HttpUri.Builder builderForValue) {
            if (this.httpUriBuilder_ == null) {
                this.httpUri_ = builderForValue.build();
            } else {
                this.httpUriBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        /**
         * With a non-default value already set, the new value is merged field by field through a
         * nested builder; otherwise it is stored as given, e.g. with nothing set the value is kept
         * as-is.
         */
        public HttpService.Builder mergeHttpUri(HttpUri value) {
            if (this.httpUriBuilder_ == null) {
                if ((this.bitField0_ & 1) != 0 && this.httpUri_ != null && this.httpUri_ != HttpUri.getDefaultInstance()) {
                    this.getHttpUriBuilder().mergeFrom(value);
                } else {
                    this.httpUri_ = value;
                }
            } else {
                this.httpUriBuilder_.mergeFrom(value);
            }

            if (this.httpUri_ != null) {
                this.bitField0_ |= 1;
                this.onChanged();
            }

            return this;
        }

        /**
         * Clears bit 1 (-2 is ~1) and drops both holders, so hasHttpUri becomes false.
         */
        public HttpService.Builder clearHttpUri() {
            this.bitField0_ &= -2;
            this.httpUri_ = null;
            if (this.httpUriBuilder_ != null) {
                this.httpUriBuilder_.dispose();
                this.httpUriBuilder_ = null;
            }

            this.onChanged();
            return this;
        }

        /**
         * Marks the field present even if the caller never edits the returned builder, and moves
         * storage into the field builder for good.
         */
        public HttpUri.Builder getHttpUriBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (HttpUri.Builder)this.getHttpUriFieldBuilder().getBuilder();
        }

        @Override
        public HttpUriOrBuilder getHttpUriOrBuilder() {
            if (this.httpUriBuilder_ != null) {
                return this.httpUriBuilder_.getMessageOrBuilder();
            } else {
                return this.httpUri_ == null ? HttpUri.getDefaultInstance() : this.httpUri_;
            }
        }

        private SingleFieldBuilderV3<HttpUri, HttpUri.Builder, HttpUriOrBuilder> getHttpUriFieldBuilder() {
            if (this.httpUriBuilder_ == null) {
                // Seeds the field builder with the current value or the default, then nulls
                // httpUri_ so only one holder is live.
                this.httpUriBuilder_ = new SingleFieldBuilderV3<>(this.getHttpUri(), this.getParentForChildren(), this.isClean());
                this.httpUri_ = null;
            }

            return this.httpUriBuilder_;
        }

        private void ensureRequestHeadersToAddIsMutable() {
            // Copy-on-write: the first write copies a shared or immutable list into an owned
            // ArrayList, and bit 2 prevents copying again.
            if ((this.bitField0_ & 2) == 0) {
                this.requestHeadersToAdd_ = new ArrayList<>(this.requestHeadersToAdd_);
                this.bitField0_ |= 2;
            }

        }

        @Override
        public List<HeaderValueOption> getRequestHeadersToAddList() {
            // The plain path returns a read-only view of the current list; the field-builder path
            // returns the field builder's message list.
            return this.requestHeadersToAddBuilder_ == null ? Collections.unmodifiableList(this.requestHeadersToAdd_) : this.requestHeadersToAddBuilder_.getMessageList();
        }

        @Override
        public int getRequestHeadersToAddCount() {
            return this.requestHeadersToAddBuilder_ == null ? this.requestHeadersToAdd_.size() : this.requestHeadersToAddBuilder_.getCount();
        }

        @Override
        public HeaderValueOption getRequestHeadersToAdd(int index) {
            return this.requestHeadersToAddBuilder_ == null ? this.requestHeadersToAdd_.get(index) : this.requestHeadersToAddBuilder_.getMessage(index);
        }

        /**
         * Replaces the element at index; an index outside the current size throws from the list.
         */
        public HttpService.Builder setRequestHeadersToAdd(int index, HeaderValueOption value) {
            if (this.requestHeadersToAddBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.set(index, value);
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * The builder is built at call time, so later changes to it are not seen here.
         */
        public HttpService.Builder setRequestHeadersToAdd(int index, HeaderValueOption.Builder builderForValue) {
            if (this.requestHeadersToAddBuilder_ == null) {
                this.ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.set(index, builderForValue.build());
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Appends at the end; a null value is rejected on the plain path.
         */
        public HttpService.Builder addRequestHeadersToAdd(HeaderValueOption value) {
            if (this.requestHeadersToAddBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.add(value);
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * Inserts at index, shifting later elements right; index may equal the count to append.
         */
        public HttpService.Builder addRequestHeadersToAdd(int index, HeaderValueOption value) {
            if (this.requestHeadersToAddBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.add(index, value);
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.addMessage(index, value);
            }

            return this;
        }

        public HttpService.Builder addRequestHeadersToAdd(HeaderValueOption.Builder builderForValue) {
            if (this.requestHeadersToAddBuilder_ == null) {
                this.ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.add(builderForValue.build());
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        public HttpService.Builder addRequestHeadersToAdd(int index, HeaderValueOption.Builder builderForValue) {
            if (this.requestHeadersToAddBuilder_ == null) {
                this.ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.add(index, builderForValue.build());
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Makes the list owned first, then appends every element of values in iteration order.
         */
        public HttpService.Builder addAllRequestHeadersToAdd(Iterable<? extends HeaderValueOption> values) {
            if (this.requestHeadersToAddBuilder_ == null) {
                this.ensureRequestHeadersToAddIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.requestHeadersToAdd_);
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * On the plain path the list returns to the shared empty list and ownership is dropped; a
         * live field builder is emptied in place.
         */
        public HttpService.Builder clearRequestHeadersToAdd() {
            if (this.requestHeadersToAddBuilder_ == null) {
                this.requestHeadersToAdd_ = Collections.emptyList();
                this.bitField0_ &= -3;
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.clear();
            }

            return this;
        }

        /**
         * Removes the element at index, shifting later elements left.
         */
        public HttpService.Builder removeRequestHeadersToAdd(int index) {
            if (this.requestHeadersToAddBuilder_ == null) {
                this.ensureRequestHeadersToAddIsMutable();
                this.requestHeadersToAdd_.remove(index);
                this.onChanged();
            } else {
                this.requestHeadersToAddBuilder_.remove(index);
            }

            return this;
        }

        /**
         * Switches storage to the field builder; edits made through the returned builder show up
         * in this builder's list.
         */
        public HeaderValueOption.Builder getRequestHeadersToAddBuilder(int index) {
            return (HeaderValueOption.Builder)this.getRequestHeadersToAddFieldBuilder().getBuilder(index);
        }

        @Override
        public HeaderValueOptionOrBuilder getRequestHeadersToAddOrBuilder(int index) {
            return this.requestHeadersToAddBuilder_ == null ? this.requestHeadersToAdd_.get(index) : this.requestHeadersToAddBuilder_.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends HeaderValueOptionOrBuilder> getRequestHeadersToAddOrBuilderList() {
            return this.requestHeadersToAddBuilder_ != null ? this.requestHeadersToAddBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.requestHeadersToAdd_);
        }

        /**
         * Appends a default element at once and returns its builder, so the element exists even if
         * the caller never edits it.
         */
        public HeaderValueOption.Builder addRequestHeadersToAddBuilder() {
            return (HeaderValueOption.Builder)this.getRequestHeadersToAddFieldBuilder().addBuilder(HeaderValueOption.getDefaultInstance());
        }

        public HeaderValueOption.Builder addRequestHeadersToAddBuilder(int index) {
            return (HeaderValueOption.Builder)this.getRequestHeadersToAddFieldBuilder().addBuilder(index, HeaderValueOption.getDefaultInstance());
        }

        public List<HeaderValueOption.Builder> getRequestHeadersToAddBuilderList() {
            return this.getRequestHeadersToAddFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<HeaderValueOption, HeaderValueOption.Builder, HeaderValueOptionOrBuilder> getRequestHeadersToAddFieldBuilder() {
            if (this.requestHeadersToAddBuilder_ == null) {
                // Passes the current list and whether it is owned, so the field builder knows if
                // it may change that list in place or must copy it first; the plain list is then
                // nulled.
                this.requestHeadersToAddBuilder_ = new RepeatedFieldBuilderV3<>(this.requestHeadersToAdd_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
                this.requestHeadersToAdd_ = null;
            }

            return this.requestHeadersToAddBuilder_;
        }

        @Override
        public final HttpService.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Only narrows the return type for chaining; the base class does the work.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final HttpService.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
