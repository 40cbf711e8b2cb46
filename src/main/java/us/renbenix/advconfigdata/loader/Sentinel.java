/*
 * Declares an empty package-private class with no members.
 */
package us.renbenix.advconfigdata.loader;

class Sentinel {

}
