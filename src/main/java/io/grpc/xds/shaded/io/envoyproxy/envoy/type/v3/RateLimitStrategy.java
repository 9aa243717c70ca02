/*
 * Holds a Protocol Buffers message that carries at most one of three rate-limit strategies: a
 * fixed allow/deny rule, a request count per time unit, or a token bucket. It also converts that
 * message to and from the wire format. Reading goes through PARSER, which fills a Builder tag by
 * tag from a CodedInputStream and freezes it with buildPartial. Writing goes through
 * getSerializedSize and writeTo, which emit only the member named by strategyCase_. The message
 * and its Builder keep the choice as a pair: strategyCase_ (0 none, 1 rule, 2 requests per unit, 3
 * token bucket) says which member is set, and strategy_ holds its value, a boxed Integer for the
 * rule or a message for the others. The nested RequestsPerTimeUnit follows the same parse, build
 * and write path with two plain fields, and size and hash are cached on messages whose fields are
 * assigned only while a Builder builds them.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3;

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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Apart from the size, hash and initialization caches, every field is assigned only by the private
 * constructors and by Builder.buildPartialOneofs before the instance is handed out, so an instance
 * can be shared and its cached values never go stale.
 */
public final class RateLimitStrategy extends GeneratedMessageV3 implements RateLimitStrategyOrBuilder {

    /**
     * Field numbers of the three oneof members, each also being the strategyCase_ value that marks
     * that member as set; shifted left by three and combined with the wire type they give the
     * parse tags 8, 18 and 26 seen in Builder.mergeFrom.
     */
    public static final int BLANKET_RULE_FIELD_NUMBER = 1;
    public static final int REQUESTS_PER_TIME_UNIT_FIELD_NUMBER = 2;
    public static final int TOKEN_BUCKET_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance with strategyCase_ 0; newBuilder starts from it, and Builder.mergeFrom
     * returns at once when handed this exact object.
     */
    private static final RateLimitStrategy DEFAULT_INSTANCE = new RateLimitStrategy();
    /**
     * Every static parse method funnels into this parser, which reads into a fresh Builder and
     * returns buildPartial, so input that sets no strategy still yields a message with case
     * STRATEGY_NOT_SET.
     */
    private static final Parser<RateLimitStrategy> PARSER = new AbstractParser<RateLimitStrategy>() {
        @Override
        public RateLimitStrategy parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            RateLimitStrategy.Builder builder = RateLimitStrategy.newBuilder();
            // On any failure the partly filled Builder is frozen and attached to the exception, so
            // a caller can inspect what was decoded before the error.
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Converted so that every failure leaves this method as the same checked parse
                // exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
        }
    };
    /**
     * Value of the selected oneof member: a boxed Integer with the raw enum number when
     * strategyCase_ is 1, a RequestsPerTimeUnit when 2, a TokenBucket when 3, and unread when 0.
     * Every cast in this class relies on this pairing holding.
     */
    private Object strategy_;
    /**
     * Which member strategy_ holds, 0 meaning none; only 0 through 3 are ever stored, so
     * StrategyCase.forNumber never returns null for it.
     */
    private int strategyCase_ = 0;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    private RateLimitStrategy() {
    }

    /**
     * Used by Builder.buildPartial; the oneof fields are copied in afterwards by
     * Builder.buildPartialOneofs, not by this constructor.
     */
    private RateLimitStrategy(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static RateLimitStrategy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_descriptor;
    }

    /**
     * Goes through toBuilder on the empty instance, which hands back a fresh Builder without
     * performing a merge.
     */
    public static RateLimitStrategy.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies other into a fresh Builder through mergeFrom, so later edits to the builder do not
     * touch other; passing the default instance leaves the builder empty.
     */
    public static RateLimitStrategy.Builder newBuilder(final RateLimitStrategy other) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(other);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages written
     * with delimiters can be read back to back from one stream.
     */
    public static RateLimitStrategy parseDelimitedFrom(final InputStream input) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static RateLimitStrategy parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RateLimitStrategy parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RateLimitStrategy parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RateLimitStrategy parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RateLimitStrategy parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream-based variants go through parseWithIOException so that an underlying I/O failure
     * surfaces as an IOException rather than as a parse error.
     */
    public static RateLimitStrategy parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static RateLimitStrategy parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static RateLimitStrategy parseFrom(final InputStream input) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static RateLimitStrategy parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static RateLimitStrategy parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RateLimitStrategy parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<RateLimitStrategy> parser() {
        return PARSER;
    }

    /**
     * Two messages are equal when they select the same member, that member's value matches, and
     * their unknown fields match; values of unselected members are never compared since only one
     * is stored.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        // Any other message type is handed to the library's descriptor-based comparison instead of
        // being rejected outright.
        if (!(obj instanceof RateLimitStrategy)) {
            return super.equals(obj);
        }

        RateLimitStrategy other = (RateLimitStrategy)obj;

        // Comparing the case first guarantees the switch below casts strategy_ of both objects to
        // the same type. Example: a DENY_ALL rule against a token bucket differs here, 1 versus 3,
        // and never reaches the switch.
        if (!this.getStrategyCase().equals(other.getStrategyCase())) {
            return false;
        }

        switch (strategyCase_) {
            case 1:
                // Raw numbers are compared, so two unknown rule numbers such as 5 and 6 are
                // unequal even though both read back as UNRECOGNIZED.
                if (this.getBlanketRuleValue() != other.getBlanketRuleValue()) {
                    return false;
                }

                break;
            case 2:
                if (!this.getRequestsPerTimeUnit().equals(other.getRequestsPerTimeUnit())) {
                    return false;
                }

                break;
            case 3:
                if (!this.getTokenBucket().equals(other.getTokenBucket())) {
                    return false;
                }

                break;
        }

        return this.getUnknownFields().equals(other.getUnknownFields());
    }

    /**
     * Maps the stored number through forNumber; a number with no constant, such as 7, becomes
     * UNRECOGNIZED rather than null. When another member or none is set, ALLOW_ALL is returned, so
     * only hasBlanketRule tells an explicit ALLOW_ALL apart from absence.
     */
    @Override
    public RateLimitStrategy.BlanketRule getBlanketRule() {
        if (strategyCase_ == 1) {
            RateLimitStrategy.BlanketRule result = RateLimitStrategy.BlanketRule.forNumber((Integer)strategy_);
            return result == null ? RateLimitStrategy.BlanketRule.UNRECOGNIZED : result;
        }

        return RateLimitStrategy.BlanketRule.ALLOW_ALL;
    }

    @Override
    public int getBlanketRuleValue() {
        // Raw stored number, kept even when no BlanketRule constant matches it; 0 when the rule is
        // not the selected member.
        if (strategyCase_ == 1) {
            return (Integer)strategy_;
        }

        return 0;
    }

    @Override
    public RateLimitStrategy getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<RateLimitStrategy> getParserForType() {
        return PARSER;
    }

    /**
     * Never returns null: the shared empty RequestsPerTimeUnit stands in when another member is
     * selected, so hasRequestsPerTimeUnit is the only way to tell the two apart.
     */
    @Override
    public RequestsPerTimeUnit getRequestsPerTimeUnit() {
        if (strategyCase_ == 2) {
            return (RequestsPerTimeUnit)strategy_;
        }

        return RequestsPerTimeUnit.getDefaultInstance();
    }

    @Override
    public RateLimitStrategy.RequestsPerTimeUnitOrBuilder getRequestsPerTimeUnitOrBuilder() {
        if (strategyCase_ == 2) {
            return (RequestsPerTimeUnit)strategy_;
        }

        return RequestsPerTimeUnit.getDefaultInstance();
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize uses -1 for not yet computed; once set, the cached value is returned for
        // every later call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;

        // The selected member counts whenever its case is set, even at its default: a rule
        // explicitly set to ALLOW_ALL still costs the one-byte tag 8 plus a one-byte value 0, two
        // bytes in all. Because strategyCase_ holds one value, at most one of these three branches
        // adds anything.
        if (strategyCase_ == 1) {
            size += CodedOutputStream.computeEnumSize(1, (Integer)strategy_);
        }

        if (strategyCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (RequestsPerTimeUnit)strategy_);
        }

        if (strategyCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (TokenBucket)strategy_);
        }

        // Unknown fields kept from parsing are counted and written back, so a round trip preserves
        // fields this class does not define.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;

        return size;
    }

    @Override
    public RateLimitStrategy.StrategyCase getStrategyCase() {
        // Converts the stored int into the enum, with 0 giving STRATEGY_NOT_SET.
        return RateLimitStrategy.StrategyCase.forNumber(strategyCase_);
    }

    @Override
    public TokenBucket getTokenBucket() {
        if (strategyCase_ == 3) {
            return (TokenBucket)strategy_;
        }

        return TokenBucket.getDefaultInstance();
    }

    @Override
    public TokenBucketOrBuilder getTokenBucketOrBuilder() {
        if (strategyCase_ == 3) {
            return (TokenBucket)strategy_;
        }

        return TokenBucket.getDefaultInstance();
    }

    @Override
    public boolean hasBlanketRule() {
        return strategyCase_ == 1;
    }

    @Override
    public boolean hasRequestsPerTimeUnit() {
        return strategyCase_ == 2;
    }

    @Override
    public boolean hasTokenBucket() {
        return strategyCase_ == 3;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode uses 0 for not yet computed, so a hash that happens to come out as 0 is
        // recomputed on each call.
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }

        // Seeding with the descriptor's hash, then mixing in only the selected member and the
        // unknown fields, uses the same parts that equals compares, so equal messages hash alike.
        hash = 779 + getDescriptor().hashCode();

        switch (strategyCase_) {
            case 1:
                // The helper receives the running hash, 37, the field number of the selected
                // member and 53; the member's raw value or nested message hash is then added.
                hash = HashCodeHelper.multiplyAddMultiply(hash, 37, 1, 53) + getBlanketRuleValue();
                break;
            case 2:
                hash = HashCodeHelper.multiplyAddMultiply(hash, 37, 2, 53) + getRequestsPerTimeUnit().hashCode();
                break;
            case 3:
                hash = HashCodeHelper.multiplyAddMultiply(hash, 37, 3, 53) + getTokenBucket().hashCode();
                break;
        }

        hash = hash * 29 + getUnknownFields().hashCode();
        memoizedHashCode = hash;

        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        // Builder attached to a parent builder, so that edits through it notify the parent via the
        // library's change tracking when this message is edited as a field of another message.
        return new RateLimitStrategy.Builder(parent);
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and its Builder the first time they
        // are needed; the library's generic getField and setField paths go through this table.
        return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_fieldAccessorTable
            .ensureFieldAccessorsInitialized(RateLimitStrategy.class, RateLimitStrategy.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the answer is always true; the first call records 1 and
        // later calls return it from the cache.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }

        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;

        return true;
    }

    @Override
    public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new RateLimitStrategy();
    }

    @Override
    public Builder toBuilder() {
        // A blank Builder already equals the shared empty instance, so the merge is skipped for
        // it; any other instance is copied in through mergeFrom, which routes the selected member
        // to its setter or merge method.
        return this == DEFAULT_INSTANCE ? new RateLimitStrategy.Builder() : new RateLimitStrategy.Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Output length matches getSerializedSize because both follow the same case tests.
        // Example: a token bucket member writes tag 26 (field 3, length-delimited), then its
        // length as a varint, then its bytes.
        if (strategyCase_ == 1) {
            output.writeEnum(1, (Integer)strategy_);
        }

        if (strategyCase_ == 2) {
            output.writeMessage(2, (RequestsPerTimeUnit)strategy_);
        }

        if (strategyCase_ == 3) {
            output.writeMessage(3, (TokenBucket)strategy_);
        }

        getUnknownFields().writeTo(output);
    }

    /**
     * Names the oneof member currently set; the numbers match the field numbers, with
     * STRATEGY_NOT_SET standing for 0.
     */
    public enum StrategyCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
        BLANKET_RULE(1),
        REQUESTS_PER_TIME_UNIT(2),
        TOKEN_BUCKET(3),
        STRATEGY_NOT_SET(0);

        private final int value;

        StrategyCase(int value) {
            this.value = value;
        }

        /**
         * Any number outside 0 to 3 yields null; within this class only strategyCase_ is passed,
         * which stays in that range.
         */
        public static RateLimitStrategy.StrategyCase forNumber(int value) {
            switch (value) {
                case 0:
                    return STRATEGY_NOT_SET;
                case 1:
                    return BLANKET_RULE;
                case 2:
                    return REQUESTS_PER_TIME_UNIT;
                case 3:
                    return TOKEN_BUCKET;
                default:
                    return null;
            }
        }

        /**
         * Plain alias of forNumber with the same null result for unknown numbers.
         */
        @Deprecated
        public static RateLimitStrategy.StrategyCase valueOf(int value) {
            return forNumber(value);
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    /**
     * Enum for the fixed rule member. UNRECOGNIZED stands for any wire number with no constant
     * here and has no real number of its own, so getNumber and getValueDescriptor reject it.
     */
    public enum BlanketRule implements ProtocolMessageEnum {
        ALLOW_ALL(0),
        DENY_ALL(1),
        UNRECOGNIZED(-1);

        public static final int ALLOW_ALL_VALUE = 0;
        public static final int DENY_ALL_VALUE = 1;
        /**
         * Lookup the library uses to map raw numbers to constants; it delegates to forNumber and
         * so returns null for unknown numbers such as 2.
         */
        private static final Internal.EnumLiteMap<RateLimitStrategy.BlanketRule> internalValueMap = new Internal.EnumLiteMap<RateLimitStrategy.BlanketRule>() {
            @Override
            public RateLimitStrategy.BlanketRule findValueByNumber(final int number) {
                return RateLimitStrategy.BlanketRule.forNumber(number);
            }
        };
        /**
         * Copy of values() indexed by descriptor index in valueOf; the declaration order ALLOW_ALL
         * then DENY_ALL has to match the descriptor's value order for that index to pick the right
         * constant.
         */
        private static final RateLimitStrategy.BlanketRule[] VALUES = values();
        private final int value;

        private BlanketRule(final int value) {
            this.value = value;
        }

        public static RateLimitStrategy.BlanketRule forNumber(final int value) {
            switch (value) {
                case 0:
                    return ALLOW_ALL;
                case 1:
                    return DENY_ALL;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Takes the first enum type declared in the message descriptor, which ties this enum
            // to being declared first there.
            return RateLimitStrategy.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<RateLimitStrategy.BlanketRule> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Rejects descriptors of any other enum type; index -1 maps to UNRECOGNIZED, and otherwise
         * the index selects from VALUES, so index 1 gives DENY_ALL.
         */
        public static RateLimitStrategy.BlanketRule valueOf(final Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }

            return VALUES[desc.getIndex()];
        }

        @Deprecated
        public static RateLimitStrategy.BlanketRule valueOf(final int value) {
            return forNumber(value);
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED carries -1 only as a placeholder; the real wire number is not kept on
            // the constant and has to be read through getBlanketRuleValue instead.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                    "Can't get the descriptor of an unrecognized enum value.");
            }

            // Relies on ordinal matching descriptor order; UNRECOGNIZED is declared last and
            // excluded above, so ordinals 0 and 1 map to ALLOW_ALL and DENY_ALL.
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Nested message with two plain fields: an unsigned 64-bit request count (field 1) and a
     * time-unit enum number (field 2). Unlike the outer oneof these fields have no presence: a
     * count of 0 or a time unit equal to RateLimitUnit.UNKNOWN is not written, and reads the same
     * as never set.
     */
    public static final class RequestsPerTimeUnit extends GeneratedMessageV3 implements RateLimitStrategy.RequestsPerTimeUnitOrBuilder {
        public static final int REQUESTS_PER_TIME_UNIT_FIELD_NUMBER = 1;
        public static final int TIME_UNIT_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final RateLimitStrategy.RequestsPerTimeUnit DEFAULT_INSTANCE = new RateLimitStrategy.RequestsPerTimeUnit();
        /**
         * Same parse path as the outer PARSER: fill a fresh Builder, return buildPartial, and
         * attach the partial result to any failure.
         */
        private static final Parser<RequestsPerTimeUnit> PARSER = new AbstractParser<RequestsPerTimeUnit>() {
            @Override
            public RateLimitStrategy.RequestsPerTimeUnit parsePartialFrom(final CodedInputStream input,
                                                                          final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                RateLimitStrategy.RequestsPerTimeUnit.Builder builder = RateLimitStrategy.RequestsPerTimeUnit.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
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
         * Kept as a Java long but written as an unsigned varint, so wire values above
         * Long.MAX_VALUE come back as negative longs.
         */
        private long requestsPerTimeUnit_ = 0L;
        /**
         * Raw enum number, preserved even when RateLimitUnit has no constant for it.
         */
        private int timeUnit_ = 0;
        private byte memoizedIsInitialized = -1;

        private RequestsPerTimeUnit() {
            timeUnit_ = 0;
        }

        private RequestsPerTimeUnit(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_RequestsPerTimeUnit_descriptor;
        }

        public static RateLimitStrategy.RequestsPerTimeUnit.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static RateLimitStrategy.RequestsPerTimeUnit.Builder newBuilder(final RateLimitStrategy.RequestsPerTimeUnit other) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(other);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseDelimitedFrom(final InputStream input,
                                                                               final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final ByteBuffer data,
                                                                      final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final ByteString data,
                                                                      final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final CodedInputStream input,
                                                                      final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final InputStream input,
                                                                      final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RateLimitStrategy.RequestsPerTimeUnit parseFrom(final byte[] data,
                                                                      final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<RateLimitStrategy.RequestsPerTimeUnit> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof RateLimitStrategy.RequestsPerTimeUnit)) {
                return super.equals(obj);
            }

            RateLimitStrategy.RequestsPerTimeUnit other = (RateLimitStrategy.RequestsPerTimeUnit)obj;

            // Fields are compared by raw value, the time unit as its number rather than its mapped
            // constant, so two different unknown numbers stay unequal.
            if (this.getRequestsPerTimeUnit() != other.getRequestsPerTimeUnit()) {
                return false;
            }

            if (timeUnit_ != other.timeUnit_) {
                return false;
            }

            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public RateLimitStrategy.RequestsPerTimeUnit getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<RateLimitStrategy.RequestsPerTimeUnit> getParserForType() {
            return PARSER;
        }

        @Override
        public long getRequestsPerTimeUnit() {
            return requestsPerTimeUnit_;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // A count of 0 is skipped entirely. Example: a count of 300 costs the one-byte tag 8
            // plus a two-byte varint (300 needs nine bits, seven fit per byte), three bytes in
            // all.
            if (requestsPerTimeUnit_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, requestsPerTimeUnit_);
            }

            // The time unit is skipped when it equals UNKNOWN's number; otherwise it costs tag 16
            // plus the varint of its number.
            if (timeUnit_ != RateLimitUnit.UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, timeUnit_);
            }

            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;

            return size;
        }

        @Override
        public RateLimitUnit getTimeUnit() {
            // Numbers with no RateLimitUnit constant map to UNRECOGNIZED; the raw value stays
            // available from getTimeUnitValue.
            RateLimitUnit result = RateLimitUnit.forNumber(timeUnit_);
            return result == null ? RateLimitUnit.UNRECOGNIZED : result;
        }

        @Override
        public int getTimeUnitValue() {
            return timeUnit_;
        }

        @Override
        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }

            hash = 779 + getDescriptor().hashCode();
            // Each field is mixed in after its field number, 1 then 2, between the multipliers 37
            // and 53; the long count is first reduced to an int by Internal.hashLong.
            hash = (hash * 37 + 1) * 53 + Internal.hashLong(getRequestsPerTimeUnit());
            hash = (hash * 37 + 2) * 53 + timeUnit_;
            hash = hash * 29 + getUnknownFields().hashCode();
            memoizedHashCode = hash;

            return hash;
        }

        @Override
        public RateLimitStrategy.RequestsPerTimeUnit.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public RateLimitStrategy.RequestsPerTimeUnit.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new RateLimitStrategy.RequestsPerTimeUnit.Builder(parent);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_RequestsPerTimeUnit_fieldAccessorTable
                .ensureFieldAccessorsInitialized(RateLimitStrategy.RequestsPerTimeUnit.class,
                    RateLimitStrategy.RequestsPerTimeUnit.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }

            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;

            return true;
        }

        @Override
        public Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new RequestsPerTimeUnit();
        }

        @Override
        public RateLimitStrategy.RequestsPerTimeUnit.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new RateLimitStrategy.RequestsPerTimeUnit.Builder() : new RateLimitStrategy.RequestsPerTimeUnit.Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Writes in ascending field-number order with the same skip rules as
            // getSerializedSize, so both always agree on the byte count.
            if (requestsPerTimeUnit_ != 0L) {
                output.writeUInt64(1, requestsPerTimeUnit_);
            }

            if (timeUnit_ != RateLimitUnit.UNKNOWN.getNumber()) {
                output.writeEnum(2, timeUnit_);
            }

            getUnknownFields().writeTo(output);
        }

        /**
         * Mutable counterpart of RequestsPerTimeUnit. bitField0_ records which fields were
         * assigned (bit value 1 for the count, 2 for the time unit), so buildPartial0 copies only
         * those.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<RateLimitStrategy.RequestsPerTimeUnit.Builder> implements RateLimitStrategy.RequestsPerTimeUnitOrBuilder {
            private int bitField0_;
            private long requestsPerTimeUnit_;
            private int timeUnit_ = 0;

            private Builder() {
                super();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_RequestsPerTimeUnit_descriptor;
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit build() {
                // isInitialized on this message is always true, so build never throws and returns
                // the same result as buildPartial.
                RateLimitStrategy.RequestsPerTimeUnit result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                return result;
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit buildPartial() {
                RateLimitStrategy.RequestsPerTimeUnit result = new RateLimitStrategy.RequestsPerTimeUnit(this);
                // With no bit set the new message keeps its initial zeros and the copy step is
                // skipped.
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }

                onBuilt();

                return result;
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder clear() {
                super.clear();
                bitField0_ = 0;
                requestsPerTimeUnit_ = 0L;
                timeUnit_ = 0;

                return this;
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public RateLimitStrategy.RequestsPerTimeUnit.Builder
            clearRequestsPerTimeUnit() {
                // Clears bit value 1 and restores 0, so buildPartial0 no longer copies the count
                // into later builds.
                bitField0_ = bitField0_ & ~1;
                requestsPerTimeUnit_ = 0L;
                onChanged();

                return this;
            }

            public RateLimitStrategy.RequestsPerTimeUnit.Builder clearTimeUnit() {
                // Clears bit value 2 and restores 0 for the time unit in the same way.
                bitField0_ = bitField0_ & ~2;
                timeUnit_ = 0;
                onChanged();

                return this;
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder clone() {
                return super.clone();
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit getDefaultInstanceForType() {
                return RateLimitStrategy.RequestsPerTimeUnit.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_RequestsPerTimeUnit_descriptor;
            }

            @Override
            public long getRequestsPerTimeUnit() {
                return requestsPerTimeUnit_;
            }

            @Override
            public RateLimitUnit getTimeUnit() {
                RateLimitUnit result = RateLimitUnit.forNumber(timeUnit_);
                return result == null ? RateLimitUnit.UNRECOGNIZED : result;
            }

            @Override
            public int getTimeUnitValue() {
                return timeUnit_;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_RequestsPerTimeUnit_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(RateLimitStrategy.RequestsPerTimeUnit.class,
                        RateLimitStrategy.RequestsPerTimeUnit.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder mergeFrom(final CodedInputStream input,
                                                                           final ExtensionRegistryLite extensionRegistry) throws IOException {
                // A null registry is rejected before any bytes are read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }

                try {
                    boolean done = false;
                    while (!done) {
                        int tag;
                        // readTag returns 0 at the end of input or at the end of a length-limited
                        // nested message, which ends the loop.
                        tag = input.readTag();

                        switch (tag) {
                            case 0:
                                // Reached the end of the message
                                done = true;
                                break;

                            // Tag 8 is field 1 with wire type 0, a varint: 1 << 3 | 0.
                            case 8:
                                requestsPerTimeUnit_ = input.readUInt64();
                                bitField0_ |= 1;
                                break;

                            // Tag 16 is field 2 as a varint (2 << 3 | 0); the number is stored raw
                            // even if no RateLimitUnit matches it.
                            case 16:
                                timeUnit_ = input.readEnum();
                                bitField0_ |= 2;
                                break;

                            // Any other tag, including a known field number sent with an
                            // unexpected wire type such as 10, is stored as an unknown field; a
                            // false return means an end-group tag closed an enclosing group.
                            default:
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the IOException that the parse exception was carrying, if any, so
                    // the caller sees the original I/O failure.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so fields assigned before the error are still
                    // reported as changed.
                    onChanged();
                }

                return this;
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder mergeFrom(final Message other) {
                // Same-type messages take the typed merge below; any other message goes through
                // the library's reflective merge.
                if (other instanceof RateLimitStrategy.RequestsPerTimeUnit) {
                    return mergeFrom((RateLimitStrategy.RequestsPerTimeUnit) other);
                }

                super.mergeFrom(other);

                return this;
            }

            public RateLimitStrategy.RequestsPerTimeUnit.Builder
            mergeFrom(final RateLimitStrategy.RequestsPerTimeUnit other) {
                // Merging the shared default changes nothing, so it returns without calling
                // onChanged.
                if (other == RateLimitStrategy.RequestsPerTimeUnit.getDefaultInstance()) {
                    return this;
                }

                // Only non-zero values overwrite: merging a count of 0 with time-unit number 2
                // into a count of 5 with time-unit number 1 gives a count of 5 with time-unit
                // number 2.
                if (other.getRequestsPerTimeUnit() != 0L) {
                    setRequestsPerTimeUnit(other.getRequestsPerTimeUnit());
                }

                if (other.timeUnit_ != 0) {
                    setTimeUnitValue(other.getTimeUnitValue());
                }

                // Unknown fields of other are added to this builder's own, not swapped in.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();

                return this;
            }

            @Override
            public final RateLimitStrategy.RequestsPerTimeUnit.Builder
            mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public RateLimitStrategy.RequestsPerTimeUnit.Builder setRepeatedField(final Descriptors.FieldDescriptor field,
                                                                                  final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public RateLimitStrategy.RequestsPerTimeUnit.Builder
            setRequestsPerTimeUnit(final long value) {
                requestsPerTimeUnit_ = value;
                bitField0_ |= 1;
                onChanged();

                return this;
            }

            public RateLimitStrategy.RequestsPerTimeUnit.Builder
            setTimeUnit(final RateLimitUnit value) {
                // A null constant is rejected before the bit or value changes.
                if (value == null) {
                    throw new NullPointerException();
                }

                bitField0_ |= 2;
                timeUnit_ = value.getNumber();
                onChanged();

                return this;
            }

            /**
             * Accepts any int, including numbers with no RateLimitUnit constant; getTimeUnit then
             * reports UNRECOGNIZED.
             */
            public RateLimitStrategy.RequestsPerTimeUnit.Builder
            setTimeUnitValue(final int value) {
                timeUnit_ = value;
                bitField0_ |= 2;
                onChanged();

                return this;
            }

            @Override
            public final RateLimitStrategy.RequestsPerTimeUnit.Builder
            setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Copies only fields whose bit is set, leaving the others at the message's initial
             * zeros.
             */
            private void buildPartial0(final RateLimitStrategy.RequestsPerTimeUnit result) {
                int fromBitField0 = bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    result.requestsPerTimeUnit_ = requestsPerTimeUnit_;
                }

                if ((fromBitField0 & 2) != 0) {
                    result.timeUnit_ = timeUnit_;
                }
            }
        }
    }

    /**
     * Mutable form of the outer message. The selected member lives either in strategy_, as in the
     * message, or, once a nested builder has been requested, inside requestsPerTimeUnitBuilder_ or
     * tokenBucketBuilder_, with strategy_ nulled for that member; the getters check the field
     * builder first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<RateLimitStrategy.Builder> implements RateLimitStrategyOrBuilder {
        private int bitField0_;
        /**
         * Created by getRequestsPerTimeUnitFieldBuilder on first need; while it exists it, not
         * strategy_, holds the requests-per-unit value.
         */
        private SingleFieldBuilderV3<RequestsPerTimeUnit, RequestsPerTimeUnit.Builder, RequestsPerTimeUnitOrBuilder> requestsPerTimeUnitBuilder_;
        private SingleFieldBuilderV3<TokenBucket, TokenBucket.Builder, TokenBucketOrBuilder> tokenBucketBuilder_;
        private Object strategy_;
        private int strategyCase_ = 0;

        private Builder() {
            super();
        }

        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_descriptor;
        }

        @Override
        public RateLimitStrategy.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public RateLimitStrategy build() {
            // isInitialized is always true for this message, so build never throws here.
            RateLimitStrategy result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            return result;
        }

        @Override
        public RateLimitStrategy buildPartial() {
            // The constructor takes over the unknown fields; the oneof is copied afterwards by
            // buildPartialOneofs, which always runs.
            RateLimitStrategy result = new RateLimitStrategy(this);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }

            buildPartialOneofs(result);
            onBuilt();

            return result;
        }

        @Override
        public RateLimitStrategy.Builder clear() {
            // Field builders are cleared but kept, so later requests for a nested builder reuse
            // the same objects; the case goes back to 0.
            super.clear();
            bitField0_ = 0;
            if (requestsPerTimeUnitBuilder_ != null) {
                requestsPerTimeUnitBuilder_.clear();
            }

            if (tokenBucketBuilder_ != null) {
                tokenBucketBuilder_.clear();
            }

            strategyCase_ = 0;
            strategy_ = null;

            return this;
        }

        /**
         * Does nothing unless the rule is the selected member, so a requests-per-unit or
         * token-bucket value is never disturbed.
         */
        public RateLimitStrategy.Builder clearBlanketRule() {
            if (strategyCase_ == 1) {
                strategyCase_ = 0;
                strategy_ = null;
                onChanged();
            }

            return this;
        }

        @Override
        public RateLimitStrategy.Builder clearField(final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public RateLimitStrategy.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        /**
         * With a field builder present its contents are always cleared, even when another member
         * is selected; the case is reset only when it was 2.
         */
        public RateLimitStrategy.Builder clearRequestsPerTimeUnit() {
            if (requestsPerTimeUnitBuilder_ == null) {
                if (strategyCase_ == 2) {
                    strategyCase_ = 0;
                    strategy_ = null;
                    onChanged();
                }
            } else {
                if (strategyCase_ == 2) {
                    strategyCase_ = 0;
                    strategy_ = null;
                }

                requestsPerTimeUnitBuilder_.clear();
            }

            return this;
        }

        /**
         * Deselects whichever member is set; field builders keep their contents.
         */
        public RateLimitStrategy.Builder clearStrategy() {
            strategyCase_ = 0;
            strategy_ = null;
            onChanged();

            return this;
        }

        public RateLimitStrategy.Builder clearTokenBucket() {
            if (tokenBucketBuilder_ == null) {
                if (strategyCase_ == 3) {
                    strategyCase_ = 0;
                    strategy_ = null;
                    onChanged();
                }
            } else {
                if (strategyCase_ == 3) {
                    strategyCase_ = 0;
                    strategy_ = null;
                }

                tokenBucketBuilder_.clear();
            }

            return this;
        }

        @Override
        public RateLimitStrategy.Builder clone() {
            return super.clone();
        }

        @Override
        public RateLimitStrategy.BlanketRule getBlanketRule() {
            // Same mapping as the message's getter: unknown numbers give UNRECOGNIZED, and an
            // unselected rule gives ALLOW_ALL.
            if (strategyCase_ == 1) {
                RateLimitStrategy.BlanketRule result = RateLimitStrategy.BlanketRule.forNumber((Integer)strategy_);
                return result == null ? RateLimitStrategy.BlanketRule.UNRECOGNIZED : result;
            }

            return RateLimitStrategy.BlanketRule.ALLOW_ALL;
        }

        @Override
        public int getBlanketRuleValue() {
            if (strategyCase_ == 1) {
                return (Integer)strategy_;
            }

            return 0;
        }

        @Override
        public RateLimitStrategy getDefaultInstanceForType() {
            return RateLimitStrategy.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_descriptor;
        }

        @Override
        public RequestsPerTimeUnit getRequestsPerTimeUnit() {
            // Without a field builder the stored message is returned; with one, a message built
            // from it, and the shared default when another member is selected.
            if (requestsPerTimeUnitBuilder_ == null) {
                if (strategyCase_ == 2) {
                    return (RequestsPerTimeUnit)strategy_;
                }

                return RequestsPerTimeUnit.getDefaultInstance();
            }

            if (strategyCase_ == 2) {
                return requestsPerTimeUnitBuilder_.getMessage();
            }

            return RequestsPerTimeUnit.getDefaultInstance();
        }

        /**
         * Obtaining this nested builder selects the requests-per-unit member at once, since the
         * field-builder getter sets the case to 2 and replaces a rule or token bucket that was
         * set; edits made through it appear in later builds.
         */
        public RequestsPerTimeUnit.Builder getRequestsPerTimeUnitBuilder() {
            return getRequestsPerTimeUnitFieldBuilder().getBuilder();
        }

        @Override
        public RequestsPerTimeUnitOrBuilder getRequestsPerTimeUnitOrBuilder() {
            // Returns a live view of the nested builder when one exists, so values read through it
            // follow later edits without building.
            if ((strategyCase_ == 2) && (requestsPerTimeUnitBuilder_ != null)) {
                return requestsPerTimeUnitBuilder_.getMessageOrBuilder();
            }

            if (strategyCase_ == 2) {
                return (RequestsPerTimeUnit)strategy_;
            }

            return RequestsPerTimeUnit.getDefaultInstance();
        }

        @Override
        public RateLimitStrategy.StrategyCase getStrategyCase() {
            return RateLimitStrategy.StrategyCase.forNumber(strategyCase_);
        }

        @Override
        public TokenBucket getTokenBucket() {
            if (tokenBucketBuilder_ == null) {
                if (strategyCase_ == 3) {
                    return (TokenBucket)strategy_;
                }

                return TokenBucket.getDefaultInstance();
            }

            if (strategyCase_ == 3) {
                return tokenBucketBuilder_.getMessage();
            }

            return TokenBucket.getDefaultInstance();
        }

        /**
         * Like getRequestsPerTimeUnitBuilder, this selects the token-bucket member (case 3) as
         * soon as it is called.
         */
        public TokenBucket.Builder getTokenBucketBuilder() {
            return getTokenBucketFieldBuilder().getBuilder();
        }

        @Override
        public TokenBucketOrBuilder getTokenBucketOrBuilder() {
            if ((strategyCase_ == 3) && (tokenBucketBuilder_ != null)) {
                return tokenBucketBuilder_.getMessageOrBuilder();
            }

            if (strategyCase_ == 3) {
                return (TokenBucket)strategy_;
            }

            return TokenBucket.getDefaultInstance();
        }

        @Override
        public boolean hasBlanketRule() {
            return strategyCase_ == 1;
        }

        @Override
        public boolean hasRequestsPerTimeUnit() {
            return strategyCase_ == 2;
        }

        @Override
        public boolean hasTokenBucket() {
            return strategyCase_ == 3;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RatelimitStrategyProto.internal_static_envoy_type_v3_RateLimitStrategy_fieldAccessorTable
                .ensureFieldAccessorsInitialized(RateLimitStrategy.class, RateLimitStrategy.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public RateLimitStrategy.Builder mergeFrom(final Message other) {
            if (other instanceof RateLimitStrategy) {
                return mergeFrom((RateLimitStrategy)other);
            }

            super.mergeFrom(other);

            return this;
        }

        public RateLimitStrategy.Builder mergeFrom(final RateLimitStrategy other) {
            // Merging the shared default changes nothing and returns without calling onChanged.
            if (other == RateLimitStrategy.getDefaultInstance()) {
                return this;
            }

            // Only the member selected in other is merged: a rule overwrites whatever member was
            // set, while a message member is merged field by field when the same member is already
            // set and otherwise replaces it; STRATEGY_NOT_SET leaves the current selection as it
            // is.
            switch (other.getStrategyCase()) {
                case BLANKET_RULE: {
                    setBlanketRuleValue(other.getBlanketRuleValue());
                    break;
                }
                case REQUESTS_PER_TIME_UNIT: {
                    mergeRequestsPerTimeUnit(other.getRequestsPerTimeUnit());
                    break;
                }
                case TOKEN_BUCKET: {
                    mergeTokenBucket(other.getTokenBucket());
                    break;
                }
                default:
                    break;
            }

            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();

            return this;
        }

        @Override
        public RateLimitStrategy.Builder mergeFrom(final CodedInputStream input,
                                         final ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry is rejected before any bytes are read, as in the nested builder.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }

            try {
                boolean done = false;
                while (!done) {
                    int tag;
                    tag = input.readTag();

                    switch (tag) {
                        case 0:
                            // Reached the end of the message
                            done = true;
                            break;

                        // Tag 8 is field 1 as a varint. The raw number is stored boxed as the
                        // rule, switching the case to 1 and dropping any message value held in
                        // strategy_.
                        case 8:
                            int temp = input.readEnum();
                            this.strategyCase_ = 1;
                            this.strategy_ = temp;
                            break;

                        // Tag 18 is field 2 length-delimited (2 << 3 | 2). Reading into the field
                        // builder merges into the value it holds, so two occurrences of field 2
                        // combine; the field-builder getter has already set the case to 2.
                        case 18: {
                            input.readMessage(getRequestsPerTimeUnitFieldBuilder().getBuilder(), extensionRegistry);
                            strategyCase_ = 2;
                            break;
                        }

                        // Tag 26 is field 3 length-delimited (3 << 3 | 2). When several members
                        // appear in one input, the last one read decides the case, so bytes for
                        // field 2 followed by field 1 end with case 1.
                        case 26: {
                            input.readMessage(getTokenBucketFieldBuilder().getBuilder(), extensionRegistry);
                            strategyCase_ = 3;
                            break;
                        }

                        default:
                            // Unhandled tags become unknown fields; a false return means an
                            // end-group tag, which stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the IOException carried by the parse exception, if any, so the caller
                // sees the original I/O failure.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so members assigned before the error are still
                // reported as changed.
                onChanged();
            }

            return this;
        }

        @Override
        public final RateLimitStrategy.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Without a field builder, a non-default existing value is combined through a temporary
         * builder, so non-zero fields of value win and the rest keep their old contents; if
         * another member or the default is held, value simply replaces it.
         */
        public RateLimitStrategy.Builder mergeRequestsPerTimeUnit(final RequestsPerTimeUnit value) {
            if (requestsPerTimeUnitBuilder_ == null) {
                if ((strategyCase_ == 2) && (strategy_ != RequestsPerTimeUnit.getDefaultInstance())) {
                    strategy_ = RequestsPerTimeUnit.newBuilder((RequestsPerTimeUnit)strategy_)
                        .mergeFrom(value)
                        .buildPartial();
                } else {
                    strategy_ = value;
                }

                onChanged();
            } else {
                // With a field builder, value is merged only when this member is already selected;
                // otherwise the builder's content is replaced, so a value left from an earlier
                // selection is not mixed in.
                if (strategyCase_ == 2) {
                    requestsPerTimeUnitBuilder_.mergeFrom(value);
                } else {
                    requestsPerTimeUnitBuilder_.setMessage(value);
                }
            }

            strategyCase_ = 2;

            return this;
        }

        /**
         * Same rules as mergeRequestsPerTimeUnit, applied to the token-bucket member and case 3.
         */
        public RateLimitStrategy.Builder mergeTokenBucket(final TokenBucket value) {
            if (tokenBucketBuilder_ == null) {
                if ((strategyCase_ == 3) && (strategy_ != TokenBucket.getDefaultInstance())) {
                    strategy_ = TokenBucket.newBuilder((TokenBucket)strategy_)
                        .mergeFrom(value)
                        .buildPartial();
                } else {
                    strategy_ = value;
                }

                onChanged();
            } else {
                if (strategyCase_ == 3) {
                    tokenBucketBuilder_.mergeFrom(value);
                } else {
                    tokenBucketBuilder_.setMessage(value);
                }
            }

            strategyCase_ = 3;

            return this;
        }

        public RateLimitStrategy.Builder setBlanketRule(final RateLimitStrategy.BlanketRule value) {
            if (value == null) {
                throw new NullPointerException();
            }

            strategyCase_ = 1;
            // Stores the constant's number rather than the constant, so the message can keep
            // numbers that have no constant.
            strategy_ = value.getNumber();
            onChanged();

            return this;
        }

        /**
         * Accepts any int, so numbers without a BlanketRule constant are kept and read back as
         * UNRECOGNIZED through getBlanketRule.
         */
        public RateLimitStrategy.Builder setBlanketRuleValue(final int value) {
            strategyCase_ = 1;
            strategy_ = value;
            onChanged();

            return this;
        }

        @Override
        public RateLimitStrategy.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
        }

        @Override
        public RateLimitStrategy.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public RateLimitStrategy.Builder setRequestsPerTimeUnit(final RequestsPerTimeUnit value) {
            // Replaces whichever member was selected. Without a field builder, null is rejected
            // before any state changes.
            if (requestsPerTimeUnitBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                strategy_ = value;
                onChanged();
            } else {
                requestsPerTimeUnitBuilder_.setMessage(value);
            }

            strategyCase_ = 2;

            return this;
        }

        public RateLimitStrategy.Builder setRequestsPerTimeUnit(final RequestsPerTimeUnit.Builder builderForValue) {
            if (requestsPerTimeUnitBuilder_ == null) {
                // Builds the given builder immediately, so later edits to builderForValue do not
                // reach this builder.
                strategy_ = builderForValue.build();
                onChanged();
            } else {
                requestsPerTimeUnitBuilder_.setMessage(builderForValue.build());
            }

            strategyCase_ = 2;

            return this;
        }

        @Override
        public final RateLimitStrategy.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public RateLimitStrategy.Builder setTokenBucket(final TokenBucket value) {
            // Replaces whichever member was selected; without a field builder, null is rejected
            // before any state changes.
            if (tokenBucketBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                strategy_ = value;
                onChanged();
            } else {
                tokenBucketBuilder_.setMessage(value);
            }

            strategyCase_ = 3;

            return this;
        }

        public RateLimitStrategy.Builder setTokenBucket(final TokenBucket.Builder builderForValue) {
            if (tokenBucketBuilder_ == null) {
                // Builds builderForValue immediately, so later edits to it are not seen here.
                strategy_ = builderForValue.build();
                onChanged();
            } else {
                tokenBucketBuilder_.setMessage(builderForValue.build());
            }

            strategyCase_ = 3;

            return this;
        }

        private void buildPartial0(final RateLimitStrategy result) {
        }

        private void buildPartialOneofs(final RateLimitStrategy result) {
            // Copies the case and raw value first. When a field builder owns the selected message
            // member, strategy_ is null for it, so the freshly built nested message overrides it.
            // Example: after getTokenBucketBuilder(), strategy_ is null and the case is 3, so the
            // result takes tokenBucketBuilder_.build().
            result.strategyCase_ = strategyCase_;
            result.strategy_ = strategy_;

            if ((strategyCase_ == 2) && (requestsPerTimeUnitBuilder_ != null)) {
                result.strategy_ = requestsPerTimeUnitBuilder_.build();
            }

            if ((strategyCase_ == 3) && (tokenBucketBuilder_ != null)) {
                result.strategy_ = tokenBucketBuilder_.build();
            }
        }

        /**
         * Creates the nested builder on first use, seeding it with the current value when this
         * member is selected and with the default otherwise; the field builder then owns the
         * value, so strategy_ is nulled. Each call also selects this member and signals a change.
         */
        private SingleFieldBuilderV3<RequestsPerTimeUnit, RequestsPerTimeUnit.Builder, RequestsPerTimeUnitOrBuilder> getRequestsPerTimeUnitFieldBuilder() {
            if (requestsPerTimeUnitBuilder_ == null) {
                if (strategyCase_ != 2) {
                    strategy_ = RequestsPerTimeUnit.getDefaultInstance();
                }

                requestsPerTimeUnitBuilder_ = new SingleFieldBuilderV3<RequestsPerTimeUnit, RequestsPerTimeUnit.Builder, RequestsPerTimeUnitOrBuilder>((RequestsPerTimeUnit)strategy_,
                    getParentForChildren(),
                    isClean());
                strategy_ = null;
            }

            strategyCase_ = 2;
            onChanged();

            return requestsPerTimeUnitBuilder_;
        }

        /**
         * Same lazy creation and ownership move as getRequestsPerTimeUnitFieldBuilder, for the
         * token-bucket member and case 3.
         */
        private SingleFieldBuilderV3<TokenBucket, TokenBucket.Builder, TokenBucketOrBuilder> getTokenBucketFieldBuilder() {
            if (tokenBucketBuilder_ == null) {
                if (strategyCase_ != 3) {
                    strategy_ = TokenBucket.getDefaultInstance();
                }

                tokenBucketBuilder_ = new SingleFieldBuilderV3<TokenBucket, TokenBucket.Builder, TokenBucketOrBuilder>((TokenBucket)strategy_,
                    getParentForChildren(),
                    isClean());
                strategy_ = null;
            }

            strategyCase_ = 3;
            onChanged();

            return tokenBucketBuilder_;
        }
    }

    /**
     * Read view shared by RequestsPerTimeUnit and its Builder, so code can read either without
     * building; getTimeUnitValue gives the raw number and getTimeUnit the mapped constant.
     */
    public interface RequestsPerTimeUnitOrBuilder extends MessageOrBuilder {
        long getRequestsPerTimeUnit();

        RateLimitUnit getTimeUnit();

        int getTimeUnitValue();
    }
}
