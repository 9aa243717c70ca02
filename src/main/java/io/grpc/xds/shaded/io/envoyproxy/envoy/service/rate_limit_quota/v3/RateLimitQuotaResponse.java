/*
 * Defines an immutable protocol-buffer response message that carries an ordered list of bucket
 * actions, each naming a bucket and choosing between a quota assignment and an abandon action. A
 * quota assignment can carry a time-to-live Duration and a RateLimitStrategy, and an abandon
 * action has no fields of its own. Each message type is built through a mutable Builder: a field
 * stays in a plain field until a nested builder is requested, then lives inside a field builder,
 * and buildPartial copies whichever form is current into a new message. Parsing for every type
 * runs through its static PARSER, which drives the Builder's stream mergeFrom tag by tag and
 * attaches the partly read message to any exception. Messages cache their serialized size, hash
 * code and initialization result after the first computation, and take their descriptors and
 * reflection accessor tables from RlqsProto.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.rate_limit_quota.v3;

import app.util.time.HashCodeHelper;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Duration;
import com.google.protobuf.DurationOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.RateLimitStrategy;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.RateLimitStrategyOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Once built, an instance does not change: bucketAction_ is assigned only by the constructors and
 * by Builder.buildPartialRepeatedFields. Equality, hashing and serialization all walk the list in
 * order, so two responses holding the same actions in a different order are not equal.
 */
public final class RateLimitQuotaResponse extends GeneratedMessageV3 implements RateLimitQuotaResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Combined with wire type 2 (length-delimited), this field number gives the tag 10 that the
     * Builder's stream parser matches, since (1 << 3) | 2 = 10.
     */
    public static final int BUCKET_ACTION_FIELD_NUMBER = 1;
    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType.
     * newBuilder starts from it, and toBuilder treats it specially by skipping the merge, since
     * there is nothing to copy.
     */
    private static final RateLimitQuotaResponse DEFAULT_INSTANCE = new RateLimitQuotaResponse();
    /**
     * Parser behind every static parseFrom and parseDelimitedFrom overload. It fills a fresh
     * Builder from the stream, and on any failure it still builds what was read so far and
     * attaches it to the thrown InvalidProtocolBufferException, so callers can inspect the partial
     * result.
     */
    private static final Parser<RateLimitQuotaResponse> PARSER = new AbstractParser<RateLimitQuotaResponse>() {
        @Override
        public RateLimitQuotaResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // Each call gets its own Builder, so parses running at the same time share no builder
            // state.
            Builder builder = RateLimitQuotaResponse.newBuilder();
            try {
                builder.mergeFrom(codedInputStream, extensionRegistryLite);
                // buildPartial skips the isInitialized check; for this message that check returns
                // true in every case anyway, so nothing is lost.
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // The uninitialized error is converted into the protocol-buffer exception type, so
                // parsePartialFrom only ever throws InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other IOException, such as a read failure from the underlying stream, is
                // wrapped the same way so that the partial message is kept.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };

    /**
     * Starts as the immutable empty list and is replaced by whatever list the Builder hands over
     * when building, which is the shared empty list, a list shared with another message, or an
     * ArrayList the Builder has wrapped as unmodifiable.
     */
    private List<BucketAction> bucketAction_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false. Only -1 and
     * 1 are ever stored in this class.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial; the superclass constructor takes over the builder's unknown
     * fields, and buildPartialRepeatedFields fills in the list right after.
     */
    private RateLimitQuotaResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance; the list gets a non-null empty value so the
     * getters never see null.
     */
    private RateLimitQuotaResponse() {
        this.bucketAction_ = Collections.emptyList();
    }

    public static RateLimitQuotaResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same descriptor object feeds hashCode's seed and the reflection accessor table.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_descriptor;
    }

    /**
     * Produces an empty Builder, because toBuilder on the default instance takes its no-merge
     * branch.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns a Builder that already holds the given message's actions and unknown fields. Since
     * the new Builder's list starts empty, mergeFrom adopts the given message's list instead of
     * copying it, and copies only on the first edit.
     */
    public static Builder newBuilder(RateLimitQuotaResponse rateLimitQuotaResponse) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(rateLimitQuotaResponse);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * stored back to back in one stream and read one at a time.
     */
    public static RateLimitQuotaResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static RateLimitQuotaResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<RateLimitQuotaResponse> parser() {
        return PARSER;
    }

    /**
     * Identity short-circuits, and any object that is not a RateLimitQuotaResponse falls back to
     * the superclass comparison. Otherwise both action lists must match element by element in
     * order and the unknown fields must match, so the same actions in another order make the
     * responses unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RateLimitQuotaResponse)) {
            return super.equals(obj);
        }
        RateLimitQuotaResponse rateLimitQuotaResponse = (RateLimitQuotaResponse) obj;
        return getBucketActionList().equals(rateLimitQuotaResponse.getBucketActionList()) && getUnknownFields().equals(rateLimitQuotaResponse.getUnknownFields());
    }

    /**
     * The index is not checked here; an index outside 0 to getBucketActionCount() - 1 throws from
     * the list's own get.
     */
    @Override
    public BucketAction getBucketAction(int i) {
        return this.bucketAction_.get(i);
    }

    @Override
    public int getBucketActionCount() {
        return this.bucketAction_.size();
    }

    /**
     * Returns the stored list itself rather than a copy; callers should treat it as read-only, as
     * the Builder only ever hands over empty, shared or unmodifiable lists.
     */
    @Override
    public List<BucketAction> getBucketActionList() {
        return this.bucketAction_;
    }

    /**
     * A built BucketAction serves as its own read-only view, so the same element is returned as
     * the OrBuilder.
     */
    @Override
    public BucketActionOrBuilder getBucketActionOrBuilder(int i) {
        return this.bucketAction_.get(i);
    }

    @Override
    public List<? extends BucketActionOrBuilder> getBucketActionOrBuilderList() {
        return this.bucketAction_;
    }

    @Override
    public Parser<RateLimitQuotaResponse> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize starts at -1, so the first call sums each element's framed size plus the
     * unknown fields and caches the total; later calls return the cache, which holds because the
     * message cannot change. For example, one action whose own encoding is 5 bytes costs 1 tag
     * byte, 1 length byte and 5 payload bytes, 7 in all.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (int index = 0; index < this.bucketAction_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(1, this.bucketAction_.get(index));
        }
        int serializedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * memoizedHashCode of 0 means not yet computed, so a hash that happens to come out as 0 is
     * recomputed on every call. The seed mixes in the descriptor's hash, and the list contributes
     * only when it is non-empty, so an empty response hashes like the default instance when
     * neither has unknown fields.
     */
    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = 779 + getDescriptor().hashCode();
        if (getBucketActionCount() > 0) {
            // The third argument matches BUCKET_ACTION_FIELD_NUMBER, tying this term to field 1;
            // the list's own hashCode then folds in each element in order.
            hash = HashCodeHelper.hashField(hash, 37, 1, 53) + getBucketActionList().hashCode();
        }
        // Unknown fields take part here just as they do in equals, which keeps equal messages
        // hashing alike.
        int result = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Backs reflection-based access such as setField; ensureFieldAccessorsInitialized binds the
     * table to this class and its Builder the first time it is needed.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(RateLimitQuotaResponse.class, Builder.class);
    }

    /**
     * Nothing in this class stores 0 in the cache, so after the first call this returns true
     * straight from the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Called when the library needs a fresh instance; it uses the no-argument constructor, so the
     * result holds an empty list.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new RateLimitQuotaResponse();
    }

    /**
     * Writes each action as field 1 in list order, then appends the unknown fields unchanged, so
     * fields this type does not declare survive a parse and reserialize round trip. The bytes
     * written must match getSerializedSize, which adds up the same parts.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.bucketAction_.size(); i++) {
            codedOutputStream.writeMessage(1, this.bucketAction_.get(i));
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public static RateLimitQuotaResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static RateLimitQuotaResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RateLimitQuotaResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    @Override
    public RateLimitQuotaResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance has nothing to copy and gets a blank Builder; any other instance is
     * merged in, which shares its action list until the Builder's first edit.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The returned Builder reports its changes to the given parent, which is how this message is
     * edited as a nested field inside another builder.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static RateLimitQuotaResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static RateLimitQuotaResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    /**
     * One action for one bucket: an optional bucketId and at most one of two alternatives held in
     * a oneof. bucketActionCase_ records which alternative is present by its field number (0 none,
     * 2 quota assignment, 3 abandon) and bucketAction_ holds that alternative's message, so the
     * two fields are always read together.
     */
    public static final class BucketAction extends GeneratedMessageV3 implements BucketActionOrBuilder {
        public static final int ABANDON_ACTION_FIELD_NUMBER = 3;
        public static final int BUCKET_ID_FIELD_NUMBER = 1;
        public static final int QUOTA_ASSIGNMENT_ACTION_FIELD_NUMBER = 2;
        private static final BucketAction DEFAULT_INSTANCE;
        private static final Parser<BucketAction> PARSER;
        private static final long serialVersionUID = 0;
        /**
         * Bit 0 (value 1) marks the bucket id as present; hasBucketId reads only this bit, not
         * whether bucketId_ is null.
         */
        private int bitField0_;
        /**
         * Holds a QuotaAssignmentAction when bucketActionCase_ is 2 and an AbandonAction when it
         * is 3; for case 0 its value is never read.
         */
        private Object bucketAction_;
        private int bucketActionCase_;
        /**
         * Null when unset; getBucketId and getBucketIdOrBuilder substitute BucketId's default
         * instance.
         */
        private BucketId bucketId_;
        private byte memoizedIsInitialized;

        /**
         * Message with no declared fields, so an instance carries only unknown fields, and two
         * instances differ only in those. Inside BucketAction its presence is signalled by
         * bucketActionCase_ being 3, not by anything it contains.
         */
        public static final class AbandonAction extends GeneratedMessageV3 implements AbandonActionOrBuilder {
            private static final AbandonAction DEFAULT_INSTANCE;
            private static final Parser<AbandonAction> PARSER;
            private static final long serialVersionUID = 0;
            private byte memoizedIsInitialized;

            /**
             * Builder for a message with no fields: its only state is the unknown-field set that
             * the superclass keeps.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AbandonActionOrBuilder {
                public static final Descriptors.Descriptor getDescriptor() {
                    return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_AbandonAction_descriptor;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_AbandonAction_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_AbandonAction_fieldAccessorTable.ensureFieldAccessorsInitialized(AbandonAction.class, Builder.class);
                }

                /**
                 * A message with no fields cannot be missing anything, so the builder reports
                 * itself complete unconditionally.
                 */
                @Override
                public final boolean isInitialized() {
                    return true;
                }

                private Builder() {
                }

                /**
                 * Registers the parent so that onChanged reaches it while this builder edits a
                 * nested AbandonAction.
                 */
                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                }

                @Override
                public Builder clear() {
                    super.clear();
                    return this;
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                /**
                 * Uses the typed overload when the argument is an AbandonAction; any other Message
                 * goes through the superclass's reflective merge.
                 */
                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof AbandonAction) {
                        return mergeFrom((AbandonAction) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                /**
                 * Merging the default instance changes nothing; otherwise only the other message's
                 * unknown fields are appended, since there is nothing else to copy.
                 */
                public Builder mergeFrom(AbandonAction abandonAction) {
                    if (abandonAction == AbandonAction.getDefaultInstance()) {
                        return this;
                    }
                    mergeUnknownFields(abandonAction.getUnknownFields());
                    onChanged();
                    return this;
                }

                /**
                 * Reads tags until the end of input (tag 0) or until parseUnknownField returns
                 * false on an end-group tag. Every other tag, whatever its number, is stored as an
                 * unknown field, since this message declares none.
                 */
                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    // A null registry fails here with NullPointerException before any byte is
                    // consumed.
                    Objects.requireNonNull(extensionRegistryLite);
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = codedInputStream.readTag();
                            if (tag == 0 || !super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Read failures arrive wrapped in InvalidProtocolBufferException;
                        // unwrapping gives callers of this method the original IOException back,
                        // and the static PARSER rewraps it together with the partial message.
                        throw e.unwrapIOException();
                    } finally {
                        // Runs whether or not reading failed, so a parent builder still hears
                        // about unknown fields stored before an error.
                        onChanged();
                    }
                    return this;
                }

                @Override
                public AbandonAction getDefaultInstanceForType() {
                    return AbandonAction.getDefaultInstance();
                }

                /**
                 * buildPartial plus a completeness check; for this type the check cannot fail, so
                 * build and buildPartial return the same kind of result.
                 */
                @Override
                public AbandonAction build() {
                    AbandonAction result = buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * onBuilt marks a builder that has a parent as clean, so its next change notifies
                 * the parent again.
                 */
                @Override
                public AbandonAction buildPartial() {
                    AbandonAction result = new AbandonAction(this);
                    onBuilt();
                    return result;
                }

                /**
                 * This and the overrides below only narrow the return type to this Builder so that
                 * chained calls keep the concrete type; the behaviour is the superclass's.
                 */
                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.setField(fieldDescriptor, value);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                    return super.setRepeatedField(fieldDescriptor, index, value);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.addRepeatedField(fieldDescriptor, value);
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

            public static AbandonAction getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_AbandonAction_descriptor;
            }

            /**
             * Yields a blank Builder through toBuilder's default-instance shortcut.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Copies only the given message's unknown fields, as it has no others.
             */
            public static Builder newBuilder(AbandonAction abandonAction) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(abandonAction);
            }

            public static AbandonAction parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static AbandonAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static Parser<AbandonAction> parser() {
                return PARSER;
            }

            /**
             * With no declared fields, two AbandonActions are equal exactly when their
             * unknown-field sets are equal, so the default instance equals any parsed instance
             * that had no unknown fields.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof AbandonAction)) {
                    return super.equals(obj);
                }
                return getUnknownFields().equals(((AbandonAction) obj).getUnknownFields());
            }

            @Override
            public Parser<AbandonAction> getParserForType() {
                return PARSER;
            }

            /**
             * The size is just the unknown fields' size, which is 0 for an instance with none; the
             * + 0 is the empty contribution of the declared fields.
             */
            @Override
            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int serializedSize = getUnknownFields().getSerializedSize() + 0;
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            /**
             * Same scheme as the other messages with no field terms: seed 779 plus the descriptor
             * hash, times 29, plus the unknown-field hash. It is cached in memoizedHashCode unless
             * it comes out as 0.
             */
            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hash = getUnknownFields().hashCode() + ((getDescriptor().hashCode() + 779) * 29);
                this.memoizedHashCode = hash;
                return hash;
            }

            static {
                // The default instance is created before PARSER; both static finals are set once,
                // when the class is loaded.
                AbandonAction abandonAction = new AbandonAction();
                DEFAULT_INSTANCE = abandonAction;
                // Behaves like the response parser: any failure still attaches what was read to
                // the exception.
                PARSER = new AbstractParser<AbandonAction>() {
                    @Override
                    public AbandonAction parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                        Builder builder = AbandonAction.newBuilder();
                        try {
                            builder.mergeFrom(codedInputStream, extensionRegistryLite);
                            return builder.buildPartial();
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(builder.buildPartial());
                        } catch (UninitializedMessageException e) {
                            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                        }
                    }
                };
            }

            /**
             * Called from Builder.buildPartial; the cache starts at -1 so isInitialized computes
             * its answer on first use.
             */
            private AbandonAction(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            private AbandonAction() {
                this.memoizedIsInitialized = (byte) -1;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new AbandonAction();
            }

            /**
             * Only unknown fields exist to write, so an instance with none writes zero bytes and
             * the enclosing BucketAction then writes field 3 with a length of 0.
             */
            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                getUnknownFields().writeTo(codedOutputStream);
            }

            /**
             * The cache is filled on the first call; with no fields to check the answer is true.
             */
            @Override
            public final boolean isInitialized() {
                byte initialized = this.memoizedIsInitialized;
                if (initialized == 1) {
                    return true;
                }
                if (initialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * A non-default instance is copied through mergeFrom, which carries over only its
             * unknown fields.
             */
            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static AbandonAction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static AbandonAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static AbandonAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            @Override
            public AbandonAction getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static AbandonAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static AbandonAction parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes);
            }

            public static AbandonAction parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes, extensionRegistryLite);
            }

            /**
             * Treats everything up to the end of the stream as one message, unlike
             * parseDelimitedFrom, which stops after one length-prefixed record; read failures come
             * out as IOException.
             */
            public static AbandonAction parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, inputStream);
            }

            public static AbandonAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static AbandonAction parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
            }

            public static AbandonAction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }
        }

        /**
         * Empty read interface shared by AbandonAction and its Builder, so
         * getAbandonActionOrBuilder can return either of them.
         */
        public interface AbandonActionOrBuilder extends MessageOrBuilder {
        }

        /**
         * Names which oneof member a BucketAction holds; each constant's number equals the field
         * number of that member, and 0 means no member is set.
         */
        public enum BucketActionCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            QUOTA_ASSIGNMENT_ACTION(2),
            ABANDON_ACTION(3),
            BUCKETACTION_NOT_SET(0);

            private final int value;

            BucketActionCase(int i) {
                this.value = i;
            }

            /**
             * Same mapping and the same null result for unknown numbers as forNumber, which it
             * delegates to.
             */
            @Deprecated
            public static BucketActionCase valueOf(int i) {
                return forNumber(i);
            }

            /**
             * Maps a stored case number back to a constant: 0, 2 and 3 give the three constants,
             * and any other number, such as 1 (the bucket id's field number, which is not part of
             * the oneof), gives null.
             */
            public static BucketActionCase forNumber(int i) {
                if (i == 0) {
                    return BUCKETACTION_NOT_SET;
                }
                if (i == 2) {
                    return QUOTA_ASSIGNMENT_ACTION;
                }
                if (i != 3) {
                    return null;
                }
                return ABANDON_ACTION;
            }

            @Override
            public int getNumber() {
                return this.value;
            }
        }

        /**
         * Two optional message fields, a time-to-live Duration as field 2 and a RateLimitStrategy
         * as field 3, each with its own presence bit, so presence does not depend on the value.
         */
        public static final class QuotaAssignmentAction extends GeneratedMessageV3 implements QuotaAssignmentActionOrBuilder {
            /**
             * With wire type 2 this gives tag 18, since (2 << 3) | 2 = 18;
             * RATE_LIMIT_STRATEGY_FIELD_NUMBER 3 likewise gives (3 << 3) | 2 = 26.
             */
            public static final int ASSIGNMENT_TIME_TO_LIVE_FIELD_NUMBER = 2;
            private static final QuotaAssignmentAction DEFAULT_INSTANCE;
            private static final Parser<QuotaAssignmentAction> PARSER;
            public static final int RATE_LIMIT_STRATEGY_FIELD_NUMBER = 3;
            private static final long serialVersionUID = 0;
            private Duration assignmentTimeToLive_;
            /**
             * Bit 0 (value 1) marks the time-to-live as present and bit 1 (value 2) the rate limit
             * strategy.
             */
            private int bitField0_;
            private byte memoizedIsInitialized;
            private RateLimitStrategy rateLimitStrategy_;

            /**
             * Each field lives in exactly one place: in its plain field until its nested field
             * builder is first created, and from then on inside that field builder, with the plain
             * field set to null. Every accessor therefore checks the field builder first and falls
             * back to the plain field.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements QuotaAssignmentActionOrBuilder {
                /**
                 * Same bit layout as the message: 1 for the time-to-live, 2 for the strategy;
                 * buildPartial0 turns these into the message's bits.
                 */
                private int bitField0_;
                private SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> assignmentTimeToLiveBuilder_;
                private Duration assignmentTimeToLive_;
                private SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> rateLimitStrategyBuilder_;
                private RateLimitStrategy rateLimitStrategy_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_QuotaAssignmentAction_descriptor;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_QuotaAssignmentAction_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_QuotaAssignmentAction_fieldAccessorTable.ensureFieldAccessorsInitialized(QuotaAssignmentAction.class, Builder.class);
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Both constructors start with no presence bits set and may create the field
                 * builders eagerly.
                 */
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    maybeForceBuilderInitialization();
                }

                /**
                 * When the library-wide alwaysUseFieldBuilders flag is on, both nested field
                 * builders are created up front so every access takes the field-builder path; with
                 * the flag off they appear only on demand.
                 */
                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessage.alwaysUseFieldBuilders) {
                        getAssignmentTimeToLiveFieldBuilder();
                        getRateLimitStrategyFieldBuilder();
                    }
                }

                /**
                 * Resets both presence bits and both values. Existing field builders are disposed,
                 * detaching them from this builder, and set to null so the next access starts
                 * again from the plain fields.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    this.bitField0_ = 0;
                    this.assignmentTimeToLive_ = null;
                    SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> timeToLiveBuilder = this.assignmentTimeToLiveBuilder_;
                    if (timeToLiveBuilder != null) {
                        timeToLiveBuilder.dispose();
                        this.assignmentTimeToLiveBuilder_ = null;
                    }
                    this.rateLimitStrategy_ = null;
                    SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> strategyBuilder = this.rateLimitStrategyBuilder_;
                    if (strategyBuilder != null) {
                        strategyBuilder.dispose();
                        this.rateLimitStrategyBuilder_ = null;
                    }
                    return this;
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof QuotaAssignmentAction) {
                        return mergeFrom((QuotaAssignmentAction) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                /**
                 * Merging the default instance changes nothing. Otherwise each field present in
                 * the other message is merged rather than replaced, so a Duration already here is
                 * combined field by field with the incoming one; fields absent there leave this
                 * builder's values alone.
                 */
                public Builder mergeFrom(QuotaAssignmentAction quotaAssignmentAction) {
                    if (quotaAssignmentAction == QuotaAssignmentAction.getDefaultInstance()) {
                        return this;
                    }
                    if (quotaAssignmentAction.hasAssignmentTimeToLive()) {
                        mergeAssignmentTimeToLive(quotaAssignmentAction.getAssignmentTimeToLive());
                    }
                    if (quotaAssignmentAction.hasRateLimitStrategy()) {
                        mergeRateLimitStrategy(quotaAssignmentAction.getRateLimitStrategy());
                    }
                    mergeUnknownFields(quotaAssignmentAction.getUnknownFields());
                    onChanged();
                    return this;
                }

                /**
                 * Tag 18 is field 2 and tag 26 is field 3, both length-delimited. Each is read
                 * straight into its nested builder, so a field that appears twice in the input is
                 * merged with the first occurrence rather than replacing it. Other tags are kept
                 * as unknown fields, and reading stops at end of input (tag 0) or at an end-group
                 * tag.
                 */
                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                    Objects.requireNonNull(extensionRegistryLite);
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 18) {
                                // getBuilder creates the field builder on first use and moves any
                                // plain value into it, so the incoming bytes are merged onto the
                                // value already held.
                                codedInputStream.readMessage(getAssignmentTimeToLiveFieldBuilder().getBuilder(), extensionRegistryLite);
                                // The presence bit is raised only after the nested read returns;
                                // if it throws, the bit stays as it was even though the nested
                                // builder may hold partly read data.
                                this.bitField0_ |= 1;
                            } else if (tag == 26) {
                                codedInputStream.readMessage(getRateLimitStrategyFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 2;
                            } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                done = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } finally {
                        onChanged();
                    }
                    return this;
                }

                @Override
                public boolean hasAssignmentTimeToLive() {
                    // Reads only the bit, so the field counts as present after
                    // getAssignmentTimeToLiveBuilder even if the returned builder was never
                    // changed.
                    return (this.bitField0_ & 1) != 0;
                }

                /**
                 * Field builder first, plain field second, then the Duration default instance, so
                 * this never returns null; hasAssignmentTimeToLive is what tells an unset field
                 * from a zero Duration.
                 */
                @Override
                public Duration getAssignmentTimeToLive() {
                    Duration duration;
                    SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> singleFieldBuilderV3 = this.assignmentTimeToLiveBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        duration = this.assignmentTimeToLive_;
                    } else {
                        duration = singleFieldBuilderV3.getMessage();
                    }
                    return duration == null ? Duration.getDefaultInstance() : duration;
                }

                /**
                 * Null is rejected with NullPointerException on the plain-field path and otherwise
                 * handed to setMessage. Either way the old value is replaced, not merged, and the
                 * field becomes present.
                 */
                public Builder setAssignmentTimeToLive(Duration duration) {
                    SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> singleFieldBuilderV3 = this.assignmentTimeToLiveBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(duration);
                        this.assignmentTimeToLive_ = duration;
                    } else {
                        singleFieldBuilderV3.setMessage(duration);
                    }
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }

                /**
                 * The given Duration.Builder is built at the time of the call, so later edits to
                 * it do not reach this builder.
                 */
                public Builder setAssignmentTimeToLive(Duration.Builder builder) {
                    SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> singleFieldBuilderV3 = this.assignmentTimeToLiveBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.assignmentTimeToLive_ = builder.build();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }

                /**
                 * Replaces the value when the field is unset or holds null or the default
                 * instance, as merging into an empty Duration would give the same result;
                 * otherwise merges through the nested builder, which combines the two field by
                 * field.
                 */
                public Builder mergeAssignmentTimeToLive(Duration duration) {
                    SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> singleFieldBuilderV3 = this.assignmentTimeToLiveBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 1) != 0) {
                            Duration currentDuration = this.assignmentTimeToLive_;
                            if (currentDuration != null && currentDuration != Duration.getDefaultInstance()) {
                                // getAssignmentTimeToLiveBuilder creates the field builder and
                                // sets the presence bit, so after this branch the value lives in
                                // the field builder and the plain field is null.
                                getAssignmentTimeToLiveBuilder().mergeFrom(duration);
                            } else {
                                this.assignmentTimeToLive_ = duration;
                            }
                        } else {
                            this.assignmentTimeToLive_ = duration;
                        }
                    } else {
                        singleFieldBuilderV3.mergeFrom(duration);
                    }
                    // The bit is raised here only when the plain field holds the result; after the
                    // nested-builder branch above the plain field is null, and the bit had already
                    // been set by getAssignmentTimeToLiveBuilder.
                    if (this.assignmentTimeToLive_ != null) {
                        this.bitField0_ |= 1;
                        onChanged();
                    }
                    return this;
                }

                /**
                 * -2 has every bit set except bit 0, so only the time-to-live's presence bit is
                 * cleared and the strategy's is kept; for example bits 3 become 2. Disposing the
                 * field builder detaches it, and the next access starts from the plain field
                 * again.
                 */
                public Builder clearAssignmentTimeToLive() {
                    this.bitField0_ &= -2;
                    this.assignmentTimeToLive_ = null;
                    SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> singleFieldBuilderV3 = this.assignmentTimeToLiveBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        singleFieldBuilderV3.dispose();
                        this.assignmentTimeToLiveBuilder_ = null;
                    }
                    onChanged();
                    return this;
                }

                /**
                 * Marks the field present before returning the mutable nested builder, so merely
                 * asking for it makes the field serialize; an untouched empty Duration then costs
                 * 2 bytes, the tag 18 and a length of 0.
                 */
                public Duration.Builder getAssignmentTimeToLiveBuilder() {
                    this.bitField0_ |= 1;
                    onChanged();
                    return getAssignmentTimeToLiveFieldBuilder().getBuilder();
                }

                /**
                 * Returns the live view from the field builder when one exists, so the result
                 * reflects later edits; otherwise the stored Duration or the default instance.
                 */
                @Override
                public DurationOrBuilder getAssignmentTimeToLiveOrBuilder() {
                    SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> singleFieldBuilderV3 = this.assignmentTimeToLiveBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    Duration duration = this.assignmentTimeToLive_;
                    return duration == null ? Duration.getDefaultInstance() : duration;
                }

                /**
                 * Creates the nested builder on first use, seeded with the current value (the
                 * default instance when unset) and registered with this builder as parent, passing
                 * on whether this builder is clean. The plain field is then cleared so the field
                 * builder becomes the only holder of the value.
                 */
                private SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> getAssignmentTimeToLiveFieldBuilder() {
                    if (this.assignmentTimeToLiveBuilder_ == null) {
                        this.assignmentTimeToLiveBuilder_ = new SingleFieldBuilderV3<>(getAssignmentTimeToLive(), getParentForChildren(), isClean());
                        this.assignmentTimeToLive_ = null;
                    }
                    return this.assignmentTimeToLiveBuilder_;
                }

                @Override
                public boolean hasRateLimitStrategy() {
                    return (this.bitField0_ & 2) != 0;
                }

                /**
                 * Same lookup order as getAssignmentTimeToLive: field builder, plain field, then
                 * RateLimitStrategy's default instance.
                 */
                @Override
                public RateLimitStrategy getRateLimitStrategy() {
                    RateLimitStrategy rateLimitStrategy;
                    SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> singleFieldBuilderV3 = this.rateLimitStrategyBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        rateLimitStrategy = this.rateLimitStrategy_;
                    } else {
                        rateLimitStrategy = singleFieldBuilderV3.getMessage();
                    }
                    return rateLimitStrategy == null ? RateLimitStrategy.getDefaultInstance() : rateLimitStrategy;
                }

                /**
                 * As with the time-to-live setter, this replaces any earlier strategy outright and
                 * raises bit 1 (value 2); null is rejected on the plain-field path.
                 */
                public Builder setRateLimitStrategy(RateLimitStrategy rateLimitStrategy) {
                    SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> singleFieldBuilderV3 = this.rateLimitStrategyBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        Objects.requireNonNull(rateLimitStrategy);
                        this.rateLimitStrategy_ = rateLimitStrategy;
                    } else {
                        singleFieldBuilderV3.setMessage(rateLimitStrategy);
                    }
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }

                /**
                 * The given builder is built immediately; later changes to it are not seen here.
                 */
                public Builder setRateLimitStrategy(RateLimitStrategy.Builder builder) {
                    SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> singleFieldBuilderV3 = this.rateLimitStrategyBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        this.rateLimitStrategy_ = builder.build();
                    } else {
                        singleFieldBuilderV3.setMessage(builder.build());
                    }
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }

                /**
                 * Same replace-or-merge rule as mergeAssignmentTimeToLive, keyed on bit 1: an
                 * unset, null or default strategy is replaced, any other is merged with the
                 * argument through the nested builder.
                 */
                public Builder mergeRateLimitStrategy(RateLimitStrategy rateLimitStrategy) {
                    SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> singleFieldBuilderV3 = this.rateLimitStrategyBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 2) != 0) {
                            RateLimitStrategy currentStrategy = this.rateLimitStrategy_;
                            if (currentStrategy != null && currentStrategy != RateLimitStrategy.getDefaultInstance()) {
                                getRateLimitStrategyBuilder().mergeFrom(rateLimitStrategy);
                            } else {
                                this.rateLimitStrategy_ = rateLimitStrategy;
                            }
                        } else {
                            this.rateLimitStrategy_ = rateLimitStrategy;
                        }
                    } else {
                        singleFieldBuilderV3.mergeFrom(rateLimitStrategy);
                    }
                    if (this.rateLimitStrategy_ != null) {
                        this.bitField0_ |= 2;
                        onChanged();
                    }
                    return this;
                }

                /**
                 * -3 has every bit set except bit 1, so only the strategy's presence bit is
                 * cleared; for example bits 3 become 1.
                 */
                public Builder clearRateLimitStrategy() {
                    this.bitField0_ &= -3;
                    this.rateLimitStrategy_ = null;
                    SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> singleFieldBuilderV3 = this.rateLimitStrategyBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        singleFieldBuilderV3.dispose();
                        this.rateLimitStrategyBuilder_ = null;
                    }
                    onChanged();
                    return this;
                }

                /**
                 * Like getAssignmentTimeToLiveBuilder, this marks the strategy present even if the
                 * returned builder is never changed, so an empty strategy will be written as field
                 * 3.
                 */
                public RateLimitStrategy.Builder getRateLimitStrategyBuilder() {
                    this.bitField0_ |= 2;
                    onChanged();
                    return getRateLimitStrategyFieldBuilder().getBuilder();
                }

                @Override
                public RateLimitStrategyOrBuilder getRateLimitStrategyOrBuilder() {
                    SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> singleFieldBuilderV3 = this.rateLimitStrategyBuilder_;
                    if (singleFieldBuilderV3 != null) {
                        return singleFieldBuilderV3.getMessageOrBuilder();
                    }
                    RateLimitStrategy rateLimitStrategy = this.rateLimitStrategy_;
                    return rateLimitStrategy == null ? RateLimitStrategy.getDefaultInstance() : rateLimitStrategy;
                }

                /**
                 * Moves the current strategy into a new field builder on first use;
                 * rateLimitStrategy_ then stays null until clear or clearRateLimitStrategy
                 * disposes the field builder.
                 */
                private SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> getRateLimitStrategyFieldBuilder() {
                    if (this.rateLimitStrategyBuilder_ == null) {
                        this.rateLimitStrategyBuilder_ = new SingleFieldBuilderV3<>(getRateLimitStrategy(), getParentForChildren(), isClean());
                        this.rateLimitStrategy_ = null;
                    }
                    return this.rateLimitStrategyBuilder_;
                }

                @Override
                public QuotaAssignmentAction getDefaultInstanceForType() {
                    return QuotaAssignmentAction.getDefaultInstance();
                }

                /**
                 * The completeness check cannot fail for this message, so build gives the same
                 * result as buildPartial.
                 */
                @Override
                public QuotaAssignmentAction build() {
                    QuotaAssignmentAction result = buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * The new message receives the unknown fields from the superclass constructor;
                 * buildPartial0 runs only when some presence bit is set, so a builder with no
                 * fields set yields a message with both fields unset.
                 */
                @Override
                public QuotaAssignmentAction buildPartial() {
                    QuotaAssignmentAction result = new QuotaAssignmentAction(this);
                    if (this.bitField0_ != 0) {
                        buildPartial0(result);
                    }
                    onBuilt();
                    return result;
                }

                /**
                 * Copies each present field, building it from its field builder when one exists,
                 * and sets the message's bits to match what was copied. For example, with
                 * bitField0_ = 2 only the strategy is copied and the message gets bit value 2;
                 * with 3 both are copied and it gets 3. The bits are ORed into the message's
                 * existing bits.
                 */
                private void buildPartial0(QuotaAssignmentAction result) {
                    int fromBitField0 = this.bitField0_;
                    int toBitField0 = 0;
                    if ((fromBitField0 & 1) != 0) {
                        SingleFieldBuilderV3<Duration, Duration.Builder, DurationOrBuilder> timeToLiveBuilder = this.assignmentTimeToLiveBuilder_;
                        result.assignmentTimeToLive_ = timeToLiveBuilder == null ? this.assignmentTimeToLive_ : timeToLiveBuilder.build();
                        toBitField0 = 1;
                    }
                    if ((fromBitField0 & 2) != 0) {
                        SingleFieldBuilderV3<RateLimitStrategy, RateLimitStrategy.Builder, RateLimitStrategyOrBuilder> strategyBuilder = this.rateLimitStrategyBuilder_;
                        result.rateLimitStrategy_ = strategyBuilder == null ? this.rateLimitStrategy_ : strategyBuilder.build();
                        toBitField0 |= 2;
                    }
                    result.bitField0_ |= toBitField0;
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.setField(fieldDescriptor, value);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                    return super.clearOneof(oneofDescriptor);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                    return super.setRepeatedField(fieldDescriptor, index, value);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return super.addRepeatedField(fieldDescriptor, value);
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

            public static QuotaAssignmentAction getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_QuotaAssignmentAction_descriptor;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(QuotaAssignmentAction quotaAssignmentAction) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(quotaAssignmentAction);
            }

            public static QuotaAssignmentAction parseDelimitedFrom(InputStream inputStream) throws IOException {
                return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static QuotaAssignmentAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static Parser<QuotaAssignmentAction> parser() {
                return PARSER;
            }

            /**
             * Compares presence first, then values only where both sides have the field, then
             * unknown fields. A field explicitly set to its default value therefore does not equal
             * an unset field, because the presence bits differ.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof QuotaAssignmentAction)) {
                    return super.equals(obj);
                }
                QuotaAssignmentAction quotaAssignmentAction = (QuotaAssignmentAction) obj;
                if (hasAssignmentTimeToLive() != quotaAssignmentAction.hasAssignmentTimeToLive()) {
                    return false;
                }
                // The time-to-live value is compared only when both have it; then strategy
                // presence must match, and only then are the strategy values and unknown fields
                // compared.
                if ((!hasAssignmentTimeToLive() || getAssignmentTimeToLive().equals(quotaAssignmentAction.getAssignmentTimeToLive())) && hasRateLimitStrategy() == quotaAssignmentAction.hasRateLimitStrategy()) {
                    return (!hasRateLimitStrategy() || getRateLimitStrategy().equals(quotaAssignmentAction.getRateLimitStrategy())) && getUnknownFields().equals(quotaAssignmentAction.getUnknownFields());
                }
                return false;
            }

            @Override
            public boolean hasAssignmentTimeToLive() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * Unset reads as the Duration default instance, so this never returns null.
             */
            @Override
            public Duration getAssignmentTimeToLive() {
                Duration duration = this.assignmentTimeToLive_;
                return duration == null ? Duration.getDefaultInstance() : duration;
            }

            @Override
            public DurationOrBuilder getAssignmentTimeToLiveOrBuilder() {
                Duration duration = this.assignmentTimeToLive_;
                return duration == null ? Duration.getDefaultInstance() : duration;
            }

            @Override
            public boolean hasRateLimitStrategy() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public RateLimitStrategy getRateLimitStrategy() {
                RateLimitStrategy rateLimitStrategy = this.rateLimitStrategy_;
                return rateLimitStrategy == null ? RateLimitStrategy.getDefaultInstance() : rateLimitStrategy;
            }

            @Override
            public RateLimitStrategyOrBuilder getRateLimitStrategyOrBuilder() {
                RateLimitStrategy rateLimitStrategy = this.rateLimitStrategy_;
                return rateLimitStrategy == null ? RateLimitStrategy.getDefaultInstance() : rateLimitStrategy;
            }

            @Override
            public Parser<QuotaAssignmentAction> getParserForType() {
                return PARSER;
            }

            /**
             * Only present fields count, each as tag, length prefix and payload, followed by the
             * unknown fields, and the total is cached. For example, a present but empty Duration
             * adds 2 bytes while an unset strategy adds nothing.
             */
            @Override
            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(2, getAssignmentTimeToLive()) : 0;
                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeMessageSize(3, getRateLimitStrategy());
                }
                int serializedSize = size + getUnknownFields().getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            /**
             * Each present field folds in its field number through HashCodeHelper.hashField and
             * then its value's hash, in field-number order, while absent fields add nothing. The
             * last step multiplies by 29 and adds the unknown fields' hash; the result is cached
             * unless it is 0.
             */
            @Override
            public int hashCode() {
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hash = 779 + getDescriptor().hashCode();
                if (hasAssignmentTimeToLive()) {
                    hash = HashCodeHelper.hashField(hash, 37, 2, 53) + getAssignmentTimeToLive().hashCode();
                }
                if (hasRateLimitStrategy()) {
                    hash = HashCodeHelper.hashField(hash, 37, 3, 53) + getRateLimitStrategy().hashCode();
                }
                int result = (hash * 29) + getUnknownFields().hashCode();
                this.memoizedHashCode = result;
                return result;
            }

            static {
                // The default instance comes first, then the parser; both are fixed when the class
                // loads.
                QuotaAssignmentAction quotaAssignmentAction = new QuotaAssignmentAction();
                DEFAULT_INSTANCE = quotaAssignmentAction;
                PARSER = new AbstractParser<QuotaAssignmentAction>() {
                    @Override
                    public QuotaAssignmentAction parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                        Builder builder = QuotaAssignmentAction.newBuilder();
                        try {
                            builder.mergeFrom(codedInputStream, extensionRegistryLite);
                            return builder.buildPartial();
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(builder.buildPartial());
                        } catch (UninitializedMessageException e) {
                            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                        }
                    }
                };
            }

            /**
             * Called from Builder.buildPartial; buildPartial0 sets the fields and bits afterwards.
             */
            private QuotaAssignmentAction(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            private QuotaAssignmentAction() {
                this.memoizedIsInitialized = (byte) -1;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
                return new QuotaAssignmentAction();
            }

            /**
             * Writes present fields in field-number order, 2 then 3, followed by unknown fields.
             * The presence bits decide what is written, so a field set to a default value is still
             * emitted.
             */
            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    codedOutputStream.writeMessage(2, getAssignmentTimeToLive());
                }
                if ((this.bitField0_ & 2) != 0) {
                    codedOutputStream.writeMessage(3, getRateLimitStrategy());
                }
                getUnknownFields().writeTo(codedOutputStream);
            }

            /**
             * Nothing stores 0 in the cache here, so after caching 1 this always answers true.
             */
            @Override
            public final boolean isInitialized() {
                byte initialized = this.memoizedIsInitialized;
                if (initialized == 1) {
                    return true;
                }
                if (initialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * The default instance gets a blank Builder; any other instance is copied in through
             * mergeFrom, field by field.
             */
            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            public static QuotaAssignmentAction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
            }

            public static QuotaAssignmentAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static QuotaAssignmentAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            @Override
            public QuotaAssignmentAction getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static QuotaAssignmentAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistryLite);
            }

            public static QuotaAssignmentAction parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes);
            }

            public static QuotaAssignmentAction parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(bytes, extensionRegistryLite);
            }

            public static QuotaAssignmentAction parseFrom(InputStream inputStream) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, inputStream);
            }

            public static QuotaAssignmentAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
            }

            public static QuotaAssignmentAction parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
            }

            public static QuotaAssignmentAction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
            }
        }

        /**
         * Read-only accessors shared by QuotaAssignmentAction and its Builder, so code can read
         * either one without building first.
         */
        public interface QuotaAssignmentActionOrBuilder extends MessageOrBuilder {
            Duration getAssignmentTimeToLive();

            DurationOrBuilder getAssignmentTimeToLiveOrBuilder();

            RateLimitStrategy getRateLimitStrategy();

            RateLimitStrategyOrBuilder getRateLimitStrategyOrBuilder();

            boolean hasAssignmentTimeToLive();

            boolean hasRateLimitStrategy();
        }

        /**
         * Holds the bucket id the way QuotaAssignmentAction.Builder holds its fields, plain until
         * a field builder exists, and holds the oneof as the pair bucketActionCase_ and
         * bucketAction_. Once a member's field builder exists and that member is selected, its
         * value lives in the field builder and bucketAction_ is null.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BucketActionOrBuilder {
            /**
             * Only bit 0 (value 1) is used, for the bucket id; the oneof's presence is carried by
             * the case number instead.
             */
            private int bitField0_;
            private SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> abandonActionBuilder_;
            private int bucketActionCase_;
            private Object bucketAction_;
            private SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> bucketIdBuilder_;
            private BucketId bucketId_;
            /**
             * The two oneof members' field builders are kept when the selection switches between
             * members; each getter checks bucketActionCase_ before reading from them.
             */
            private SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> quotaAssignmentActionBuilder_;

            /**
             * The builder stores only 0, 2 or 3 as the case, so this never returns null.
             */
            @Override
            public BucketActionCase getBucketActionCase() {
                return BucketActionCase.forNumber(this.bucketActionCase_);
            }

            /**
             * Unselects the oneof without touching either member's field builder; the getters then
             * ignore those builders because the case is 0.
             */
            public Builder clearBucketAction() {
                this.bucketActionCase_ = 0;
                this.bucketAction_ = null;
                onChanged();
                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_descriptor;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_fieldAccessorTable.ensureFieldAccessorsInitialized(BucketAction.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Case 0: no oneof member selected.
             */
            private Builder() {
                this.bucketActionCase_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.bucketActionCase_ = 0;
                maybeForceBuilderInitialization();
            }

            /**
             * Only the bucket id gets an eager field builder; creating a oneof member's field
             * builder also selects that member, as getQuotaAssignmentActionFieldBuilder shows, so
             * those are made only on demand.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getBucketIdFieldBuilder();
                }
            }

            /**
             * The bucket id's field builder is disposed, but the two members' field builders are
             * only cleared and kept, so later access still goes through them. The case is reset to
             * 0 so neither member is selected.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.bucketId_ = null;
                SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> idBuilder = this.bucketIdBuilder_;
                if (idBuilder != null) {
                    idBuilder.dispose();
                    this.bucketIdBuilder_ = null;
                }
                SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> quotaBuilder = this.quotaAssignmentActionBuilder_;
                if (quotaBuilder != null) {
                    quotaBuilder.clear();
                }
                SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> abandonBuilder = this.abandonActionBuilder_;
                if (abandonBuilder != null) {
                    abandonBuilder.clear();
                }
                this.bucketActionCase_ = 0;
                this.bucketAction_ = null;
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof BucketAction) {
                    return mergeFrom((BucketAction) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * The bucket id is merged when present. The other message's selected member is merged
             * into this builder, which also switches this builder to that member; if the other
             * message selects nothing, this builder's current member is kept. Unknown fields are
             * appended last.
             */
            public Builder mergeFrom(BucketAction bucketAction) {
                if (bucketAction == BucketAction.getDefaultInstance()) {
                    return this;
                }
                if (bucketAction.hasBucketId()) {
                    mergeBucketId(bucketAction.getBucketId());
                }
                switch (bucketAction.getBucketActionCase()) {
                    case QUOTA_ASSIGNMENT_ACTION:
                        mergeQuotaAssignmentAction(bucketAction.getQuotaAssignmentAction());
                        break;
                    case ABANDON_ACTION:
                        mergeAbandonAction(bucketAction.getAbandonAction());
                        break;
                    default:
                        break;
                }
                mergeUnknownFields(bucketAction.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Tag 10 is field 1, the bucket id; 18 and 26 are the oneof members, fields 2 and 3.
             * Reading a member selects it, and its field builder is seeded with the default
             * instance when another member was selected, so the last member seen in the input wins
             * while repeated occurrences of the same member merge.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            codedInputStream.readMessage(getBucketIdFieldBuilder().getBuilder(), extensionRegistryLite);
                            // Bit 0 is raised only after the id's bytes have been read without
                            // error.
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            codedInputStream.readMessage(getQuotaAssignmentActionFieldBuilder().getBuilder(), extensionRegistryLite);
                            // getQuotaAssignmentActionFieldBuilder had already selected case 2
                            // before the read, so the member stays selected even if the read fails
                            // partway.
                            this.bucketActionCase_ = 2;
                        } else if (tag == 26) {
                            codedInputStream.readMessage(getAbandonActionFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bucketActionCase_ = 3;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public boolean hasBucketId() {
                return (this.bitField0_ & 1) != 0;
            }

            /**
             * Falls back to BucketId's default instance when nothing is stored, so this never
             * returns null.
             */
            @Override
            public BucketId getBucketId() {
                BucketId bucketId;
                SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> singleFieldBuilderV3 = this.bucketIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    bucketId = this.bucketId_;
                } else {
                    bucketId = singleFieldBuilderV3.getMessage();
                }
                return bucketId == null ? BucketId.getDefaultInstance() : bucketId;
            }

            /**
             * Replaces any stored id and sets bit 0; null is rejected on the plain-field path.
             */
            public Builder setBucketId(BucketId bucketId) {
                SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> singleFieldBuilderV3 = this.bucketIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(bucketId);
                    this.bucketId_ = bucketId;
                } else {
                    singleFieldBuilderV3.setMessage(bucketId);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setBucketId(BucketId.Builder builder) {
                SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> singleFieldBuilderV3 = this.bucketIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bucketId_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            /**
             * Same replace-or-merge rule as the QuotaAssignmentAction fields: an unset, null or
             * default id is replaced, and any other is merged field by field through
             * getBucketIdBuilder.
             */
            public Builder mergeBucketId(BucketId bucketId) {
                SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> singleFieldBuilderV3 = this.bucketIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        BucketId currentBucketId = this.bucketId_;
                        if (currentBucketId != null && currentBucketId != BucketId.getDefaultInstance()) {
                            getBucketIdBuilder().mergeFrom(bucketId);
                        } else {
                            this.bucketId_ = bucketId;
                        }
                    } else {
                        this.bucketId_ = bucketId;
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(bucketId);
                }
                if (this.bucketId_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            /**
             * -2 keeps every bit except bit 0; the field builder, if any, is disposed so the next
             * access starts from the plain field.
             */
            public Builder clearBucketId() {
                this.bitField0_ &= -2;
                this.bucketId_ = null;
                SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> singleFieldBuilderV3 = this.bucketIdBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.bucketIdBuilder_ = null;
                }
                onChanged();
                return this;
            }

            /**
             * Marks the id present on request, so an untouched returned builder still makes field
             * 1 serialize as an empty message.
             */
            public BucketId.Builder getBucketIdBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getBucketIdFieldBuilder().getBuilder();
            }

            /**
             * Gives the live field-builder view when one exists, otherwise the stored id or the
             * default instance.
             */
            @Override
            public BucketIdOrBuilder getBucketIdOrBuilder() {
                SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> singleFieldBuilderV3 = this.bucketIdBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                BucketId bucketId = this.bucketId_;
                return bucketId == null ? BucketId.getDefaultInstance() : bucketId;
            }

            /**
             * Moves the current id into a new field builder on first use and nulls the plain
             * field, so from then on the field builder is the only holder.
             */
            private SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> getBucketIdFieldBuilder() {
                if (this.bucketIdBuilder_ == null) {
                    this.bucketIdBuilder_ = new SingleFieldBuilderV3<>(getBucketId(), getParentForChildren(), isClean());
                    this.bucketId_ = null;
                }
                return this.bucketIdBuilder_;
            }

            /**
             * Presence of a oneof member is the case number alone, so this is true even when the
             * selected member equals its default instance.
             */
            @Override
            public boolean hasQuotaAssignmentAction() {
                return this.bucketActionCase_ == 2;
            }

            /**
             * Returns the selected member from its field builder or from bucketAction_; whenever
             * the other member or none is selected it returns the default instance, even if an
             * older field builder still holds a value.
             */
            @Override
            public QuotaAssignmentAction getQuotaAssignmentAction() {
                SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> singleFieldBuilderV3 = this.quotaAssignmentActionBuilder_;
                if (singleFieldBuilderV3 != null) {
                    if (this.bucketActionCase_ == 2) {
                        return singleFieldBuilderV3.getMessage();
                    }
                    return QuotaAssignmentAction.getDefaultInstance();
                } else if (this.bucketActionCase_ == 2) {
                    return (QuotaAssignmentAction) this.bucketAction_;
                } else {
                    return QuotaAssignmentAction.getDefaultInstance();
                }
            }

            /**
             * Selects this member and replaces whichever member was set before. Without a field
             * builder the value goes into bucketAction_; with one it goes into the builder, and
             * bucketAction_ is left as it was, which the getters ignore because case 2 reads
             * through the builder.
             */
            public Builder setQuotaAssignmentAction(QuotaAssignmentAction quotaAssignmentAction) {
                SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> singleFieldBuilderV3 = this.quotaAssignmentActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(quotaAssignmentAction);
                    this.bucketAction_ = quotaAssignmentAction;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(quotaAssignmentAction);
                }
                this.bucketActionCase_ = 2;
                return this;
            }

            public Builder setQuotaAssignmentAction(QuotaAssignmentAction.Builder builder) {
                SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> singleFieldBuilderV3 = this.quotaAssignmentActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bucketAction_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bucketActionCase_ = 2;
                return this;
            }

            /**
             * If this member is already selected and not the default instance, the stored message
             * and the argument are merged into a new message; otherwise the argument replaces
             * whatever member was selected. With a field builder the same rule holds: mergeFrom
             * under case 2, setMessage otherwise. Either way this member ends up selected.
             */
            public Builder mergeQuotaAssignmentAction(QuotaAssignmentAction quotaAssignmentAction) {
                SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> singleFieldBuilderV3 = this.quotaAssignmentActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (this.bucketActionCase_ == 2 && this.bucketAction_ != QuotaAssignmentAction.getDefaultInstance()) {
                        this.bucketAction_ = QuotaAssignmentAction.newBuilder((QuotaAssignmentAction) this.bucketAction_).mergeFrom(quotaAssignmentAction).buildPartial();
                    } else {
                        this.bucketAction_ = quotaAssignmentAction;
                    }
                    onChanged();
                } else if (this.bucketActionCase_ == 2) {
                    singleFieldBuilderV3.mergeFrom(quotaAssignmentAction);
                } else {
                    singleFieldBuilderV3.setMessage(quotaAssignmentAction);
                }
                this.bucketActionCase_ = 2;
                return this;
            }

            /**
             * Unselects the oneof only when this member is the selected one, so calling it while
             * the abandon action is selected leaves that action in place. An existing field
             * builder is cleared in every case.
             */
            public Builder clearQuotaAssignmentAction() {
                SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> singleFieldBuilderV3 = this.quotaAssignmentActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (this.bucketActionCase_ == 2) {
                        this.bucketActionCase_ = 0;
                        this.bucketAction_ = null;
                        onChanged();
                    }
                } else {
                    if (this.bucketActionCase_ == 2) {
                        this.bucketActionCase_ = 0;
                        this.bucketAction_ = null;
                    }
                    singleFieldBuilderV3.clear();
                }
                return this;
            }

            /**
             * Asking for the nested builder selects this member through
             * getQuotaAssignmentActionFieldBuilder, dropping an abandon action that was selected
             * before.
             */
            public QuotaAssignmentAction.Builder getQuotaAssignmentActionBuilder() {
                return getQuotaAssignmentActionFieldBuilder().getBuilder();
            }

            /**
             * Live builder view when this member is selected and a field builder exists, the
             * stored message when selected without one, and the default instance otherwise.
             */
            @Override
            public QuotaAssignmentActionOrBuilder getQuotaAssignmentActionOrBuilder() {
                SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> singleFieldBuilderV3 = this.quotaAssignmentActionBuilder_;
                if (singleFieldBuilderV3 != null && this.bucketActionCase_ == 2) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                if (this.bucketActionCase_ == 2) {
                    return (QuotaAssignmentAction) this.bucketAction_;
                }
                return QuotaAssignmentAction.getDefaultInstance();
            }

            /**
             * On first call the new builder is seeded with the stored member if this member was
             * selected, otherwise with the default instance, which replaces the other member's
             * value; bucketAction_ is then nulled. Every call, not just the first, sets the case
             * to 2 and reports a change, so any access through this path selects the member.
             */
            private SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> getQuotaAssignmentActionFieldBuilder() {
                if (this.quotaAssignmentActionBuilder_ == null) {
                    if (this.bucketActionCase_ != 2) {
                        this.bucketAction_ = QuotaAssignmentAction.getDefaultInstance();
                    }
                    this.quotaAssignmentActionBuilder_ = new SingleFieldBuilderV3<>((QuotaAssignmentAction) this.bucketAction_, getParentForChildren(), isClean());
                    this.bucketAction_ = null;
                }
                this.bucketActionCase_ = 2;
                onChanged();
                return this.quotaAssignmentActionBuilder_;
            }

            @Override
            public boolean hasAbandonAction() {
                return this.bucketActionCase_ == 3;
            }

            /**
             * Same rules as getQuotaAssignmentAction, keyed on case 3.
             */
            @Override
            public AbandonAction getAbandonAction() {
                SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> singleFieldBuilderV3 = this.abandonActionBuilder_;
                if (singleFieldBuilderV3 != null) {
                    if (this.bucketActionCase_ == 3) {
                        return singleFieldBuilderV3.getMessage();
                    }
                    return AbandonAction.getDefaultInstance();
                } else if (this.bucketActionCase_ == 3) {
                    return (AbandonAction) this.bucketAction_;
                } else {
                    return AbandonAction.getDefaultInstance();
                }
            }

            /**
             * Selects the abandon member, dropping a quota assignment that was selected; null is
             * rejected on the plain-field path.
             */
            public Builder setAbandonAction(AbandonAction abandonAction) {
                SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> singleFieldBuilderV3 = this.abandonActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(abandonAction);
                    this.bucketAction_ = abandonAction;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(abandonAction);
                }
                this.bucketActionCase_ = 3;
                return this;
            }

            public Builder setAbandonAction(AbandonAction.Builder builder) {
                SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> singleFieldBuilderV3 = this.abandonActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.bucketAction_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bucketActionCase_ = 3;
                return this;
            }

            /**
             * Same rule as mergeQuotaAssignmentAction for case 3; since AbandonAction holds only
             * unknown fields, a merge only combines their unknown-field sets.
             */
            public Builder mergeAbandonAction(AbandonAction abandonAction) {
                SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> singleFieldBuilderV3 = this.abandonActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (this.bucketActionCase_ == 3 && this.bucketAction_ != AbandonAction.getDefaultInstance()) {
                        this.bucketAction_ = AbandonAction.newBuilder((AbandonAction) this.bucketAction_).mergeFrom(abandonAction).buildPartial();
                    } else {
                        this.bucketAction_ = abandonAction;
                    }
                    onChanged();
                } else if (this.bucketActionCase_ == 3) {
                    singleFieldBuilderV3.mergeFrom(abandonAction);
                } else {
                    singleFieldBuilderV3.setMessage(abandonAction);
                }
                this.bucketActionCase_ = 3;
                return this;
            }

            /**
             * Only unselects the oneof when case 3 is current, so a selected quota assignment
             * survives this call.
             */
            public Builder clearAbandonAction() {
                SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> singleFieldBuilderV3 = this.abandonActionBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (this.bucketActionCase_ == 3) {
                        this.bucketActionCase_ = 0;
                        this.bucketAction_ = null;
                        onChanged();
                    }
                } else {
                    if (this.bucketActionCase_ == 3) {
                        this.bucketActionCase_ = 0;
                        this.bucketAction_ = null;
                    }
                    singleFieldBuilderV3.clear();
                }
                return this;
            }

            /**
             * Selects the abandon member as a side effect, through getAbandonActionFieldBuilder.
             */
            public AbandonAction.Builder getAbandonActionBuilder() {
                return getAbandonActionFieldBuilder().getBuilder();
            }

            /**
             * Returns the live builder view only when case 3 is selected and a field builder
             * exists; otherwise the stored AbandonAction when case 3 is selected, or the default
             * instance.
             */
            @Override
            public AbandonActionOrBuilder getAbandonActionOrBuilder() {
                SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> singleFieldBuilderV3;
                return (this.bucketActionCase_ != 3 || (singleFieldBuilderV3 = this.abandonActionBuilder_) == null) ? this.bucketActionCase_ == 3 ? (AbandonAction) this.bucketAction_ : AbandonAction.getDefaultInstance() : singleFieldBuilderV3.getMessageOrBuilder();
            }

            /**
             * Mirrors getQuotaAssignmentActionFieldBuilder: seeds from the stored member or the
             * default instance on first use, then sets case 3 on every call.
             */
            private SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> getAbandonActionFieldBuilder() {
                if (this.abandonActionBuilder_ == null) {
                    if (this.bucketActionCase_ != 3) {
                        this.bucketAction_ = AbandonAction.getDefaultInstance();
                    }
                    this.abandonActionBuilder_ = new SingleFieldBuilderV3<>((AbandonAction) this.bucketAction_, getParentForChildren(), isClean());
                    this.bucketAction_ = null;
                }
                this.bucketActionCase_ = 3;
                onChanged();
                return this.abandonActionBuilder_;
            }

            @Override
            public BucketAction getDefaultInstanceForType() {
                return BucketAction.getDefaultInstance();
            }

            @Override
            public BucketAction build() {
                BucketAction result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The bucket id is copied only when its bit is set, while the oneof is always copied
             * by buildPartialOneofs because its presence is the case number, not a bit.
             */
            @Override
            public BucketAction buildPartial() {
                BucketAction result = new BucketAction(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                buildPartialOneofs(result);
                onBuilt();
                return result;
            }

            /**
             * Builds the id from its field builder when one exists, otherwise takes the plain
             * value, and gives the message bit 0.
             */
            private void buildPartial0(BucketAction result) {
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    SingleFieldBuilderV3<BucketId, BucketId.Builder, BucketIdOrBuilder> idBuilder = this.bucketIdBuilder_;
                    result.bucketId_ = idBuilder == null ? this.bucketId_ : idBuilder.build();
                    toBitField0 = 1;
                }
                result.bitField0_ |= toBitField0;
            }

            /**
             * Copies the case and the plain member first, then overrides the member with the
             * selected member's field builder output when that builder exists. A field builder for
             * the unselected member is not consulted, and for case 0 the copied object is ignored
             * by the message because every reader checks the case.
             */
            private void buildPartialOneofs(BucketAction result) {
                result.bucketActionCase_ = this.bucketActionCase_;
                result.bucketAction_ = this.bucketAction_;
                if (this.bucketActionCase_ == 2) {
                    SingleFieldBuilderV3<QuotaAssignmentAction, QuotaAssignmentAction.Builder, QuotaAssignmentActionOrBuilder> quotaBuilder = this.quotaAssignmentActionBuilder_;
                    if (quotaBuilder != null) {
                        result.bucketAction_ = quotaBuilder.build();
                    }
                }
                if (this.bucketActionCase_ == 3) {
                    SingleFieldBuilderV3<AbandonAction, AbandonAction.Builder, AbandonActionOrBuilder> abandonBuilder = this.abandonActionBuilder_;
                    if (abandonBuilder != null) {
                        result.bucketAction_ = abandonBuilder.build();
                    }
                }
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return super.addRepeatedField(fieldDescriptor, value);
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

        public static BucketAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_BucketAction_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns a Builder holding a copy of the given action's id, selected member and unknown
         * fields.
         */
        public static Builder newBuilder(BucketAction bucketAction) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(bucketAction);
        }

        public static BucketAction parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static BucketAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<BucketAction> parser() {
            return PARSER;
        }

        /**
         * The bucket id's presence and value are compared first, then the selected case, then only
         * the selected member's value, and unknown fields last. Two actions that both select
         * abandon are equal when their AbandonActions' unknown fields match.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BucketAction)) {
                return super.equals(obj);
            }
            BucketAction bucketAction = (BucketAction) obj;
            if (hasBucketId() != bucketAction.hasBucketId()) {
                return false;
            }
            if ((hasBucketId() && !getBucketId().equals(bucketAction.getBucketId())) || !getBucketActionCase().equals(bucketAction.getBucketActionCase())) {
                return false;
            }
            int i = this.bucketActionCase_;
            if (i == 2) {
                if (!getQuotaAssignmentAction().equals(bucketAction.getQuotaAssignmentAction())) {
                    return false;
                }
            } else if (i == 3) {
                if (!getAbandonAction().equals(bucketAction.getAbandonAction())) {
                    return false;
                }
            }
            return getUnknownFields().equals(bucketAction.getUnknownFields());
        }

        @Override
        public boolean hasBucketId() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * An unset id reads as BucketId's default instance; hasBucketId tells an unset id from an
         * empty one.
         */
        @Override
        public BucketId getBucketId() {
            BucketId bucketId = this.bucketId_;
            if (bucketId == null) {
                return BucketId.getDefaultInstance();
            }
            return bucketId;
        }

        @Override
        public BucketIdOrBuilder getBucketIdOrBuilder() {
            BucketId bucketId = this.bucketId_;
            if (bucketId == null) {
                return BucketId.getDefaultInstance();
            }
            return bucketId;
        }

        @Override
        public boolean hasQuotaAssignmentAction() {
            return this.bucketActionCase_ == 2;
        }

        /**
         * The cast relies on bucketAction_ holding a QuotaAssignmentAction whenever the case is 2,
         * which buildPartialOneofs keeps in step.
         */
        @Override
        public QuotaAssignmentAction getQuotaAssignmentAction() {
            if (this.bucketActionCase_ == 2) {
                return (QuotaAssignmentAction) this.bucketAction_;
            }
            return QuotaAssignmentAction.getDefaultInstance();
        }

        @Override
        public QuotaAssignmentActionOrBuilder getQuotaAssignmentActionOrBuilder() {
            if (this.bucketActionCase_ == 2) {
                return (QuotaAssignmentAction) this.bucketAction_;
            }
            return QuotaAssignmentAction.getDefaultInstance();
        }

        @Override
        public boolean hasAbandonAction() {
            return this.bucketActionCase_ == 3;
        }

        /**
         * The cast relies on bucketAction_ holding an AbandonAction whenever the case is 3.
         */
        @Override
        public AbandonAction getAbandonAction() {
            if (this.bucketActionCase_ == 3) {
                return (AbandonAction) this.bucketAction_;
            }
            return AbandonAction.getDefaultInstance();
        }

        @Override
        public AbandonActionOrBuilder getAbandonActionOrBuilder() {
            if (this.bucketActionCase_ == 3) {
                return (AbandonAction) this.bucketAction_;
            }
            return AbandonAction.getDefaultInstance();
        }

        /**
         * Returns null only if bucketActionCase_ held a number other than 0, 2 or 3, which nothing
         * here stores.
         */
        @Override
        public BucketActionCase getBucketActionCase() {
            return BucketActionCase.forNumber(this.bucketActionCase_);
        }

        @Override
        public Parser<BucketAction> getParserForType() {
            return PARSER;
        }

        /**
         * Adds the bucket id when its bit is set and at most one oneof member according to the
         * case, then unknown fields. For example, an action holding only an empty abandon member
         * is 2 bytes: the tag 26 and a length of 0.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getBucketId()) : 0;
            if (this.bucketActionCase_ == 2) {
                size += CodedOutputStream.computeMessageSize(2, (QuotaAssignmentAction) this.bucketAction_);
            }
            if (this.bucketActionCase_ == 3) {
                size += CodedOutputStream.computeMessageSize(3, (AbandonAction) this.bucketAction_);
            }
            int serializedSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Folds in the id when present, then the selected member under its own field number (2 or
         * 3), then unknown fields; an unset oneof adds nothing, so an action with no id and no
         * member hashes the same as the default instance apart from unknown fields.
         */
        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasBucketId()) {
                hash = HashCodeHelper.hashField(hash, 37, 1, 53) + getBucketId().hashCode();
            }
            int actionCase = this.bucketActionCase_;
            if (actionCase != 2) {
                if (actionCase == 3) {
                    hash = HashCodeHelper.hashField(hash, 37, 3, 53) + getAbandonAction().hashCode();
                }
            } else {
                hash = HashCodeHelper.hashField(hash, 37, 2, 53) + getQuotaAssignmentAction().hashCode();
            }
            int result = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        static {
            // The default instance is created before the parser; both are set once at class load.
            BucketAction bucketAction = new BucketAction();
            DEFAULT_INSTANCE = bucketAction;
            PARSER = new AbstractParser<BucketAction>() {
                @Override
                public BucketAction parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    Builder builder = BucketAction.newBuilder();
                    try {
                        builder.mergeFrom(codedInputStream, extensionRegistryLite);
                        return builder.buildPartial();
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                }
            };
        }

        /**
         * The case starts at 0 and is overwritten by buildPartialOneofs right after construction.
         */
        private BucketAction(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.bucketActionCase_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private BucketAction() {
            this.bucketActionCase_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new BucketAction();
        }

        /**
         * Writes field 1, then the selected member as field 2 or 3, then unknown fields, the same
         * parts getSerializedSize adds up.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getBucketId());
            }
            if (this.bucketActionCase_ == 2) {
                codedOutputStream.writeMessage(2, (QuotaAssignmentAction) this.bucketAction_);
            }
            if (this.bucketActionCase_ == 3) {
                codedOutputStream.writeMessage(3, (AbandonAction) this.bucketAction_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets a blank Builder; any other is copied in through mergeFrom,
            // which also selects its member.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static BucketAction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static BucketAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BucketAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public BucketAction getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static BucketAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static BucketAction parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static BucketAction parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static BucketAction parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static BucketAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BucketAction parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static BucketAction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }
    }

    /**
     * Read-only view implemented by both BucketAction and its Builder, which lets the response
     * return either from getBucketActionOrBuilder.
     */
    public interface BucketActionOrBuilder extends MessageOrBuilder {
        BucketAction.AbandonAction getAbandonAction();

        BucketAction.AbandonActionOrBuilder getAbandonActionOrBuilder();

        BucketAction.BucketActionCase getBucketActionCase();

        BucketId getBucketId();

        BucketIdOrBuilder getBucketIdOrBuilder();

        BucketAction.QuotaAssignmentAction getQuotaAssignmentAction();

        BucketAction.QuotaAssignmentActionOrBuilder getQuotaAssignmentActionOrBuilder();

        boolean hasAbandonAction();

        boolean hasBucketId();

        boolean hasQuotaAssignmentAction();
    }

    /**
     * Keeps the action list in one of two forms: a plain List in bucketAction_ until a nested
     * builder is first needed, then inside bucketActionBuilder_ with bucketAction_ set to null.
     * Bit 0 of bitField0_ records whether the plain list is a private ArrayList this builder may
     * change; when it is clear, the list may be shared with a message and must be copied before
     * any edit.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RateLimitQuotaResponseOrBuilder {
        private int bitField0_;
        private List<BucketAction> bucketAction_;
        private RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> bucketActionBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_descriptor;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RlqsProto.internal_static_envoy_service_rate_limit_quota_v3_RateLimitQuotaResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(RateLimitQuotaResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Starts with the shared immutable empty list and bit 0 clear, so the first edit copies it
         * into an ArrayList.
         */
        private Builder() {
            this.bucketAction_ = Collections.emptyList();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.bucketAction_ = Collections.emptyList();
        }

        /**
         * Without a field builder the list returns to the shared empty list; with one, the field
         * builder is emptied and kept while the plain field stays null. Bit 0 ends up clear in
         * both cases, so a later plain-list edit copies first.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.bucketAction_ = Collections.emptyList();
            } else {
                this.bucketAction_ = null;
                repeatedFieldBuilderV3.clear();
            }
            this.bitField0_ &= -2;
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder mergeFrom(Message message) {
            if (message instanceof RateLimitQuotaResponse) {
                return mergeFrom((RateLimitQuotaResponse) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Appends the other response's actions after this builder's own. When this builder holds
         * none, it adopts the other message's list directly and clears bit 0, so nothing is copied
         * until the next edit; otherwise its list is made private and the actions appended. In
         * field-builder mode an empty field builder is discarded and the other list adopted the
         * same way, and a field builder is recreated only when alwaysUseFieldBuilders is on.
         */
        public Builder mergeFrom(RateLimitQuotaResponse rateLimitQuotaResponse) {
            if (rateLimitQuotaResponse == RateLimitQuotaResponse.getDefaultInstance()) {
                return this;
            }
            if (this.bucketActionBuilder_ == null) {
                if (!rateLimitQuotaResponse.bucketAction_.isEmpty()) {
                    if (this.bucketAction_.isEmpty()) {
                        this.bucketAction_ = rateLimitQuotaResponse.bucketAction_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureBucketActionIsMutable();
                        this.bucketAction_.addAll(rateLimitQuotaResponse.bucketAction_);
                    }
                    onChanged();
                }
            } else if (!rateLimitQuotaResponse.bucketAction_.isEmpty()) {
                if (this.bucketActionBuilder_.isEmpty()) {
                    this.bucketActionBuilder_.dispose();
                    this.bucketActionBuilder_ = null;
                    this.bucketAction_ = rateLimitQuotaResponse.bucketAction_;
                    this.bitField0_ &= -2;
                    this.bucketActionBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getBucketActionFieldBuilder() : null;
                } else {
                    this.bucketActionBuilder_.addAllMessages(rateLimitQuotaResponse.bucketAction_);
                }
            }
            mergeUnknownFields(rateLimitQuotaResponse.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Every tag 10, which is (1 << 3) | 2, is one length-delimited BucketAction, parsed as a
         * complete message with BucketAction's parser and appended. The list keeps input order and
         * duplicates stay as separate entries; unlike the nested builders' message fields,
         * repeated occurrences are never merged.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Objects.requireNonNull(extensionRegistryLite);
            try {
                boolean done = false;
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        BucketAction bucketActionMessage = codedInputStream.readMessage(BucketAction.parser(), extensionRegistryLite);
                        RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
                        if (repeatedFieldBuilderV3 == null) {
                            ensureBucketActionIsMutable();
                            this.bucketAction_.add(bucketActionMessage);
                        } else {
                            repeatedFieldBuilderV3.addMessage(bucketActionMessage);
                        }
                    } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.unwrapIOException();
            } finally {
                onChanged();
            }
            return this;
        }

        /**
         * Copy-on-write: with bit 0 clear the current list may be the shared empty list or a list
         * owned by a message, so it is copied into a new ArrayList and the bit set; later calls
         * find the bit set and edit in place.
         */
        private void ensureBucketActionIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.bucketAction_ = new ArrayList<>(this.bucketAction_);
                this.bitField0_ |= 1;
            }
        }

        /**
         * In plain mode this is an unmodifiable view of the current list, so it reflects later
         * in-place edits, but after a copy-on-write the view still points at the old list.
         */
        @Override
        public List<BucketAction> getBucketActionList() {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.bucketAction_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override
        public int getBucketActionCount() {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.bucketAction_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        @Override
        public BucketAction getBucketAction(int i) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.bucketAction_.get(i);
            }
            return repeatedFieldBuilderV3.getMessage(i);
        }

        /**
         * Replaces the action at index i. On the plain-list path a null action is rejected first,
         * and an index outside the current size throws IndexOutOfBoundsException from the
         * ArrayList.
         */
        public Builder setBucketAction(int i, BucketAction bucketAction) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(bucketAction);
                ensureBucketActionIsMutable();
                this.bucketAction_.set(i, bucketAction);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, bucketAction);
            }
            return this;
        }

        /**
         * Builds the given builder immediately and stores the result at index i; later changes to
         * that builder are not seen.
         */
        public Builder setBucketAction(int i, BucketAction.Builder builder) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureBucketActionIsMutable();
                this.bucketAction_.set(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, builder.build());
            }
            return this;
        }

        /**
         * Appends after the existing actions; on the plain path null is rejected before the list
         * is copied.
         */
        public Builder addBucketAction(BucketAction bucketAction) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(bucketAction);
                ensureBucketActionIsMutable();
                this.bucketAction_.add(bucketAction);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(bucketAction);
            }
            return this;
        }

        /**
         * Inserts at index i and shifts later actions up by one; i equal to the current size
         * appends.
         */
        public Builder addBucketAction(int i, BucketAction bucketAction) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(bucketAction);
                ensureBucketActionIsMutable();
                this.bucketAction_.add(i, bucketAction);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, bucketAction);
            }
            return this;
        }

        /**
         * The builder is built at the time of the call, so later changes to it are not reflected
         * in this list.
         */
        public Builder addBucketAction(BucketAction.Builder builder) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureBucketActionIsMutable();
                this.bucketAction_.add(builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builder.build());
            }
            return this;
        }

        public Builder addBucketAction(int i, BucketAction.Builder builder) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureBucketActionIsMutable();
                this.bucketAction_.add(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, builder.build());
            }
            return this;
        }

        /**
         * Makes the list private first, then lets the library helper append every element of the
         * iterable in iteration order.
         */
        public Builder addAllBucketAction(Iterable<? extends BucketAction> iterable) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureBucketActionIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.bucketAction_);
                onChanged();
                return this;
            }
            repeatedFieldBuilderV3.addAllMessages(iterable);
            return this;
        }

        /**
         * In plain mode returns to the shared empty list with bit 0 clear; in field-builder mode
         * empties the field builder, which stays in place.
         */
        public Builder clearBucketAction() {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.bucketAction_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Removes the action at index i and shifts the rest down; the plain path copies a shared
         * list before removing.
         */
        public Builder removeBucketAction(int i) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureBucketActionIsMutable();
                this.bucketAction_.remove(i);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(i);
            }
            return this;
        }

        /**
         * Switches this builder into field-builder mode for good and returns a live nested builder
         * whose edits appear in the next build.
         */
        public BucketAction.Builder getBucketActionBuilder(int i) {
            return getBucketActionFieldBuilder().getBuilder(i);
        }

        /**
         * Gives the stored action in plain mode, or a live view of the nested builder at index i
         * in field-builder mode.
         */
        @Override
        public BucketActionOrBuilder getBucketActionOrBuilder(int i) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.bucketAction_.get(i);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(i);
        }

        @Override
        public List<? extends BucketActionOrBuilder> getBucketActionOrBuilderList() {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.bucketAction_);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilderList();
        }

        /**
         * Appends a new default BucketAction and returns its nested builder; this too switches the
         * list into field-builder mode.
         */
        public BucketAction.Builder addBucketActionBuilder() {
            return getBucketActionFieldBuilder().addBuilder(BucketAction.getDefaultInstance());
        }

        public BucketAction.Builder addBucketActionBuilder(int i) {
            return getBucketActionFieldBuilder().addBuilder(i, BucketAction.getDefaultInstance());
        }

        /**
         * Switches to field-builder mode and returns the live list of nested builders, one for
         * each action.
         */
        public List<BucketAction.Builder> getBucketActionBuilderList() {
            return getBucketActionFieldBuilder().getBuilderList();
        }

        /**
         * Hands the current list to a new RepeatedFieldBuilderV3 together with bit 0, which tells
         * it whether the list is private to this builder, then nulls the plain field so every
         * accessor goes through the field builder from then on.
         */
        private RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> getBucketActionFieldBuilder() {
            if (this.bucketActionBuilder_ == null) {
                this.bucketActionBuilder_ = new RepeatedFieldBuilderV3<>(this.bucketAction_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                this.bucketAction_ = null;
            }
            return this.bucketActionBuilder_;
        }

        @Override
        public RateLimitQuotaResponse getDefaultInstanceForType() {
            return RateLimitQuotaResponse.getDefaultInstance();
        }

        /**
         * The completeness check cannot fail for this message, so build gives the same result as
         * buildPartial.
         */
        @Override
        public RateLimitQuotaResponse build() {
            RateLimitQuotaResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * The list is transferred before the bit test; buildPartialRepeatedFields clears bit 0 in
         * plain mode, and buildPartial0 then runs only if a bit is still set.
         */
        @Override
        public RateLimitQuotaResponse buildPartial() {
            RateLimitQuotaResponse result = new RateLimitQuotaResponse(this);
            buildPartialRepeatedFields(result);
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * In plain mode a private ArrayList (bit 0 set) is wrapped as unmodifiable and bit 0
         * cleared before the message takes it, so builder and message share a read-only list and
         * the builder's next edit copies it first. A list that was never made private is already
         * shared and is handed over as is. In field-builder mode the field builder produces the
         * list.
         */
        private void buildPartialRepeatedFields(RateLimitQuotaResponse result) {
            RepeatedFieldBuilderV3<BucketAction, BucketAction.Builder, BucketActionOrBuilder> repeatedFieldBuilderV3 = this.bucketActionBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                if ((this.bitField0_ & 1) != 0) {
                    this.bucketAction_ = Collections.unmodifiableList(this.bucketAction_);
                    this.bitField0_ &= -2;
                }
                result.bucketAction_ = this.bucketAction_;
                return;
            }
            result.bucketAction_ = repeatedFieldBuilderV3.build();
        }

        // The message has only a repeated field, which buildPartialRepeatedFields already copies.
        private void buildPartial0(RateLimitQuotaResponse result) {
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return super.setField(fieldDescriptor, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
            return super.setRepeatedField(fieldDescriptor, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return super.addRepeatedField(fieldDescriptor, value);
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
     * The registry is passed down to the reads of nested messages; parse failures carry the
     * partial message.
     */
    public static RateLimitQuotaResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    /**
     * Reads up to the end of the stream as a single message; read failures surface as IOException
     * instead of being wrapped.
     */
    public static RateLimitQuotaResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static RateLimitQuotaResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Consumes input until the stream's end or its current limit, reading it as one message.
     */
    public static RateLimitQuotaResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
    }

    public static RateLimitQuotaResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }
}
