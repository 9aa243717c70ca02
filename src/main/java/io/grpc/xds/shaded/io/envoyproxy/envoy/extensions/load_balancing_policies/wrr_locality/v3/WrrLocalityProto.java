/*
 * Builds and holds the protobuf descriptor for the WrrLocality message, which has one field,
 * EndpointPickingPolicy, along with the reflection table its message class uses to reach that
 * field. All of the work runs once, in the static initializer. The embedded descriptor data is
 * parsed against three dependency descriptors, and message type 0 and its accessor table are taken
 * from the result. The descriptor is then updated through an extension registry so that its status
 * and validation options can be read as typed values. registerAllExtensions adds nothing to the
 * registry it is given.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.wrr_locality.v3;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class WrrLocalityProto {
  private WrrLocalityProto() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the Lite overload. Without it, the call would resolve to this same method
    // and recurse forever.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Set by the static block, so it is non-null once the class has initialized.
    return descriptor;
  }

  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\nKenvoy/extensions/load_balancing_policie" +
      "s/wrr_locality/v3/wrr_locality.proto\0228en" +
      "voy.extensions.load_balancing_policies.wr" +
      "r_locality.v3\032%envoy/config/cluster/v3/c" +
      "luster.proto\032\035udpa/annotations/status.pr" +
      "oto\032\027validate/validate.proto\"f\n\013WrrLocal" +
      "ity\022W\n\027endpoint_picking_policy\030\001 \001(\0132,." +
      "envoy.config.cluster.v3.LoadBalancingPol" +
      "icyB\010\372B\005\212\001\002\020\001B\324\001\nFio.envoyproxy.env" +
      "oy.extensions.load_balancing_policies.wr" +
      "r_locality.v3B\020WrrLocalityProtoP\001Zngithu" +
      "b.com/envoyproxy/go-control-plane/envoy/" +
      "extensions/load_balancing_policies/wrr_l" +
      "ocality/v3;wrr_localityv3\272\200\310\321\006\002\020\002b\006pr" +
      "oto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.io.envoyproxy.envoy.config.cluster.v3.ClusterProto.getDescriptor(),
          io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor(),
          io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor(),
        });
    // Index 0 is the WrrLocality message. get throws if the file has no message types.
    internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The table resolves accessors such as getEndpointPickingPolicy from these camel-case names.
    internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        WrrLocalityProto.internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_descriptor,
        new java.lang.String[] { "EndpointPickingPolicy", });
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    // These extensions let internalUpdateFileDescriptor re-read the custom options in the
    // descriptor as typed fields rather than unknown ones.
    registry.add(io.grpc.xds.shaded.udpa.annotations.Status.fileStatus);
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // The return values are ignored. These calls only make sure the dependency classes are
    // initialized.
    io.grpc.xds.shaded.io.envoyproxy.envoy.config.cluster.v3.ClusterProto.getDescriptor();
    io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor();
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
  }

  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_extensions_load_balancing_policies_wrr_locality_v3_WrrLocality_fieldAccessorTable;
}
