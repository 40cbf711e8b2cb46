/*
 * Plain holder pairing a key and value with an integer priority.
 */
package us.renbenix.common.log;

class LogTag {

	String key;

	String value;
	
	int priority;
	
	
}
