/*
 * Holds an immutable protocol buffer message with one repeated field of ValueMatcher entries
 * (field number 1), plus a Builder that collects those entries and a static parser that reads them
 * from the wire. Parsing runs from the parseFrom overloads into PARSER, which creates a Builder
 * with newBuilder, runs its tag loop in mergeFrom(CodedInputStream, ...), and calls buildPartial
 * to hand the list to a new message. The Builder keeps the list in one of two forms: a plain List
 * that is copied on first write and tracked by bit 0x1 of bitField0_, or a RepeatedFieldBuilderV3
 * that takes over once a nested builder is requested, after which the plain list is null.
 * Serialized size and hash code are computed once and cached in fields inherited from the base
 * class.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3;

import app.util.time.HashCodeHelper;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.OrMatcher}
 */
public final class OrMatcher extends GeneratedMessageV3
    implements
    OrMatcherOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use OrMatcher.newBuilder() to construct.
  private OrMatcher(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance; starting from the shared empty list means a fresh
   * message reports a count of zero and writes nothing but its unknown fields.
   */
  private OrMatcher() {
    valueMatchers_ = Collections.emptyList();
  }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a new empty message whose content matches the default instance; the runtime uses
    // this hook instead of calling the private constructor itself.
    return new OrMatcher();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return ValueProto.internal_static_envoy_type_matcher_v3_OrMatcher_descriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessor table to this class and its
    // Builder on first use, so descriptor-based getField and setField calls can reach
    // value_matchers.
    return ValueProto.internal_static_envoy_type_matcher_v3_OrMatcher_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            OrMatcher.class, Builder.class);
  }

  /**
   * Field number 1 also fixes the wire tag that mergeFrom switches on: (1 << 3) | 2 = 10, where 2
   * is the length-delimited wire type used for nested messages.
   */
  public static final int VALUE_MATCHERS_FIELD_NUMBER = 1;
  /**
   * Assigned only by buildPartialRepeatedFields; it holds the shared empty list, a list borrowed
   * from another message, an unmodifiable wrapper or the field builder's built list. The getters
   * below return it directly, with no copy.
   */
  @SuppressWarnings("serial")
  private List<ValueMatcher> valueMatchers_;
  /**
   * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
   */
  @Override
  public List<ValueMatcher> getValueMatchersList() {
    return valueMatchers_;
  }
  /**
   * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
   */
  @Override
  public List<? extends ValueMatcherOrBuilder>
      getValueMatchersOrBuilderList() {
    return valueMatchers_;
  }
  /**
   * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
   */
  @Override
  public int getValueMatchersCount() {
    return valueMatchers_.size();
  }
  /**
   * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
   */
  @Override
  public ValueMatcher getValueMatchers(int index) {
    // Throws IndexOutOfBoundsException for any index outside 0 to getValueMatchersCount() - 1.
    return valueMatchers_.get(index);
  }
  /**
   * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
   */
  @Override
  public ValueMatcherOrBuilder getValueMatchersOrBuilder(
      int index) {
    return valueMatchers_.get(index);
  }

  /**
   * -1 means not yet checked, 1 means initialized, 0 means not; this message has no required
   * fields, so the check only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Entries are written in list order, each as a length-delimited field 1, so the order survives
    // a round trip; unknown fields follow after all known entries.
    for (int i = 0; i < valueMatchers_.size(); i++) {
      output.writeMessage(1, valueMatchers_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; caching is valid because a built message's fields do not change
    // afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < valueMatchers_.size(); i++) {
      // computeMessageSize counts the tag byte, the length varint and the nested body, so an entry
      // with a 3-byte body adds 1 + 1 + 3 = 5 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, valueMatchers_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any object that is not an OrMatcher is handed to the base class's equals instead of being
    // rejected here.
    if (!(obj instanceof OrMatcher)) {
      return super.equals(obj);
    }
    OrMatcher other = (OrMatcher) obj;

    // List equality is ordered and element by element, so the same matchers in a different order
    // compare unequal.
    if (!getValueMatchersList()
        .equals(other.getValueMatchersList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed; a hash that really comes out as 0 is simply
    // recomputed on each call, still with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Only a non-empty list contributes, which matches equals: an empty list and one never set
    // both compare as equal empty lists and hash the same.
    if (getValueMatchersCount() > 0) {
      hash = HashCodeHelper.combineHashCode(hash, 37, VALUE_MATCHERS_FIELD_NUMBER, 53);
      hash = hash + getValueMatchersList().hashCode();
    }
    // Unknown fields are mixed in last, matching equals, which also compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All parseFrom overloads delegate to PARSER; the ByteBuffer, ByteString and byte[] forms report
   * failures as InvalidProtocolBufferException, while the stream forms go through
   * parseWithIOException and also let plain IOExceptions out.
   */
  public static OrMatcher parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OrMatcher parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OrMatcher parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OrMatcher parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OrMatcher parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OrMatcher parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OrMatcher parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static OrMatcher parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages
   * written back to back on one stream can be read one at a time.
   */
  public static OrMatcher parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static OrMatcher parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OrMatcher parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input);
  }
  public static OrMatcher parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessage
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Because DEFAULT_INSTANCE.toBuilder() takes the this == DEFAULT_INSTANCE branch, this yields
    // a fresh empty Builder without any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OrMatcher prototype) {
    // The new builder's list is empty, so mergeFrom borrows the prototype's list by reference; a
    // copy is made only when the builder is first written to.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Any message other than the default is merged into a fresh builder, so edits to the builder
    // never reach this immutable message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // Passing a parent lets this builder notify an enclosing builder through onChanged when it is
    // nested inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.OrMatcher}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      OrMatcherOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ValueProto.internal_static_envoy_type_matcher_v3_OrMatcher_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ValueProto.internal_static_envoy_type_matcher_v3_OrMatcher_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              OrMatcher.class, Builder.class);
    }

    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // super.clear() drops unknown fields; in field-builder mode the field builder is kept and
      // only emptied, and valueMatchers_ stays null so later calls still go through it.
      super.clear();
      bitField0_ = 0;
      if (valueMatchersBuilder_ == null) {
        valueMatchers_ = Collections.emptyList();
      } else {
        valueMatchers_ = null;
        valueMatchersBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ValueProto.internal_static_envoy_type_matcher_v3_OrMatcher_descriptor;
    }

    @Override
    public OrMatcher getDefaultInstanceForType() {
      return OrMatcher.getDefaultInstance();
    }

    @Override
    public OrMatcher build() {
      // isInitialized always reports true for this message, so build returns the same result as
      // buildPartial.
      OrMatcher result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OrMatcher buildPartial() {
      // The base-class constructor takes the builder's unknown fields; the repeated list is handed
      // over by the next call.
      OrMatcher result = new OrMatcher(this);
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      // onBuilt marks the builder clean so that a later change notifies a parent builder again.
      onBuilt();
      return result;
    }

    private void buildPartialRepeatedFields(OrMatcher result) {
      if (valueMatchersBuilder_ == null) {
        // When the bit is set the list is this builder's own ArrayList; wrapping it read-only and
        // clearing the bit forces the next builder write to copy it, so the built message's list
        // is never changed afterwards.
        if (((bitField0_ & 0x00000001) != 0)) {
          valueMatchers_ = Collections.unmodifiableList(valueMatchers_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        // With the bit clear the list is the shared empty list or one borrowed from another
        // message, neither of which this builder writes to, so it is shared as is.
        result.valueMatchers_ = valueMatchers_;
      } else {
        result.valueMatchers_ = valueMatchersBuilder_.build();
      }
    }

    private void buildPartial0(OrMatcher result) {
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public final Builder setUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
    @Override
    public final Builder mergeUnknownFields(
        UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // An OrMatcher takes the typed path below; any other Message is merged field by field
      // through the base class's reflective merge.
      if (other instanceof OrMatcher) {
        return mergeFrom((OrMatcher)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OrMatcher other) {
      // This is an identity check, so a distinct but empty OrMatcher still runs the body, which
      // then changes nothing but unknown fields.
      if (other == OrMatcher.getDefaultInstance()) return this;
      if (valueMatchersBuilder_ == null) {
        if (!other.valueMatchers_.isEmpty()) {
          // If this builder has no entries it borrows other's list and clears the bit: merging [a,
          // b] into an empty builder shares that list, and a later addValueMatchers(c) first
          // copies it to a new ArrayList [a, b, c], leaving other unchanged.
          if (valueMatchers_.isEmpty()) {
            valueMatchers_ = other.valueMatchers_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise the list is made private first and other's entries are appended, so the
            // merged order is this builder's entries followed by other's.
            ensureValueMatchersIsMutable();
            valueMatchers_.addAll(other.valueMatchers_);
          }
          onChanged();
        }
      } else {
        if (!other.valueMatchers_.isEmpty()) {
          // An empty field builder is discarded in favour of borrowing other's list; it is
          // recreated only when the static alwaysUseFieldBuilders flag is set.
          if (valueMatchersBuilder_.isEmpty()) {
            valueMatchersBuilder_.dispose();
            valueMatchersBuilder_ = null;
            valueMatchers_ = other.valueMatchers_;
            bitField0_ = (bitField0_ & ~0x00000001);
            valueMatchersBuilder_ = 
              GeneratedMessage.alwaysUseFieldBuilders ?
                 getValueMatchersFieldBuilder() : null;
          } else {
            valueMatchersBuilder_.addAllMessages(other.valueMatchers_);
          }
        }
      }
      // Unknown fields are merged as well, and onChanged runs even when only unknown fields were
      // added.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is read; callers with no extensions pass
      // ExtensionRegistryLite.getEmptyRegistry().
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input or the current limit, which is what ends the
          // loop in case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with the length-delimited wire type; each occurrence appends one
            // entry, so repeated records accumulate in wire order.
            case 10: {
              ValueMatcher m =
                  input.readMessage(
                      ValueMatcher.parser(),
                      extensionRegistry);
              if (valueMatchersBuilder_ == null) {
                ensureValueMatchersIsMutable();
                valueMatchers_.add(m);
              } else {
                valueMatchersBuilder_.addMessage(m);
              }
              break;
            } // case 10
            default: {
              // Unrecognized tags are kept in the unknown field set; parseUnknownField returns
              // false on an end-group tag, which stops the loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the parse error only wraps
        // one.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so entries already appended still notify a parent; PARSER
        // then returns them as the unfinished message.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit 0x1 set means valueMatchers_ is an ArrayList owned by this builder that can be changed
     * in place.
     */
    private int bitField0_;

    /**
     * Starts as the shared empty list and is copied to an ArrayList on the first write.
     */
    private List<ValueMatcher> valueMatchers_ =
      Collections.emptyList();
    private void ensureValueMatchersIsMutable() {
      // Copy-on-write: a borrowed or empty list is copied once, and the bit then makes later
      // writes reuse that copy.
      if (!((bitField0_ & 0x00000001) != 0)) {
        valueMatchers_ = new ArrayList<ValueMatcher>(valueMatchers_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until getValueMatchersFieldBuilder is first called; from then on it owns the entries,
     * valueMatchers_ is null, and every accessor routes through it.
     */
    private RepeatedFieldBuilderV3<
        ValueMatcher, ValueMatcher.Builder, ValueMatcherOrBuilder> valueMatchersBuilder_;

    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    @Override
    public List<ValueMatcher> getValueMatchersList() {
      if (valueMatchersBuilder_ == null) {
        // Returns a read-only view of the current list object; a later write that copies the list
        // is not visible through a view taken before it.
        return java.util.Collections.unmodifiableList(valueMatchers_);
      } else {
        return valueMatchersBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    @Override
    public int getValueMatchersCount() {
      if (valueMatchersBuilder_ == null) {
        return valueMatchers_.size();
      } else {
        return valueMatchersBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    @Override
    public ValueMatcher getValueMatchers(int index) {
      if (valueMatchersBuilder_ == null) {
        return valueMatchers_.get(index);
      } else {
        return valueMatchersBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder setValueMatchers(
        int index, ValueMatcher value) {
      if (valueMatchersBuilder_ == null) {
        // Nulls are rejected here before the list is made private, so a null argument leaves the
        // builder unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureValueMatchersIsMutable();
        // set throws IndexOutOfBoundsException unless 0 <= index < size.
        valueMatchers_.set(index, value);
        onChanged();
      } else {
        valueMatchersBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder setValueMatchers(
        int index, ValueMatcher.Builder builderForValue) {
      if (valueMatchersBuilder_ == null) {
        ensureValueMatchersIsMutable();
        // build() takes a snapshot, so later edits to builderForValue do not change the stored
        // entry.
        valueMatchers_.set(index, builderForValue.build());
        onChanged();
      } else {
        valueMatchersBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder addValueMatchers(ValueMatcher value) {
      if (valueMatchersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureValueMatchersIsMutable();
        valueMatchers_.add(value);
        onChanged();
      } else {
        valueMatchersBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder addValueMatchers(
        int index, ValueMatcher value) {
      if (valueMatchersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureValueMatchersIsMutable();
        // add(index, ...) accepts index == size, which appends; larger indices throw.
        valueMatchers_.add(index, value);
        onChanged();
      } else {
        valueMatchersBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder addValueMatchers(
        ValueMatcher.Builder builderForValue) {
      if (valueMatchersBuilder_ == null) {
        ensureValueMatchersIsMutable();
        valueMatchers_.add(builderForValue.build());
        onChanged();
      } else {
        valueMatchersBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder addValueMatchers(
        int index, ValueMatcher.Builder builderForValue) {
      if (valueMatchersBuilder_ == null) {
        ensureValueMatchersIsMutable();
        valueMatchers_.add(index, builderForValue.build());
        onChanged();
      } else {
        valueMatchersBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder addAllValueMatchers(
        Iterable<? extends ValueMatcher> values) {
      if (valueMatchersBuilder_ == null) {
        ensureValueMatchersIsMutable();
        // Entries are appended in the iteration order of values.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, valueMatchers_);
        onChanged();
      } else {
        valueMatchersBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder clearValueMatchers() {
      if (valueMatchersBuilder_ == null) {
        // Returns to the shared empty list and clears the bit, so the next add makes a new
        // ArrayList instead of reusing the old one.
        valueMatchers_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        valueMatchersBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public Builder removeValueMatchers(int index) {
      if (valueMatchersBuilder_ == null) {
        ensureValueMatchersIsMutable();
        // remove shifts later entries down by one, so indices after index change.
        valueMatchers_.remove(index);
        onChanged();
      } else {
        valueMatchersBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public ValueMatcher.Builder getValueMatchersBuilder(
        int index) {
      // Switches this builder into field-builder mode for good; edits made through the returned
      // nested builder appear in the next built message.
      return getValueMatchersFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    @Override
    public ValueMatcherOrBuilder getValueMatchersOrBuilder(
        int index) {
      if (valueMatchersBuilder_ == null) {
        return valueMatchers_.get(index);
      } else {
        return valueMatchersBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    @Override
    public List<? extends ValueMatcherOrBuilder>
         getValueMatchersOrBuilderList() {
      if (valueMatchersBuilder_ != null) {
        return valueMatchersBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(valueMatchers_);
      }
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public ValueMatcher.Builder addValueMatchersBuilder() {
      // Appends an entry set to ValueMatcher's default instance and returns a builder for filling
      // it in place.
      return getValueMatchersFieldBuilder().addBuilder(
          ValueMatcher.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public ValueMatcher.Builder addValueMatchersBuilder(
        int index) {
      return getValueMatchersFieldBuilder().addBuilder(
          index, ValueMatcher.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.type.matcher.v3.ValueMatcher value_matchers = 1;</code>
     */
    public List<ValueMatcher.Builder>
         getValueMatchersBuilderList() {
      // Returns the nested builders in entry order; this also forces field-builder mode.
      return getValueMatchersFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        ValueMatcher, ValueMatcher.Builder, ValueMatcherOrBuilder>
        getValueMatchersFieldBuilder() {
      if (valueMatchersBuilder_ == null) {
        // The ownership bit tells the field builder whether the list passed in may be changed in
        // place or must be copied first; isClean carries over whether a parent still needs a
        // change notification.
        valueMatchersBuilder_ = new RepeatedFieldBuilderV3<
            ValueMatcher, ValueMatcher.Builder, ValueMatcherOrBuilder>(
                valueMatchers_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // Nulling the plain list leaves the field builder as the only holder of the entries; every
        // accessor checks valueMatchersBuilder_ first, so the null list is never read.
        valueMatchers_ = null;
      }
      return valueMatchersBuilder_;
    }
  }

  private static final OrMatcher DEFAULT_INSTANCE;
  static {
    // One shared empty message, used by newBuilder, by toBuilder's fast path and as the identity
    // check in mergeFrom.
    DEFAULT_INSTANCE = new OrMatcher();
  }

  public static OrMatcher getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<OrMatcher>
      PARSER = new AbstractParser<OrMatcher>() {
    @Override
    public OrMatcher parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse uses its own builder, so separate parses share no mutable state.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partially read message is attached so a caller can inspect the entries read before
        // the failure.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // A missing-required-field failure is turned into an InvalidProtocolBufferException
        // carrying the same partial result.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Plain I/O failures are wrapped the same way, so this method only throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // No isInitialized check is made here; AbstractParser's parseFrom methods make it after this
      // returns.
      return builder.buildPartial();
    }
  };

  public static Parser<OrMatcher> parser() {
    return PARSER;
  }

  @Override
  public Parser<OrMatcher> getParserForType() {
    return PARSER;
  }

  @Override
  public OrMatcher getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
