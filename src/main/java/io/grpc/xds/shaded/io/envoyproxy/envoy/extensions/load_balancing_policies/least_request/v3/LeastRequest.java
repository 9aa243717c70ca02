/*
 * Holds an immutable configuration message with five optional sub-message settings and one enum
 * choice, and converts it to and from the protocol buffer wire format. A mutable Builder collects
 * values, either as plain message references or through lazily created field builders, and
 * buildPartial copies the fields whose presence bits are set into a fresh message. Parsing runs
 * the other way: PARSER creates a Builder, lets its mergeFrom read tags from the stream, and
 * returns the partial result. Presence of each sub-message is tracked in bitField0_, which
 * writeTo, getSerializedSize, equals and hashCode all check before touching a field.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.least_request.v3;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UInt32ValueOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDouble;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeDoubleOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfigOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfig;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.SlowStartConfigOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Immutable once built. Sub-message getters never return null, because each falls back to its
 * type's default instance, while the has-methods report whether the field was actually set.
 */
public final class LeastRequest extends GeneratedMessageV3 implements LeastRequestOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits for the five message fields: 1 for choiceCount_, 2 for activeRequestBias_, 4
    * for slowStartConfig_, 8 for localityLbConfig_ and 16 for enableFullScan_. The enum has no bit
    * here; it counts as present whenever it is nonzero.
    */
   private int bitField0_;
   /**
    * Field numbers on the wire; each constant matches the number passed to writeMessage or
    * writeEnum in writeTo and the tag decoded in Builder.mergeFrom.
    */
   public static final int CHOICE_COUNT_FIELD_NUMBER = 1;
   private UInt32Value choiceCount_;
   public static final int ACTIVE_REQUEST_BIAS_FIELD_NUMBER = 2;
   private RuntimeDouble activeRequestBias_;
   public static final int SLOW_START_CONFIG_FIELD_NUMBER = 3;
   private SlowStartConfig slowStartConfig_;
   public static final int LOCALITY_LB_CONFIG_FIELD_NUMBER = 4;
   private LocalityLbConfig localityLbConfig_;
   public static final int ENABLE_FULL_SCAN_FIELD_NUMBER = 5;
   private BoolValue enableFullScan_;
   public static final int SELECTION_METHOD_FIELD_NUMBER = 6;
   /**
    * Raw enum number, kept as an int so values outside the known constants survive parsing and
    * re-serialization; 0 is the default and is never written.
    */
   private int selectionMethod_;
   /**
    * Cached result of isInitialized: -1 means not computed yet, 1 means true, 0 means false.
    */
   private byte memoizedIsInitialized;
   /**
    * Shared empty message returned by getDefaultInstance and used as the starting point for
    * newBuilder.
    */
   private static final LeastRequest DEFAULT_INSTANCE = new LeastRequest();
   /**
    * Reads a message through a fresh Builder. Each failure path attaches whatever was read so far
    * with setUnfinishedMessage, so a caller catching the exception can still inspect the partial
    * message; plain IOExceptions and uninitialized-message errors are both converted to
    * InvalidProtocolBufferException.
    */
   private static final Parser<LeastRequest> PARSER = new AbstractParser<LeastRequest>() {
      public LeastRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         LeastRequest.Builder builder = LeastRequest.newBuilder();

         try {
            builder.mergeFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
         }

         // buildPartial rather than build, so no initialization check runs on the parsed result.
         return builder.buildPartial();
      }
   };

   /**
    * Used by buildPartial; the builder's field values are copied in afterwards by buildPartial0,
    * so the fields start unset here.
    */
   private LeastRequest(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.selectionMethod_ = 0;
      this.memoizedIsInitialized = -1;
   }

   /**
    * Creates the empty instance behind DEFAULT_INSTANCE and newInstance.
    */
   private LeastRequest() {
      this.memoizedIsInitialized = -1;
      this.selectionMethod_ = 0;
   }

   /**
    * Called reflectively by the protobuf runtime to get a blank instance; the parameter only
    * selects this overload.
    */
   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new LeastRequest();
   }

   /**
    * Descriptor of this message type, taken from LeastRequestProto; the reflective accessors and
    * the enum's getDescriptor build on it.
    */
   public static final Descriptors.Descriptor getDescriptor() {
      return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_descriptor;
   }

   /**
    * Binds the reflective field accessors to this class and its Builder on first use, so
    * descriptor-based getField and setField work.
    */
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_fieldAccessorTable
              .ensureFieldAccessorsInitialized(LeastRequest.class, LeastRequest.Builder.class);
   }

   /**
    * Tests bit 1; a field set to an empty UInt32Value still reports true, which is how absent and
    * default-valued differ.
    */
   public boolean hasChoiceCount() {
      return (this.bitField0_ & 1) != 0;
   }

   /**
    * Never returns null: an unset field yields UInt32Value's default instance, so callers must use
    * hasChoiceCount to tell unset from zero.
    */
   public UInt32Value getChoiceCount() {
      return this.choiceCount_ == null ? UInt32Value.getDefaultInstance() : this.choiceCount_;
   }

   public UInt32ValueOrBuilder getChoiceCountOrBuilder() {
      return this.choiceCount_ == null ? UInt32Value.getDefaultInstance() : this.choiceCount_;
   }

   public boolean hasActiveRequestBias() {
      return (this.bitField0_ & 2) != 0;
   }

   public RuntimeDouble getActiveRequestBias() {
      return this.activeRequestBias_ == null ? RuntimeDouble.getDefaultInstance() : this.activeRequestBias_;
   }

   public RuntimeDoubleOrBuilder getActiveRequestBiasOrBuilder() {
      return this.activeRequestBias_ == null ? RuntimeDouble.getDefaultInstance() : this.activeRequestBias_;
   }

   public boolean hasSlowStartConfig() {
      return (this.bitField0_ & 4) != 0;
   }

   public SlowStartConfig getSlowStartConfig() {
      return this.slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : this.slowStartConfig_;
   }

   public SlowStartConfigOrBuilder getSlowStartConfigOrBuilder() {
      return this.slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : this.slowStartConfig_;
   }

   public boolean hasLocalityLbConfig() {
      return (this.bitField0_ & 8) != 0;
   }

   public LocalityLbConfig getLocalityLbConfig() {
      return this.localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : this.localityLbConfig_;
   }

   public LocalityLbConfigOrBuilder getLocalityLbConfigOrBuilder() {
      return this.localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : this.localityLbConfig_;
   }

   @Deprecated
   public boolean hasEnableFullScan() {
      return (this.bitField0_ & 16) != 0;
   }

   @Deprecated
   public BoolValue getEnableFullScan() {
      return this.enableFullScan_ == null ? BoolValue.getDefaultInstance() : this.enableFullScan_;
   }

   @Deprecated
   public BoolValueOrBuilder getEnableFullScanOrBuilder() {
      return this.enableFullScan_ == null ? BoolValue.getDefaultInstance() : this.enableFullScan_;
   }

   /**
    * Raw stored number, including values with no matching constant.
    */
   public int getSelectionMethodValue() {
      return this.selectionMethod_;
   }

   /**
    * Maps the raw number to a constant; any number other than 0 or 1, for example 7, comes back as
    * UNRECOGNIZED while getSelectionMethodValue still returns 7.
    */
   public SelectionMethod getSelectionMethod() {
      SelectionMethod result = SelectionMethod.forNumber(this.selectionMethod_);
      return result == null ? SelectionMethod.UNRECOGNIZED : result;
   }

   /**
    * Ends up true on every call, because the memo is only ever set to 1 here; the cache just saves
    * the branch on later calls.
    */
   public final boolean isInitialized() {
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

   /**
    * Writes fields in ascending field-number order, each message field only when its presence bit
    * is set.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.bitField0_ & 1) != 0) {
         output.writeMessage(1, this.getChoiceCount());
      }

      if ((this.bitField0_ & 2) != 0) {
         output.writeMessage(2, this.getActiveRequestBias());
      }

      if ((this.bitField0_ & 4) != 0) {
         output.writeMessage(3, this.getSlowStartConfig());
      }

      if ((this.bitField0_ & 8) != 0) {
         output.writeMessage(4, this.getLocalityLbConfig());
      }

      if ((this.bitField0_ & 16) != 0) {
         output.writeMessage(5, this.getEnableFullScan());
      }

      // The enum is omitted when it equals N_CHOICES (0), the wire default; a reader that sees no
      // field 6 gets 0 back, so nothing is lost.
      if (this.selectionMethod_ != LeastRequest.SelectionMethod.N_CHOICES.getNumber()) {
         output.writeEnum(6, this.selectionMethod_);
      }

      // Unknown fields kept from parsing are appended last, so data this class cannot name
      // survives a read-write round trip.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Mirrors writeTo field by field so the computed size matches the bytes written. The result is
    * cached in memoizedSize, where -1 means not computed; caching holds because the message does
    * not change after construction.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) != 0) {
            // computeMessageSize counts the tag, the length prefix and the nested message; an
            // empty nested message as field 1 costs 2 bytes, one tag byte of 10 and one length
            // byte of 0.
            size += CodedOutputStream.computeMessageSize(1, this.getChoiceCount());
         }

         if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputStream.computeMessageSize(2, this.getActiveRequestBias());
         }

         if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputStream.computeMessageSize(3, this.getSlowStartConfig());
         }

         if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputStream.computeMessageSize(4, this.getLocalityLbConfig());
         }

         if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputStream.computeMessageSize(5, this.getEnableFullScan());
         }

         if (this.selectionMethod_ != LeastRequest.SelectionMethod.N_CHOICES.getNumber()) {
            size += CodedOutputStream.computeEnumSize(6, this.selectionMethod_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares presence before value, so a message with choiceCount set to an empty UInt32Value
    * differs from one with choiceCount unset, even though both getters return equal defaults.
    * Unknown fields take part in the comparison too.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof LeastRequest)) {
         return super.equals(obj);
      } else {
         LeastRequest other = (LeastRequest)obj;
         if (this.hasChoiceCount() != other.hasChoiceCount()) {
            return false;
         } else if (this.hasChoiceCount() && !this.getChoiceCount().equals(other.getChoiceCount())) {
            return false;
         } else if (this.hasActiveRequestBias() != other.hasActiveRequestBias()) {
            return false;
         } else if (this.hasActiveRequestBias() && !this.getActiveRequestBias().equals(other.getActiveRequestBias())) {
            return false;
         } else if (this.hasSlowStartConfig() != other.hasSlowStartConfig()) {
            return false;
         } else if (this.hasSlowStartConfig() && !this.getSlowStartConfig().equals(other.getSlowStartConfig())) {
            return false;
         } else if (this.hasLocalityLbConfig() != other.hasLocalityLbConfig()) {
            return false;
         } else if (this.hasLocalityLbConfig() && !this.getLocalityLbConfig().equals(other.getLocalityLbConfig())) {
            return false;
         } else if (this.hasEnableFullScan() != other.hasEnableFullScan()) {
            return false;
         } else if (this.hasEnableFullScan() && !this.getEnableFullScan().equals(other.getEnableFullScan())) {
            return false;
         } else if (this.selectionMethod_ != other.selectionMethod_) {
            return false;
         } else {
            return this.getUnknownFields().equals(other.getUnknownFields());
         }
      }
   }

   /**
    * Cached in memoizedHashCode, where 0 means not computed yet. Each present field mixes in its
    * field number and then its value, so the same value in different fields hashes differently, in
    * step with equals, which also keys on presence.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         // Seeding with the descriptor hash keeps messages of different types with equal field
         // values apart.
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasChoiceCount()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getChoiceCount().hashCode();
         }

         if (this.hasActiveRequestBias()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getActiveRequestBias().hashCode();
         }

         if (this.hasSlowStartConfig()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getSlowStartConfig().hashCode();
         }

         if (this.hasLocalityLbConfig()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getLocalityLbConfig().hashCode();
         }

         if (this.hasEnableFullScan()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getEnableFullScan().hashCode();
         }

         // The enum is mixed in unconditionally, matching equals, which compares it even when it
         // is 0.
         hash = 37 * hash + 6;
         hash = 53 * hash + this.selectionMethod_;
         hash = 29 * hash + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Byte-based overloads delegate straight to PARSER and report malformed input as
    * InvalidProtocolBufferException.
    */
   public static LeastRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (LeastRequest)PARSER.parseFrom(data);
   }

   public static LeastRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LeastRequest)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LeastRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (LeastRequest)PARSER.parseFrom(data);
   }

   public static LeastRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LeastRequest)PARSER.parseFrom(data, extensionRegistry);
   }

   public static LeastRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (LeastRequest)PARSER.parseFrom(data);
   }

   public static LeastRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (LeastRequest)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * Stream overloads go through parseWithIOException, which lets an underlying stream failure
    * reach the caller as the original IOException.
    */
   public static LeastRequest parseFrom(InputStream input) throws IOException {
      return (LeastRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static LeastRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LeastRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * The delimited form reads a varint length first and then exactly that many bytes, so several
    * messages can be read back from one stream in sequence.
    */
   public static LeastRequest parseDelimitedFrom(InputStream input) throws IOException {
      return (LeastRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static LeastRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LeastRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static LeastRequest parseFrom(CodedInputStream input) throws IOException {
      return (LeastRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static LeastRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (LeastRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public LeastRequest.Builder newBuilderForType() {
      return newBuilder();
   }

   public static LeastRequest.Builder newBuilder() {
      // Starts from the default instance, which toBuilder turns into an empty Builder without
      // merging.
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static LeastRequest.Builder newBuilder(LeastRequest prototype) {
      // Copies prototype into a new Builder via mergeFrom; its message fields are merged into
      // empty ones, so the built result equals prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public LeastRequest.Builder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeFrom; any other message is
      // merged into a new Builder.
      return this == DEFAULT_INSTANCE ? new LeastRequest.Builder() : new LeastRequest.Builder().mergeFrom(this);
   }

   /**
    * Builder attached to a parent builder, which is told through onChanged when this one is
    * edited.
    */
   public LeastRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      LeastRequest.Builder builder = new LeastRequest.Builder(parent);
      return builder;
   }

   public LeastRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static LeastRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * The same PARSER instance serves every parse overload.
    */
   public static Parser<LeastRequest> parser() {
      return PARSER;
   }

   public Parser<LeastRequest> getParserForType() {
      return PARSER;
   }

   /**
    * Selection method values: N_CHOICES is 0 and FULL_SCAN is 1; UNRECOGNIZED stands for any other
    * number read from the wire and has no number of its own.
    */
   public static enum SelectionMethod implements ProtocolMessageEnum {
      N_CHOICES(0),
      FULL_SCAN(1),
      UNRECOGNIZED(-1);

      public static final int N_CHOICES_VALUE = 0;
      public static final int FULL_SCAN_VALUE = 1;
      /**
       * Lookup used by the runtime to turn wire numbers into constants; it delegates to forNumber
       * and so returns null for unknown numbers.
       */
      private static final Internal.EnumLiteMap<SelectionMethod> internalValueMap = new Internal.EnumLiteMap<SelectionMethod>() {
         public LeastRequest.SelectionMethod findValueByNumber(int number) {
            return SelectionMethod.forNumber(number);
         }
      };
      /**
       * Cached copy of values(), indexed by descriptor position in valueOf, so its order has to
       * match the order of the values in the enum descriptor.
       */
      private static final SelectionMethod[] VALUES = values();
      private final int value;

      /**
       * Throws for UNRECOGNIZED because that constant has no wire number; its stored -1 is never
       * returned.
       */
      public final int getNumber() {
         if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
         } else {
            return this.value;
         }
      }

      @Deprecated
      public static SelectionMethod valueOf(int value) {
         return forNumber(value);
      }

      /**
       * Returns null, not UNRECOGNIZED, for unknown numbers; callers such as getSelectionMethod
       * map null to UNRECOGNIZED themselves.
       */
      public static SelectionMethod forNumber(int value) {
         switch (value) {
            case 0:
               return N_CHOICES;
            case 1:
               return FULL_SCAN;
            default:
               return null;
         }
      }

      public static Internal.EnumLiteMap<SelectionMethod> internalGetValueMap() {
         return internalValueMap;
      }

      /**
       * Uses ordinal() as the index into the descriptor's values, so N_CHOICES maps to index 0 and
       * FULL_SCAN to 1; UNRECOGNIZED has no descriptor and throws.
       */
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
         } else {
            return getDescriptor().getValues().get(this.ordinal());
         }
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      /**
       * The enum descriptor is the first enum type nested in the message descriptor.
       */
      public static final Descriptors.EnumDescriptor getDescriptor() {
         return LeastRequest.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Rejects descriptors of another enum type; an index of -1 maps to UNRECOGNIZED, otherwise
       * the index picks from VALUES.
       */
      public static SelectionMethod valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
         }
      }

      private SelectionMethod(int value) {
         this.value = value;
      }
   }

   /**
    * Mutable counterpart of the message. Each message field lives in one of two forms: a plain
    * message reference, or a SingleFieldBuilderV3 created on demand. Once the field builder
    * exists, the plain reference is set to null and every read and write of that field goes
    * through the builder.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<LeastRequest.Builder> implements LeastRequestOrBuilder {
      /**
       * Builder presence bits: 1, 2, 4, 8 and 16 for the message fields as in the message, plus 32
       * meaning selectionMethod_ was assigned and is to be copied by buildPartial0.
       */
      private int bitField0_;
      private UInt32Value choiceCount_;
      private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> choiceCountBuilder_;
      private RuntimeDouble activeRequestBias_;
      private SingleFieldBuilderV3<RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder> activeRequestBiasBuilder_;
      private SlowStartConfig slowStartConfig_;
      private SingleFieldBuilderV3<SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder> slowStartConfigBuilder_;
      private LocalityLbConfig localityLbConfig_;
      private SingleFieldBuilderV3<LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder> localityLbConfigBuilder_;
      private BoolValue enableFullScan_;
      private SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> enableFullScanBuilder_;
      private int selectionMethod_;

      public static final Descriptors.Descriptor getDescriptor() {
         return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_fieldAccessorTable
                 .ensureFieldAccessorsInitialized(LeastRequest.class, LeastRequest.Builder.class);
      }

      /**
       * Both constructors start the enum at 0 (N_CHOICES) and then may pre-create field builders.
       */
      private Builder() {
         this.selectionMethod_ = 0;
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.selectionMethod_ = 0;
         this.maybeForceBuilderInitialization();
      }

      /**
       * When the runtime flag alwaysUseFieldBuilders is on, all five field builders are created up
       * front instead of lazily; otherwise nothing happens here.
       */
      private void maybeForceBuilderInitialization() {
         if (LeastRequest.alwaysUseFieldBuilders) {
            this.getChoiceCountFieldBuilder();
            this.getActiveRequestBiasFieldBuilder();
            this.getSlowStartConfigFieldBuilder();
            this.getLocalityLbConfigFieldBuilder();
            this.getEnableFullScanFieldBuilder();
         }

      }

      /**
       * Resets every field and presence bit; field builders are disposed so they stop reporting
       * changes to this Builder before being dropped.
       */
      public LeastRequest.Builder clear() {
         super.clear();
         this.bitField0_ = 0;
         this.choiceCount_ = null;
         if (this.choiceCountBuilder_ != null) {
            this.choiceCountBuilder_.dispose();
            this.choiceCountBuilder_ = null;
         }

         this.activeRequestBias_ = null;
         if (this.activeRequestBiasBuilder_ != null) {
            this.activeRequestBiasBuilder_.dispose();
            this.activeRequestBiasBuilder_ = null;
         }

         this.slowStartConfig_ = null;
         if (this.slowStartConfigBuilder_ != null) {
            this.slowStartConfigBuilder_.dispose();
            this.slowStartConfigBuilder_ = null;
         }

         this.localityLbConfig_ = null;
         if (this.localityLbConfigBuilder_ != null) {
            this.localityLbConfigBuilder_.dispose();
            this.localityLbConfigBuilder_ = null;
         }

         this.enableFullScan_ = null;
         if (this.enableFullScanBuilder_ != null) {
            this.enableFullScanBuilder_.dispose();
            this.enableFullScanBuilder_ = null;
         }

         this.selectionMethod_ = 0;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return LeastRequestProto.internal_static_envoy_extensions_load_balancing_policies_least_request_v3_LeastRequest_descriptor;
      }

      public LeastRequest getDefaultInstanceForType() {
         return LeastRequest.getDefaultInstance();
      }

      /**
       * Since the message's isInitialized returns true, this does not throw and returns the same
       * message buildPartial would.
       */
      public LeastRequest build() {
         LeastRequest result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Creates the message, then copies values only if some presence bit is set; with bitField0_
       * at 0 the result keeps all its defaults.
       */
      public LeastRequest buildPartial() {
         LeastRequest result = new LeastRequest(this);
         if (this.bitField0_ != 0) {
            this.buildPartial0(result);
         }

         this.onBuilt();
         return result;
      }

      /**
       * Copies each set field into result, taking a snapshot from the field builder when one
       * exists. Bits 1 to 16 are carried over to the result's bitField0_, while bit 32 only
       * triggers copying the enum, since the message treats the enum as present when nonzero.
       * Example: bits 1 and 32 set gives result.bitField0_ of 1 plus the copied enum value.
       */
      private void buildPartial0(LeastRequest result) {
         int from_bitField0_ = this.bitField0_;
         int to_bitField0_ = 0;
         if ((from_bitField0_ & 1) != 0) {
            result.choiceCount_ = this.choiceCountBuilder_ == null ? this.choiceCount_ : this.choiceCountBuilder_.build();
            to_bitField0_ |= 1;
         }

         if ((from_bitField0_ & 2) != 0) {
            result.activeRequestBias_ = this.activeRequestBiasBuilder_ == null ? this.activeRequestBias_ : this.activeRequestBiasBuilder_.build();
            to_bitField0_ |= 2;
         }

         if ((from_bitField0_ & 4) != 0) {
            result.slowStartConfig_ = this.slowStartConfigBuilder_ == null ? this.slowStartConfig_ : this.slowStartConfigBuilder_.build();
            to_bitField0_ |= 4;
         }

         if ((from_bitField0_ & 8) != 0) {
            result.localityLbConfig_ = this.localityLbConfigBuilder_ == null ? this.localityLbConfig_ : this.localityLbConfigBuilder_.build();
            to_bitField0_ |= 8;
         }

         if ((from_bitField0_ & 16) != 0) {
            result.enableFullScan_ = this.enableFullScanBuilder_ == null ? this.enableFullScan_ : this.enableFullScanBuilder_.build();
            to_bitField0_ |= 16;
         }

         if ((from_bitField0_ & 32) != 0) {
            result.selectionMethod_ = this.selectionMethod_;
         }

         result.bitField0_ |= to_bitField0_;
      }

      /**
       * These overrides only narrow the return type to LeastRequest.Builder so calls can be
       * chained; the work is done by the superclass.
       */
      public LeastRequest.Builder clone() {
         return super.clone();
      }

      public LeastRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return super.setField(field, value);
      }

      public LeastRequest.Builder clearField(Descriptors.FieldDescriptor field) {
         return super.clearField(field);
      }

      public LeastRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return super.clearOneof(oneof);
      }

      public LeastRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return super.setRepeatedField(field, index, value);
      }

      public LeastRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return super.addRepeatedField(field, value);
      }

      /**
       * Takes the typed path for another LeastRequest; any other Message is merged by the
       * superclass.
       */
      public LeastRequest.Builder mergeFrom(Message other) {
         if (other instanceof LeastRequest) {
            return this.mergeFrom((LeastRequest)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merging the default instance changes nothing, so it returns at once. Message fields
       * present in other are merged into the existing values rather than replacing them.
       */
      public LeastRequest.Builder mergeFrom(LeastRequest other) {
         if (other == LeastRequest.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasChoiceCount()) {
               this.mergeChoiceCount(other.getChoiceCount());
            }

            if (other.hasActiveRequestBias()) {
               this.mergeActiveRequestBias(other.getActiveRequestBias());
            }

            if (other.hasSlowStartConfig()) {
               this.mergeSlowStartConfig(other.getSlowStartConfig());
            }

            if (other.hasLocalityLbConfig()) {
               this.mergeLocalityLbConfig(other.getLocalityLbConfig());
            }

            if (other.hasEnableFullScan()) {
               this.mergeEnableFullScan(other.getEnableFullScan());
            }

            // The enum is copied only when nonzero, so merging a message that uses N_CHOICES
            // leaves an earlier FULL_SCAN in place; this Builder holding 1 and other holding 0
            // keeps 1.
            if (other.selectionMethod_ != 0) {
               this.setSelectionMethodValue(other.getSelectionMethodValue());
            }

            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      /**
       * The Builder checks nothing, so build can always proceed.
       */
      public final boolean isInitialized() {
         return true;
      }

      /**
       * Reads tag after tag until the stream ends; each tag is the field number shifted left by
       * three plus the wire type. A repeated occurrence of a message field is merged into what was
       * read before, because readMessage writes into the existing field builder.
       */
      public LeastRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // A null registry is rejected up front with NullPointerException before any byte is read.
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     // readTag returns 0 at the end of input, which ends the loop.
                     case 0:
                        done = true;
                        break;
                     // 10 is field 1 with wire type 2 (1 << 3 | 2); the same rule gives 18, 26, 34
                     // and 42 for fields 2 to 5.
                     case 10:
                        input.readMessage(this.getChoiceCountFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 1;
                        break;
                     case 18:
                        input.readMessage(this.getActiveRequestBiasFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 2;
                        break;
                     case 26:
                        input.readMessage(this.getSlowStartConfigFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 4;
                        break;
                     case 34:
                        input.readMessage(this.getLocalityLbConfigFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 8;
                        break;
                     case 42:
                        input.readMessage(this.getEnableFullScanFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 16;
                        break;
                     // 48 is field 6 with wire type 0 (6 << 3 | 0), a varint. The raw number is
                     // stored as is, so an unknown value such as 9 is kept and later written back.
                     case 48:
                        this.selectionMethod_ = input.readEnum();
                        this.bitField0_ |= 32;
                        break;
                     default:
                        // Unrecognized tags are stored as unknown fields; parseUnknownField
                        // returns false for an end-group tag, which also stops the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Rethrows the wrapped IOException if the protobuf error was caused by one, so
               // callers see the original stream failure.
               throw e.unwrapIOException();
            } finally {
               // Runs even on failure, so a parent builder learns of the fields that were merged
               // before the error.
               this.onChanged();
            }

            return this;
         }
      }

      public boolean hasChoiceCount() {
         return (this.bitField0_ & 1) != 0;
      }

      /**
       * Reads through the field builder when one exists, since the plain reference is null then;
       * otherwise falls back to the default instance when unset.
       */
      public UInt32Value getChoiceCount() {
         if (this.choiceCountBuilder_ == null) {
            return this.choiceCount_ == null ? UInt32Value.getDefaultInstance() : this.choiceCount_;
         } else {
            return this.choiceCountBuilder_.getMessage();
         }
      }

      /**
       * Null is rejected with NullPointerException on the plain path; on the field-builder path
       * the value is handed to setMessage. Either way bit 1 is set and the change is reported.
       */
      public LeastRequest.Builder setChoiceCount(UInt32Value value) {
         if (this.choiceCountBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.choiceCount_ = value;
         } else {
            this.choiceCountBuilder_.setMessage(value);
         }

         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      /**
       * The passed builder is built at once, so later edits to it do not reach this field.
       */
      public LeastRequest.Builder setChoiceCount(UInt32Value.Builder builderForValue) {
         if (this.choiceCountBuilder_ == null) {
            this.choiceCount_ = builderForValue.build();
         } else {
            this.choiceCountBuilder_.setMessage(builderForValue.build());
         }

         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      /**
       * Merges into an existing non-default value; otherwise the argument simply becomes the
       * value. The branch through getChoiceCountBuilder sets bit 1 itself and moves the value into
       * a field builder. Example: a stored value of 3 merged with 5 gives 5, while merging an
       * argument holding 0 keeps 3.
       */
      public LeastRequest.Builder mergeChoiceCount(UInt32Value value) {
         if (this.choiceCountBuilder_ == null) {
            if ((this.bitField0_ & 1) != 0 && this.choiceCount_ != null && this.choiceCount_ != UInt32Value.getDefaultInstance()) {
               this.getChoiceCountBuilder().mergeFrom(value);
            } else {
               this.choiceCount_ = value;
            }
         } else {
            this.choiceCountBuilder_.mergeFrom(value);
         }

         // The bit is set here only when the plain reference ended up holding a message.
         if (this.choiceCount_ != null) {
            this.bitField0_ |= 1;
            this.onChanged();
         }

         return this;
      }

      /**
       * -2 is every bit except 1, so only choiceCount's presence is cleared; the field builder is
       * disposed and dropped so the next access starts fresh.
       */
      public LeastRequest.Builder clearChoiceCount() {
         this.bitField0_ &= -2;
         this.choiceCount_ = null;
         if (this.choiceCountBuilder_ != null) {
            this.choiceCountBuilder_.dispose();
            this.choiceCountBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      /**
       * Marks the field present before returning, so just asking for the builder makes
       * hasChoiceCount true and writeTo emit field 1 even if nothing is set on it.
       */
      public UInt32Value.Builder getChoiceCountBuilder() {
         this.bitField0_ |= 1;
         this.onChanged();
         return (UInt32Value.Builder)this.getChoiceCountFieldBuilder().getBuilder();
      }

      /**
       * Returns the live builder view when one exists, avoiding a build; otherwise the stored
       * message or the default instance.
       */
      public UInt32ValueOrBuilder getChoiceCountOrBuilder() {
         if (this.choiceCountBuilder_ != null) {
            return (UInt32ValueOrBuilder)this.choiceCountBuilder_.getMessageOrBuilder();
         } else {
            return this.choiceCount_ == null ? UInt32Value.getDefaultInstance() : this.choiceCount_;
         }
      }

      /**
       * Creates the field builder on first use, seeded with the current value, this Builder's
       * parent for change reports and its isClean() state; the plain reference is then cleared so
       * only one copy of the field exists.
       */
      private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> getChoiceCountFieldBuilder() {
         if (this.choiceCountBuilder_ == null) {
            this.choiceCountBuilder_ = new SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder>(this.getChoiceCount(), this.getParentForChildren(), this.isClean());
            this.choiceCount_ = null;
         }

         return this.choiceCountBuilder_;
      }

      /**
       * activeRequestBias uses the same two-form storage as choiceCount, with presence bit 2.
       */
      public boolean hasActiveRequestBias() {
         return (this.bitField0_ & 2) != 0;
      }

      public RuntimeDouble getActiveRequestBias() {
         if (this.activeRequestBiasBuilder_ == null) {
            return this.activeRequestBias_ == null ? RuntimeDouble.getDefaultInstance() : this.activeRequestBias_;
         } else {
            return this.activeRequestBiasBuilder_.getMessage();
         }
      }

      public LeastRequest.Builder setActiveRequestBias(RuntimeDouble value) {
         if (this.activeRequestBiasBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.activeRequestBias_ = value;
         } else {
            this.activeRequestBiasBuilder_.setMessage(value);
         }

         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      public LeastRequest.Builder setActiveRequestBias(RuntimeDouble.Builder builderForValue) {
         if (this.activeRequestBiasBuilder_ == null) {
            this.activeRequestBias_ = builderForValue.build();
         } else {
            this.activeRequestBiasBuilder_.setMessage(builderForValue.build());
         }

         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      /**
       * Merges into an existing non-default RuntimeDouble through its builder; an unset or default
       * value is replaced by the argument outright.
       */
      public LeastRequest.Builder mergeActiveRequestBias(RuntimeDouble value) {
         if (this.activeRequestBiasBuilder_ == null) {
            if ((this.bitField0_ & 2) != 0 && this.activeRequestBias_ != null && this.activeRequestBias_ != RuntimeDouble.getDefaultInstance()) {
               this.getActiveRequestBiasBuilder().mergeFrom(value);
            } else {
               this.activeRequestBias_ = value;
            }
         } else {
            this.activeRequestBiasBuilder_.mergeFrom(value);
         }

         if (this.activeRequestBias_ != null) {
            this.bitField0_ |= 2;
            this.onChanged();
         }

         return this;
      }

      public LeastRequest.Builder clearActiveRequestBias() {
         // -3 clears bit 2 and keeps the others.
         this.bitField0_ &= -3;
         this.activeRequestBias_ = null;
         if (this.activeRequestBiasBuilder_ != null) {
            this.activeRequestBiasBuilder_.dispose();
            this.activeRequestBiasBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      /**
       * Asking for the builder sets bit 2, so the field will be written even if left empty.
       */
      public RuntimeDouble.Builder getActiveRequestBiasBuilder() {
         this.bitField0_ |= 2;
         this.onChanged();
         return (RuntimeDouble.Builder)this.getActiveRequestBiasFieldBuilder().getBuilder();
      }

      public RuntimeDoubleOrBuilder getActiveRequestBiasOrBuilder() {
         if (this.activeRequestBiasBuilder_ != null) {
            return (RuntimeDoubleOrBuilder)this.activeRequestBiasBuilder_.getMessageOrBuilder();
         } else {
            return this.activeRequestBias_ == null ? RuntimeDouble.getDefaultInstance() : this.activeRequestBias_;
         }
      }

      private SingleFieldBuilderV3<RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder> getActiveRequestBiasFieldBuilder() {
         if (this.activeRequestBiasBuilder_ == null) {
            this.activeRequestBiasBuilder_ = new SingleFieldBuilderV3<RuntimeDouble, RuntimeDouble.Builder, RuntimeDoubleOrBuilder>(
                    this.getActiveRequestBias(), this.getParentForChildren(), this.isClean());
            this.activeRequestBias_ = null;
         }

         return this.activeRequestBiasBuilder_;
      }

      /**
       * slowStartConfig follows the same pattern with presence bit 4.
       */
      public boolean hasSlowStartConfig() {
         return (this.bitField0_ & 4) != 0;
      }

      public SlowStartConfig getSlowStartConfig() {
         if (this.slowStartConfigBuilder_ == null) {
            return this.slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : this.slowStartConfig_;
         } else {
            return this.slowStartConfigBuilder_.getMessage();
         }
      }

      public LeastRequest.Builder setSlowStartConfig(SlowStartConfig value) {
         if (this.slowStartConfigBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.slowStartConfig_ = value;
         } else {
            this.slowStartConfigBuilder_.setMessage(value);
         }

         this.bitField0_ |= 4;
         this.onChanged();
         return this;
      }

      public LeastRequest.Builder setSlowStartConfig(SlowStartConfig.Builder builderForValue) {
         if (this.slowStartConfigBuilder_ == null) {
            this.slowStartConfig_ = builderForValue.build();
         } else {
            this.slowStartConfigBuilder_.setMessage(builderForValue.build());
         }

         this.bitField0_ |= 4;
         this.onChanged();
         return this;
      }

      public LeastRequest.Builder mergeSlowStartConfig(SlowStartConfig value) {
         if (this.slowStartConfigBuilder_ == null) {
            if ((this.bitField0_ & 4) != 0 && this.slowStartConfig_ != null && this.slowStartConfig_ != SlowStartConfig.getDefaultInstance()) {
               this.getSlowStartConfigBuilder().mergeFrom(value);
            } else {
               this.slowStartConfig_ = value;
            }
         } else {
            this.slowStartConfigBuilder_.mergeFrom(value);
         }

         if (this.slowStartConfig_ != null) {
            this.bitField0_ |= 4;
            this.onChanged();
         }

         return this;
      }

      public LeastRequest.Builder clearSlowStartConfig() {
         // -5 clears only bit 4.
         this.bitField0_ &= -5;
         this.slowStartConfig_ = null;
         if (this.slowStartConfigBuilder_ != null) {
            this.slowStartConfigBuilder_.dispose();
            this.slowStartConfigBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      /**
       * Sets bit 4 before handing out the nested builder.
       */
      public SlowStartConfig.Builder getSlowStartConfigBuilder() {
         this.bitField0_ |= 4;
         this.onChanged();
         return (SlowStartConfig.Builder)this.getSlowStartConfigFieldBuilder().getBuilder();
      }

      public SlowStartConfigOrBuilder getSlowStartConfigOrBuilder() {
         if (this.slowStartConfigBuilder_ != null) {
            return (SlowStartConfigOrBuilder)this.slowStartConfigBuilder_.getMessageOrBuilder();
         } else {
            return this.slowStartConfig_ == null ? SlowStartConfig.getDefaultInstance() : this.slowStartConfig_;
         }
      }

      private SingleFieldBuilderV3<SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder> getSlowStartConfigFieldBuilder() {
         if (this.slowStartConfigBuilder_ == null) {
            this.slowStartConfigBuilder_ = new SingleFieldBuilderV3<SlowStartConfig, SlowStartConfig.Builder, SlowStartConfigOrBuilder>(
                    this.getSlowStartConfig(), this.getParentForChildren(), this.isClean());
            this.slowStartConfig_ = null;
         }

         return this.slowStartConfigBuilder_;
      }

      /**
       * localityLbConfig uses presence bit 8 with the same plain-or-builder storage.
       */
      public boolean hasLocalityLbConfig() {
         return (this.bitField0_ & 8) != 0;
      }

      public LocalityLbConfig getLocalityLbConfig() {
         if (this.localityLbConfigBuilder_ == null) {
            return this.localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : this.localityLbConfig_;
         } else {
            return this.localityLbConfigBuilder_.getMessage();
         }
      }

      public LeastRequest.Builder setLocalityLbConfig(LocalityLbConfig value) {
         if (this.localityLbConfigBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.localityLbConfig_ = value;
         } else {
            this.localityLbConfigBuilder_.setMessage(value);
         }

         this.bitField0_ |= 8;
         this.onChanged();
         return this;
      }

      public LeastRequest.Builder setLocalityLbConfig(LocalityLbConfig.Builder builderForValue) {
         if (this.localityLbConfigBuilder_ == null) {
            this.localityLbConfig_ = builderForValue.build();
         } else {
            this.localityLbConfigBuilder_.setMessage(builderForValue.build());
         }

         this.bitField0_ |= 8;
         this.onChanged();
         return this;
      }

      public LeastRequest.Builder mergeLocalityLbConfig(LocalityLbConfig value) {
         if (this.localityLbConfigBuilder_ == null) {
            if ((this.bitField0_ & 8) != 0 && this.localityLbConfig_ != null && this.localityLbConfig_ != LocalityLbConfig.getDefaultInstance()) {
               this.getLocalityLbConfigBuilder().mergeFrom(value);
            } else {
               this.localityLbConfig_ = value;
            }
         } else {
            this.localityLbConfigBuilder_.mergeFrom(value);
         }

         if (this.localityLbConfig_ != null) {
            this.bitField0_ |= 8;
            this.onChanged();
         }

         return this;
      }

      public LeastRequest.Builder clearLocalityLbConfig() {
         // -9 clears only bit 8.
         this.bitField0_ &= -9;
         this.localityLbConfig_ = null;
         if (this.localityLbConfigBuilder_ != null) {
            this.localityLbConfigBuilder_.dispose();
            this.localityLbConfigBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      public LocalityLbConfig.Builder getLocalityLbConfigBuilder() {
         this.bitField0_ |= 8;
         this.onChanged();
         return (LocalityLbConfig.Builder)this.getLocalityLbConfigFieldBuilder().getBuilder();
      }

      public LocalityLbConfigOrBuilder getLocalityLbConfigOrBuilder() {
         if (this.localityLbConfigBuilder_ != null) {
            return (LocalityLbConfigOrBuilder)this.localityLbConfigBuilder_.getMessageOrBuilder();
         } else {
            return this.localityLbConfig_ == null ? LocalityLbConfig.getDefaultInstance() : this.localityLbConfig_;
         }
      }

      private SingleFieldBuilderV3<LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder> getLocalityLbConfigFieldBuilder() {
         if (this.localityLbConfigBuilder_ == null) {
            this.localityLbConfigBuilder_ = new SingleFieldBuilderV3<LocalityLbConfig, LocalityLbConfig.Builder, LocalityLbConfigOrBuilder>(
                    this.getLocalityLbConfig(), this.getParentForChildren(), this.isClean());
            this.localityLbConfig_ = null;
         }

         return this.localityLbConfigBuilder_;
      }

      @Deprecated
      public boolean hasEnableFullScan() {
         return (this.bitField0_ & 16) != 0;
      }

      @Deprecated
      public BoolValue getEnableFullScan() {
         if (this.enableFullScanBuilder_ == null) {
            return this.enableFullScan_ == null ? BoolValue.getDefaultInstance() : this.enableFullScan_;
         } else {
            return this.enableFullScanBuilder_.getMessage();
         }
      }

      @Deprecated
      public LeastRequest.Builder setEnableFullScan(BoolValue value) {
         if (this.enableFullScanBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.enableFullScan_ = value;
         } else {
            this.enableFullScanBuilder_.setMessage(value);
         }

         this.bitField0_ |= 16;
         this.onChanged();
         return this;
      }

      @Deprecated
      public LeastRequest.Builder setEnableFullScan(BoolValue.Builder builderForValue) {
         if (this.enableFullScanBuilder_ == null) {
            this.enableFullScan_ = builderForValue.build();
         } else {
            this.enableFullScanBuilder_.setMessage(builderForValue.build());
         }

         this.bitField0_ |= 16;
         this.onChanged();
         return this;
      }

      @Deprecated
      public LeastRequest.Builder mergeEnableFullScan(BoolValue value) {
         if (this.enableFullScanBuilder_ == null) {
            if ((this.bitField0_ & 16) != 0 && this.enableFullScan_ != null && this.enableFullScan_ != BoolValue.getDefaultInstance()) {
               this.getEnableFullScanBuilder().mergeFrom(value);
            } else {
               this.enableFullScan_ = value;
            }
         } else {
            this.enableFullScanBuilder_.mergeFrom(value);
         }

         if (this.enableFullScan_ != null) {
            this.bitField0_ |= 16;
            this.onChanged();
         }

         return this;
      }

      @Deprecated
      public LeastRequest.Builder clearEnableFullScan() {
         // -17 clears only bit 16.
         this.bitField0_ &= -17;
         this.enableFullScan_ = null;
         if (this.enableFullScanBuilder_ != null) {
            this.enableFullScanBuilder_.dispose();
            this.enableFullScanBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      @Deprecated
      public BoolValue.Builder getEnableFullScanBuilder() {
         // Sets bit 16 before handing out the nested builder, so an untouched BoolValue is still
         // written as field 5.
         this.bitField0_ |= 16;
         this.onChanged();
         return (BoolValue.Builder)this.getEnableFullScanFieldBuilder().getBuilder();
      }

      @Deprecated
      public BoolValueOrBuilder getEnableFullScanOrBuilder() {
         if (this.enableFullScanBuilder_ != null) {
            return (BoolValueOrBuilder)this.enableFullScanBuilder_.getMessageOrBuilder();
         } else {
            return this.enableFullScan_ == null ? BoolValue.getDefaultInstance() : this.enableFullScan_;
         }
      }

      private SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> getEnableFullScanFieldBuilder() {
         if (this.enableFullScanBuilder_ == null) {
            this.enableFullScanBuilder_ = new SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder>(
                    this.getEnableFullScan(), this.getParentForChildren(), this.isClean());
            this.enableFullScan_ = null;
         }

         return this.enableFullScanBuilder_;
      }

      public int getSelectionMethodValue() {
         return this.selectionMethod_;
      }

      /**
       * Stores any int without checking it against the known constants, so unknown numbers can be
       * set and will be written unless they are 0. Bit 32 makes buildPartial0 copy the value.
       */
      public LeastRequest.Builder setSelectionMethodValue(int value) {
         this.selectionMethod_ = value;
         this.bitField0_ |= 32;
         this.onChanged();
         return this;
      }

      /**
       * Numbers other than 0 and 1 come back as UNRECOGNIZED while the raw value is kept.
       */
      public SelectionMethod getSelectionMethod() {
         SelectionMethod result = SelectionMethod.forNumber(this.selectionMethod_);
         return result == null ? LeastRequest.SelectionMethod.UNRECOGNIZED : result;
      }

      /**
       * Null throws NullPointerException; UNRECOGNIZED fails inside getNumber with
       * IllegalArgumentException, as it has no number.
       */
      public LeastRequest.Builder setSelectionMethod(SelectionMethod value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 32;
            this.selectionMethod_ = value.getNumber();
            this.onChanged();
            return this;
         }
      }

      public final LeastRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return super.setUnknownFields(unknownFields);
      }

      public final LeastRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return super.mergeUnknownFields(unknownFields);
      }
   }
}
