/*
 * Holds a path string (field 1) and an optional WatchedDirectory submessage (field 2) as an
 * immutable protobuf message, with a mutable Builder that assembles it. Values come in through
 * Builder setters or through the static PARSER, which reads tagged wire data into a fresh Builder
 * and finishes with buildPartial. buildPartial copies into the message only the fields whose
 * builder bits are set. The message caches its serialized size, hash code and initialization
 * state, and keeps the path as either a String or a UTF-8 ByteString, converting and caching on
 * access. The Builder uses bit 1 for path and bit 2 for the directory, while the message uses only
 * bit 1, for the directory.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PathConfigSource extends GeneratedMessageV3 implements PathConfigSourceOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Bit value 1 records that watchedDirectory_ was set; the path has no presence bit, so
    * emptiness stands in for "unset".
    */
   private int bitField0_;
   public static final int PATH_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a ByteString; the getters swap one form for the other and cache it,
    * and volatile publishes that swap to other threads.
    */
   private volatile Object path_;
   public static final int WATCHED_DIRECTORY_FIELD_NUMBER = 2;
   private WatchedDirectory watchedDirectory_;
   /**
    * Tri-state cache: -1 means not yet computed, 1 means initialized, 0 means not initialized.
    */
   private byte memoizedIsInitialized;
   /**
    * Shared empty prototype, created in the static block; newBuilder starts from it and several
    * methods compare against it by identity.
    */
   private static final PathConfigSource DEFAULT_INSTANCE;
   private static final Parser<PathConfigSource> PARSER;

   /**
    * Starts from defaults; buildPartial0 then overwrites only the fields the builder marked as
    * set.
    */
   private PathConfigSource(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.path_ = "";
      this.memoizedIsInitialized = -1;
   }

   /**
    * Used for DEFAULT_INSTANCE and by newInstance, so every field keeps its default: empty path
    * and no directory.
    */
   private PathConfigSource() {
      this.path_ = "";
      this.memoizedIsInitialized = -1;
      this.path_ = "";
   }

   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new PathConfigSource();
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ConfigSourceProto.internal_static_envoy_config_core_v3_PathConfigSource_descriptor;
   }

   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ConfigSourceProto.internal_static_envoy_config_core_v3_PathConfigSource_fieldAccessorTable.ensureFieldAccessorsInitialized(PathConfigSource.class, PathConfigSource.Builder.class);
   }

   /**
    * Decodes a ByteString once and stores the String back, so later calls return it without
    * decoding again; for example, bytes for "a/b" become the String "a/b" in path_.
    */
   public String getPath() {
      Object ref = this.path_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.path_ = s;
         return s;
      }
   }

   /**
    * Mirror of getPath: encodes the String to UTF-8 once and caches the bytes, so repeated
    * serialization reuses them.
    */
   public ByteString getPathBytes() {
      Object ref = this.path_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.path_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasWatchedDirectory() {
      return (this.bitField0_ & 1) != 0;
   }

   /**
    * Never returns null: an unset field yields the default instance, so only hasWatchedDirectory
    * tells unset apart from set-but-empty.
    */
   public WatchedDirectory getWatchedDirectory() {
      return this.watchedDirectory_ == null ? WatchedDirectory.getDefaultInstance() : this.watchedDirectory_;
   }

   public WatchedDirectoryOrBuilder getWatchedDirectoryOrBuilder() {
      return this.watchedDirectory_ == null ? WatchedDirectory.getDefaultInstance() : this.watchedDirectory_;
   }

   /**
    * The message has no required fields, so the first call caches 1 and returns true.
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
    * Omits an empty path, writes the directory only when its presence bit is set, and appends
    * unknown fields last so they survive a round trip.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (!GeneratedMessageV3.isStringEmpty(this.path_)) {
         GeneratedMessageV3.writeString(output, 1, this.path_);
      }

      if ((this.bitField0_ & 1) != 0) {
         output.writeMessage(2, this.getWatchedDirectory());
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * memoizedSize of -1 means not yet computed. The conditions must match writeTo exactly, or
    * length prefixes written by enclosing messages disagree with the bytes. Example: path "abc"
    * alone costs one tag byte, one length byte and three data bytes, 5 in total.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!GeneratedMessageV3.isStringEmpty(this.path_)) {
            size += GeneratedMessageV3.computeStringSize(1, this.path_);
         }

         if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputStream.computeMessageSize(2, this.getWatchedDirectory());
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares decoded path text, so a String and a ByteString holding the same characters are
    * equal. The directory is compared only when both sides have it, and unknown fields count.
    * Other types fall through to the superclass.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof PathConfigSource)) {
         return super.equals(obj);
      } else {
         PathConfigSource other = (PathConfigSource)obj;
         if (!this.getPath().equals(other.getPath())) {
            return false;
         } else if (this.hasWatchedDirectory() != other.hasWatchedDirectory()) {
            return false;
         } else if (this.hasWatchedDirectory() && !this.getWatchedDirectory().equals(other.getWatchedDirectory())) {
            return false;
         } else {
            return this.getUnknownFields().equals(other.getUnknownFields());
         }
      }
   }

   /**
    * A memoized value of 0 means not computed, so a hash that really works out to 0 is recomputed
    * on every call. It mixes the descriptor, field numbers and values in the same order equals
    * checks them, so equal messages hash equally.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.getPath().hashCode();
         if (this.hasWatchedDirectory()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getWatchedDirectory().hashCode();
         }

         hash = 29 * hash + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Each parseFrom overload delegates to PARSER; a malformed input throws
    * InvalidProtocolBufferException carrying whatever was parsed before the error.
    */
   public static PathConfigSource parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (PathConfigSource)PARSER.parseFrom(data);
   }

   public static PathConfigSource parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (PathConfigSource)PARSER.parseFrom(data, extensionRegistry);
   }

   public static PathConfigSource parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (PathConfigSource)PARSER.parseFrom(data);
   }

   public static PathConfigSource parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (PathConfigSource)PARSER.parseFrom(data, extensionRegistry);
   }

   public static PathConfigSource parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (PathConfigSource)PARSER.parseFrom(data);
   }

   public static PathConfigSource parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (PathConfigSource)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * Stream variants go through parseWithIOException so plain I/O failures surface as IOException
    * rather than as a wrapped protocol error.
    */
   public static PathConfigSource parseFrom(InputStream input) throws IOException {
      return (PathConfigSource)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static PathConfigSource parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (PathConfigSource)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and parses only that many bytes, so several messages can
    * sit back to back on one stream.
    */
   public static PathConfigSource parseDelimitedFrom(InputStream input) throws IOException {
      return (PathConfigSource)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static PathConfigSource parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (PathConfigSource)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static PathConfigSource parseFrom(CodedInputStream input) throws IOException {
      return (PathConfigSource)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static PathConfigSource parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (PathConfigSource)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public PathConfigSource.Builder newBuilderForType() {
      return newBuilder();
   }

   public static PathConfigSource.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Merging into a fresh builder copies only non-default fields of the prototype: an empty path
    * and an absent directory are skipped.
    */
   public static PathConfigSource.Builder newBuilder(PathConfigSource prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public PathConfigSource.Builder toBuilder() {
      // The default instance has nothing to copy, so it gets a bare Builder and skips the merge.
      return this == DEFAULT_INSTANCE ? new PathConfigSource.Builder() : (new PathConfigSource.Builder()).mergeFrom(this);
   }

   /**
    * The parent lets a nested builder notify its enclosing builder when this one changes.
    */
   public PathConfigSource.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      PathConfigSource.Builder builder = new PathConfigSource.Builder(parent);
      return builder;
   }

   public static PathConfigSource getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Parser<PathConfigSource> getParserForType() {
      return PARSER;
   }

   public PathConfigSource getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   static {
      // Must be assigned before PARSER is used, because parsePartialFrom starts with newBuilder,
      // which reads DEFAULT_INSTANCE.
      DEFAULT_INSTANCE = new PathConfigSource();
      PARSER = new AbstractParser<PathConfigSource>() {
         // Whatever the failure, the exception carries buildPartial of the fields read so far, and
         // a plain IOException is wrapped as InvalidProtocolBufferException. Success also uses
         // buildPartial, so no initialization check runs here.
         public PathConfigSource parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            PathConfigSource.Builder builder = PathConfigSource.newBuilder();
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
   }

   /**
    * The directory lives either as a plain message in watchedDirectory_ or inside
    * watchedDirectoryBuilder_. Once the field builder exists, watchedDirectory_ is nulled and the
    * field builder is the only holder.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<PathConfigSource.Builder> implements PathConfigSourceOrBuilder {
      private int bitField0_;
      private Object path_;
      private WatchedDirectory watchedDirectory_;
      private SingleFieldBuilderV3<WatchedDirectory, WatchedDirectory.Builder, WatchedDirectoryOrBuilder> watchedDirectoryBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
         return ConfigSourceProto.internal_static_envoy_config_core_v3_PathConfigSource_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return ConfigSourceProto.internal_static_envoy_config_core_v3_PathConfigSource_fieldAccessorTable.ensureFieldAccessorsInitialized(PathConfigSource.class, PathConfigSource.Builder.class);
      }

      /**
       * The path starts empty with its bit clear, so an untouched builder builds a message equal
       * to the default.
       */
      private Builder() {
         this.path_ = "";
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.path_ = "";
         this.maybeForceBuilderInitialization();
      }

      /**
       * When alwaysUseFieldBuilders is on, the nested field builder is created up front instead of
       * on first use.
       */
      private void maybeForceBuilderInitialization() {
         if (PathConfigSource.alwaysUseFieldBuilders) {
            this.getWatchedDirectoryFieldBuilder();
         }

      }

      /**
       * Disposing the field builder detaches it from this parent, so later edits to it no longer
       * mark this builder changed.
       */
      public PathConfigSource.Builder clear() {
         super.clear();
         this.bitField0_ = 0;
         this.path_ = "";
         this.watchedDirectory_ = null;
         if (this.watchedDirectoryBuilder_ != null) {
            this.watchedDirectoryBuilder_.dispose();
            this.watchedDirectoryBuilder_ = null;
         }

         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return ConfigSourceProto.internal_static_envoy_config_core_v3_PathConfigSource_descriptor;
      }

      public PathConfigSource getDefaultInstanceForType() {
         return PathConfigSource.getDefaultInstance();
      }

      /**
       * The check can throw only if the result reports itself uninitialized; the message's
       * isInitialized above only ever caches 1.
       */
      public PathConfigSource build() {
         PathConfigSource result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * With no bits set, the copy step is skipped and the result keeps its defaults; onBuilt then
       * resets change tracking for later edits.
       */
      public PathConfigSource buildPartial() {
         PathConfigSource result = new PathConfigSource(this);
         if (this.bitField0_ != 0) {
            this.buildPartial0(result);
         }

         this.onBuilt();
         return result;
      }

      /**
       * Translates builder bits to message bits: builder bit 2 becomes message bit 1, and the path
       * needs none. Example: builder bits 3 copy the path, build the directory and leave
       * result.bitField0_ at 1.
       */
      private void buildPartial0(PathConfigSource result) {
         int from_bitField0_ = this.bitField0_;
         int to_bitField0_ = 0;
         if ((from_bitField0_ & 1) != 0) {
            result.path_ = this.path_;
         }

         if ((from_bitField0_ & 2) != 0) {
            // A live field builder takes precedence over the plain field, since only one of them
            // holds the value.
            result.watchedDirectory_ = this.watchedDirectoryBuilder_ == null ? this.watchedDirectory_ : (WatchedDirectory)this.watchedDirectoryBuilder_.build();
            to_bitField0_ |= 1;
         }

         result.bitField0_ |= to_bitField0_;
      }

      public PathConfigSource.Builder clone() {
         return super.clone();
      }

      /**
       * The same type takes the field-aware merge below; any other Message goes through the
       * reflective merge of the superclass.
       */
      public PathConfigSource.Builder mergeFrom(Message other) {
         if (other instanceof PathConfigSource) {
            return this.mergeFrom((PathConfigSource)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * An empty incoming path never clears an existing one, because only a non-empty path is
       * copied. A present directory is merged field by field rather than replaced, and unknown
       * fields are combined.
       */
      public PathConfigSource.Builder mergeFrom(PathConfigSource other) {
         if (other == PathConfigSource.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getPath().isEmpty()) {
               // Copies the raw representation, String or ByteString, so no UTF-8 conversion
               // happens during the merge.
               this.path_ = other.path_;
               this.bitField0_ |= 1;
               this.onChanged();
            }

            if (other.hasWatchedDirectory()) {
               this.mergeWatchedDirectory(other.getWatchedDirectory());
            }

            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      /**
       * A tag is field number shifted left by 3, OR'd with the wire type. So 10 is field 1 and 18
       * is field 2, both length-delimited, and 0 marks end of input. A repeated field 1 keeps the
       * last value, and a repeated field 2 merges into the same nested builder.
       * readStringRequireUtf8 rejects invalid UTF-8.
       */
      public PathConfigSource.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            boolean done = false;

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.path_ = input.readStringRequireUtf8();
                     this.bitField0_ |= 1;
                     break;
                  case 18:
                     input.readMessage((MessageLite.Builder)this.getWatchedDirectoryFieldBuilder().getBuilder(), extensionRegistry);
                     this.bitField0_ |= 2;
                     break;
                  default:
                     // Unrecognized tags are kept as unknown fields; a false return, such as on an
                     // end-group tag, stops the loop.
                     if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // If the protocol exception wraps an underlying IOException, that IOException is
               // thrown instead.
               throw e.unwrapIOException();
            } finally {
               // Runs even on failure, so fields already merged still notify any parent builder.
               this.onChanged();
            }

            return this;
         }
      }

      /**
       * Same lazy decode-and-cache as the message getter, applied to the builder's own path_.
       */
      public String getPath() {
         Object ref = this.path_;
         if (!(ref instanceof String)) {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.path_ = s;
            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getPathBytes() {
         Object ref = this.path_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.path_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Sets bit 1 even for an empty string, so buildPartial copies it, though writeTo still skips
       * an empty path.
       */
      public PathConfigSource.Builder setPath(String value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            this.path_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }
      }

      /**
       * AND with -2 clears only bit 1; the path returns to the default instance's empty string.
       */
      public PathConfigSource.Builder clearPath() {
         this.path_ = PathConfigSource.getDefaultInstance().getPath();
         this.bitField0_ &= -2;
         this.onChanged();
         return this;
      }

      /**
       * checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
       * so a later getPath decodes them without loss.
       */
      public PathConfigSource.Builder setPathBytes(ByteString value) {
         if (value == null) {
            throw new NullPointerException();
         } else {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.path_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }
      }

      public boolean hasWatchedDirectory() {
         return (this.bitField0_ & 2) != 0;
      }

      /**
       * Reads through the field builder once it exists, because watchedDirectory_ has been nulled
       * at that point.
       */
      public WatchedDirectory getWatchedDirectory() {
         if (this.watchedDirectoryBuilder_ == null) {
            return this.watchedDirectory_ == null ? WatchedDirectory.getDefaultInstance() : this.watchedDirectory_;
         } else {
            return (WatchedDirectory)this.watchedDirectoryBuilder_.getMessage();
         }
      }

      public PathConfigSource.Builder setWatchedDirectory(WatchedDirectory value) {
         if (this.watchedDirectoryBuilder_ == null) {
            if (value == null) {
               throw new NullPointerException();
            }

            this.watchedDirectory_ = value;
         } else {
            this.watchedDirectoryBuilder_.setMessage(value);
         }

         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      /**
       * The given builder is built immediately, so later edits to it do not reach this field.
       */
      public PathConfigSource.Builder setWatchedDirectory(WatchedDirectory.Builder builderForValue) {
         if (this.watchedDirectoryBuilder_ == null) {
            this.watchedDirectory_ = builderForValue.build();
         } else {
            this.watchedDirectoryBuilder_.setMessage(builderForValue.build());
         }

         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      /**
       * If a non-default directory is already present, the value is merged into it through the
       * nested builder, which is created on demand. Otherwise the value simply replaces the field.
       * Example: with bit 2 clear, value is stored as it is.
       */
      public PathConfigSource.Builder mergeWatchedDirectory(WatchedDirectory value) {
         if (this.watchedDirectoryBuilder_ == null) {
            if ((this.bitField0_ & 2) != 0 && this.watchedDirectory_ != null && this.watchedDirectory_ != WatchedDirectory.getDefaultInstance()) {
               this.getWatchedDirectoryBuilder().mergeFrom(value);
            } else {
               this.watchedDirectory_ = value;
            }
         } else {
            this.watchedDirectoryBuilder_.mergeFrom(value);
         }

         if (this.watchedDirectory_ != null) {
            this.bitField0_ |= 2;
            this.onChanged();
         }

         return this;
      }

      /**
       * AND with -3 clears only bit 2; the field builder is disposed so the next access starts
       * fresh.
       */
      public PathConfigSource.Builder clearWatchedDirectory() {
         this.bitField0_ &= -3;
         this.watchedDirectory_ = null;
         if (this.watchedDirectoryBuilder_ != null) {
            this.watchedDirectoryBuilder_.dispose();
            this.watchedDirectoryBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      /**
       * Marks the field present even if the caller changes nothing, so a default WatchedDirectory
       * is then built and serialized.
       */
      public WatchedDirectory.Builder getWatchedDirectoryBuilder() {
         this.bitField0_ |= 2;
         this.onChanged();
         return (WatchedDirectory.Builder)this.getWatchedDirectoryFieldBuilder().getBuilder();
      }

      /**
       * Returns the nested builder's view without building it, for read access while the field is
       * being edited.
       */
      public WatchedDirectoryOrBuilder getWatchedDirectoryOrBuilder() {
         if (this.watchedDirectoryBuilder_ != null) {
            return (WatchedDirectoryOrBuilder)this.watchedDirectoryBuilder_.getMessageOrBuilder();
         } else {
            return this.watchedDirectory_ == null ? WatchedDirectory.getDefaultInstance() : this.watchedDirectory_;
         }
      }

      /**
       * Creates the field builder on first use, seeded with the current value and linked to this
       * builder as parent. It then nulls watchedDirectory_ so the value has one holder.
       */
      private SingleFieldBuilderV3<WatchedDirectory, WatchedDirectory.Builder, WatchedDirectoryOrBuilder> getWatchedDirectoryFieldBuilder() {
         if (this.watchedDirectoryBuilder_ == null) {
            this.watchedDirectoryBuilder_ = new SingleFieldBuilderV3<>(this.getWatchedDirectory(), this.getParentForChildren(), this.isClean());
            this.watchedDirectory_ = null;
         }

         return this.watchedDirectoryBuilder_;
      }

      /**
       * These reflective overrides only narrow the return type to this Builder so calls can be
       * chained; the work is done in the superclass.
       */
      public PathConfigSource.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (PathConfigSource.Builder)super.addRepeatedField(field, value);
      }

      public PathConfigSource.Builder clearField(Descriptors.FieldDescriptor field) {
         return (PathConfigSource.Builder)super.clearField(field);
      }

      public PathConfigSource.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (PathConfigSource.Builder)super.clearOneof(oneof);
      }

      public PathConfigSource.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (PathConfigSource.Builder)super.setField(field, value);
      }

      public PathConfigSource.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (PathConfigSource.Builder)super.setRepeatedField(field, index, value);
      }

      public final PathConfigSource.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (PathConfigSource.Builder)super.setUnknownFields(unknownFields);
      }

      public final PathConfigSource.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (PathConfigSource.Builder)super.mergeUnknownFields(unknownFields);
      }
   }
}
