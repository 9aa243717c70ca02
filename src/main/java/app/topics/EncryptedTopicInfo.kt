/*
 * Equality and hashing compare array contents, since ByteArray equals compares identity.
 */
package app.topics

/** One topic in encrypted form. */
class EncryptedTopicInfo(val encryptedTopic: ByteArray, val keyIdentifier: String, val encapsulatedKey: ByteArray) {
    override fun equals(other: Any?): Boolean =
        other is EncryptedTopicInfo && encryptedTopic.contentEquals(other.encryptedTopic) &&
            keyIdentifier == other.keyIdentifier && encapsulatedKey.contentEquals(other.encapsulatedKey)

    /**
     * Mixes the three hashes with 31: part hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int = (encryptedTopic.contentHashCode() * 31 + keyIdentifier.hashCode()) * 31 + encapsulatedKey.contentHashCode()
}
