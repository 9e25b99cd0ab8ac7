/*
 * Three mutable static cache settings; timeout works out to 43200.
 */
package config;

public class CacheConfig {
  public static long timeout=12* 60 *60;
  public static int version=0;
  public static int policy= 1;
}
