package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Base type for a cache key.
 */
public interface CacheKey {
  /**
   * Charset used to convert the key to bytes.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * Update the digest with this object contents.
   */
  public void updateDigest(MessageDigest digest);

  /**
   * Redeclared so keys are compared by value. Equal keys should feed the same bytes to
   * updateDigest.
   */
  @Override
  public int hashCode();

  @Override
  public boolean equals(Object other);
}
