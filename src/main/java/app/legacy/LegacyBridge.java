/*
 * Deprecated class that declares no members of its own and only extends m4.c_2.
 */
package app.legacy;

@Deprecated
public class LegacyBridge extends m4.c_2{

}
