/*
 * Two mutable static switches, both starting out false.
 */
package config;

public class FlagConfig {

    public static boolean enabled=false;
    public static boolean verbose=false;
}
