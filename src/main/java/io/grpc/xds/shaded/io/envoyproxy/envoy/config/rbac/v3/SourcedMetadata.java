/*
 * An immutable protobuf message holding an optional MetadataMatcher (field 1) and a MetadataSource
 * enum (field 2), plus its mutable Builder and a static PARSER. Every parseFrom overload passes
 * its input to PARSER, which creates a Builder, runs the Builder's tag-reading mergeFrom loop and
 * returns buildPartial. The Builder records which fields were set in bitField0_ (0x1 matcher, 0x2
 * source). buildPartial0 copies only those fields into a new message. In the message, bit 0x1
 * alone decides hasMetadataMatcher, and writeTo and getSerializedSize both leave out a source
 * equal to DYNAMIC's number.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.rbac.v3;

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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.MetadataMatcher;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.MetadataMatcherOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.rbac.v3.SourcedMetadata}
 */
public final class SourcedMetadata extends
    GeneratedMessageV3 implements
    SourcedMetadataOrBuilder {

  private static final long serialVersionUID = 0L;

  /**
   * Used by buildPartial; the source starts at 0 and the validity cache at -1 (not yet computed),
   * and buildPartial0 then overwrites whatever fields the builder marked as set.
   */
  private SourcedMetadata(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.metadataSource_ = 0;
    this.memoizedIsInitialized = (byte) -1;
  }

  /**
   * Used for DEFAULT_INSTANCE and newInstance, so the matcher stays null and bitField0_ stays 0,
   * meaning no field is present.
   */
  private SourcedMetadata() {

    this.memoizedIsInitialized = (byte) -1;
    this.metadataSource_ = 0;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return RbacProto.internal_static_envoy_config_rbac_v3_SourcedMetadata_descriptor;
  }

  public static SourcedMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Because toBuilder is called on DEFAULT_INSTANCE, this returns a fresh empty Builder without a
   * merge step.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Merging the prototype into an empty builder copies its matcher, its nonzero source and its
   * unknown fields; passing the default instance itself returns the empty builder unchanged.
   */
  public static Builder newBuilder(
      SourcedMetadata prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * The delimited form reads a varint length prefix before the message bytes, so several messages
   * can be read one after another from one stream.
   */
  public static SourcedMetadata parseDelimitedFrom(
      java.io.InputStream input) throws IOException {
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }

  public static SourcedMetadata parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * This and the other parseFrom overloads differ only in input type and all delegate to PARSER,
   * so any failure carries the partly parsed message.
   */
  public static SourcedMetadata parseFrom(
      java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SourcedMetadata parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SourcedMetadata parseFrom(
      ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SourcedMetadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SourcedMetadata parseFrom(
      byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SourcedMetadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SourcedMetadata parseFrom(
      java.io.InputStream input) throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }

  public static SourcedMetadata parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static SourcedMetadata parseFrom(
      CodedInputStream input) throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input);
  }

  public static SourcedMetadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static Parser<SourcedMetadata> parser() {
    return PARSER;
  }

  /**
   * Presence is compared before content, so an explicitly set empty matcher is not equal to an
   * unset one; the source is compared by raw number, so two different unrecognized numbers are
   * unequal, and unknown fields must match too.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SourcedMetadata)) {
      return super.equals(obj);
    }
    SourcedMetadata other = (SourcedMetadata) obj;

    if (hasMetadataMatcher() != other.hasMetadataMatcher()) {
      return false;
    }
    if (hasMetadataMatcher()) {
      if (!getMetadataMatcher()
          .equals(other.getMetadataMatcher())) {
        return false;
      }
    }
    if (metadataSource_ != other.metadataSource_) {
      return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) {
      return false;
    }
    return true;
  }

  /**
   * Never returns null: an unset matcher reads as MetadataMatcher's default instance, so use
   * hasMetadataMatcher to tell unset from empty.
   */
  @Override
  public MetadataMatcher getMetadataMatcher() {
    return metadataMatcher_ == null ? MetadataMatcher
        .getDefaultInstance() : metadataMatcher_;
  }

  @Override
  public MetadataMatcherOrBuilder getMetadataMatcherOrBuilder() {
    return metadataMatcher_ == null ? MetadataMatcher
        .getDefaultInstance() : metadataMatcher_;
  }

  /**
   * forNumber yields null for numbers with no enum constant, which are mapped to UNRECOGNIZED;
   * getMetadataSourceValue still exposes the raw number.
   */
  @Override
  public MetadataSource getMetadataSource() {
    MetadataSource result = MetadataSource.forNumber(metadataSource_);
    return result == null ? MetadataSource.UNRECOGNIZED : result;
  }

  @Override
  public int getMetadataSourceValue() {
    return metadataSource_;
  }

  @Override
  public Parser<SourcedMetadata> getParserForType() {
    return PARSER;
  }

  /**
   * memoizedSize of -1 means not yet computed; the result is cached since the message cannot
   * change after it is built.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeMessageSize(1, getMetadataMatcher());
    }
    // Mirrors writeTo: a source equal to DYNAMIC's number is not written, so it adds nothing; for
    // example a source of 1 adds one tag byte plus one varint byte, 2 bytes.
    if (metadataSource_ != MetadataSource.DYNAMIC.getNumber()) {
      size += CodedOutputStream.computeEnumSize(2, metadataSource_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean hasMetadataMatcher() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  /**
   * A cached value of 0 counts as not computed, so a hash that happens to work out to 0 is
   * recomputed on each call; the matcher takes part only when present, while the source always
   * does.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasMetadataMatcher()) {
      hash = (37 * hash) + METADATA_MATCHER_FIELD_NUMBER;
      hash = (53 * hash) + getMetadataMatcher().hashCode();
    }
    hash = (37 * hash) + METADATA_SOURCE_FIELD_NUMBER;
    hash = (53 * hash) + metadataSource_;
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public SourcedMetadata getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The default instance gets an empty builder directly, skipping a merge that would copy nothing.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    return new Builder(parent);
  }

  /**
   * Returns an empty message, the same state as the default instance.
   */
  @Override
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new SourcedMetadata();
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    return RbacProto.internal_static_envoy_config_rbac_v3_SourcedMetadata_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SourcedMetadata.class, Builder.class);
  }

  /**
   * With no required fields to check, the first call caches 1 and every call returns true.
   */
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

  /**
   * Fields are written in number order, then unknown fields; the conditions must stay identical to
   * getSerializedSize or the cached size would disagree with the bytes written.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getMetadataMatcher());
    }
    if (metadataSource_ != MetadataSource.DYNAMIC.getNumber()) {
      output.writeEnum(2, metadataSource_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Mutable counterpart of the message; set and merge calls update fields and presence bits, and
   * build or buildPartial copy them into a new immutable instance.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      SourcedMetadataOrBuilder {

    /**
     * Presence bits: 0x1 means the matcher was set, 0x2 means the source was set.
     */
    private int bitField0_;
    /**
     * The matcher lives here until getMetadataMatcherFieldBuilder runs, which moves it into
     * metadataMatcherBuilder_ and nulls this field, so only one of the two holds the current
     * value.
     */
    private MetadataMatcher metadataMatcher_;
    private SingleFieldBuilderV3<
        MetadataMatcher, MetadataMatcher.Builder, MetadataMatcherOrBuilder>
        metadataMatcherBuilder_;
    /**
     * Raw enum number, kept as an int so numbers with no enum constant survive a round trip.
     */
    private int metadataSource_ = 0;

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * Only the matcher's presence bit is carried to the result; the source's presence is not
     * recorded there, and writeTo treats it as present whenever it differs from DYNAMIC.
     */
    private void buildPartial0(SourcedMetadata result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.metadataMatcher_ = metadataMatcherBuilder_ == null
            ? metadataMatcher_
            : metadataMatcherBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.metadataSource_ = metadataSource_;
      }
      result.bitField0_ |= to_bitField0_;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      return RbacProto.internal_static_envoy_config_rbac_v3_SourcedMetadata_descriptor;
    }

    /**
     * Lazily wraps the current matcher in a nested builder tied to this builder's parent, so later
     * edits to the nested builder reach this builder's parent through getParentForChildren.
     */
    private SingleFieldBuilderV3<
        MetadataMatcher, MetadataMatcher.Builder, MetadataMatcherOrBuilder>
    getMetadataMatcherFieldBuilder() {
      if (metadataMatcherBuilder_ == null) {
        metadataMatcherBuilder_ = new SingleFieldBuilderV3<
            MetadataMatcher, MetadataMatcher.Builder, MetadataMatcherOrBuilder>(
            getMetadataMatcher(),
            getParentForChildren(),
            isClean());
        metadataMatcher_ = null;
      }
      return metadataMatcherBuilder_;
    }

    /**
     * When the library's alwaysUseFieldBuilders flag is on, the nested builder is created up front
     * instead of on first use.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
          .alwaysUseFieldBuilders) {
        getMetadataMatcherFieldBuilder();
      }
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * Checks validity before returning; since this message has no required fields the check
     * passes, and the result equals buildPartial.
     */
    @Override
    public SourcedMetadata build() {
      SourcedMetadata result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * With no presence bits set the copy step is skipped, leaving the constructor's defaults in
     * the result.
     */
    @Override
    public SourcedMetadata buildPartial() {
      SourcedMetadata result = new SourcedMetadata(this);
      if (bitField0_ != 0) {
        buildPartial0(result);
      }
      onBuilt();
      return result;
    }

    /**
     * Disposing the nested builder detaches it from this builder, so later edits to it no longer
     * affect this builder.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      metadataMatcher_ = null;
      if (metadataMatcherBuilder_ != null) {
        metadataMatcherBuilder_.dispose();
        metadataMatcherBuilder_ = null;
      }
      metadataSource_ = 0;
      return this;
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    /**
     * Clears the presence bit and both storage slots, so the getter falls back to the default
     * instance.
     */
    public Builder clearMetadataMatcher() {
      bitField0_ = (bitField0_ & ~0x00000001);
      metadataMatcher_ = null;
      if (metadataMatcherBuilder_ != null) {
        metadataMatcherBuilder_.dispose();
        metadataMatcherBuilder_ = null;
      }
      onChanged();
      return this;
    }

    /**
     * Resets the raw number to 0 and clears its presence bit.
     */
    public Builder clearMetadataSource() {
      bitField0_ = (bitField0_ & ~0x00000002);
      metadataSource_ = 0;
      onChanged();
      return this;
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @Override
    public Builder clone() {
      return super.clone();
    }

    @Override
    public SourcedMetadata getDefaultInstanceForType() {
      return SourcedMetadata.getDefaultInstance();
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return RbacProto.internal_static_envoy_config_rbac_v3_SourcedMetadata_descriptor;
    }

    /**
     * Reads from the nested builder when one exists, otherwise from the plain field, falling back
     * to the default instance when both are empty.
     */
    @Override
    public MetadataMatcher getMetadataMatcher() {
      if (metadataMatcherBuilder_ == null) {
        return metadataMatcher_ == null ? MetadataMatcher
            .getDefaultInstance() : metadataMatcher_;
      } else {
        return metadataMatcherBuilder_.getMessage();
      }
    }

    /**
     * Marks the matcher as present even if the returned builder is never edited, so an empty
     * matcher will then be serialized.
     */
    public MetadataMatcher.Builder getMetadataMatcherBuilder() {
      bitField0_ |= 0x00000001;
      onChanged();
      return getMetadataMatcherFieldBuilder().getBuilder();
    }

    @Override
    public MetadataMatcherOrBuilder getMetadataMatcherOrBuilder() {
      if (metadataMatcherBuilder_ != null) {
        return metadataMatcherBuilder_.getMessageOrBuilder();
      } else {
        return metadataMatcher_ == null ?
            MetadataMatcher.getDefaultInstance() : metadataMatcher_;
      }
    }

    @Override
    public MetadataSource getMetadataSource() {
      MetadataSource result = MetadataSource.forNumber(metadataSource_);
      return result == null ? MetadataSource.UNRECOGNIZED : result;
    }

    /**
     * Null is rejected; the enum's number is stored rather than the constant itself.
     */
    public Builder setMetadataSource(MetadataSource value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      metadataSource_ = value.getNumber();
      onChanged();
      return this;
    }

    @Override
    public int getMetadataSourceValue() {
      return metadataSource_;
    }

    @Override
    public boolean hasMetadataMatcher() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return RbacProto.internal_static_envoy_config_rbac_v3_SourcedMetadata_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SourcedMetadata.class, Builder.class);
    }

    /**
     * The matcher is merged field by field into any existing one, not replaced; a source of 0 in
     * other never overwrites a value set here.
     */
    public Builder mergeFrom(SourcedMetadata other) {
      if (other == SourcedMetadata.getDefaultInstance()) {
        return this;
      }
      if (other.hasMetadataMatcher()) {
        mergeMetadataMatcher(other.getMetadataMatcher());
      }
      if (other.metadataSource_ != 0) {
        setMetadataSourceValue(other.getMetadataSourceValue());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * Non-SourcedMetadata messages go through the library's descriptor-based merge.
     */
    @Override
    public Builder mergeFrom(
        Message other) {
      if (other instanceof SourcedMetadata) {
        return mergeFrom((SourcedMetadata) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Tags combine field number and wire type: 10 is field 1 length-delimited (1<<3|2), 16 is
     * field 2 varint (2<<3|0), and 0 means end of input.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Throws NullPointerException at once for a null registry, before any input is read.
      extensionRegistry.getClass();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          if (tag == 0) {
            done = true;
          } else if (tag == 10) {
            // Reading into the existing nested builder means a repeated field 1 merges into
            // earlier data instead of replacing it.
            input.readMessage(
                getMetadataMatcherFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0_ |= 0x00000001;
          } else if (tag == 16) {
            // Any varint is kept as is, including numbers with no enum constant.
            metadataSource_ = input.readEnum();
            bitField0_ |= 0x00000002;
          } else {
            // parseUnknownField returns false on an end-group tag, which ends this message.
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // An IOException wrapped during parsing is rethrown as the original IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so listeners see the fields already read.
        onChanged();
      }
      return this;
    }

    /**
     * If a non-default matcher is already set, the value is merged into it; otherwise the value
     * simply replaces the stored one.
     */
    public Builder mergeMetadataMatcher(MetadataMatcher value) {
      if (metadataMatcherBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)
            && metadataMatcher_ != null
            && metadataMatcher_ != MetadataMatcher
            .getDefaultInstance()) {
          getMetadataMatcherBuilder().mergeFrom(value);
        } else {
          metadataMatcher_ = value;
        }
      } else {
        metadataMatcherBuilder_.mergeFrom(value);
      }
      // The bit is set here only when the plain field ended up holding a value, so a null value on
      // the replace path leaves the matcher unset.
      if (metadataMatcher_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }

    /**
     * Always true, since no field of this message is required.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    /**
     * The matcher is built from builderForValue at call time, so later edits to that builder do
     * not reach this one.
     */
    public Builder setMetadataMatcher(MetadataMatcher.Builder builderForValue) {
      if (metadataMatcherBuilder_ == null) {
        metadataMatcher_ = builderForValue.build();
      } else {
        metadataMatcherBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    /**
     * On the plain-field path a null value throws NullPointerException before any state changes.
     */
    public Builder setMetadataMatcher(MetadataMatcher value) {
      if (metadataMatcherBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        metadataMatcher_ = value;
      } else {
        metadataMatcherBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    /**
     * Accepts any int; a number with no enum constant is stored as is and read back through
     * getMetadataSource as UNRECOGNIZED.
     */
    public Builder setMetadataSourceValue(int value) {
      metadataSource_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field, int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
  }

  /**
   * Field numbers that match the wire tags read in mergeFrom and that hashCode mixes in.
   */
  public static final int METADATA_MATCHER_FIELD_NUMBER = 1;
  public static final int METADATA_SOURCE_FIELD_NUMBER = 2;
  /**
   * Shared empty instance; newBuilder, toBuilder and mergeFrom compare against it by identity.
   */
  private static final SourcedMetadata DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new SourcedMetadata();
  }

  /**
   * Whatever the failure, the partly built message is attached to the thrown
   * InvalidProtocolBufferException so callers can inspect what was read.
   */
  private static final Parser<SourcedMetadata>
      PARSER = new AbstractParser<SourcedMetadata>() {
    @Override
    public SourcedMetadata parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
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
   * Only bit 0x1 is used in the message, marking the matcher as present.
   */
  @SuppressWarnings("serial")
  private int bitField0_;
  @SuppressWarnings("serial")
  private MetadataMatcher metadataMatcher_;
  @SuppressWarnings("serial")
  private int metadataSource_;

  /**
   * Validity cache: -1 means not computed and 1 means valid; isInitialized sets 1 on first call.
   */
  private byte memoizedIsInitialized;
}
