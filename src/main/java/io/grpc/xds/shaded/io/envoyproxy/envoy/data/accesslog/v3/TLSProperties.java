/*
 * Holds the TLS details of one connection for an access-log entry as a Protocol Buffers message.
 * It carries an enum version, a wrapped unsigned cipher-suite number, three strings (SNI host
 * name, session id, ja3 fingerprint) and two nested certificate records, one for the local side
 * and one for the peer. Each certificate record holds a subject, an issuer and an ordered list of
 * alternative names, and each name is either a URI or a DNS value. Callers get instances from the
 * nested Builder classes or the static parse methods; both end in a Builder's tag-reading
 * mergeFrom and then buildPartial. writeTo and getSerializedSize walk the fields in field-number
 * order, and builders track touched fields in bit masks that buildPartial0 narrows into the
 * message's presence mask.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.data.accesslog.v3;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UInt32ValueOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Field values are fixed once buildPartial returns. The one exception is that string getters may
 * swap a field between String and ByteString form, which changes the representation but never the
 * content. All reads of unset nested messages return the shared default instances rather than
 * null.
 */
public final class TLSProperties extends GeneratedMessageV3 implements TLSPropertiesOrBuilder {
  private static final long serialVersionUID = 0;
  /**
   * Presence mask for the three message-typed fields only: 0x1 is the cipher suite, 0x2 the local
   * certificate and 0x4 the peer certificate. The enum and string fields have no presence bit, so
   * their default value (0 or empty) and "unset" look the same.
   */
  private int bitField0_;
  /**
   * Each FIELD_NUMBER constant matches the tag cases in Builder.mergeFrom, where tag = field
   * number * 8 + wire type. For example, field 1 as a varint gives tag 8, and field 2 as a
   * length-delimited record gives tag 18.
   */
  public static final int TLS_VERSION_FIELD_NUMBER = 1;
  /**
   * Holds the raw enum number rather than a TLSVersion, so numbers with no matching constant
   * survive a parse/serialize round trip unchanged.
   */
  private int tlsVersion_;
  public static final int TLS_CIPHER_SUITE_FIELD_NUMBER = 2;
  /**
   * Stays null when the field was never set. The getters below substitute
   * UInt32Value.getDefaultInstance(), so callers never see the null.
   */
  private UInt32Value tlsCipherSuite_;
  public static final int TLS_SNI_HOSTNAME_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString. It is volatile because the getters below overwrite it
   * with the converted form, and other threads reading the message must see a complete object.
   */
  private volatile Object tlsSniHostname_;
  public static final int LOCAL_CERTIFICATE_PROPERTIES_FIELD_NUMBER = 4;
  private CertificateProperties localCertificateProperties_;
  public static final int PEER_CERTIFICATE_PROPERTIES_FIELD_NUMBER = 5;
  private CertificateProperties peerCertificateProperties_;
  public static final int TLS_SESSION_ID_FIELD_NUMBER = 6;
  private volatile Object tlsSessionId_;
  public static final int JA3_FINGERPRINT_FIELD_NUMBER = 7;
  private volatile Object ja3Fingerprint_;
  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   * In this class only -1 and 1 are ever assigned.
   */
  private byte memoizedIsInitialized;
  /**
   * Used only by Builder.buildPartial. It first sets every field to its default, and buildPartial0
   * then overwrites just the fields whose builder bits are set.
   */
  private TLSProperties(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.tlsVersion_ = 0;
    this.tlsSniHostname_ = "";
    this.tlsSessionId_ = "";
    this.ja3Fingerprint_ = "";
    this.memoizedIsInitialized = (byte) -1;
  }
  
  /**
   * Builds the all-default message that backs DEFAULT_INSTANCE and newInstance: version 0, empty
   * strings and null nested messages.
   */
  private TLSProperties() {
    this.tlsVersion_ = 0;
    this.tlsSniHostname_ = "";
    this.tlsSessionId_ = "";
    this.ja3Fingerprint_ = "";
    this.memoizedIsInitialized = (byte) -1;
  }
  
  /**
   * Hook the Protocol Buffers runtime calls to make a blank instance of this exact type through
   * reflection.
   */
  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new TLSProperties();
  }
  
  /**
   * Returns the message schema held by AccesslogProto. The Builder's descriptor methods and
   * TLSVersion.getDescriptor all resolve to this same object.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_descriptor;
  }
  
  /**
   * Binds the reflective field accessors to this class and its Builder on first use. Later calls
   * return the already bound table.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_fieldAccessorTable.ensureFieldAccessorsInitialized(TLSProperties.class, TLSProperties.Builder.class);
  }
  
  /**
   * Returns the stored number even when TLSVersion has no constant for it.
   */
  public int getTlsVersionValue() {
    return this.tlsVersion_;
  }
  
  /**
   * Maps the raw number through forNumber. For example, a stored 9 makes forNumber return null, so
   * this returns UNRECOGNIZED, while getTlsVersionValue still returns 9 and writeTo still emits 9.
   */
  public TLSVersion getTlsVersion() {
    TLSVersion result = TLSVersion.forNumber(this.tlsVersion_);
    return (result == null) ? TLSVersion.UNRECOGNIZED : result;
  }
  
  /**
   * Reads message bit 0x1, which buildPartial0 sets whenever builder bit 0x2 was set. A cipher
   * suite explicitly set to its default value therefore still reports true here.
   */
  public boolean hasTlsCipherSuite() {
    return ((0x1 & this.bitField0_) != 0);
  }
  
  /**
   * Returns the shared default UInt32Value when the field is absent, so callers can read its value
   * without a null check. Use hasTlsCipherSuite to tell "absent" from "zero".
   */
  public UInt32Value getTlsCipherSuite() {
    return (this.tlsCipherSuite_ == null) ? UInt32Value.getDefaultInstance() : this.tlsCipherSuite_;
  }
  
  /**
   * Returns the same object as getTlsCipherSuite, because an immutable message serves as its own
   * read-only view.
   */
  public UInt32ValueOrBuilder getTlsCipherSuiteOrBuilder() {
    return (this.tlsCipherSuite_ == null) ? UInt32Value.getDefaultInstance() : this.tlsCipherSuite_;
  }
  
  /**
   * After parsing, the field holds UTF-8 bytes. The first call decodes them and caches the String
   * in the field, so later calls skip decoding. Two threads racing here may both decode, but they
   * store equal strings.
   */
  public String getTlsSniHostname() {
    Object ref = this.tlsSniHostname_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.tlsSniHostname_ = s;
    return s;
  }
  
  /**
   * Mirror of getTlsSniHostname: it encodes a cached String to UTF-8 once and keeps the
   * ByteString, so writeTo and getSerializedSize do not re-encode on every call.
   */
  public ByteString getTlsSniHostnameBytes() {
    Object ref = this.tlsSniHostname_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.tlsSniHostname_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  /**
   * Reads message bit 0x2, which buildPartial0 derives from builder bit 0x8.
   */
  public boolean hasLocalCertificateProperties() {
    return ((0x2 & this.bitField0_) != 0);
  }
  
  /**
   * Returns the shared default CertificateProperties when absent, which has an empty name list and
   * empty subject and issuer.
   */
  public CertificateProperties getLocalCertificateProperties() {
    return (this.localCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.localCertificateProperties_;
  }
  
  public CertificatePropertiesOrBuilder getLocalCertificatePropertiesOrBuilder() {
    return (this.localCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.localCertificateProperties_;
  }
  
  /**
   * Reads message bit 0x4, which buildPartial0 derives from builder bit 0x10.
   */
  public boolean hasPeerCertificateProperties() {
    return ((0x4 & this.bitField0_) != 0);
  }
  
  /**
   * Falls back to the default instance in the same way as the local-certificate getter.
   */
  public CertificateProperties getPeerCertificateProperties() {
    return (this.peerCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.peerCertificateProperties_;
  }
  
  public CertificatePropertiesOrBuilder getPeerCertificatePropertiesOrBuilder() {
    return (this.peerCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.peerCertificateProperties_;
  }
  
  /**
   * Decodes and caches in the same way as getTlsSniHostname, but on the session-id field.
   */
  public String getTlsSessionId() {
    Object ref = this.tlsSessionId_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.tlsSessionId_ = s;
    return s;
  }
  
  /**
   * Encodes and caches the session id once, as getTlsSniHostnameBytes does.
   */
  public ByteString getTlsSessionIdBytes() {
    Object ref = this.tlsSessionId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.tlsSessionId_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  /**
   * Decodes and caches in the same way as getTlsSniHostname, but on the ja3 fingerprint field.
   */
  public String getJa3Fingerprint() {
    Object ref = this.ja3Fingerprint_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.ja3Fingerprint_ = s;
    return s;
  }
  
  /**
   * Encodes and caches the fingerprint once, as getTlsSniHostnameBytes does.
   */
  public ByteString getJa3FingerprintBytes() {
    Object ref = this.ja3Fingerprint_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.ja3Fingerprint_ = b;
      return b;
    } 
    return (ByteString)ref;
  }
  
  /**
   * No field here is required and the cache is only ever set to 1, so this always returns true. As
   * a result, Builder.build never throws the uninitialized-message exception for this type.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true; 
    if (isInitialized == 0)
      return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes fields in ascending field-number order and skips each scalar or string that holds its
   * default. This means a default-only message serializes to just its unknown fields. Nested
   * messages are written whenever their presence bit is set, even if they are empty.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    // Compares the raw int against 0, so an unrecognized stored number such as 9 is still written.
    // UNRECOGNIZED.getNumber, which would throw, is never reached here.
    if (this.tlsVersion_ != TLSVersion.VERSION_UNSPECIFIED.getNumber())
      output.writeEnum(1, this.tlsVersion_); 
    // Presence, not content, decides here. A cipher suite set to the default UInt32Value is still
    // written as field 2 with a zero-length body.
    if ((0x1 & this.bitField0_) != 0)
      output.writeMessage(2, getTlsCipherSuite()); 
    // isStringEmpty accepts either the String or the ByteString form, so this check does not force
    // a conversion.
    if (!GeneratedMessage.isStringEmpty(this.tlsSniHostname_))
      GeneratedMessage.writeString(output, 3, this.tlsSniHostname_); 
    if ((0x2 & this.bitField0_) != 0)
      output.writeMessage(4, getLocalCertificateProperties()); 
    if ((0x4 & this.bitField0_) != 0)
      output.writeMessage(5, getPeerCertificateProperties()); 
    if (!GeneratedMessage.isStringEmpty(this.tlsSessionId_))
      GeneratedMessage.writeString(output, 6, this.tlsSessionId_); 
    if (!GeneratedMessage.isStringEmpty(this.ja3Fingerprint_))
      GeneratedMessage.writeString(output, 7, this.ja3Fingerprint_); 
    // Unknown fields kept from parsing are appended last, so fields this class does not know still
    // survive a round trip.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * Its conditions must match writeTo line for line, or the length prefixes written for nested
   * messages would be wrong. The result is cached in memoizedSize, with -1 meaning not yet
   * computed.
   */
  public int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1)
      return size; 
    size = 0;
    // Example: a version of 3 costs one tag byte plus one varint byte, so computeEnumSize(1, 3)
    // adds 2.
    if (this.tlsVersion_ != TLSVersion.VERSION_UNSPECIFIED.getNumber())
      size += CodedOutputStream.computeEnumSize(1, this.tlsVersion_); 
    if ((0x1 & this.bitField0_) != 0)
      size += CodedOutputStream.computeMessageSize(2, getTlsCipherSuite()); 
    // Example: a host name "a.io" adds one tag byte, one length byte and four UTF-8 bytes, 6 in
    // total.
    if (!GeneratedMessage.isStringEmpty(this.tlsSniHostname_))
      size += GeneratedMessage.computeStringSize(3, this.tlsSniHostname_); 
    if ((0x2 & this.bitField0_) != 0)
      size += CodedOutputStream.computeMessageSize(4, getLocalCertificateProperties()); 
    if ((0x4 & this.bitField0_) != 0)
      size += CodedOutputStream.computeMessageSize(5, getPeerCertificateProperties()); 
    if (!GeneratedMessage.isStringEmpty(this.tlsSessionId_))
      size += GeneratedMessage.computeStringSize(6, this.tlsSessionId_); 
    if (!GeneratedMessage.isStringEmpty(this.ja3Fingerprint_))
      size += GeneratedMessage.computeStringSize(7, this.ja3Fingerprint_); 
    size += getUnknownFields().getSerializedSize();
    // Caching is valid only because field values cannot change after build. A representation swap
    // between String and ByteString keeps the encoded length the same.
    this.memoizedSize = size;
    return size;
  }
  
  /**
   * Two messages are equal when every field, every nested-message presence flag and the
   * unknown-field set all match.
   */
  public boolean equals(Object obj) {
    if (obj == this)
      return true; 
    // A non-TLSProperties argument goes to the base comparison. That comparison can still match a
    // different Message implementation carrying the same descriptor and field values.
    if (!(obj instanceof TLSProperties))
      return super.equals(obj); 
    TLSProperties other = (TLSProperties)obj;
    if (this.tlsVersion_ != other.tlsVersion_)
      return false; 
    // Presence is compared before content, so an absent cipher suite and an explicitly set default
    // one are not equal.
    if (hasTlsCipherSuite() != other.hasTlsCipherSuite())
      return false; 
    if (hasTlsCipherSuite() && 
      
      !getTlsCipherSuite().equals(other.getTlsCipherSuite()))
      return false; 
    // Strings are compared in decoded form, so one side holding bytes and the other a String still
    // compare equal. This may also cache the decoded String on both messages.
    if (!getTlsSniHostname().equals(other.getTlsSniHostname()))
      return false; 
    if (hasLocalCertificateProperties() != other.hasLocalCertificateProperties())
      return false; 
    if (hasLocalCertificateProperties() && 
      
      !getLocalCertificateProperties().equals(other.getLocalCertificateProperties()))
      return false; 
    if (hasPeerCertificateProperties() != other.hasPeerCertificateProperties())
      return false; 
    if (hasPeerCertificateProperties() && 
      
      !getPeerCertificateProperties().equals(other.getPeerCertificateProperties()))
      return false; 
    if (!getTlsSessionId().equals(other.getTlsSessionId()))
      return false; 
    if (!getJa3Fingerprint().equals(other.getJa3Fingerprint()))
      return false; 
    // Unknown fields count too, so two messages that differ only in unrecognized data are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields()))
      return false; 
    return true;
  }
  
  /**
   * Cached in memoizedHashCode, with 0 as the "not computed" sentinel. A hash that really comes
   * out as 0 is simply recomputed on each call, which gives the same answer.
   */
  public int hashCode() {
    if (this.memoizedHashCode != 0)
      return this.memoizedHashCode; 
    int hash = 41;
    // Mixing in the descriptor keeps messages of different types with equal contents from
    // colliding.
    hash = 19 * hash + getDescriptor().hashCode();
    // Each field number is mixed in before its value, so the same value in two different fields
    // contributes differently.
    hash = 37 * hash + 1;
    hash = 53 * hash + this.tlsVersion_;
    // Nested messages are mixed in only when present, matching equals. The version and strings are
    // always mixed in.
    if (hasTlsCipherSuite()) {
      hash = 37 * hash + 2;
      hash = 53 * hash + getTlsCipherSuite().hashCode();
    } 
    hash = 37 * hash + 3;
    hash = 53 * hash + getTlsSniHostname().hashCode();
    if (hasLocalCertificateProperties()) {
      hash = 37 * hash + 4;
      hash = 53 * hash + getLocalCertificateProperties().hashCode();
    } 
    if (hasPeerCertificateProperties()) {
      hash = 37 * hash + 5;
      hash = 53 * hash + getPeerCertificateProperties().hashCode();
    } 
    hash = 37 * hash + 6;
    hash = 53 * hash + getTlsSessionId().hashCode();
    hash = 37 * hash + 7;
    hash = 53 * hash + getJa3Fingerprint().hashCode();
    // Unknown fields are mixed in last, consistent with equals.
    hash = 29 * hash + getUnknownFields().hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }
  
  /**
   * Every parseFrom overload delegates to PARSER. Malformed bytes, or a string field that is not
   * valid UTF-8, raise InvalidProtocolBufferException.
   */
  public static TLSProperties parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (TLSProperties)PARSER.parseFrom(data);
  }
  
  /**
   * The registry is passed down to every nested readMessage. Builder.mergeFrom throws
   * NullPointerException if it is null.
   */
  public static TLSProperties parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (TLSProperties)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static TLSProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (TLSProperties)PARSER.parseFrom(data);
  }
  
  public static TLSProperties parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (TLSProperties)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static TLSProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (TLSProperties)PARSER.parseFrom(data);
  }
  
  public static TLSProperties parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (TLSProperties)PARSER.parseFrom(data, extensionRegistry);
  }
  
  /**
   * Stream variants go through parseWithIOException, so an I/O failure from the stream surfaces as
   * IOException and not as a parse error.
   */
  public static TLSProperties parseFrom(InputStream input) throws IOException {
    return (TLSProperties)
      GeneratedMessage.parseWithIOException(PARSER, input);
  }
  
  public static TLSProperties parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (TLSProperties)
      GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  /**
   * Reads a varint length prefix first and then exactly that many bytes, which lets several
   * messages be read in sequence from one stream.
   */
  public static TLSProperties parseDelimitedFrom(InputStream input) throws IOException {
    return (TLSProperties)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
  }
  
  public static TLSProperties parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (TLSProperties)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  
  /**
   * Reads from an already positioned CodedInputStream and consumes it up to its current limit or
   * its end.
   */
  public static TLSProperties parseFrom(CodedInputStream input) throws IOException {
    return (TLSProperties)
      GeneratedMessage.parseWithIOException(PARSER, input);
  }
  
  public static TLSProperties parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (TLSProperties)
      GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  /**
   * Same result as the static newBuilder(): a detached builder holding all defaults.
   */
  public Builder newBuilderForType() {
    return newBuilder();
  }
  
  /**
   * Because DEFAULT_INSTANCE.toBuilder takes its short path, this returns a fresh empty Builder
   * with no merge work.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  
  /**
   * Copies the prototype by merging. Merging skips only default values, which the fresh builder
   * already holds, so the builder reads the same as the prototype.
   */
  public static Builder newBuilder(TLSProperties prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  
  /**
   * The default instance has nothing to copy, so it gets a plain new Builder. Any other instance
   * is merged into one field by field.
   */
  public Builder toBuilder() {
    return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
  }
  
  /**
   * The parent is notified through onChanged whenever this builder changes, so an enclosing
   * builder can rebuild its cached nested message.
   */
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  
  /**
   * One shared all-defaults instance, also returned by every getter that falls back to a default.
   */
  public static TLSProperties getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Shared stateless parser. Every static parse method of this class routes through it.
   */
  public static Parser<TLSProperties> parser() {
    return PARSER;
  }
  
  public Parser<TLSProperties> getParserForType() {
    return PARSER;
  }
  
  public TLSProperties getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Mutable counterpart of TLSProperties. Each nested-message field runs in one of two modes: a
   * plain message reference, or a SingleFieldBuilderV3 created on demand for in-place editing.
   * Only one of the two is non-null at a time.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TLSPropertiesOrBuilder {
    /**
     * Touched-field mask with one bit per field in field-number order: 0x1 version, 0x2 cipher
     * suite, 0x4 SNI host name, 0x8 local certificate, 0x10 peer certificate, 0x20 session id and
     * 0x40 ja3 fingerprint.
     */
    private int bitField0_;
    
    private int tlsVersion_;
    
    /**
     * Holds the plain-mode value. It is set to null as soon as tlsCipherSuiteBuilder_ takes over
     * the value.
     */
    private UInt32Value tlsCipherSuite_;
    
    /**
     * Created lazily by getTlsCipherSuiteFieldBuilder. Once it exists, every get, set and merge on
     * the cipher suite goes through it.
     */
    private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> tlsCipherSuiteBuilder_;
    
    /**
     * Like the message's string fields, this holds either a String or a ByteString.
     */
    private Object tlsSniHostname_;
    
    private CertificateProperties localCertificateProperties_;
    
    private SingleFieldBuilderV3<CertificateProperties, CertificateProperties.Builder, CertificatePropertiesOrBuilder> localCertificatePropertiesBuilder_;
    
    private CertificateProperties peerCertificateProperties_;
    
    private SingleFieldBuilderV3<CertificateProperties, CertificateProperties.Builder, CertificatePropertiesOrBuilder> peerCertificatePropertiesBuilder_;
    
    private Object tlsSessionId_;
    
    private Object ja3Fingerprint_;
    
    public static final Descriptors.Descriptor getDescriptor() {
      return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_descriptor;
    }
    
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_fieldAccessorTable
        .ensureFieldAccessorsInitialized(TLSProperties.class, Builder.class);
    }
    
    /**
     * Starts detached with all defaults. Field builders are created eagerly only when the
     * runtime's alwaysUseFieldBuilders switch is on.
     */
    private Builder() {
      this.tlsVersion_ = 0;
      this.tlsSniHostname_ = "";
      this.tlsSessionId_ = "";
      this.ja3Fingerprint_ = "";
      maybeForceBuilderInitialization();
    }
    
    /**
     * Same defaults as the detached constructor, but attached to a parent builder that receives
     * change notifications.
     */
    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.tlsVersion_ = 0;
      this.tlsSniHostname_ = "";
      this.tlsSessionId_ = "";
      this.ja3Fingerprint_ = "";
      maybeForceBuilderInitialization();
    }
    
    /**
     * When the runtime's alwaysUseFieldBuilders switch is set, all three nested fields start in
     * builder mode instead of waiting for first use.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessage.alwaysUseFieldBuilders) {
        getTlsCipherSuiteFieldBuilder();
        getLocalCertificatePropertiesFieldBuilder();
        getPeerCertificatePropertiesFieldBuilder();
      } 
    }
    
    /**
     * Resets every field and the mask. Nested field builders are disposed, which detaches them
     * from this builder, so edits made later through a builder handed out earlier no longer reach
     * this one.
     */
    public Builder clear() {
      super.clear();
      this.bitField0_ = 0;
      this.tlsVersion_ = 0;
      this.tlsCipherSuite_ = null;
      if (this.tlsCipherSuiteBuilder_ != null) {
        this.tlsCipherSuiteBuilder_.dispose();
        this.tlsCipherSuiteBuilder_ = null;
      } 
      this.tlsSniHostname_ = "";
      this.localCertificateProperties_ = null;
      if (this.localCertificatePropertiesBuilder_ != null) {
        this.localCertificatePropertiesBuilder_.dispose();
        this.localCertificatePropertiesBuilder_ = null;
      } 
      this.peerCertificateProperties_ = null;
      if (this.peerCertificatePropertiesBuilder_ != null) {
        this.peerCertificatePropertiesBuilder_.dispose();
        this.peerCertificatePropertiesBuilder_ = null;
      } 
      this.tlsSessionId_ = "";
      this.ja3Fingerprint_ = "";
      return this;
    }
    
    /**
     * Returns the same descriptor as the static getDescriptor.
     */
    public Descriptors.Descriptor getDescriptorForType() {
      return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_descriptor;
    }
    
    public TLSProperties getDefaultInstanceForType() {
      return TLSProperties.getDefaultInstance();
    }
    
    /**
     * Same as buildPartial plus the initialization check. That check cannot fail for this type, as
     * noted on isInitialized.
     */
    public TLSProperties build() {
      TLSProperties result = buildPartial();
      if (!result.isInitialized())
        throw newUninitializedMessageException(result); 
      return result;
    }
    
    /**
     * When the mask is 0, nothing was touched, so the result keeps the defaults set by its
     * constructor and buildPartial0 is skipped. onBuilt tells the base class the builder's state
     * has been handed out.
     */
    public TLSProperties buildPartial() {
      TLSProperties result = new TLSProperties(this);
      if (this.bitField0_ != 0)
        buildPartial0(result); 
      onBuilt();
      return result;
    }
    
    /**
     * Translates the seven-bit builder mask into the three-bit message mask. Example: builder bits
     * 0x2 | 0x10 (cipher suite and peer certificate) copy those two values and give the message
     * bits 0x1 | 0x4.
     */
    private void buildPartial0(TLSProperties result) {
      int from_bitField0_ = this.bitField0_;
      int to_bitField0_ = 0;
      if ((from_bitField0_ & 0x1) != 0)
        result.tlsVersion_ = this.tlsVersion_; 
      if ((from_bitField0_ & 0x2) != 0) {
        // In builder mode, the nested builder is built now. The result gets a snapshot, and later
        // edits through the nested builder do not alter it.
        result.tlsCipherSuite_ = (this.tlsCipherSuiteBuilder_ == null) ? this.tlsCipherSuite_ : this.tlsCipherSuiteBuilder_.build();
        to_bitField0_ |= 0x1;
      } 
      // Strings are handed over in their current form, String or ByteString. The message's getters
      // convert on demand.
      if ((from_bitField0_ & 0x4) != 0)
        result.tlsSniHostname_ = this.tlsSniHostname_; 
      if ((from_bitField0_ & 0x8) != 0) {
        result.localCertificateProperties_ = (this.localCertificatePropertiesBuilder_ == null) ? this.localCertificateProperties_ : this.localCertificatePropertiesBuilder_.build();
        to_bitField0_ |= 0x2;
      } 
      if ((from_bitField0_ & 0x10) != 0) {
        result.peerCertificateProperties_ = (this.peerCertificatePropertiesBuilder_ == null) ? this.peerCertificateProperties_ : this.peerCertificatePropertiesBuilder_.build();
        to_bitField0_ |= 0x4;
      } 
      if ((from_bitField0_ & 0x20) != 0)
        result.tlsSessionId_ = this.tlsSessionId_; 
      if ((from_bitField0_ & 0x40) != 0)
        result.ja3Fingerprint_ = this.ja3Fingerprint_; 
      // ORs into the result's mask, which the constructor left at 0, so only fields present in
      // this builder are marked.
      result.bitField0_ |= to_bitField0_;
    }
    
    /**
     * Copies this builder's state into a new builder through the base implementation.
     */
    public Builder clone() {
      return super.clone();
    }
    
    /**
     * The reflective setters and clearers delegate to the base class, which looks the field up in
     * the accessor table and applies the change by descriptor.
     */
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }
    
    public Builder clearField(Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }
    
    /**
     * A TLSProperties argument takes the typed merge below. Any other Message is merged
     * reflectively field by field through the base class.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof TLSProperties)
        return mergeFrom((TLSProperties)other); 
      super.mergeFrom(other);
      return this;
    }
    
    /**
     * Proto3-style merge: scalars and strings overwrite only when the other side is non-default,
     * nested messages merge recursively, and unknown fields are appended. A field can therefore
     * never be reset to its default by merging.
     */
    public Builder mergeFrom(TLSProperties other) {
      // Merging the default instance changes nothing, so it returns early and skips every check
      // below.
      if (other == TLSProperties.getDefaultInstance())
        return this; 
      // A version of 0 in the other message cannot be told apart from "unset", so it never
      // overwrites a value already set here.
      if (other.tlsVersion_ != 0)
        setTlsVersionValue(other.getTlsVersionValue()); 
      // Present nested messages are combined field by field with any value already here, not
      // swapped in whole.
      if (other.hasTlsCipherSuite())
        mergeTlsCipherSuite(other.getTlsCipherSuite()); 
      // The isEmpty check decodes the other side's value if needed. The raw stored object is then
      // shared, so no second conversion happens here.
      if (!other.getTlsSniHostname().isEmpty()) {
        this.tlsSniHostname_ = other.tlsSniHostname_;
        this.bitField0_ |= 0x4;
        onChanged();
      } 
      if (other.hasLocalCertificateProperties())
        mergeLocalCertificateProperties(other.getLocalCertificateProperties()); 
      if (other.hasPeerCertificateProperties())
        mergePeerCertificateProperties(other.getPeerCertificateProperties()); 
      if (!other.getTlsSessionId().isEmpty()) {
        this.tlsSessionId_ = other.tlsSessionId_;
        this.bitField0_ |= 0x20;
        onChanged();
      } 
      if (!other.getJa3Fingerprint().isEmpty()) {
        this.ja3Fingerprint_ = other.ja3Fingerprint_;
        this.bitField0_ |= 0x40;
        onChanged();
      } 
      // Unknown fields from both sides are kept. onChanged then notifies a parent builder, if
      // there is one.
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }
    
    /**
     * No required fields exist at any level of this message, so the builder is always complete.
     */
    public final boolean isInitialized() {
      return true;
    }
    
    /**
     * Reads tag/value pairs until the input ends, storing each known field and stashing the rest
     * as unknown fields. Fields arriving more than once follow Protocol Buffers rules: scalars and
     * strings take the last value, and nested messages merge.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // The registry is passed to every nested readMessage, so a null one is rejected before any
      // input is consumed.
      if (extensionRegistry == null)
        throw new NullPointerException(); 
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input or at the current limit, which ends the loop
          // through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              continue;
            // Tag 8 = field 1 with varint wire type. The raw number is stored even if TLSVersion
            // has no constant for it.
            case 8:
              this.tlsVersion_ = input.readEnum();
              this.bitField0_ |= 0x1;
              continue;
            // Tag 18 = field 2, length-delimited. Parsing goes into the nested field builder, so a
            // second occurrence merges into the first instead of replacing it.
            case 18:
              input.readMessage(
                  getTlsCipherSuiteFieldBuilder().getBuilder(), extensionRegistry);
              this.bitField0_ |= 0x2;
              continue;
            // Tag 26 = field 3. readStringRequireUtf8 rejects invalid UTF-8 with
            // InvalidProtocolBufferException.
            case 26:
              this.tlsSniHostname_ = input.readStringRequireUtf8();
              this.bitField0_ |= 0x4;
              continue;
            // Tags 34 and 42 = fields 4 and 5. Like field 2, each parses into its own nested
            // builder and merges repeats.
            case 34:
              input.readMessage(
                  getLocalCertificatePropertiesFieldBuilder().getBuilder(), extensionRegistry);
              this.bitField0_ |= 0x8;
              continue;
            case 42:
              input.readMessage(
                  getPeerCertificatePropertiesFieldBuilder().getBuilder(), extensionRegistry);
              this.bitField0_ |= 0x10;
              continue;
            // Tags 50 and 58 = fields 6 and 7, validated as UTF-8 like field 3.
            case 50:
              this.tlsSessionId_ = input.readStringRequireUtf8();
              this.bitField0_ |= 0x20;
              continue;
            case 58:
              this.ja3Fingerprint_ = input.readStringRequireUtf8();
              this.bitField0_ |= 0x40;
              continue;
          } 
          // Any other tag is handed to parseUnknownField, which keeps it in the unknown-field set.
          // A false return, as for an end-group tag, stops the loop.
          if (!parseUnknownField(input, extensionRegistry, tag))
            done = true; 
        } 
      } catch (InvalidProtocolBufferException e) {
        // If the parse failure wraps an IOException from the underlying stream, that original
        // IOException is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, so a parent builder still learns that fields parsed before the
        // error have changed.
        onChanged();
      } 
      return this;
    }
    
    /**
     * Returns the raw number set here or merged in, which may have no TLSVersion constant.
     */
    public int getTlsVersionValue() {
      return this.tlsVersion_;
    }
    
    /**
     * Accepts any int. Example: 9 is stored, reported as UNRECOGNIZED by getTlsVersion, and
     * written to the wire as 9.
     */
    public Builder setTlsVersionValue(int value) {
      this.tlsVersion_ = value;
      this.bitField0_ |= 0x1;
      onChanged();
      return this;
    }
    
    /**
     * Uses the same fallback to UNRECOGNIZED as the message getter.
     */
    public TLSVersion getTlsVersion() {
      TLSVersion result = TLSVersion.forNumber(this.tlsVersion_);
      return (result == null) ? TLSVersion.UNRECOGNIZED : result;
    }
    
    /**
     * Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException, because that constant
     * has no wire number.
     */
    public Builder setTlsVersion(TLSVersion value) {
      if (value == null)
        throw new NullPointerException(); 
      this.bitField0_ |= 0x1;
      this.tlsVersion_ = value.getNumber();
      onChanged();
      return this;
    }
    
    /**
     * 0xFFFFFFFE clears only bit 0x1. With the bit clear, buildPartial0 skips the field and the
     * result keeps version 0.
     */
    public Builder clearTlsVersion() {
      this.bitField0_ &= 0xFFFFFFFE;
      this.tlsVersion_ = 0;
      onChanged();
      return this;
    }
    
    /**
     * Reports builder bit 0x2. Calling getTlsCipherSuiteBuilder sets this bit even if nothing is
     * edited afterwards.
     */
    public boolean hasTlsCipherSuite() {
      return ((this.bitField0_ & 0x2) != 0);
    }
    
    /**
     * Plain mode returns the stored message or the default. Builder mode returns getMessage, which
     * gives the nested builder's current state as a message.
     */
    public UInt32Value getTlsCipherSuite() {
      if (this.tlsCipherSuiteBuilder_ == null)
        return (this.tlsCipherSuite_ == null) ? UInt32Value.getDefaultInstance() : this.tlsCipherSuite_; 
      return (UInt32Value)this.tlsCipherSuiteBuilder_.getMessage();
    }
    
    /**
     * Replaces the whole value and marks it present. The null check here covers only plain mode;
     * builder mode passes the value to setMessage.
     */
    public Builder setTlsCipherSuite(UInt32Value value) {
      if (this.tlsCipherSuiteBuilder_ == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.tlsCipherSuite_ = value;
      } else {
        this.tlsCipherSuiteBuilder_.setMessage(value);
      } 
      this.bitField0_ |= 0x2;
      onChanged();
      return this;
    }
    
    /**
     * The given builder is built at once, so later edits to builderForValue do not reach this
     * field.
     */
    public Builder setTlsCipherSuite(UInt32Value.Builder builderForValue) {
      if (this.tlsCipherSuiteBuilder_ == null) {
        this.tlsCipherSuite_ = builderForValue.build();
      } else {
        this.tlsCipherSuiteBuilder_.setMessage(builderForValue.build());
      } 
      this.bitField0_ |= 0x2;
      onChanged();
      return this;
    }
    
    /**
     * If a non-default value is already present, the argument is merged into it field by field.
     * Otherwise the argument simply becomes the value. Example: with nothing set, merging a value
     * of 5 stores that message as is.
     */
    public Builder mergeTlsCipherSuite(UInt32Value value) {
      if (this.tlsCipherSuiteBuilder_ == null) {
        // Comparing by reference to the default instance avoids the cost of merging into an empty
        // value that would be discarded anyway.
        if ((this.bitField0_ & 0x2) != 0 && this.tlsCipherSuite_ != null && this.tlsCipherSuite_ != 
          
          UInt32Value.getDefaultInstance()) {
          getTlsCipherSuiteBuilder().mergeFrom(value);
        } else {
          this.tlsCipherSuite_ = value;
        } 
      } else {
        this.tlsCipherSuiteBuilder_.mergeFrom(value);
      } 
      if (this.tlsCipherSuite_ != null) {
        this.bitField0_ |= 0x2;
        onChanged();
      } 
      return this;
    }
    
    /**
     * 0xFFFFFFFD clears only bit 0x2. Disposing the field builder detaches any nested builder
     * handed out earlier.
     */
    public Builder clearTlsCipherSuite() {
      this.bitField0_ &= 0xFFFFFFFD;
      this.tlsCipherSuite_ = null;
      if (this.tlsCipherSuiteBuilder_ != null) {
        this.tlsCipherSuiteBuilder_.dispose();
        this.tlsCipherSuiteBuilder_ = null;
      } 
      onChanged();
      return this;
    }
    
    /**
     * Marks the field present and switches it to builder mode. Edits through the returned builder
     * then show up in this builder's getters and in the next build.
     */
    public UInt32Value.Builder getTlsCipherSuiteBuilder() {
      this.bitField0_ |= 0x2;
      onChanged();
      return (UInt32Value.Builder)getTlsCipherSuiteFieldBuilder().getBuilder();
    }
    
    /**
     * In builder mode this returns a live view that reflects edits still in progress. In plain
     * mode it returns the stored message or the default.
     */
    public UInt32ValueOrBuilder getTlsCipherSuiteOrBuilder() {
      if (this.tlsCipherSuiteBuilder_ != null)
        return (UInt32ValueOrBuilder)this.tlsCipherSuiteBuilder_.getMessageOrBuilder(); 
      return (this.tlsCipherSuite_ == null) ? UInt32Value.getDefaultInstance() : this.tlsCipherSuite_;
    }
    
    /**
     * Switches to builder mode by seeding a SingleFieldBuilderV3 with the current value, or with
     * the default, then nulls the plain field so the two modes are never both in use. isClean()
     * tells it whether changes need to be reported yet.
     */
    private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> getTlsCipherSuiteFieldBuilder() {
      if (this.tlsCipherSuiteBuilder_ == null) {
        this
          
          .tlsCipherSuiteBuilder_ = new SingleFieldBuilderV3<>(getTlsCipherSuite(), getParentForChildren(), isClean());
        this.tlsCipherSuite_ = null;
      } 
      return this.tlsCipherSuiteBuilder_;
    }
    
    /**
     * Same lazy decoding as the message getter. Here the field is plain, not volatile, because a
     * builder is meant for one thread.
     */
    public String getTlsSniHostname() {
      Object ref = this.tlsSniHostname_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.tlsSniHostname_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    /**
     * Encodes the current String once and keeps the ByteString form.
     */
    public ByteString getTlsSniHostnameBytes() {
      Object ref = this.tlsSniHostname_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.tlsSniHostname_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    /**
     * Any String is accepted, including "", which marks the field but serializes to nothing
     * because writeTo skips empty strings.
     */
    public Builder setTlsSniHostname(String value) {
      if (value == null)
        throw new NullPointerException(); 
      this.tlsSniHostname_ = value;
      this.bitField0_ |= 0x4;
      onChanged();
      return this;
    }
    
    /**
     * Resets to the default instance's empty value and clears bit 0x4. buildPartial0 then skips
     * the field, and the message keeps "" from its constructor.
     */
    public Builder clearTlsSniHostname() {
      this.tlsSniHostname_ = TLSProperties.getDefaultInstance().getTlsSniHostname();
      this.bitField0_ &= 0xFFFFFFFB;
      onChanged();
      return this;
    }
    
    /**
     * Rejects byte strings that are not valid UTF-8 before storing them, so every stored string
     * value can later be decoded.
     */
    public Builder setTlsSniHostnameBytes(ByteString value) {
      if (value == null)
        throw new NullPointerException(); 
      checkByteStringIsUtf8(value);
      this.tlsSniHostname_ = value;
      this.bitField0_ |= 0x4;
      onChanged();
      return this;
    }
    
    /**
     * Reports builder bit 0x8, the local-certificate presence bit.
     */
    public boolean hasLocalCertificateProperties() {
      return ((this.bitField0_ & 0x8) != 0);
    }
    
    /**
     * Reads in either mode, as getTlsCipherSuite does for the cipher suite.
     */
    public CertificateProperties getLocalCertificateProperties() {
      if (this.localCertificatePropertiesBuilder_ == null)
        return (this.localCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.localCertificateProperties_; 
      return (CertificateProperties)this.localCertificatePropertiesBuilder_.getMessage();
    }
    
    /**
     * Replaces the local certificate and sets bit 0x8. The null check covers plain mode only.
     */
    public Builder setLocalCertificateProperties(CertificateProperties value) {
      if (this.localCertificatePropertiesBuilder_ == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.localCertificateProperties_ = value;
      } else {
        this.localCertificatePropertiesBuilder_.setMessage(value);
      } 
      this.bitField0_ |= 0x8;
      onChanged();
      return this;
    }
    
    /**
     * Builds builderForValue immediately, so later edits to it are not seen here.
     */
    public Builder setLocalCertificateProperties(CertificateProperties.Builder builderForValue) {
      if (this.localCertificatePropertiesBuilder_ == null) {
        this.localCertificateProperties_ = builderForValue.build();
      } else {
        this.localCertificatePropertiesBuilder_.setMessage(builderForValue.build());
      } 
      this.bitField0_ |= 0x8;
      onChanged();
      return this;
    }
    
    /**
     * Combines the argument with an existing non-default local certificate field by field.
     * Concatenating the alternative-name lists is one example. With no current value, the argument
     * simply becomes the value.
     */
    public Builder mergeLocalCertificateProperties(CertificateProperties value) {
      if (this.localCertificatePropertiesBuilder_ == null) {
        if ((this.bitField0_ & 0x8) != 0 && this.localCertificateProperties_ != null && this.localCertificateProperties_ != 
          
          CertificateProperties.getDefaultInstance()) {
          getLocalCertificatePropertiesBuilder().mergeFrom(value);
        } else {
          this.localCertificateProperties_ = value;
        } 
      } else {
        this.localCertificatePropertiesBuilder_.mergeFrom(value);
      } 
      if (this.localCertificateProperties_ != null) {
        this.bitField0_ |= 0x8;
        onChanged();
      } 
      return this;
    }
    
    /**
     * 0xFFFFFFF7 clears only bit 0x8 and discards any nested builder.
     */
    public Builder clearLocalCertificateProperties() {
      this.bitField0_ &= 0xFFFFFFF7;
      this.localCertificateProperties_ = null;
      if (this.localCertificatePropertiesBuilder_ != null) {
        this.localCertificatePropertiesBuilder_.dispose();
        this.localCertificatePropertiesBuilder_ = null;
      } 
      onChanged();
      return this;
    }
    
    /**
     * Marks the local certificate present and returns a nested builder whose edits flow back into
     * this builder.
     */
    public CertificateProperties.Builder getLocalCertificatePropertiesBuilder() {
      this.bitField0_ |= 0x8;
      onChanged();
      return (CertificateProperties.Builder)getLocalCertificatePropertiesFieldBuilder().getBuilder();
    }
    
    /**
     * Live view in builder mode, or the stored value or default in plain mode.
     */
    public CertificatePropertiesOrBuilder getLocalCertificatePropertiesOrBuilder() {
      if (this.localCertificatePropertiesBuilder_ != null)
        return (CertificatePropertiesOrBuilder)this.localCertificatePropertiesBuilder_.getMessageOrBuilder(); 
      return (this.localCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.localCertificateProperties_;
    }
    
    /**
     * Moves the current local certificate, or the default, into a new SingleFieldBuilderV3 and
     * nulls the plain field.
     */
    private SingleFieldBuilderV3<CertificateProperties, CertificateProperties.Builder, CertificatePropertiesOrBuilder> getLocalCertificatePropertiesFieldBuilder() {
      if (this.localCertificatePropertiesBuilder_ == null) {
        this
          
          .localCertificatePropertiesBuilder_ = new SingleFieldBuilderV3<>(getLocalCertificateProperties(), getParentForChildren(), isClean());
        this.localCertificateProperties_ = null;
      } 
      return this.localCertificatePropertiesBuilder_;
    }
    
    /**
     * Reports builder bit 0x10, the peer-certificate presence bit.
     */
    public boolean hasPeerCertificateProperties() {
      return ((this.bitField0_ & 0x10) != 0);
    }
    
    /**
     * Reads in either mode, as the local-certificate getter does.
     */
    public CertificateProperties getPeerCertificateProperties() {
      if (this.peerCertificatePropertiesBuilder_ == null)
        return (this.peerCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.peerCertificateProperties_; 
      return (CertificateProperties)this.peerCertificatePropertiesBuilder_.getMessage();
    }
    
    /**
     * Replaces the peer certificate and sets bit 0x10. The null check covers plain mode only.
     */
    public Builder setPeerCertificateProperties(CertificateProperties value) {
      if (this.peerCertificatePropertiesBuilder_ == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.peerCertificateProperties_ = value;
      } else {
        this.peerCertificatePropertiesBuilder_.setMessage(value);
      } 
      this.bitField0_ |= 0x10;
      onChanged();
      return this;
    }
    
    /**
     * Builds builderForValue immediately, so later edits to it are not seen here.
     */
    public Builder setPeerCertificateProperties(CertificateProperties.Builder builderForValue) {
      if (this.peerCertificatePropertiesBuilder_ == null) {
        this.peerCertificateProperties_ = builderForValue.build();
      } else {
        this.peerCertificatePropertiesBuilder_.setMessage(builderForValue.build());
      } 
      this.bitField0_ |= 0x10;
      onChanged();
      return this;
    }
    
    /**
     * Merges into an existing non-default peer certificate, otherwise adopts the argument. The
     * rule is the same as for the local certificate.
     */
    public Builder mergePeerCertificateProperties(CertificateProperties value) {
      if (this.peerCertificatePropertiesBuilder_ == null) {
        if ((this.bitField0_ & 0x10) != 0 && this.peerCertificateProperties_ != null && this.peerCertificateProperties_ != 
          
          CertificateProperties.getDefaultInstance()) {
          getPeerCertificatePropertiesBuilder().mergeFrom(value);
        } else {
          this.peerCertificateProperties_ = value;
        } 
      } else {
        this.peerCertificatePropertiesBuilder_.mergeFrom(value);
      } 
      if (this.peerCertificateProperties_ != null) {
        this.bitField0_ |= 0x10;
        onChanged();
      } 
      return this;
    }
    
    /**
     * 0xFFFFFFEF clears only bit 0x10 and discards any nested builder.
     */
    public Builder clearPeerCertificateProperties() {
      this.bitField0_ &= 0xFFFFFFEF;
      this.peerCertificateProperties_ = null;
      if (this.peerCertificatePropertiesBuilder_ != null) {
        this.peerCertificatePropertiesBuilder_.dispose();
        this.peerCertificatePropertiesBuilder_ = null;
      } 
      onChanged();
      return this;
    }
    
    /**
     * Marks the peer certificate present and switches it to builder mode for in-place edits.
     */
    public CertificateProperties.Builder getPeerCertificatePropertiesBuilder() {
      this.bitField0_ |= 0x10;
      onChanged();
      return (CertificateProperties.Builder)getPeerCertificatePropertiesFieldBuilder().getBuilder();
    }
    
    /**
     * Live view in builder mode, or the stored value or default in plain mode.
     */
    public CertificatePropertiesOrBuilder getPeerCertificatePropertiesOrBuilder() {
      if (this.peerCertificatePropertiesBuilder_ != null)
        return (CertificatePropertiesOrBuilder)this.peerCertificatePropertiesBuilder_.getMessageOrBuilder(); 
      return (this.peerCertificateProperties_ == null) ? CertificateProperties.getDefaultInstance() : this.peerCertificateProperties_;
    }
    
    /**
     * Moves the current peer certificate into a new field builder and nulls the plain field.
     */
    private SingleFieldBuilderV3<CertificateProperties, CertificateProperties.Builder, CertificatePropertiesOrBuilder> getPeerCertificatePropertiesFieldBuilder() {
      if (this.peerCertificatePropertiesBuilder_ == null) {
        this
          
          .peerCertificatePropertiesBuilder_ = new SingleFieldBuilderV3<>(getPeerCertificateProperties(), getParentForChildren(), isClean());
        this.peerCertificateProperties_ = null;
      } 
      return this.peerCertificatePropertiesBuilder_;
    }
    
    /**
     * Decodes stored bytes on first read and caches the String.
     */
    public String getTlsSessionId() {
      Object ref = this.tlsSessionId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.tlsSessionId_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getTlsSessionIdBytes() {
      Object ref = this.tlsSessionId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.tlsSessionId_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    /**
     * Sets the session id and bit 0x20. An empty value is marked but is not written by writeTo.
     */
    public Builder setTlsSessionId(String value) {
      if (value == null)
        throw new NullPointerException(); 
      this.tlsSessionId_ = value;
      this.bitField0_ |= 0x20;
      onChanged();
      return this;
    }
    
    /**
     * 0xFFFFFFDF clears only bit 0x20 after restoring the empty default.
     */
    public Builder clearTlsSessionId() {
      this.tlsSessionId_ = TLSProperties.getDefaultInstance().getTlsSessionId();
      this.bitField0_ &= 0xFFFFFFDF;
      onChanged();
      return this;
    }
    
    /**
     * Stores UTF-8-checked bytes directly, so serializing needs no re-encoding.
     */
    public Builder setTlsSessionIdBytes(ByteString value) {
      if (value == null)
        throw new NullPointerException(); 
      checkByteStringIsUtf8(value);
      this.tlsSessionId_ = value;
      this.bitField0_ |= 0x20;
      onChanged();
      return this;
    }
    
    public String getJa3Fingerprint() {
      Object ref = this.ja3Fingerprint_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.ja3Fingerprint_ = s;
        return s;
      } 
      return (String)ref;
    }
    
    public ByteString getJa3FingerprintBytes() {
      Object ref = this.ja3Fingerprint_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.ja3Fingerprint_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    /**
     * Sets the fingerprint and bit 0x40.
     */
    public Builder setJa3Fingerprint(String value) {
      if (value == null)
        throw new NullPointerException(); 
      this.ja3Fingerprint_ = value;
      this.bitField0_ |= 0x40;
      onChanged();
      return this;
    }
    
    /**
     * 0xFFFFFFBF clears only bit 0x40 after restoring the empty default.
     */
    public Builder clearJa3Fingerprint() {
      this.ja3Fingerprint_ = TLSProperties.getDefaultInstance().getJa3Fingerprint();
      this.bitField0_ &= 0xFFFFFFBF;
      onChanged();
      return this;
    }
    
    /**
     * Rejects bytes that are not valid UTF-8, in the same way as the other byte setters.
     */
    public Builder setJa3FingerprintBytes(ByteString value) {
      if (value == null)
        throw new NullPointerException(); 
      checkByteStringIsUtf8(value);
      this.ja3Fingerprint_ = value;
      this.bitField0_ |= 0x40;
      onChanged();
      return this;
    }
    
    /**
     * Replaces, or with mergeUnknownFields combines, the unrecognized data that build copies into
     * the message and writeTo emits last.
     */
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }
    
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }
  
  /**
   * One certificate's identity: an ordered list of alternative names plus subject and issuer
   * strings. It has no presence bits of its own; an empty list and empty strings serve as the
   * defaults.
   */
  public static final class CertificateProperties extends GeneratedMessageV3 implements CertificatePropertiesOrBuilder {
    private static final long serialVersionUID = 0;
    
    public static final int SUBJECT_ALT_NAME_FIELD_NUMBER = 1;
    
    /**
     * Always an immutable list once held by a message. The builder hands over either
     * Collections.emptyList, an unmodifiable wrapper or the list built by its repeated-field
     * builder.
     */
    private List<SubjectAltName> subjectAltName_;
    
    public static final int SUBJECT_FIELD_NUMBER = 2;
    
    /**
     * String or ByteString, converted lazily by the getters below. The same holds for issuer_.
     */
    private volatile Object subject_;
    
    public static final int ISSUER_FIELD_NUMBER = 3;
    
    private volatile Object issuer_;
    
    /**
     * Cache for isInitialized with the same -1/1 scheme as in TLSProperties.
     */
    private byte memoizedIsInitialized;
    
    /**
     * Starts from defaults. buildPartialRepeatedFields always replaces the list, and buildPartial0
     * replaces subject and issuer when their bits are set.
     */
    private CertificateProperties(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.subjectAltName_ = Collections.emptyList();
      this.subject_ = "";
      this.issuer_ = "";
      this.memoizedIsInitialized = -1;
    }
    
    private CertificateProperties() {
      this.subjectAltName_ = Collections.emptyList();
      this.subject_ = "";
      this.issuer_ = "";
      this.memoizedIsInitialized = -1;
    }
    
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new CertificateProperties();
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
      return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_descriptor;
    }
    
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_fieldAccessorTable
        .ensureFieldAccessorsInitialized(CertificateProperties.class, Builder.class);
    }
    
    /**
     * Returns the stored immutable list itself, not a copy.
     */
    public List<SubjectAltName> getSubjectAltNameList() {
      return this.subjectAltName_;
    }
    
    public List<? extends SubjectAltNameOrBuilder> getSubjectAltNameOrBuilderList() {
      return this.subjectAltName_;
    }
    
    public int getSubjectAltNameCount() {
      return this.subjectAltName_.size();
    }
    
    /**
     * An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
     */
    public SubjectAltName getSubjectAltName(int index) {
      return this.subjectAltName_.get(index);
    }
    
    public SubjectAltNameOrBuilder getSubjectAltNameOrBuilder(int index) {
      return this.subjectAltName_.get(index);
    }
    
    /**
     * Lazy UTF-8 decoding with caching, as in TLSProperties.
     */
    public String getSubject() {
      Object ref = this.subject_;
      if (ref instanceof String)
        return (String)ref; 
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.subject_ = s;
      return s;
    }
    
    /**
     * Encodes once and caches the bytes.
     */
    public ByteString getSubjectBytes() {
      Object ref = this.subject_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.subject_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    /**
     * Lazy decoding with caching, as for subject.
     */
    public String getIssuer() {
      Object ref = this.issuer_;
      if (ref instanceof String)
        return (String)ref; 
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.issuer_ = s;
      return s;
    }
    
    public ByteString getIssuerBytes() {
      Object ref = this.issuer_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.issuer_ = b;
        return b;
      } 
      return (ByteString)ref;
    }
    
    /**
     * Always returns true here, since no field is required and only 1 is ever cached.
     */
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1)
        return true; 
      if (isInitialized == 0)
        return false; 
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Each list element becomes its own field-1 record, in list order, and an empty list writes
     * nothing. Subject and issuer are skipped when empty.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      for (int i = 0; i < this.subjectAltName_.size(); i++)
        output.writeMessage(1, this.subjectAltName_.get(i)); 
      if (!GeneratedMessage.isStringEmpty(this.subject_))
        GeneratedMessage.writeString(output, 2, this.subject_); 
      if (!GeneratedMessage.isStringEmpty(this.issuer_))
        GeneratedMessage.writeString(output, 3, this.issuer_); 
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Example: one name with URI "a" has an inner size of 3 (tag, length, one byte), so it adds 5
     * here (tag, length, 3). Caching follows the same -1 sentinel as in TLSProperties.
     */
    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1)
        return size; 
      size = 0;
      for (int i = 0; i < this.subjectAltName_.size(); i++)
        size += CodedOutputStream.computeMessageSize(1, this.subjectAltName_.get(i)); 
      if (!GeneratedMessage.isStringEmpty(this.subject_))
        size += GeneratedMessage.computeStringSize(2, this.subject_); 
      if (!GeneratedMessage.isStringEmpty(this.issuer_))
        size += GeneratedMessage.computeStringSize(3, this.issuer_); 
      size += getUnknownFields().getSerializedSize();
      this.memoizedSize = size;
      return size;
    }
    
    /**
     * Lists compare element by element in order, so the same names in a different order make the
     * certificates unequal.
     */
    public boolean equals(Object obj) {
      if (obj == this)
        return true; 
      if (!(obj instanceof CertificateProperties))
        return super.equals(obj); 
      CertificateProperties other = (CertificateProperties)obj;
      if (!getSubjectAltNameList().equals(other.getSubjectAltNameList()))
        return false; 
      if (!getSubject().equals(other.getSubject()))
        return false; 
      if (!getIssuer().equals(other.getIssuer()))
        return false; 
      if (!getUnknownFields().equals(other.getUnknownFields()))
        return false; 
      return true;
    }
    
    /**
     * The list is mixed in only when non-empty. Subject and issuer are always mixed in, each after
     * its field number.
     */
    public int hashCode() {
      if (this.memoizedHashCode != 0)
        return this.memoizedHashCode; 
      int hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      if (getSubjectAltNameCount() > 0) {
        hash = 37 * hash + 1;
        hash = 53 * hash + getSubjectAltNameList().hashCode();
      } 
      hash = 37 * hash + 2;
      hash = 53 * hash + getSubject().hashCode();
      hash = 37 * hash + 3;
      hash = 53 * hash + getIssuer().hashCode();
      hash = 29 * hash + getUnknownFields().hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
    
    /**
     * The parse methods delegate to this class's PARSER in the same way as the TLSProperties
     * overloads.
     */
    public static CertificateProperties parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (CertificateProperties)PARSER.parseFrom(data);
    }
    
    public static CertificateProperties parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (CertificateProperties)PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CertificateProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (CertificateProperties)PARSER.parseFrom(data);
    }
    
    public static CertificateProperties parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (CertificateProperties)PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CertificateProperties parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (CertificateProperties)PARSER.parseFrom(data);
    }
    
    public static CertificateProperties parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (CertificateProperties)PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CertificateProperties parseFrom(InputStream input) throws IOException {
      return (CertificateProperties)
        GeneratedMessage.parseWithIOException(PARSER, input);
    }
    
    public static CertificateProperties parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (CertificateProperties)
        GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static CertificateProperties parseDelimitedFrom(InputStream input) throws IOException {
      return (CertificateProperties)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }
    
    public static CertificateProperties parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (CertificateProperties)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static CertificateProperties parseFrom(CodedInputStream input) throws IOException {
      return (CertificateProperties)
        GeneratedMessage.parseWithIOException(PARSER, input);
    }
    
    public static CertificateProperties parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (CertificateProperties)
        GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    public Builder newBuilderForType() {
      return newBuilder();
    }
    
    /**
     * Returns a fresh empty builder by way of the default instance's short path in toBuilder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Copies the prototype by merging it into an empty builder. Because the builder's list is
     * empty, it ends up sharing the prototype's list.
     */
    public static Builder newBuilder(CertificateProperties prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * Any instance other than the default is merged into a new builder.
     */
    public Builder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
    }
    
    /**
     * Attaches the new builder to a parent for change notification.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    public static CertificateProperties getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    public static Parser<CertificateProperties> parser() {
      return PARSER;
    }
    
    public Parser<CertificateProperties> getParserForType() {
      return PARSER;
    }
    
    public CertificateProperties getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Mutable counterpart of CertificateProperties. The alternative-name list is copy-on-write in
     * plain mode, or handed to a RepeatedFieldBuilderV3 once nested builders are requested.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TLSProperties.CertificatePropertiesOrBuilder {
      /**
       * 0x1 means subjectAltName_ is a private ArrayList this builder may modify, 0x2 marks the
       * subject and 0x4 the issuer. When 0x1 is clear, the list may be shared or unmodifiable and
       * must be copied before any change.
       */
      private int bitField0_;
      
      /**
       * Plain-mode list. It is null while subjectAltNameBuilder_ holds the elements.
       */
      private List<TLSProperties.CertificateProperties.SubjectAltName> subjectAltName_;
      
      /**
       * Created by getSubjectAltNameFieldBuilder on first request. From then on every list
       * operation goes through it.
       */
      private RepeatedFieldBuilderV3<TLSProperties.CertificateProperties.SubjectAltName, TLSProperties.CertificateProperties.SubjectAltName.Builder, TLSProperties.CertificateProperties.SubjectAltNameOrBuilder> subjectAltNameBuilder_;
      
      private Object subject_;
      
      private Object issuer_;
      
      public static final Descriptors.Descriptor getDescriptor() {
        return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_descriptor;
      }
      
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_fieldAccessorTable
          .ensureFieldAccessorsInitialized(TLSProperties.CertificateProperties.class, Builder.class);
      }
      
      /**
       * Starts with the shared empty list and bit 0x1 clear, so the first add makes a private
       * copy.
       */
      private Builder() {
        this.subjectAltName_ = Collections.emptyList();
        this.subject_ = "";
        this.issuer_ = "";
      }
      
      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        this.subjectAltName_ = Collections.emptyList();
        this.subject_ = "";
        this.issuer_ = "";
      }
      
      /**
       * Empties the list in whichever mode is active. In builder mode the repeated builder is kept
       * but cleared, so builders handed out earlier lose their elements.
       */
      public Builder clear() {
        super.clear();
        this.bitField0_ = 0;
        if (this.subjectAltNameBuilder_ == null) {
          this.subjectAltName_ = Collections.emptyList();
        } else {
          this.subjectAltName_ = null;
          this.subjectAltNameBuilder_.clear();
        } 
        this.bitField0_ &= 0xFFFFFFFE;
        this.subject_ = "";
        this.issuer_ = "";
        return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType() {
        return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_descriptor;
      }
      
      public TLSProperties.CertificateProperties getDefaultInstanceForType() {
        return TLSProperties.CertificateProperties.getDefaultInstance();
      }
      
      /**
       * The initialization check cannot fail for this type, so this behaves like buildPartial.
       */
      public TLSProperties.CertificateProperties build() {
        TLSProperties.CertificateProperties result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result); 
        return result;
      }
      
      /**
       * Repeated fields are handed over unconditionally, because the list must reach the message
       * even when no mask bit is set.
       */
      public TLSProperties.CertificateProperties buildPartial() {
        TLSProperties.CertificateProperties result = new TLSProperties.CertificateProperties(this);
        buildPartialRepeatedFields(result);
        if (this.bitField0_ != 0)
          buildPartial0(result); 
        onBuilt();
        return result;
      }
      
      /**
       * Hands over the list without copying. Example: after two adds the ArrayList is wrapped
       * unmodifiable and bit 0x1 cleared, so a third add first copies it, and the message built
       * earlier keeps its two names.
       */
      private void buildPartialRepeatedFields(TLSProperties.CertificateProperties result) {
        if (this.subjectAltNameBuilder_ == null) {
          if ((this.bitField0_ & 0x1) != 0) {
            this.subjectAltName_ = Collections.unmodifiableList(this.subjectAltName_);
            this.bitField0_ &= 0xFFFFFFFE;
          } 
          result.subjectAltName_ = this.subjectAltName_;
        } else {
          result.subjectAltName_ = this.subjectAltNameBuilder_.build();
        } 
      }
      
      /**
       * Copies subject and issuer only when set. The repeated field was already handled by
       * buildPartialRepeatedFields.
       */
      private void buildPartial0(TLSProperties.CertificateProperties result) {
        int from_bitField0_ = this.bitField0_;
        if ((from_bitField0_ & 0x2) != 0)
          result.subject_ = this.subject_; 
        if ((from_bitField0_ & 0x4) != 0)
          result.issuer_ = this.issuer_; 
      }
      
      public Builder clone() {
        return super.clone();
      }
      
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }
      
      public Builder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      
      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      
      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }
      
      /**
       * A CertificateProperties argument uses the typed merge. Other messages are merged
       * reflectively.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof TLSProperties.CertificateProperties)
          return mergeFrom((TLSProperties.CertificateProperties)other); 
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * Appends the other message's names to this list and overwrites subject and issuer only when
       * the other side's value is non-empty.
       */
      public Builder mergeFrom(TLSProperties.CertificateProperties other) {
        if (other == TLSProperties.CertificateProperties.getDefaultInstance())
          return this; 
        if (this.subjectAltNameBuilder_ == null) {
          if (!other.subjectAltName_.isEmpty()) {
            // When this list is empty, the other message's immutable list is shared instead of
            // copied. Clearing 0x1 makes sure a later edit copies it first.
            if (this.subjectAltName_.isEmpty()) {
              this.subjectAltName_ = other.subjectAltName_;
              this.bitField0_ &= 0xFFFFFFFE;
            } else {
              // Both lists are non-empty, so this one is made private and the other's names are
              // appended after the existing ones. Example: [a] merged with [b, c] gives [a, b, c].
              ensureSubjectAltNameIsMutable();
              this.subjectAltName_.addAll(other.subjectAltName_);
            } 
            onChanged();
          } 
        } else if (!other.subjectAltName_.isEmpty()) {
          // An empty repeated builder is discarded so the other list can be shared as in plain
          // mode. The builder is recreated only under the alwaysUseFieldBuilders switch.
          if (this.subjectAltNameBuilder_.isEmpty()) {
            this.subjectAltNameBuilder_.dispose();
            this.subjectAltNameBuilder_ = null;
            this.subjectAltName_ = other.subjectAltName_;
            this.bitField0_ &= 0xFFFFFFFE;
            this.subjectAltNameBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getSubjectAltNameFieldBuilder() : null;
          } else {
            // The repeated builder is not empty, so the other's names are appended through it.
            this.subjectAltNameBuilder_.addAllMessages(other.subjectAltName_);
          } 
        } 
        // The other side's stored form is shared as is, after the isEmpty check has decoded it.
        if (!other.getSubject().isEmpty()) {
          this.subject_ = other.subject_;
          this.bitField0_ |= 0x2;
          onChanged();
        } 
        if (!other.getIssuer().isEmpty()) {
          this.issuer_ = other.issuer_;
          this.bitField0_ |= 0x4;
          onChanged();
        } 
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parse loop as in TLSProperties.Builder. Each tag-10 record appends one alternative name,
       * so names arrive in wire order.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null)
          throw new NullPointerException(); 
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                continue;
              case 10:
                // Each element is parsed as a standalone SubjectAltName and then appended. A
                // malformed element aborts the whole parse.
                TLSProperties.CertificateProperties.SubjectAltName subjectAltName = input.readMessage(TLSProperties.CertificateProperties.SubjectAltName.parser(), extensionRegistry);
                if (this.subjectAltNameBuilder_ == null) {
                  ensureSubjectAltNameIsMutable();
                  this.subjectAltName_.add(subjectAltName);
                  continue;
                } 
                this.subjectAltNameBuilder_.addMessage(subjectAltName);
                continue;
              // Tags 18 and 26 = subject and issuer, validated as UTF-8. The last occurrence wins.
              case 18:
                this.subject_ = input.readStringRequireUtf8();
                this.bitField0_ |= 0x2;
                continue;
              case 26:
                this.issuer_ = input.readStringRequireUtf8();
                this.bitField0_ |= 0x4;
                continue;
            } 
            // Unrecognized tags are kept as unknown fields. A false return from parseUnknownField
            // stops the loop.
            if (!parseUnknownField(input, extensionRegistry, tag))
              done = true; 
          } 
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        } 
        return this;
      }
      
      /**
       * Copy-on-write step: it copies the current list into a new ArrayList only when bit 0x1
       * shows this builder does not already own a mutable one.
       */
      private void ensureSubjectAltNameIsMutable() {
        if ((this.bitField0_ & 0x1) == 0) {
          this.subjectAltName_ = new ArrayList<>(this.subjectAltName_);
          this.bitField0_ |= 0x1;
        } 
      }
      
      /**
       * Read-only view of the current plain list, or the repeated builder's message list.
       */
      public List<TLSProperties.CertificateProperties.SubjectAltName> getSubjectAltNameList() {
        if (this.subjectAltNameBuilder_ == null)
          return Collections.unmodifiableList(this.subjectAltName_); 
        return this.subjectAltNameBuilder_.getMessageList();
      }
      
      /**
       * Counts in whichever mode holds the elements.
       */
      public int getSubjectAltNameCount() {
        if (this.subjectAltNameBuilder_ == null)
          return this.subjectAltName_.size(); 
        return this.subjectAltNameBuilder_.getCount();
      }
      
      public TLSProperties.CertificateProperties.SubjectAltName getSubjectAltName(int index) {
        if (this.subjectAltNameBuilder_ == null)
          return this.subjectAltName_.get(index); 
        return (TLSProperties.CertificateProperties.SubjectAltName)this.subjectAltNameBuilder_.getMessage(index);
      }
      
      /**
       * Replaces the element at index. An out-of-range index throws from the list. The null check
       * applies in plain mode.
       */
      public Builder setSubjectAltName(int index, TLSProperties.CertificateProperties.SubjectAltName value) {
        if (this.subjectAltNameBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureSubjectAltNameIsMutable();
          this.subjectAltName_.set(index, value);
          onChanged();
        } else {
          this.subjectAltNameBuilder_.setMessage(index, value);
        } 
        return this;
      }
      
      /**
       * Builds the given builder immediately and stores the result.
       */
      public Builder setSubjectAltName(int index, TLSProperties.CertificateProperties.SubjectAltName.Builder builderForValue) {
        if (this.subjectAltNameBuilder_ == null) {
          ensureSubjectAltNameIsMutable();
          this.subjectAltName_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.subjectAltNameBuilder_.setMessage(index, builderForValue.build());
        } 
        return this;
      }
      
      /**
       * Appends one name. In plain mode a null is rejected before the list is copied.
       */
      public Builder addSubjectAltName(TLSProperties.CertificateProperties.SubjectAltName value) {
        if (this.subjectAltNameBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureSubjectAltNameIsMutable();
          this.subjectAltName_.add(value);
          onChanged();
        } else {
          this.subjectAltNameBuilder_.addMessage(value);
        } 
        return this;
      }
      
      /**
       * Inserts at index, shifting later names right. An index above the count throws.
       */
      public Builder addSubjectAltName(int index, TLSProperties.CertificateProperties.SubjectAltName value) {
        if (this.subjectAltNameBuilder_ == null) {
          if (value == null)
            throw new NullPointerException(); 
          ensureSubjectAltNameIsMutable();
          this.subjectAltName_.add(index, value);
          onChanged();
        } else {
          this.subjectAltNameBuilder_.addMessage(index, value);
        } 
        return this;
      }
      
      /**
       * Appends the built form of builderForValue, a snapshot taken now.
       */
      public Builder addSubjectAltName(TLSProperties.CertificateProperties.SubjectAltName.Builder builderForValue) {
        if (this.subjectAltNameBuilder_ == null) {
          ensureSubjectAltNameIsMutable();
          this.subjectAltName_.add(builderForValue.build());
          onChanged();
        } else {
          this.subjectAltNameBuilder_.addMessage(builderForValue.build());
        } 
        return this;
      }
      
      public Builder addSubjectAltName(int index, TLSProperties.CertificateProperties.SubjectAltName.Builder builderForValue) {
        if (this.subjectAltNameBuilder_ == null) {
          ensureSubjectAltNameIsMutable();
          this.subjectAltName_.add(index, builderForValue.build());
          onChanged();
        } else {
          this.subjectAltNameBuilder_.addMessage(index, builderForValue.build());
        } 
        return this;
      }
      
      /**
       * Appends every element of values in iteration order, after making the list private.
       */
      public Builder addAllSubjectAltName(Iterable<? extends TLSProperties.CertificateProperties.SubjectAltName> values) {
        if (this.subjectAltNameBuilder_ == null) {
          ensureSubjectAltNameIsMutable();
          AbstractMessageLite.Builder.addAll(values, this.subjectAltName_);
          onChanged();
        } else {
          this.subjectAltNameBuilder_.addAllMessages(values);
        } 
        return this;
      }
      
      /**
       * Plain mode drops back to the shared empty list and clears ownership. Builder mode clears
       * the repeated builder.
       */
      public Builder clearSubjectAltName() {
        if (this.subjectAltNameBuilder_ == null) {
          this.subjectAltName_ = Collections.emptyList();
          this.bitField0_ &= 0xFFFFFFFE;
          onChanged();
        } else {
          this.subjectAltNameBuilder_.clear();
        } 
        return this;
      }
      
      /**
       * Removes the name at index, shifting later names left. The list is copied first if it is
       * shared.
       */
      public Builder removeSubjectAltName(int index) {
        if (this.subjectAltNameBuilder_ == null) {
          ensureSubjectAltNameIsMutable();
          this.subjectAltName_.remove(index);
          onChanged();
        } else {
          this.subjectAltNameBuilder_.remove(index);
        } 
        return this;
      }
      
      /**
       * Switches the list to builder mode and returns an editable builder for the element at
       * index.
       */
      public TLSProperties.CertificateProperties.SubjectAltName.Builder getSubjectAltNameBuilder(int index) {
        return (TLSProperties.CertificateProperties.SubjectAltName.Builder)getSubjectAltNameFieldBuilder().getBuilder(index);
      }
      
      public TLSProperties.CertificateProperties.SubjectAltNameOrBuilder getSubjectAltNameOrBuilder(int index) {
        if (this.subjectAltNameBuilder_ == null)
          return this.subjectAltName_.get(index); 
        return (TLSProperties.CertificateProperties.SubjectAltNameOrBuilder)this.subjectAltNameBuilder_.getMessageOrBuilder(index);
      }
      
      /**
       * In builder mode this returns a view that reflects nested builders still being edited.
       */
      public List<? extends TLSProperties.CertificateProperties.SubjectAltNameOrBuilder> getSubjectAltNameOrBuilderList() {
        if (this.subjectAltNameBuilder_ != null)
          return this.subjectAltNameBuilder_.getMessageOrBuilderList(); 
        return Collections.unmodifiableList(this.subjectAltName_);
      }
      
      /**
       * Appends a default, unset name and returns its builder for in-place editing.
       */
      public TLSProperties.CertificateProperties.SubjectAltName.Builder addSubjectAltNameBuilder() {
        return (TLSProperties.CertificateProperties.SubjectAltName.Builder)getSubjectAltNameFieldBuilder()
          .addBuilder(TLSProperties.CertificateProperties.SubjectAltName.getDefaultInstance());
      }
      
      public TLSProperties.CertificateProperties.SubjectAltName.Builder addSubjectAltNameBuilder(int index) {
        return (TLSProperties.CertificateProperties.SubjectAltName.Builder)getSubjectAltNameFieldBuilder()
          .addBuilder(index, 
            TLSProperties.CertificateProperties.SubjectAltName.getDefaultInstance());
      }
      
      /**
       * Switches to builder mode and returns builders for every element.
       */
      public List<TLSProperties.CertificateProperties.SubjectAltName.Builder> getSubjectAltNameBuilderList() {
        return getSubjectAltNameFieldBuilder().getBuilderList();
      }
      
      /**
       * Seeds the repeated builder with the current list and passes bit 0x1, which tells it
       * whether it may modify that list in place or must copy it first. The plain reference is
       * nulled.
       */
      private RepeatedFieldBuilderV3<TLSProperties.CertificateProperties.SubjectAltName, TLSProperties.CertificateProperties.SubjectAltName.Builder, TLSProperties.CertificateProperties.SubjectAltNameOrBuilder> getSubjectAltNameFieldBuilder() {
        if (this.subjectAltNameBuilder_ == null) {
          this
            
            .subjectAltNameBuilder_ = new RepeatedFieldBuilderV3<>(this.subjectAltName_, ((this.bitField0_ & 0x1) != 0), getParentForChildren(), isClean());
          this.subjectAltName_ = null;
        } 
        return this.subjectAltNameBuilder_;
      }
      
      /**
       * Lazy decoding with caching on the builder's subject.
       */
      public String getSubject() {
        Object ref = this.subject_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.subject_ = s;
          return s;
        } 
        return (String)ref;
      }
      
      public ByteString getSubjectBytes() {
        Object ref = this.subject_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.subject_ = b;
          return b;
        } 
        return (ByteString)ref;
      }
      
      /**
       * Sets the subject and bit 0x2.
       */
      public Builder setSubject(String value) {
        if (value == null)
          throw new NullPointerException(); 
        this.subject_ = value;
        this.bitField0_ |= 0x2;
        onChanged();
        return this;
      }
      
      /**
       * Restores the empty default and clears bit 0x2.
       */
      public Builder clearSubject() {
        this.subject_ = TLSProperties.CertificateProperties.getDefaultInstance().getSubject();
        this.bitField0_ &= 0xFFFFFFFD;
        onChanged();
        return this;
      }
      
      /**
       * Rejects bytes that are not valid UTF-8 before storing them.
       */
      public Builder setSubjectBytes(ByteString value) {
        if (value == null)
          throw new NullPointerException(); 
        checkByteStringIsUtf8(value);
        this.subject_ = value;
        this.bitField0_ |= 0x2;
        onChanged();
        return this;
      }
      
      public String getIssuer() {
        Object ref = this.issuer_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.issuer_ = s;
          return s;
        } 
        return (String)ref;
      }
      
      public ByteString getIssuerBytes() {
        Object ref = this.issuer_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.issuer_ = b;
          return b;
        } 
        return (ByteString)ref;
      }
      
      /**
       * Sets the issuer and bit 0x4.
       */
      public Builder setIssuer(String value) {
        if (value == null)
          throw new NullPointerException(); 
        this.issuer_ = value;
        this.bitField0_ |= 0x4;
        onChanged();
        return this;
      }
      
      /**
       * Restores the empty default and clears bit 0x4.
       */
      public Builder clearIssuer() {
        this.issuer_ = TLSProperties.CertificateProperties.getDefaultInstance().getIssuer();
        this.bitField0_ &= 0xFFFFFFFB;
        onChanged();
        return this;
      }
      
      /**
       * Rejects bytes that are not valid UTF-8 before storing them.
       */
      public Builder setIssuerBytes(ByteString value) {
        if (value == null)
          throw new NullPointerException(); 
        checkByteStringIsUtf8(value);
        this.issuer_ = value;
        this.bitField0_ |= 0x4;
        onChanged();
        return this;
      }
      
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
      
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }
    
    /**
     * One alternative name stored as a one-of: at most one of URI (field 1) and DNS (field 2) is
     * set, and both share the san_ slot. Setting one member discards the other.
     */
    public static final class SubjectAltName extends GeneratedMessageV3 implements SubjectAltNameOrBuilder {
      private static final long serialVersionUID = 0;
      
      /**
       * Active member: 0 none, 1 URI, 2 DNS. Only these three values are ever assigned, so
       * getSanCase never returns null.
       */
      private int san_Case_;
      
      /**
       * Value of the active member as a String or ByteString. Its meaning depends entirely on
       * san_Case_.
       */
      private Object san_;
      
      public static final int URI_FIELD_NUMBER = 1;
      
      public static final int DNS_FIELD_NUMBER = 2;
      
      private byte memoizedIsInitialized;
      
      private SubjectAltName(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.san_Case_ = 0;
        this.memoizedIsInitialized = -1;
      }
      
      private SubjectAltName() {
        this.san_Case_ = 0;
        this.memoizedIsInitialized = -1;
      }
      
      @Override
      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SubjectAltName();
      }
      
      public static final Descriptors.Descriptor getDescriptor() {
        return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_SubjectAltName_descriptor;
      }
      
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_SubjectAltName_fieldAccessorTable
          .ensureFieldAccessorsInitialized(SubjectAltName.class, Builder.class);
      }
      
      /**
       * Translates the stored case number to SAN_NOT_SET, URI or DNS.
       */
      public SanCase getSanCase() {
        return SanCase.forNumber(this.san_Case_);
      }
      
      public boolean hasUri() {
        return (this.san_Case_ == 1);
      }
      
      /**
       * When URI is not the active member, this reads from the "" placeholder and returns ""
       * without touching san_. When URI is active, decoded bytes are cached back into san_.
       */
      public String getUri() {
        Object ref = "";
        if (this.san_Case_ == 1)
          ref = this.san_; 
        if (ref instanceof String)
          return (String)ref; 
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (this.san_Case_ == 1)
          this.san_ = s; 
        return s;
      }
      
      /**
       * When URI is not active, this returns an empty ByteString and caches nothing, so the DNS
       * value in san_ stays intact.
       */
      public ByteString getUriBytes() {
        Object ref = "";
        if (this.san_Case_ == 1)
          ref = this.san_; 
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          if (this.san_Case_ == 1)
            this.san_ = b; 
          return b;
        } 
        return (ByteString)ref;
      }
      
      public boolean hasDns() {
        return (this.san_Case_ == 2);
      }
      
      /**
       * Same guarded read as getUri, but for case 2.
       */
      public String getDns() {
        Object ref = "";
        if (this.san_Case_ == 2)
          ref = this.san_; 
        if (ref instanceof String)
          return (String)ref; 
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (this.san_Case_ == 2)
          this.san_ = s; 
        return s;
      }
      
      /**
       * Same guarded encode as getUriBytes, but for case 2.
       */
      public ByteString getDnsBytes() {
        Object ref = "";
        if (this.san_Case_ == 2)
          ref = this.san_; 
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          if (this.san_Case_ == 2)
            this.san_ = b; 
          return b;
        } 
        return (ByteString)ref;
      }
      
      /**
       * No required fields exist, and only 1 is ever cached, so this always returns true.
       */
      public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1)
          return true; 
        if (isInitialized == 0)
          return false; 
        this.memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Unlike the proto3 string fields, the active member is written even when empty. Example: a
       * URI of "" still produces field 1 with length 0, which keeps the case alive on re-parse.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
        if (this.san_Case_ == 1)
          GeneratedMessage.writeString(output, 1, this.san_); 
        if (this.san_Case_ == 2)
          GeneratedMessage.writeString(output, 2, this.san_); 
        getUnknownFields().writeTo(output);
      }
      
      /**
       * Mirrors writeTo: only the active member contributes, and the result is cached with -1 as
       * the sentinel.
       */
      public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1)
          return size; 
        size = 0;
        if (this.san_Case_ == 1)
          size += GeneratedMessage.computeStringSize(1, this.san_); 
        if (this.san_Case_ == 2)
          size += GeneratedMessage.computeStringSize(2, this.san_); 
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
      }
      
      /**
       * Cases are compared first, so a URI and a DNS holding the same text are unequal. Only the
       * active value is compared after that.
       */
      public boolean equals(Object obj) {
        if (obj == this)
          return true; 
        if (!(obj instanceof SubjectAltName))
          return super.equals(obj); 
        SubjectAltName other = (SubjectAltName)obj;
        if (!getSanCase().equals(other.getSanCase()))
          return false; 
        switch (this.san_Case_) {
          case 1:
            if (!getUri().equals(other.getUri()))
              return false; 
            break;
          case 2:
            if (!getDns().equals(other.getDns()))
              return false; 
            break;
        } 
        if (!getUnknownFields().equals(other.getUnknownFields()))
          return false; 
        return true;
      }
      
      /**
       * Mixes in only the active member's field number and value, so the inactive slot has no
       * effect on the hash.
       */
      public int hashCode() {
        if (this.memoizedHashCode != 0)
          return this.memoizedHashCode; 
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        switch (this.san_Case_) {
          case 1:
            hash = 37 * hash + 1;
            hash = 53 * hash + getUri().hashCode();
            break;
          case 2:
            hash = 37 * hash + 2;
            hash = 53 * hash + getDns().hashCode();
            break;
        } 
        hash = 29 * hash + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
      }
      
      /**
       * The parse methods delegate to this class's PARSER.
       */
      public static SubjectAltName parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SubjectAltName)PARSER.parseFrom(data);
      }
      
      public static SubjectAltName parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubjectAltName)PARSER.parseFrom(data, extensionRegistry);
      }
      
      public static SubjectAltName parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SubjectAltName)PARSER.parseFrom(data);
      }
      
      public static SubjectAltName parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubjectAltName)PARSER.parseFrom(data, extensionRegistry);
      }
      
      public static SubjectAltName parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SubjectAltName)PARSER.parseFrom(data);
      }
      
      public static SubjectAltName parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubjectAltName)PARSER.parseFrom(data, extensionRegistry);
      }
      
      public static SubjectAltName parseFrom(InputStream input) throws IOException {
        return (SubjectAltName)
          GeneratedMessage.parseWithIOException(PARSER, input);
      }
      
      public static SubjectAltName parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SubjectAltName)
          GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }
      
      public static SubjectAltName parseDelimitedFrom(InputStream input) throws IOException {
        return (SubjectAltName)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
      }
      
      public static SubjectAltName parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SubjectAltName)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      
      public static SubjectAltName parseFrom(CodedInputStream input) throws IOException {
        return (SubjectAltName)
          GeneratedMessage.parseWithIOException(PARSER, input);
      }
      
      public static SubjectAltName parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SubjectAltName)
          GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
      }
      
      public Builder newBuilderForType() {
        return newBuilder();
      }
      
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      
      public static Builder newBuilder(SubjectAltName prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      
      public Builder toBuilder() {
        return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
      }
      
      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      
      public static SubjectAltName getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }
      
      public static Parser<SubjectAltName> parser() {
        return PARSER;
      }
      
      public Parser<SubjectAltName> getParserForType() {
        return PARSER;
      }
      
      public SubjectAltName getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }
      
      /**
       * Shared all-defaults instance with case 0.
       */
      private static final SubjectAltName DEFAULT_INSTANCE = new SubjectAltName();
      
      private static final Parser<SubjectAltName> PARSER;
      
      static {
        // Parses through a fresh builder. On failure the exception carries whatever was read so
        // far, built with buildPartial. Plain IOExceptions are wrapped, and the uninitialized case
        // is converted to a parse error.
        PARSER = (Parser<SubjectAltName>)new AbstractParser<SubjectAltName>() {
            public TLSProperties.CertificateProperties.SubjectAltName parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
              TLSProperties.CertificateProperties.SubjectAltName.Builder builder = TLSProperties.CertificateProperties.SubjectAltName.newBuilder();
              try {
                builder.mergeFrom(input, extensionRegistry);
              } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
              } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException()
                  .setUnfinishedMessage(builder.buildPartial());
              } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e))
                  .setUnfinishedMessage(builder.buildPartial());
              } 
              return builder.buildPartial();
            }
          };
      }
      
      /**
       * Mutable form of the one-of: san_Case_ and san_ here mirror the message fields and are
       * copied over whole in buildPartialOneofs.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TLSProperties.CertificateProperties.SubjectAltNameOrBuilder {
        private int san_Case_;
        
        private Object san_;
        
        private int bitField0_;
        
        public static final Descriptors.Descriptor getDescriptor() {
          return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_SubjectAltName_descriptor;
        }
        
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
          return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_SubjectAltName_fieldAccessorTable
            .ensureFieldAccessorsInitialized(TLSProperties.CertificateProperties.SubjectAltName.class, Builder.class);
        }
        
        private Builder() {
          this.san_Case_ = 0;
        }
        
        private Builder(GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          this.san_Case_ = 0;
        }
        
        /**
         * Resets to no active member and drops the stored value.
         */
        public Builder clear() {
          super.clear();
          this.bitField0_ = 0;
          this.san_Case_ = 0;
          this.san_ = null;
          return this;
        }
        
        public Descriptors.Descriptor getDescriptorForType() {
          return AccesslogProto.internal_static_envoy_data_accesslog_v3_TLSProperties_CertificateProperties_SubjectAltName_descriptor;
        }
        
        public TLSProperties.CertificateProperties.SubjectAltName getDefaultInstanceForType() {
          return TLSProperties.CertificateProperties.SubjectAltName.getDefaultInstance();
        }
        
        public TLSProperties.CertificateProperties.SubjectAltName build() {
          TLSProperties.CertificateProperties.SubjectAltName result = buildPartial();
          if (!result.isInitialized())
            throw newUninitializedMessageException(result); 
          return result;
        }
        
        /**
         * The one-of is always copied, whatever the mask holds, so the case and value reach the
         * message together.
         */
        public TLSProperties.CertificateProperties.SubjectAltName buildPartial() {
          TLSProperties.CertificateProperties.SubjectAltName result = new TLSProperties.CertificateProperties.SubjectAltName(this);
          if (this.bitField0_ != 0)
            buildPartial0(result); 
          buildPartialOneofs(result);
          onBuilt();
          return result;
        }
        
        private void buildPartial0(TLSProperties.CertificateProperties.SubjectAltName result) {}
        
        /**
         * Copies the raw stored form, so the message may receive a ByteString that it decodes
         * lazily.
         */
        private void buildPartialOneofs(TLSProperties.CertificateProperties.SubjectAltName result) {
          result.san_Case_ = this.san_Case_;
          result.san_ = this.san_;
        }
        
        public Builder clone() {
          return super.clone();
        }
        
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
          return super.setField(field, value);
        }
        
        public Builder clearField(Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
          return super.setRepeatedField(field, index, value);
        }
        
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
          return super.addRepeatedField(field, value);
        }
        
        /**
         * A SubjectAltName argument uses the typed merge. Other messages are merged reflectively.
         */
        public Builder mergeFrom(Message other) {
          if (other instanceof TLSProperties.CertificateProperties.SubjectAltName)
            return mergeFrom((TLSProperties.CertificateProperties.SubjectAltName)other); 
          super.mergeFrom(other);
          return this;
        }
        
        /**
         * If the other message has a member set, that member replaces whatever this builder held,
         * switching the case if needed. An unset one-of on the other side changes nothing here.
         */
        public Builder mergeFrom(TLSProperties.CertificateProperties.SubjectAltName other) {
          if (other == TLSProperties.CertificateProperties.SubjectAltName.getDefaultInstance())
            return this; 
          switch (other.getSanCase()) {
            case URI:
              this.san_Case_ = 1;
              this.san_ = other.san_;
              onChanged();
              break;
            case DNS:
              this.san_Case_ = 2;
              this.san_ = other.san_;
              onChanged();
              break;
          } 
          mergeUnknownFields(other.getUnknownFields());
          onChanged();
          return this;
        }
        
        public final boolean isInitialized() {
          return true;
        }
        
        /**
         * Parse loop for the one-of. Whichever member appears last on the wire wins. Example: a
         * URI record followed by a DNS record leaves case 2 with the DNS text.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          if (extensionRegistry == null)
            throw new NullPointerException(); 
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  continue;
                // Tag 10 = field 1 (URI), tag 18 = field 2 (DNS). Both are length-delimited and
                // checked as UTF-8.
                case 10:
                  this.san_ = input.readStringRequireUtf8();
                  this.san_Case_ = 1;
                  continue;
                case 18:
                  this.san_ = input.readStringRequireUtf8();
                  this.san_Case_ = 2;
                  continue;
              } 
              // Unrecognized tags are kept as unknown fields rather than dropped.
              if (!parseUnknownField(input, extensionRegistry, tag))
                done = true; 
            } 
          } catch (InvalidProtocolBufferException e) {
            // An IOException wrapped inside the parse error is rethrown directly.
            throw e.unwrapIOException();
          } finally {
            onChanged();
          } 
          return this;
        }
        
        public SanCase getSanCase() {
          return SanCase.forNumber(this.san_Case_);
        }
        
        /**
         * Clears whichever member is active.
         */
        public Builder clearSan() {
          this.san_Case_ = 0;
          this.san_ = null;
          onChanged();
          return this;
        }
        
        public boolean hasUri() {
          return (this.san_Case_ == 1);
        }
        
        /**
         * Returns "" unless URI is active, caching decoded text only in that case.
         */
        public String getUri() {
          Object ref = "";
          if (this.san_Case_ == 1)
            ref = this.san_; 
          if (ref instanceof String)
            return (String)ref; 
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (this.san_Case_ == 1)
            this.san_ = s; 
          return s;
        }
        
        public ByteString getUriBytes() {
          Object ref = "";
          if (this.san_Case_ == 1)
            ref = this.san_; 
          if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            if (this.san_Case_ == 1)
              this.san_ = b; 
            return b;
          } 
          return (ByteString)ref;
        }
        
        /**
         * Makes URI the active member, discarding any DNS value.
         */
        public Builder setUri(String value) {
          if (value == null)
            throw new NullPointerException(); 
          this.san_Case_ = 1;
          this.san_ = value;
          onChanged();
          return this;
        }
        
        /**
         * Does nothing unless URI is the active member, so clearing URI never erases a DNS value.
         */
        public Builder clearUri() {
          if (this.san_Case_ == 1) {
            this.san_Case_ = 0;
            this.san_ = null;
            onChanged();
          } 
          return this;
        }
        
        /**
         * Checks for valid UTF-8, then makes URI active with the raw bytes.
         */
        public Builder setUriBytes(ByteString value) {
          if (value == null)
            throw new NullPointerException(); 
          AbstractMessageLite.checkByteStringIsUtf8(value);
          this.san_Case_ = 1;
          this.san_ = value;
          onChanged();
          return this;
        }
        
        public boolean hasDns() {
          return (this.san_Case_ == 2);
        }
        
        /**
         * Returns "" unless DNS is active.
         */
        public String getDns() {
          Object ref = "";
          if (this.san_Case_ == 2)
            ref = this.san_; 
          if (ref instanceof String)
            return (String)ref; 
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          if (this.san_Case_ == 2)
            this.san_ = s; 
          return s;
        }
        
        public ByteString getDnsBytes() {
          Object ref = "";
          if (this.san_Case_ == 2)
            ref = this.san_; 
          if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            if (this.san_Case_ == 2)
              this.san_ = b; 
            return b;
          } 
          return (ByteString)ref;
        }
        
        /**
         * Makes DNS the active member, discarding any URI value.
         */
        public Builder setDns(String value) {
          if (value == null)
            throw new NullPointerException(); 
          this.san_Case_ = 2;
          this.san_ = value;
          onChanged();
          return this;
        }
        
        /**
         * Clears only if DNS is active.
         */
        public Builder clearDns() {
          if (this.san_Case_ == 2) {
            this.san_Case_ = 0;
            this.san_ = null;
            onChanged();
          } 
          return this;
        }
        
        /**
         * Checks for valid UTF-8, then makes DNS active with the raw bytes.
         */
        public Builder setDnsBytes(ByteString value) {
          if (value == null)
            throw new NullPointerException(); 
          AbstractMessageLite.checkByteStringIsUtf8(value);
          this.san_Case_ = 2;
          this.san_ = value;
          onChanged();
          return this;
        }
        
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }
        
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }
      }
      
      /**
       * Names which one-of member is set, using the field numbers 1 and 2 and 0 for none.
       */
      public enum SanCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
        URI(1),
        DNS(2),
        SAN_NOT_SET(0);
        
        private final int value;
        
        @Deprecated
        public static SanCase valueOf(int value) {
          return forNumber(value);
        }
        
        /**
         * Numbers other than 0, 1 and 2 return null rather than throwing.
         */
        public static SanCase forNumber(int value) {
          switch (value) {
            case 1:
              return URI;
            case 2:
              return DNS;
            case 0:
              return SAN_NOT_SET;
          } 
          return null;
        }
        
        public int getNumber() {
          return this.value;
        }
        
        SanCase(int value) {
          this.value = value;
        }
      }
    }
    
    /**
     * Read interface shared by SubjectAltName and its Builder, so code can inspect either one
     * without building.
     */
    public static interface SubjectAltNameOrBuilder extends MessageOrBuilder {
      boolean hasUri();
      
      String getUri();
      
      ByteString getUriBytes();
      
      boolean hasDns();
      
      String getDns();
      
      ByteString getDnsBytes();
      
      TLSProperties.CertificateProperties.SubjectAltName.SanCase getSanCase();
    }
    
    /**
     * Shared all-defaults certificate record with an empty list and empty strings.
     */
    private static final CertificateProperties DEFAULT_INSTANCE = new CertificateProperties();
    
    /**
     * Parses through a fresh builder and attaches the partial result to any exception, as the
     * other parsers in this document do.
     */
    private static final Parser<CertificateProperties> PARSER = (Parser<CertificateProperties>)new AbstractParser<CertificateProperties>() {
        public TLSProperties.CertificateProperties parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          TLSProperties.CertificateProperties.Builder builder = TLSProperties.CertificateProperties.newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException()
              .setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e))
              .setUnfinishedMessage(builder.buildPartial());
          } 
          return builder.buildPartial();
        }
      };
  }
  
  /**
   * Read interface shared by CertificateProperties and its Builder.
   */
  public static interface CertificatePropertiesOrBuilder extends MessageOrBuilder {
    List<TLSProperties.CertificateProperties.SubjectAltName> getSubjectAltNameList();
    
    TLSProperties.CertificateProperties.SubjectAltName getSubjectAltName(int index);
    
    int getSubjectAltNameCount();
    
    List<? extends TLSProperties.CertificateProperties.SubjectAltNameOrBuilder> getSubjectAltNameOrBuilderList();
    
    TLSProperties.CertificateProperties.SubjectAltNameOrBuilder getSubjectAltNameOrBuilder(int index);
    
    String getSubject();
    
    ByteString getSubjectBytes();
    
    String getIssuer();
    
    ByteString getIssuerBytes();
  }
  
  /**
   * TLS version carried in field 1. Wire numbers run 0 to 4, and UNRECOGNIZED stands in for any
   * other number read from the wire.
   */
  public enum TLSVersion implements ProtocolMessageEnum {
    VERSION_UNSPECIFIED(0),
    TLSv1(1),
    TLSv1_1(2),
    TLSv1_2(3),
    TLSv1_3(4),
    /**
     * Marker only, with no wire number. getNumber and getValueDescriptor both reject it.
     */
    UNRECOGNIZED(-1);
    
    public static final int VERSION_UNSPECIFIED_VALUE = 0;
    
    public static final int TLSv1_VALUE = 1;
    
    public static final int TLSv1_1_VALUE = 2;
    
    public static final int TLSv1_2_VALUE = 3;
    
    public static final int TLSv1_3_VALUE = 4;
    
    private final int value;
    
    /**
     * Throws for UNRECOGNIZED, because that constant has no number to write. The message's own
     * writeTo sidesteps this by using the raw int.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED)
        throw new IllegalArgumentException("Can't get the number of an unknown enum value."); 
      return this.value;
    }
    
    @Deprecated
    public static TLSVersion valueOf(int value) {
      return forNumber(value);
    }
    
    /**
     * Returns null for unknown numbers, for example 7. The getters turn that null into
     * UNRECOGNIZED.
     */
    public static TLSVersion forNumber(int value) {
      switch (value) {
        case 0:
          return VERSION_UNSPECIFIED;
        case 1:
          return TLSv1;
        case 2:
          return TLSv1_1;
        case 3:
          return TLSv1_2;
        case 4:
          return TLSv1_3;
      } 
      return null;
    }
    
    /**
     * Number-to-constant lookup used by the Protocol Buffers runtime, backed by forNumber.
     */
    public static Internal.EnumLiteMap<TLSVersion> internalGetValueMap() {
      return internalValueMap;
    }
    
    static {
      // Builds the lookup map and caches values() once, for the descriptor-index lookup in
      // valueOf.
      internalValueMap = (Internal.EnumLiteMap<TLSVersion>)new Internal.EnumLiteMap<TLSVersion>() {
          public TLSProperties.TLSVersion findValueByNumber(int number) {
            return TLSProperties.TLSVersion.forNumber(number);
          }
        };
      VALUES = values();
    }
    
    private static final Internal.EnumLiteMap<TLSVersion> internalValueMap;
    
    /**
     * Indexes the descriptor's values by ordinal(), so the first five constants must stay in the
     * same order as the descriptor's values.
     */
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      if (this == UNRECOGNIZED)
        throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value."); 
      return getDescriptor().getValues().get(ordinal());
    }
    
    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }
    
    /**
     * This enum is the first enum type declared inside the TLSProperties message descriptor.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
      return TLSProperties.getDescriptor().getEnumTypes().get(0);
    }
    
    private static final TLSVersion[] VALUES;
    
    /**
     * Rejects descriptors from other enum types. Index -1 marks an unknown value and maps to
     * UNRECOGNIZED. Other indexes select from VALUES by position.
     */
    public static TLSVersion valueOf(Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor())
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type."); 
      if (desc.getIndex() == -1)
        return UNRECOGNIZED; 
      return VALUES[desc.getIndex()];
    }
    
    TLSVersion(int value) {
      this.value = value;
    }
  }
  
  static {
    // Top-level parser: it fills a fresh Builder through mergeFrom and returns buildPartial. On
    // any failure the exception carries the partial message built so far.
    PARSER = new AbstractParser<TLSProperties>() {
        public TLSProperties parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          TLSProperties.Builder builder = TLSProperties.newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e))
              .setUnfinishedMessage(builder.buildPartial());
          } 
          return builder.buildPartial();
        }
      };
  }
  
  /**
   * Shared all-defaults TLSProperties, returned by getDefaultInstance and used by newBuilder and
   * the getter fallbacks.
   */
  private static final TLSProperties DEFAULT_INSTANCE = new TLSProperties();
  
  /**
   * Assigned in the static block above, which runs before DEFAULT_INSTANCE is created.
   */
  private static final Parser<TLSProperties> PARSER;
}
