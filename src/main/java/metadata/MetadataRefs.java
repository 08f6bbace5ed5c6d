/*
 * Holds static references to Kotlin's Metadata class and to a shared lock object.
 */
package metadata;

import kotlin.Metadata;

public final class MetadataRefs {
  public static final Class<Metadata> metadataClass = Metadata.class;
  public static final Object lock = new Object();
}
