/*
 * Read-only Gson target for a service-account JSON key. Each private field takes the snake_case
 * key named in its annotation, and only getters expose the values. A key absent from the file
 * leaves its field null, so a completeness check can treat any null getter as a missing entry.
 */
package com.prilavex.autoreply.models;

import com.google.gson.annotations.SerializedName;

/**
 * The fields of a Dialogflow service-account key file, read with Gson to check that a chosen key
 * file is complete before it is stored on a rule.
 */
public class DialogflowCredentialModel {
   @SerializedName("type")
   private String type;
   @SerializedName("project_id")
   private String projectId;
   @SerializedName("private_key_id")
   private String privateKeyId;
   /**
    * Holds the full key text; no code in this class assigns it, so it is whatever Gson read.
    */
   @SerializedName("private_key")
   private String privateKey;
   @SerializedName("client_email")
   private String clientEmail;
   @SerializedName("client_id")
   private String clientId;
   @SerializedName("auth_uri")
   private String authUri;
   @SerializedName("token_uri")
   private String tokenUri;
   @SerializedName("auth_provider_x509_cert_url")
   private String authProviderX509CertUrl;
   @SerializedName("client_x509_cert_url")
   private String clientX509CertUrl;

   public String getType() { return type; }
   public String getProjectId() { return projectId; }
   public String getPrivateKeyId() { return privateKeyId; }
   public String getPrivateKey() { return privateKey; }
   public String getClientEmail() { return clientEmail; }
   public String getClientId() { return clientId; }
   public String getAuthUri() { return authUri; }
   public String getTokenUri() { return tokenUri; }
   public String getAuthProviderX509CertUrl() { return authProviderX509CertUrl; }
   public String getClientX509CertUrl() { return clientX509CertUrl; }
}
